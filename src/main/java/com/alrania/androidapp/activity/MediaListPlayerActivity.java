/*
 * Plays a list of lessons full screen and lets the viewer switch lessons from a course list shown
 * over the player. onCreate sets up the player callbacks and the list adapter, then initData fills
 * the adapter from the launching intent and hands the chosen lesson to toPlay. toPlay picks a
 * finished local download or builds a remote URL at the quality the player already holds, and
 * starts from the lesson's saved position. The adapter's current index is the shared state: item
 * clicks, the list scroll and the auto-advance on completion all read or move it. recordPlayTimes
 * saves progress for lessonId before each switch and when onStop stops playback.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.PlayerCourseListAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.LRCourse;
import com.alrania.androidapp.customView.CenterLayoutManager;
import com.alrania.androidapp.event.TvCurrentTime;
import com.alrania.androidapp.media.view.VideoPlayView;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.alrania.androidapp.utils.UMShare;
import com.alrania.androidapp.utils.log.LogUtils;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 带课时列表的播放页，可在播放器内切换课时
 * 单个视频播放见 MediaPlayerActivity
 */
public class MediaListPlayerActivity extends BaseActivity {
    private static String TAG = MediaPlayerActivity.class.getSimpleName();
    @BindView(R.id.view_m3u8_player)
    VideoPlayView videoItemView;
    @BindView(R.id.muu8_play_layout)
    RelativeLayout muu8PlayLayout;
    /**
     * Id of the lesson now playing. toPlay sets it and recordPlayTimes reads it, so progress has
     * to be saved before toPlay replaces it.
     */
    private int lessonId = 0;//视频 id
    /**
     * toPlay sets this to 1 for every lesson, and it is sent along with the saved progress.
     */
    private int videoType; // 直播，课程区分
    private Context mContext;
    private Unbinder mUnbinder;
    /**
     * True after onStop left playback running in the background; onResume then skips
     * videoItemView.onResume.
     */
    private boolean isEnterBackground = false;
    /**
     * Set by a back press or onClickBackImg, so that onStop releases the player instead of letting
     * it play in the background.
     */
    private boolean mBackPressed;

    @BindView(R.id.win_course)
    View win_course;
    @BindView(R.id.rv_course)
    RecyclerView rv_course;

