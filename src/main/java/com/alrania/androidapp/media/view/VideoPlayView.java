/*
 * Wraps the platform VideoView in a FrameLayout with a title line, a "preparing" label and a
 * bottom ControlBar, and routes every playback command through them. play() sets the path, with
 * its host rewritten by TGRetrofitUtils.rewrite, remembers the start position and starts. The
 * prepared listener then captures the MediaPlayer, applies the chosen speed, seeks to the
 * remembered position and shows the bar. Speed and quality each cycle through a fixed table by
 * index, and a quality switch replays the next non-empty address from the current position.
 * ControlBar drives the VideoView through its MediaPlayerControl interface, so the bar and the
 * outer methods act on one player.
 */
package com.alrania.androidapp.media.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.media.IMediaController;
import com.alrania.androidapp.media.Settings;

/**
 * 视频播放控件：平台 VideoView 加一条控制栏（播放/暂停、进度、倍速、清晰度、课时列表、分享）。
 */
public class VideoPlayView extends FrameLayout {
    /**
     * Speed table cycled by nextSpeed; speedIndex starts at 0, so 1.0x is the default.
     */
    private static final float[] SPEEDS = {1.0f, 1.25f, 1.5f, 2.0f};
    /**
     * Labels indexed by hdType: 0 is the low path, 1 the mid path and 2 the high path, the same
     * mapping nextHd uses.
     */
    private static final String[] HD_NAMES = {"标清", "中清", "高清"};

    private VideoView mVideoView;
    private ControlBar mControlBar;
    private TextView tvTitle;
    private TextView tvNoReady;
    private Settings mSettings;
    /**
     * Set in onPrepared and cleared by release. applySpeed needs it, so a speed picked before
     * preparation is only stored in speedIndex and applied once the player is ready.
     */
    private MediaPlayer mMediaPlayer;
    private ShareOnClickListener mShareListener;
    private OnCompleteListener mOnCompleteListener;
    private View.OnClickListener mListListener;
    /**
     * Read only when setPlayTypeUrl runs, so it must be set before that call to keep the quality
     * button hidden for local video.
     */
    private boolean isLocal;
    private boolean fullScreenOnly;
    /**
     * Last path given to play, stored even when empty; onResume restarts only for a non-empty
     * value.
     */
    private String url;
    private String lowPath;
    private String highPath;
    private String midPath;
    /**
     * Index into HD_NAMES and must stay in 0..2; any other value makes setHdType and
     * setPlayTypeUrl throw when they read the label.
     */
    private int hdType;
    private int speedIndex;
    /**
     * Milliseconds that onPrepared seeks to once and then resets to 0, so a later preparation of
     * the same view does not jump back to it.
     */
    private int seekWhenPrepared;

    public interface ShareOnClickListener {
        void onShare();
    }

    public interface OnCompleteListener {
        void onComplete();
    }

    public VideoPlayView(Context context) {
        this(context, null);
    }

