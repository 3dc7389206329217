/*
 * Plays a single video full screen, taking its path, quality paths, title, lesson id and start
 * position from the launching intent. initData fills the fields before initPlayer starts playback.
 * The playTime field then holds the resume position in milliseconds: onPause refreshes it, and
 * onResume seeks back to it unless playback went to the background. When onStop stops playback,
 * recordPlayTimes saves the player's own position locally and through SavePlayRecordService.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.event.TvCurrentTime;
import com.alrania.androidapp.media.view.VideoPlayView;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.UMShare;
import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 单个视频播放页
 * 带课时列表的播放见 MediaListPlayerActivity
 */
public class MediaPlayerActivity extends BaseActivity {
    private static String TAG = MediaPlayerActivity.class.getSimpleName();
    String mTestUrl = "http://video.example/2021/02/05/382014/m4382014.mp4";
    private String url = "";
    private String highPath = "";
    private String midPath = "";
    private String lessonName;//视频名
    private boolean isLocal;//是否是本地视频
    /**
     * Position in milliseconds, used by initPlayer and onResume and updated in onPause.
     */
    private int playTime;
    private int lessonId;//视频 id
    private int videoType; // 直播，课程区分
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.muu8_play_layout)
    RelativeLayout muu8PlayLayout;
    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * True after onStop left playback in the background, so onResume neither seeks nor resumes.
     */
    private boolean isEnterBackground = false;
    private boolean mBackPressed;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Must run before initPlayer, which plays with the fields filled here.
        initData();

        initPlayer();
        if (!TGCommonUtils.isNetworkConnected(this)) {
            TGConfig.setPlaytimeValue(false);
        }

    }

    private void initData() {
        url = getIntent().getStringExtra("strVideoPath");
        isLocal = getIntent().getBooleanExtra("isLocal", false);
        lessonName = getIntent().getStringExtra("lessonName");
        lessonId = getIntent().getIntExtra("lesson_id", 0);
        playTime = getIntent().getIntExtra("currPosition", 0);
        // A stored record wins and its playTime is used as milliseconds. Otherwise "currPosition"
        // is taken as seconds, so 90 becomes 90000.
        TgCourseData tgCourseData = TgDataApi.getCursorData(mContext, lessonId);
        if (tgCourseData != null) {
            playTime = (int) tgCourseData.playTime;
        } else {
            playTime = playTime * 1000;
        }
        DebugUtil.i(TAG, "准备播放的进度为= " + playTime);
        highPath = getIntent().getStringExtra("highPath");
        midPath = getIntent().getStringExtra("midPath");
        // Read under the service's own key, defaulting to 0, and sent back with saved progress.
        videoType = getIntent().getIntExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 0);

    }

    private void initPlayer() {
        DebugUtil.i(TAG, "url = " + url + "; isLocal = " + isLocal);
        videoItemView.setFullScreenOnly(true);
        videoItemView.setIsLocal(isLocal);
        videoItemView.setShareOnClickListener(new VideoPlayView.ShareOnClickListener() {
            @Override
            public void onShare() {
                toShare();
            }
        });
        // The same url is both the low path and the one played, and playback starts at playTime.
        videoItemView.setPlayTypeUrl(url, highPath, midPath);
        videoItemView.setTitle(lessonName)
                .play(url, playTime);
        videoItemView.setScaleType("fitXY");//不等比例全屏
        videoItemView.setPlayerWH(0, videoItemView.getMeasuredHeight());
        videoItemView.hideNoReady();
    }


    private void toShare() {
        String shareUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.alrania.androidapp";
        String sharePicName = mContext.getString(R.string.app_name);
        String shareTitle = mContext.getString(R.string.title_share);
        UMShare share = new UMShare(MediaPlayerActivity.this);
        share.share(shareUrl, sharePicName, shareTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume from the foreground seeks to playTime, including the first one after
        // onCreate, so returning to the page jumps back to the last position kept in onPause.
        if (!isEnterBackground) {
            DebugUtil.i(TAG, "onResume " + playTime);

            if (videoItemView != null) {
                videoItemView.seekTo(playTime, true);
            }
            videoItemView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (videoItemView == null) {
            return;
        }
        // A position of 0, such as before playback starts, keeps the earlier value.
        if (videoItemView.getCurrentPosition() > 0) {
            playTime = (int) videoItemView.getCurrentPosition();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Same rule as the list player: a final exit, or no background play, saves, stops and
        // releases; otherwise playback moves to the background.
        if (mBackPressed || !videoItemView.isBackgroundPlayEnabled()) {
            recordPlayTimes();
            isEnterBackground = false;
            videoItemView.stopPlayback();
            videoItemView.release(true);
            videoItemView.stopBackgroundPlay();
        } else {
            isEnterBackground = true;
            videoItemView.enterBackground();
        }
        IjkMediaPlayer.native_profileEnd();

    }

    @Override
    protected void onDestroy() {
        // The player is stopped and destroyed before super, and the views are unbound after it.
        videoItemView.stopPlayVideo();
        videoItemView.onDestroy();
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * 保存播放纪录
     */
    private void recordPlayTimes() {
        DebugUtil.i(TAG, "recordPlayTimes " + playTime);
        // Progress is stored locally through TgDataApi and sent to SavePlayRecordService with the
        // lesson id as a string.
        if (videoItemView == null) {
            return;
        }
        double beishu = videoItemView.getPlayBeishu();
        // This local hides the field, so the saved position comes from the player, not from
        // onPause. It is media time already, so the play speed does not scale it.
        int playTime = (int) videoItemView.getCurrentPosition();


        int totalTime = videoItemView.getDuration();
        // Nothing is saved while the position or the duration is still 0.
        if (totalTime > 0 && playTime > 0) {
            DebugUtil.i(TAG, "当前直播时间 : " + playTime + "总时长" + totalTime);
            DebugUtil.i(TAG, "lessonId = " + lessonId + " ; playTime = " + playTime + " ; totalTime = " + totalTime);
            TgDataApi.updateCursorPlayTime(this, lessonId, playTime, totalTime);
            //保存进度到服务器
            Intent startIntent = new Intent(this, SavePlayRecordService.class);
            startIntent.putExtra(SavePlayRecordService.PARAS_LESSONID, String.valueOf(lessonId));
            startIntent.putExtra(SavePlayRecordService.PARAS_PLAY_TIME, playTime);
            startIntent.putExtra(SavePlayRecordService.PARAS_TOTAL_TIME, totalTime);
            startIntent.putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, videoType);
            startService(startIntent);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (videoItemView != null) {
            videoItemView.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onBackPressed() {
        // Only a back press the player does not consume marks the exit as final.
        if (videoItemView != null) {
            if (videoItemView.onBackPressed()) {
                return;
            }
        }
        mBackPressed = true;
        super.onBackPressed();
    }

    /**
     * Marks the exit as final, so the next onStop releases the player.
     */
    public void onClickBackImg() {
        mBackPressed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TvCurrentTime event) {
        // A non-zero time restarts playback and seeks there; 0 is ignored.
        if (event.getCurrentTime() != 0) {
            videoItemView.start();
            videoItemView.seekTo(event.getCurrentTime(), false);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