    private PlayerCourseListAdapter playerCourseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_player);
        mContext = this;
        mUnbinder = ButterKnife.bind(this);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initPlayer();
        // With no network at creation, the play-time flag in TGConfig is turned off.
        if (!TGCommonUtils.isNetworkConnected(this)) {
            TGConfig.setPlaytimeValue(false);
        }


        playerCourseListAdapter = new PlayerCourseListAdapter();
        // Tapping the lesson that is already playing only closes the list. Any other lesson first
        // saves progress under the old lessonId and player position, then moves the current index
        // and plays the new one; reversing the order would save the old position under the new id.
        playerCourseListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (position != playerCourseListAdapter.getCurrent()) {
                recordPlayTimes();
                LRCourse.LessonListBean lessonListBean = playerCourseListAdapter.getItem(position);
                playerCourseListAdapter.setCurrent(position);
                toPlay(lessonListBean);
            }
            win_course.setVisibility(View.GONE);
        });
        // initPlayer ran earlier, but its list-button callback reads this field only when tapped,
        // so it finds the manager assigned here.
        layoutManager = new CenterLayoutManager(this, RecyclerView.VERTICAL, false);
        rv_course.setLayoutManager(layoutManager);
        rv_course.setAdapter(playerCourseListAdapter);

        // Tapping the course-list overlay outside an item hides it again.
        win_course.setOnClickListener(view -> {
            win_course.setVisibility(View.GONE);
        });

        // Runs last because it fills the adapter built above and starts playback.
        initData();
    }

    /**
     * Returns without playing on a null lesson, and shows a toast when the lesson has no
     * getTsTopUrl. That check comes before the local lookup, so it applies even when a downloaded
     * copy exists.
     */
    private void toPlay(LRCourse.LessonListBean lessonListBean) {
        if (lessonListBean == null) return;
        if (TextUtils.isEmpty(lessonListBean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(MediaListPlayerActivity.this, "暂无课件!");
            return;
        }
        String highPath = null;//            高清
        String midPath = null;//            中清
        String url = null;
        String mstrVideoPath = null;
        String lessonName = null;
        boolean isLocal = false;
        // A local copy is used only when the record exists, has a non-empty path, the file is
        // present and downloadStatus is 4.
        TgCourseData tgCourseData = TgDataApi.getCursorData(this, lessonListBean.getLessonId());
        // downloadStatus 4：下载完成
        if (tgCourseData != null && !TextUtils.isEmpty(tgCourseData.localPath) && TGCommonUtils.isFileExist(tgCourseData.localPath) && 4 == tgCourseData.downloadStatus) {
            //存在本地视频就拿本地
            mstrVideoPath = tgCourseData.localPath;
            url = mstrVideoPath;
            isLocal = true;
        } else {//平台数据 或 本地视频不存在
            // getBoFangUrl is the base and getTsTopUrl the tail. An .mp4 tail loses one leading
            // slash, so base "B/" with "/x.mp4" gives "B/x.mp4". Any other tail is treated as a
            // folder, so "v/1" gives "B/v/1/low.m3u8".
            String urlTem = lessonListBean.getBoFangUrl();
            String urlEnd = lessonListBean.getTsTopUrl();
            if (urlEnd.endsWith(".mp4")) {
                if (urlEnd.startsWith("/")) {
                    mstrVideoPath = (urlTem + urlEnd.substring(1, urlEnd.length()));
                } else {
                    mstrVideoPath = (urlTem + urlEnd);
                }
            } else {
                mstrVideoPath = urlTem + urlEnd + "/low.m3u8";
            }
            // High and mid paths are appended to the base as they are, with no slash trimming.
            if (!TextUtils.isEmpty(lessonListBean.getHighPath())) {
                highPath = urlTem + lessonListBean.getHighPath();
            }
            if (!TextUtils.isEmpty(lessonListBean.getMidPath())) {
                midPath = urlTem + lessonListBean.getMidPath();
            }

            // 清晰度：2 高清，1 中清，0 低清
            if (videoItemView.getHdType() == 2) {
                if (!TextUtils.isEmpty(lessonListBean.getHighPath())) {//高清存在
                    videoItemView.setHdType(2);
                    url = highPath;//高清
                } else if (!TextUtils.isEmpty(lessonListBean.getMidPath())) {//中清存在
                    videoItemView.setHdType(1);
                    url = midPath;//中清
                } else {//都不存在
                    videoItemView.setHdType(0);
                    url = mstrVideoPath;//低清
                }
            } else if (videoItemView.getHdType() == 1) {
                if (!TextUtils.isEmpty(lessonListBean.getMidPath())) {//中清存在
                    videoItemView.setHdType(1);
                    url = midPath;//中清
                } else if (!TextUtils.isEmpty(lessonListBean.getHighPath())) {//高清存在
                    videoItemView.setHdType(2);
                    url = highPath;//高清
                } else {//都不存在
                    videoItemView.setHdType(0);
                    url = mstrVideoPath;//低清
                }
            } else {
                videoItemView.setHdType(0);
                url = mstrVideoPath;//低清
            }

        }

        // For a local file, url and the low path are both the local path, and the high and mid
        // paths stay null.
        videoItemView.setIsLocal(isLocal);
        lessonName = lessonListBean.getLessonName();

        long kdovertime = lessonListBean.getKeShi();//总时长
        int intPlayRecord = lessonListBean.getPlayPosition();
        //上次播放位置已接近结尾时从头播放
        int overtime = (intPlayRecord > (kdovertime - 5)) ? 0 : intPlayRecord;
        lessonId = lessonListBean.getLessonId();
        videoType = 1;
        videoItemView.setPlayTypeUrl(mstrVideoPath, highPath, midPath);
        videoItemView.setTitle(lessonName)
                .play(url, overtime * 1000);
    }

    private void initData() {

        // Expects the serialized lesson list under "cursor_list" and the start index under
        // "position", which defaults to 0.
        List<LRCourse.LessonListBean> datas = (List) getIntent().getSerializableExtra("cursor_list");

        playerCourseListAdapter.setNewData(datas);

        int position = getIntent().getIntExtra("position", 0);

        playerCourseListAdapter.setCurrent(position);

        LRCourse.LessonListBean lessonListBean = datas.get(position);

        toPlay(lessonListBean);


    }


    /**
     * Shared with the list-button callback in initPlayer, which scrolls the list to the current
     * lesson.
     */
    private CenterLayoutManager layoutManager;

    private void initPlayer() {
        videoItemView.setFullScreenOnly(true);
        videoItemView.setShareOnClickListener(() -> {
            toShare();
        });
        // Opening the list waits 200 ms after making it visible, then scrolls to the adapter's
        // current index.
        videoItemView.showVideoListView(view -> {
            win_course.setVisibility(View.VISIBLE);
            rv_course.postDelayed(new Runnable() {
                @Override
                public void run() {
                    layoutManager.smoothScrollToPosition(rv_course, new RecyclerView.State(), playerCourseListAdapter.getCurrent());
                }
            }, 200);

        });

        // When a lesson ends, its progress is saved and the next lesson in the adapter plays. With
        // 3 lessons and current index 2, nothing more plays.
        videoItemView.setOnComplete(new VideoPlayView.OnCompleteListener() {
            @Override
            public void onComplete() {

                recordPlayTimes();
                int current = playerCourseListAdapter.getCurrent();
                List<LRCourse.LessonListBean> datas = playerCourseListAdapter.getData();
                if (current < datas.size() - 1) {
                    current++;
                    playerCourseListAdapter.setCurrent(current);
                    LRCourse.LessonListBean lessonListBean = datas.get(current);
                    toPlay(lessonListBean);
                }

            }
        });
        videoItemView.setScaleType("fitXY");//不等比例全屏
        videoItemView.setPlayerWH(0, videoItemView.getMeasuredHeight());
        videoItemView.hideNoReady();
    }


    /**
     * Shares the app's store page through UMShare, titled with the app name and the share title
     * string.
     */
    private void toShare() {
        String shareUrl = "https://a.app.qq.com/o/simple.jsp?pkgname=com.alrania.androidapp";
        String sharePicName = mContext.getString(R.string.app_name);
        String shareTitle = mContext.getString(R.string.title_share);
        UMShare share = new UMShare(MediaListPlayerActivity.this);
        share.share(shareUrl, sharePicName, shareTitle);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes the player only when onStop did not hand playback to the background.
        if (!isEnterBackground) {
            videoItemView.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // A final exit, or a player without background play, saves progress, then stops and
        // releases the player. Otherwise the player keeps playing in the background and the flag
        // stops onResume from resuming it.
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
        LogUtils.e(TAG + " " + "onStop");
    }

    @Override
    protected void onDestroy() {
        // The player is stopped and destroyed before super, and the views are unbound afterward,
        // which nulls the bound fields.
        videoItemView.stopPlayVideo();
        videoItemView.onDestroy();
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
        LogUtils.e("TAG1 " + " " + "onDestroy");
    }

    /**
     * 保存播放纪录
     */
    private void recordPlayTimes() {
        // Reads the position and duration from the player, stores them locally through TgDataApi,
        // and also sends them to SavePlayRecordService with the lesson id as a string.
        if (videoItemView == null) {
            return;
        }
        // The position is media time already, so it is saved as it is whatever the play speed.
        double beishu = videoItemView.getPlayBeishu();
        int playTime = (int) videoItemView.getCurrentPosition();
        DebugUtil.i(TAG, "onPause 2 " + videoItemView.getCurrentPosition());
        int totalTime = videoItemView.getDuration();
        // Nothing is saved while either value is 0, for example before the media is prepared.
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
        // The player may consume the back press itself; only an unconsumed press marks the exit as
        // final and finishes the activity.
        if (videoItemView != null) {
            if (videoItemView.onBackPressed()) {
                return;
            }
        }
        mBackPressed = true;
        super.onBackPressed();
    }

    /**
     * Marks the exit as final, so the next onStop releases the player instead of playing in the
     * background.
     */
    public void onClickBackImg() {
        mBackPressed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A non-zero time from TvCurrentTime restarts playback and seeks there; 0 is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TvCurrentTime event) {
        if (event.getCurrentTime() != 0) {
            videoItemView.start();
            videoItemView.seekTo(event.getCurrentTime(), false);
        }
    }

    /**
     * Returning true opts this activity into BaseActivity's event-bus handling, which onEvent
     * relies on.
     */
    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }
}