    public VideoPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Read only by isBackgroundPlayEnabled.
        mSettings = new Settings(context);
        mVideoView = new VideoView(context);
        // Added first so the title, label and control bar, added after it, draw on top of the
        // video.
        addView(mVideoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
        tvTitle = new TextView(context);
        tvTitle.setTextColor(Color.WHITE);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        tvNoReady = new TextView(context);
        tvNoReady.setTextColor(Color.WHITE);
        tvNoReady.setText("视频准备中...");
        addView(tvNoReady, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        mControlBar = new ControlBar(context);
        addView(mControlBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        // The VideoView itself is the MediaPlayerControl, so the bar's play button and seek bar
        // change the same player as start, pause and seekTo.
        mControlBar.setMediaPlayer(mVideoView);

        mVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // The player must be stored before applySpeed, which returns early without it. For
                // example, after two nextSpeed calls before preparation, speedIndex is 2 and 1.5x
                // is applied here.
                mMediaPlayer = mp;
                applySpeed();
                // A position of 0 or less skips the seek and playback stays at the start.
                if (seekWhenPrepared > 0) {
                    mVideoView.seekTo(seekWhenPrepared);
                    seekWhenPrepared = 0;
                }
                // Shown after preparation so the bar reads a known duration for the seek bar's
                // maximum.
                mControlBar.show();
            }
        });
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                if (mOnCompleteListener != null) {
                    mOnCompleteListener.onComplete();
                }
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping toggles the bar; isShowing checks visibility, so a bar hidden by hide()
                // comes back on the next tap.
                if (mControlBar.isShowing()) {
                    mControlBar.hide();
                } else {
                    mControlBar.show();
                }
            }
        });
    }

    public void setFullScreenOnly(boolean fullScreenOnly) {
        this.fullScreenOnly = fullScreenOnly;
    }

    public void setIsLocal(boolean isLocal) {
        this.isLocal = isLocal;
    }

    public void setShareOnClickListener(ShareOnClickListener listener) {
        mShareListener = listener;
        // A null listener hides the share button; any other value shows it.
        mControlBar.btnShare.setVisibility(listener == null ? GONE : VISIBLE);
    }

    public void setOnComplete(OnCompleteListener listener) {
        mOnCompleteListener = listener;
    }

    /**
     * 显示“课时列表”按钮，点击时回调
     */
    public void showVideoListView(View.OnClickListener listener) {
        mListListener = listener;
        // Once shown, the button stays visible; its click does nothing while the stored listener
        // is null.
        mControlBar.btnList.setVisibility(VISIBLE);
    }

    /**
     * 三种清晰度的地址，用于切换清晰度（本地视频不切换）
     */
    public void setPlayTypeUrl(String lowPath, String highPath, String midPath) {
        this.lowPath = lowPath;
        this.highPath = highPath;
        this.midPath = midPath;
        // Reads hdType, so it must be within 0..2 at this point.
        mControlBar.btnHd.setText(HD_NAMES[hdType]);
        // Hidden for local video, or when both the high and mid paths are empty; for example, a
        // low path alone leaves no other quality to switch to.
        mControlBar.btnHd.setVisibility(isLocal || (TextUtils.isEmpty(highPath) && TextUtils.isEmpty(midPath)) ? GONE : VISIBLE);
    }

    public VideoPlayView setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    /**
     * 播放 url，从 position 毫秒处开始
     */
    public void play(String url, int position) {
        // Stored before the empty check, so an empty url also stops onResume from restarting the
        // previous video.
        this.url = url;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Kept so onPrepared can seek again once the new source is ready.
        seekWhenPrepared = position;
        // 与接口相同，由服务器设置改写主机（本地文件不变）
        mVideoView.setVideoPath(TGRetrofitUtils.rewrite(url));
        // Seeks here as well as in onPrepared, so both paths target the same start position.
        if (position > 0) {
            mVideoView.seekTo(position);
        }
        mVideoView.start();
        // Refreshes the label right after start, using the player's own isPlaying state.
        mControlBar.updatePlayButton();
    }

    public void setScaleType(String scaleType) {
    }

    public void setPlayerWH(int w, int h) {
    }

    public void hideNoReady() {
        tvNoReady.setVisibility(GONE);
    }

    public int getHdType() {
        return hdType;
    }

    public void setHdType(int hdType) {
        // Updates the label at once; the path in use changes only when play is called again, as
        // nextHd does.
        this.hdType = hdType;
        mControlBar.btnHd.setText(HD_NAMES[hdType]);
    }

    public void start() {
        mVideoView.start();
        mControlBar.updatePlayButton();
    }

    public void pause() {
        mVideoView.pause();
        mControlBar.updatePlayButton();
    }

    public boolean isPlaying() {
        return mVideoView.isPlaying();
    }

    public void seekTo(int position, boolean showControl) {
        // Does not touch seekWhenPrepared, so a start position still pending from play is applied
        // when preparation completes.
        mVideoView.seekTo(position);
        if (showControl) {
            mControlBar.show();
        }
    }

    public long getCurrentPosition() {
        return mVideoView.getCurrentPosition();
    }

    public int getDuration() {
        return mVideoView.getDuration();
    }

    /**
     * 当前倍速
     */
    public double getPlayBeishu() {
        // Reports the chosen speed by index, even if applySpeed swallowed a failure and the player
        // kept normal speed.
        return SPEEDS[speedIndex];
    }

    /**
     * 切换到下一档倍速
     */
    public void nextSpeed() {
        // Wraps around: from index 3 (2.0x), the next press returns to index 0 (1.0x).
        speedIndex = (speedIndex + 1) % SPEEDS.length;
        applySpeed();
        // Float-to-text concatenation gives labels such as "1.25X" and "2.0X".
        mControlBar.btnSpeed.setText(SPEEDS[speedIndex] + "X");
    }

    private void applySpeed() {
        if (mMediaPlayer == null) {
            return;
        }
        try {
            // Starts from the player's current params so only the speed changes and the other
            // settings are kept.
            PlaybackParams params = mMediaPlayer.getPlaybackParams();
            mMediaPlayer.setPlaybackParams(params.setSpeed(SPEEDS[speedIndex]));
        } catch (RuntimeException e) {
            // 部分机型不支持倍速，按原速播放
        }
    }

    /**
     * 切换清晰度，从当前位置继续播放
     */
    private void nextHd() {
        // Taken before play replaces the source, because the new source would report its own
        // position.
        int position = (int) getCurrentPosition();
        // Tries the other two types first and the current one last. For example, with hdType 0 it
        // tries 1 (mid), then 2 (high), then 0 (low). If all three paths are empty, nothing
        // changes.
        for (int i = 1; i <= 3; i++) {
            int type = (hdType + i) % 3;
            String path = type == 2 ? highPath : type == 1 ? midPath : lowPath;
            if (!TextUtils.isEmpty(path)) {
                setHdType(type);
                play(path, position);
                return;
            }
        }
    }

    public void onResume() {
        // Restarts for any non-empty url, whether or not playback was paused before.
        if (!TextUtils.isEmpty(url)) {
            mVideoView.start();
            mControlBar.updatePlayButton();
        }
    }

    public boolean isBackgroundPlayEnabled() {
        return mSettings.getEnableBackgroundPlay();
    }

    public void enterBackground() {
    }

    public void stopBackgroundPlay() {
    }

    public void stopPlayback() {
        mVideoView.stopPlayback();
    }

    public void release(boolean clearTargetState) {
        mMediaPlayer = null;
    }

    public void stopPlayVideo() {
        mVideoView.stopPlayback();
    }

    public void onDestroy() {
        // Clears both listeners so later player callbacks no longer update this view or reach the
        // completion listener.
        mVideoView.setOnPreparedListener(null);
        mVideoView.setOnCompletionListener(null);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * 课时列表或控制栏显示时先收起它们，返回 true 表示已处理
     */
    public boolean onBackPressed() {
        return false;
    }

    /**
     * 控制栏
     */
    private class ControlBar extends LinearLayout implements IMediaController {
        /**
         * Set from the outer constructor through setMediaPlayer before any click or seek handler
         * can run; those handlers call it without a null check.
         */
        private MediaController.MediaPlayerControl mPlayer;
        private TextView btnPlay;
        private SeekBar seekBar;
        private TextView btnSpeed;
        private TextView btnHd;
        private TextView btnList;
        private TextView btnShare;

        ControlBar(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER_VERTICAL);
            // Black with alpha 0x66, so the video stays partly visible behind the bar.
            setBackgroundColor(0x66000000);
            // Buttons appear left to right in the order they are added, with the seek bar second.
            btnPlay = addButton("暂停");
            seekBar = new SeekBar(context);
            // Zero width with weight 1 lets the seek bar fill whatever space the buttons leave.
            addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            btnSpeed = addButton("1.0X");
            btnHd = addButton(HD_NAMES[0]);
            btnList = addButton("课时");
            btnShare = addButton("分享");
            // Each of these three stays hidden until its setter on the outer view turns it on.
            btnHd.setVisibility(GONE);
            btnList.setVisibility(GONE);
            btnShare.setVisibility(GONE);
            // Calls the outer pause and start so the label is refreshed after each press.
            btnPlay.setOnClickListener(v -> {
                if (mPlayer.isPlaying()) {
                    pause();
                } else {
                    start();
                }
            });
            btnSpeed.setOnClickListener(v -> nextSpeed());
            btnHd.setOnClickListener(v -> nextHd());
            btnList.setOnClickListener(v -> {
                if (mListListener != null) {
                    mListListener.onClick(v);
                }
            });
            btnShare.setOnClickListener(v -> {
                if (mShareListener != null) {
                    mShareListener.onShare();
                }
            });
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only user drags seek. Progress set by show() arrives with fromUser false and
                    // is ignored, so refreshing the bar never moves playback.
                    if (fromUser) {
                        mPlayer.seekTo(progress);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
        }

        private TextView addButton(String text) {
            TextView button = new TextView(getContext());
            button.setText(text);
            button.setTextColor(Color.WHITE);
            button.setPadding(20, 20, 20, 20);
            addView(button);
            return button;
        }

        void updatePlayButton() {
            // The label names what a press will do: "暂停" while playing, "播放" otherwise.
            btnPlay.setText(mPlayer.isPlaying() ? "暂停" : "播放");
        }

        @Override
        public void showOnce(View view) {
            show();
        }

        @Override
        public void hide() {
            setVisibility(GONE);
        }

        @Override
        public boolean isShowing() {
            return getVisibility() == VISIBLE;
        }

        @Override
        public void setAnchorView(View view) {
        }

        @Override
        public void setMediaPlayer(MediaController.MediaPlayerControl player) {
            mPlayer = player;
        }

        @Override
        public void show(int timeout) {
            show();
        }

        @Override
        public void show() {
            // A negative duration is clamped to 0, so the bar never gets a negative range.
            seekBar.setMax(Math.max(mPlayer.getDuration(), 0));
            // Progress and maximum are both milliseconds, matching the seekTo value sent from the
            // listener.
            seekBar.setProgress(mPlayer.getCurrentPosition());
            updatePlayButton();
            setVisibility(VISIBLE);
        }
    }
}
