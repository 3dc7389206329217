/*
 * Joins a live class through the Gensee Player SDK and shows it on screen. The teacher video and
 * the shared document sit in a large pane and a small pane, and the two can be swapped. Around
 * that the screen handles Q&A chat, roll call, mic and camera invitations, line selection, an
 * information panel and post-class feedback. onCreate binds the views and wires touch handling,
 * then calls initPlayer to register the player listeners, initData to read the Intent extras, and
 * initInitParam to join using those extras, so that order must hold. Player and presenter
 * callbacks are forwarded through mHandler or runOnUiThread before any view is touched. Shared
 * flags such as isAudioOpen, isVideoOpen, isLandscape and isShowing tie the dialogs, orientation
 * layouts and button visibility together.
 */
package com.alrania.androidapp.activity;

import android.Manifest;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.gensee.common.ServiceType;
import com.gensee.doc.OnDocViewEventListener;
import com.gensee.entity.BroadCastMsg;
import com.gensee.entity.ChatMsg;
import com.gensee.entity.InitParam;
import com.gensee.entity.LiveInfo;
import com.gensee.entity.PayInfo;
import com.gensee.entity.PingEntity;
import com.gensee.entity.RewardResult;
import com.gensee.pdu.IGSDocView;
import com.gensee.player.OnChatListener;
import com.gensee.player.OnPlayListener;
import com.gensee.player.OnQaListener;
import com.gensee.player.Player;
import com.gensee.routine.UserInfo;
import com.gensee.taskret.OnTaskRet;
import com.gensee.utils.GenseeLog;
import com.gensee.view.GSDocViewGx;
import com.gensee.view.GSVideoView;
import com.gensee.view.LocalTextureVideoView;
import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.gsadpter.QuestionAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.LeyuProbeConfig;
import com.alrania.androidapp.been.MultipleRequest;
import com.alrania.androidapp.been.MultipleResult;
import com.alrania.androidapp.been.gsbeen.QuestionItemBean;
import com.alrania.androidapp.contract.TGLiveContract;
import com.alrania.androidapp.customView.CustomDialog;
import com.alrania.androidapp.customView.EmotionKeyBoard.EmotionEditText;
import com.alrania.androidapp.customView.EmotionKeyBoard.EmotionUtils;
import com.alrania.androidapp.customView.FeedBackPopupWindow;
import com.alrania.androidapp.customView.FeedBackResultPopupWindow;
import com.alrania.androidapp.customView.InviteDialog;
import com.alrania.androidapp.customView.OnLinePopupWindpw;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.presenter.TGLivePresenter;
import com.alrania.androidapp.utils.CallingStateListener;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.DensityUtil;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.UMShare;
import com.alrania.androidapp.utils.log.LogUtils;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.RequestCallback;
import com.umeng.socialize.UMShareAPI;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Implements OnPlayListener so the activity itself is passed to mPlayer.join and receives every
 * player callback. It also implements ILiveView, so TGLivePresenter reports the probe config, the
 * audience multiplier and request results back through the show methods.
 */
public class LiveNewActivity extends BaseActivity implements OnPlayListener, TGLiveContract.ILiveView {

    /**
     * Private message codes for mHandler start at 9. The HANDlER codes 1 to 8 are handled by the
     * same switch, so the two ranges must not overlap.
     */
    private static final int MESSAGE_FADE_OUT = 10;
    private static final int MESSAGE_SHOW_PROGRESS = 9;
    private static final int MESSAGE_SEEK_NEW_POSITION = 11;
    private static final int MESSAGE_HIDE_CENTER_BOX = 12;
    private static final int MESSAGE_RESTART_PLAY = 13;
    private static final int MESSAGE_CHAT_SEND_SECCESS = 14;
    private static final int MESSAGE_CHAT_NEW = 15;
    private static final int MESSAGE_SHOU_RENSHU = 16;
    private static final int MESSAGE_ONROLLCALL = 17;
    private static final int MESSAGE_ONINVITE = 18;
    private static final String TAG = "MyClassLiveActivity";
    /**
     * Teacher video surface handed to mPlayer in initPlayer. changeView moves it between layoutMax
     * and layoutMin.
     */
    @BindView(R.id.gs_video_view)
    GSVideoView gsVideoView;
    /**
     * Shared document view given to mPlayer. It starts in layoutMax and trades places with
     * gsVideoView in changeView.
     */
    @BindView(R.id.gs_doc_view)
    GSDocViewGx gsDocView;
    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.btn_consult)
    ImageView btnConsult;//咨询
    @BindView(R.id.btn_share)
    ImageView btnShare;
    /**
     * Toggles orientation through toggleFullScreen. Its icon is switched to the half-screen or
     * full-screen drawable in landscapeSetting and portraitSetting.
     */
    @BindView(R.id.btn_full)
    ImageView btnFull;//全屏（半屏也用这个）
    @BindView(R.id.btn_change)
    ImageView btnChange;

    /**
     * Large pane. Its height is the upper limit when dragging layoutMin and the divisor for
     * vertical swipe percentages. In portrait it is 202 dp tall; in landscape it is resized to the
     * full display.
     */
    @BindView(R.id.layout_max)
    FrameLayout layoutMax;// 页面视图大窗口
    /**
     * Small pane. Its child at index 0 is whichever of the two player views is not in layoutMax,
     * and setLayoutMinVisibility relies on that.
     */
    @BindView(R.id.layout_min)
    FrameLayout layoutMin;// 页面视图小窗口
    /**
     * Drag handle for the small pane, wired to dragSmallWindowListener in onCreate.
     */
    @BindView(R.id.view_min)
    View viewMin;
    @BindView(R.id.vedio_not_ready)
    View vedioNotReady;
    /**
     * Local camera preview given to the player; it is shown inside locVideoGroup while a video
     * invite is accepted.
     */
    @BindView(R.id.localvideoview)
    LocalTextureVideoView localVideoViewEx;
    @BindView(R.id.btnCloseLocalVideo)
    ImageView btnCloseLocalVideo;
    /**
     * Shown by accept for types 2 and 3 and hidden by hangup. It is also hidden in landscape and
     * shown again in portrait while isVideoOpen is true.
     */
    @BindView(R.id.locVideoGroup)
    FrameLayout locVideoGroup;//本人视频窗口
    @BindView(R.id.app_video_volume_icon)
    ImageView videoVolumeIcon;
    @BindView(R.id.app_video_volume_box)
    LinearLayout videoVolumeBox;
    @BindView(R.id.app_video_volume)
    TextView videoVolume;
    @BindView(R.id.app_video_brightness_box)
    LinearLayout videoBrightnessBox;
    @BindView(R.id.app_video_brightness)
    TextView videoBrightness;
    @BindView(R.id.app_video_center_box)
    FrameLayout appVideoCenterBox;
    /**
     * Gesture surface that feeds PlayerGestureListener. setScreenButtonVisibility hides it
     * together with the buttons, so volume and brightness swipes work only while the controls are
     * shown.
     */
    @BindView(R.id.view_super_player_center)
    RelativeLayout viewSuperPlayerCenter;//手势操作观察窗
    /**
     * Chat input bar. hideAllInput is called on mute, on landscape and on taps outside it, and
     * interceptBackPress lets it consume the back key first.
     */
    @BindView(R.id.emotion_edit_text)
    EmotionEditText emotionEditText;
    @BindView(R.id.list_view_chat)
    ListView listViewChat;
    /**
     * Loading overlay shown from onCreate until the SUCCESSJOIN message hides it.
     */
    @BindView(R.id.default_guigui)
    RelativeLayout defautlGuiGUi;
    @BindView(R.id.iv_default_back)
    ImageView ivDefaultBack;
    @BindView(R.id.iv_default_guigui)
    ImageView ivDefaultGuiGui;
    @BindView(R.id.tv_default_message)
    TextView tvDefaultMessage;
    @BindView(R.id.tv_lines)
    TextView tvLines;// 线路
    /**
     * Line list filled by onIdcList, shown by the tv_lines click and hidden after an item is
     * chosen.
     */
    @BindView(R.id.rv_line)
    RecyclerView rvLine;//线路列表
    /**
     * Online count, shown only for open lives; MESSAGE_SHOU_RENSHU writes the roster total times
     * mMultiple into it.
     */
    @BindView(R.id.tv_students)
    TextView tv_students;
    /**
     * Chat area hidden in landscape and shown again in portrait.
     */
    @BindView(R.id.ll_char)
    LinearLayout ll_char;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    /**
     * Information panel whose layout width showInformation animates between 0 and
     * liveCollectData's width.
     */
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;

    /**
     * One-time guide overlay, shown on the first successful join and hidden by any touch.
     */
    @BindView(R.id.iv_guide_mask)
    ImageView iv_guide_mask;
    /****************************************************************
     *		   						 直播
     ****************************************************************/

    /**服务类型**/
    private String serviceType;
    /** live number */
    private String Num;
    /** join password */
    private String Code;
    /** domain */
    private String Domain;
    /** nickname */
    private String mNickName;
    private String mWebUrl;
    private Context mContext;
    /**
     * Created in initPlayer before any other use. Every join, chat, invite, roll-call and line
     * action goes through it, and onDestroy leaves and releases it.
     */
    private Player mPlayer;
    /**
     * Two-minute countdown that re-expands the information panel after it is collapsed. Only one
     * instance is kept.
     */
    private MyCount mc;
    private String liveName;
    private String liveTime;
    private String liveId;
    /**
     * Read from the Intent. It selects the share link and decides whether the information panel
     * and online count are shown.
     */
    private boolean isOpen;
    /**
     * Default probe id passed to toLeyu. showLeyuProbeConfig replaces it only with a non-empty
     * value.
     */
    private String probeID = "10093593";
    private String teacherName;
    /**
     * Compared with System.currentTimeMillis, so it holds epoch milliseconds. It stays 0 when the
     * EndTime extra is missing, and then exitDialog never opens feedback.
     */
    private long endTime;//直播结束时间
    /**
     * Loaded per liveId from TGConfig in initData and set in onCommit. While true, exit and stop
     * events skip the feedback popup.
     */
    private boolean isFeeded = false;//是否提交了反馈意见

    /**
     * Backing list of the chat adapter. Entries are only appended inside mHandler, so list changes
     * and adapter refreshes stay on one thread.
     */
    private List<QuestionItemBean> datas;
    private QuestionAdapter adapter;
    //聊天
    private boolean isChatMute = false;
    private boolean isRoomMute = false;
    /**
     * True while the information panel is expanded. showInformation reads it to pick a branch and
     * flips it before animating.
     */
    private boolean ImageIsShow = false;
    //语音、视频
    private boolean isAudioOpen = false;
    private boolean isVideoOpen = false;

    /**
     * Countdown of the current roll call. It is cancelled before a new one starts and in
     * rollcallAck, so at most one can send an automatic decline.
     */
    private CountDownTimer onRollCallTimer;
    private AudioManager audioManager;
    /**
     * Maximum STREAM_MUSIC index, used as the upper clamp and percentage base in onVolumeSlide.
     */
    private int mMaxVolume;
    /**
     * Audience multiplier from the presenter. It stays 0 until showLiveMultiple runs, so any
     * roster total shown before that reads as 0.
     */
    private int mMultiple;
    private TGLivePresenter presenter;
    /**
     * Stays null until onIdcList builds it; the tv_lines click does nothing before then.
     */
    private BaseQuickAdapter<PingEntity, BaseViewHolder> lineAdapter;//线路列表适配器

    private List<PingEntity> idcs;

    /**
     * 拖动小窗口，限制在大窗口下方的可见区域内
     */
    private View.OnTouchListener dragSmallWindowListener = new View.OnTouchListener() {
        // Raw screen coordinates of the previous event. Raw values are used because the view
        // itself moves, which would shift view-local coordinates.
        int lastX;
        int lastY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            Rect rect = new Rect();
            // The visible frame excludes system bars, so its width and height are the right and
            // bottom limits.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
            int screenWidth = rect.width();
            int screenHeight = rect.height();
            int maxHeight = layoutMax.getHeight();
            // Only DOWN and MOVE move the pane. UP and other actions are still consumed so the
            // gesture stays with this view.
            if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
                return true;
            }
            // On DOWN the last point is reset to the touch point, so dx and dy are 0 and the pane
            // does not jump.
            if (action == MotionEvent.ACTION_DOWN) {
                lastX = (int) event.getRawX();
                lastY = (int) event.getRawY();
            }
            int dx = (int) event.getRawX() - lastX;
            int dy = (int) event.getRawY() - lastY;
            int left = layoutMin.getLeft() + dx;
            int bottom = layoutMin.getBottom() + dy;
            int right = layoutMin.getRight() + dx;
            int top = layoutMin.getTop() + dy;
            // Clamps run left, top, right, bottom, so on a pane wider or taller than the screen
            // the right or bottom edge wins. Example: screenWidth 1080, pane width 300, proposed
            // left 900 gives right 1200, so left becomes 780 and right 1080.
            if (left < 0) {
                left = 0;
                right = layoutMin.getWidth();
            }
            // The top of layoutMax is taken as y 0, so its height is the smallest allowed top and
            // the pane cannot cover the large pane.
            if (top < maxHeight) {
                top = maxHeight;
                bottom = maxHeight + layoutMin.getHeight();
            }
            if (right > screenWidth) {
                left = screenWidth - layoutMin.getWidth();
                right = screenWidth;
            }
            if (bottom > screenHeight) {
                top = screenHeight - layoutMin.getHeight();
                bottom = screenHeight;
            }
            // Places the pane directly without changing its layout params, so a later layout pass
            // of the parent recomputes the position from those params.
            layoutMin.layout(left, top, right, bottom);
            DebugUtil.e(TAG, "onTouch: " + left + "==" + top + "==" + right + "==" + bottom);
            lastX = (int) event.getRawX();
            lastY = (int) event.getRawY();
            layoutMin.postInvalidate();
            // Returning true keeps MOVE events coming to this listener for the rest of the drag.
            return true;
        }
    };

    /**
     * Binds views, shows the loading overlay, wires gestures and tap-to-toggle controls, and asks
     * the presenter for config. It then creates the player, reads the extras and joins, in that
     * order. Finally it schedules the first control fade-out and sets up input and permissions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_new);
        ButterKnife.bind(this);
        mContext = LiveNewActivity.this;
        // The cast assumes the guide image's drawable is an AnimationDrawable; any other drawable
        // type throws here.
        defautlGuiGUi.setVisibility(View.VISIBLE);
        ((AnimationDrawable)ivDefaultGuiGui.getDrawable()).start();
        vedioNotReady.setVisibility(View.GONE);
        //加载进度框
        mCustomProgress =  new TGCustomProgress(this);
        //初始话系统音量大小
        audioManager = (AudioManager) this.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        final GestureDetector gestureDetector = new GestureDetector(this, new PlayerGestureListener());
        viewSuperPlayerCenter.setClickable(true);
        // The detector gets each event first. An UP it does not consume, such as the release after
        // a scroll, runs endGesture to drop the swipe baselines and hide the indicator. Taps are
        // consumed by onSingleTapUp.
        viewSuperPlayerCenter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (gestureDetector.onTouchEvent(event))
                    return true;
                // 处理手势结束
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_UP:
                        endGesture();
                        break;
                }
                return false;
            }
        });
        gsDocView.setBackgroundColor(Color.parseColor("#32405c"));
        gsDocView.showAdaptView();
        gsDocView.forbidZoomGestrue(false);
        // A tap on the document toggles the controls. When it shows them, any pending fade-out is
        // removed before a new one is queued 3000 ms later, so only one fade-out is ever pending.
        gsDocView.setOnDocViewClickedListener(new OnDocViewEventListener() {
            @Override
            public boolean onSingleClicked(IGSDocView igsDocView) {
                if (isShowing) {
                    setScreenButtonVisibility(true);
                } else {
                    setScreenButtonVisibility(false);
                    //3秒之后自动隐藏按钮
                    mHandler.removeMessages(MESSAGE_FADE_OUT);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_FADE_OUT),
                            3000);
                }
                return true;
            }

            @Override
            public boolean onDoubleClicked(IGSDocView igsDocView) {
                return false;
            }

            @Override
            public boolean onEndHDirection(IGSDocView igsDocView, int i, int i1) {
                return false;
            }
        });
        // Same toggle-and-fade behaviour as the document tap, for the video surface.
        gsVideoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isShowing) {
                    setScreenButtonVisibility(true);
                } else {
                    setScreenButtonVisibility(false);
                    //3秒之后自动隐藏按钮
                    mHandler.removeMessages(MESSAGE_FADE_OUT);
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_FADE_OUT),
                            3000);
                }
            }
        });

        gsVideoView.setBackgroundColor(Color.parseColor("#32405c"));
        gsVideoView.setRenderMode(GSVideoView.RenderMode.RM_ADPT_XY);
        gsVideoView.renderDefault();
        // The adapter shares this list instance, so appending to datas and notifying is how chat
        // entries appear.
        datas = new ArrayList<>();
        adapter = new QuestionAdapter(datas, this);
        listViewChat.setAdapter(adapter);
        //移动view
        viewMin.setOnTouchListener(dragSmallWindowListener);
        //获取咨询配置
        presenter = new TGLivePresenter(this);
        presenter.getLeyuProbeConfig();
        //获取倍数
        presenter.getLiveMultiple();
        //设置第一次进入直播间的导航页
        iv_guide_mask.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                iv_guide_mask.setVisibility(View.GONE);
                return true;
            }
        });
        // initPlayer must run before initInitParam because join uses mPlayer and needs its
        // listeners in place. initData must also run first because Domain, Num, serviceType, Code
        // and mNickName are read there. A missing ServiceType extra would make the equals call in
        // initInitParam throw.
        initPlayer();
        initData();
        initInitParam();
        // Controls start visible, so isShowing is set true and the first fade-out is queued 3 s
        // ahead.
        isShowing = true;
        mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_FADE_OUT), 3000);

        //以下是适配键盘
        initEmotionMainFragment();
        checkPer();
    }

    /**
     * Registers the phone-state listener. On Android M and later this happens only after
     * READ_PHONE_STATE is granted at runtime through PermissionX; older versions register directly
     * because permissions are granted at install.
     */
    private void checkPer() {

        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA};
            PermissionX.init(this)
                    .permissions(Manifest.permission.READ_PHONE_STATE)
                    .request(new RequestCallback() {
                        @Override
                        public void onResult(boolean allGranted, @NonNull List<String> grantedList, @NonNull List<String> deniedList) {
                            if (allGranted) {
                                //注册电话状态监听器
                                registerCallingListener();
                            }
                        }
                    });

        } else {
            registerCallingListener();
        }
    }

    /**
     * onResume and onPause call audioSet and videoSet with opposite flags, so the player's audio
     * and video setting follows whether the screen is in the foreground.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.audioSet(false);
        mPlayer.videoSet(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.audioSet(true);
        mPlayer.videoSet(true);
    }

    /**
     * Forwards results to the share SDK so share flows started from btn_share can finish.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * In landscape, back returns to portrait. Otherwise the input bar may consume it, for example
     * to close its panel, and only if it does not is the exit dialog shown.
     */
    @Override
    public void onBackPressed() {
        if (isLandscape){
            toggleFullScreen();
        } else if (!emotionEditText.interceptBackPress()) {
            exitDialog();
        }
    }

    /**
     * Single ButterKnife click handler for the toolbar, panel and call buttons, dispatched on the
     * view id.
     */
    @OnClick({R.id.btnCloseLocalVideo, R.id.btn_back, R.id.btn_consult, R.id.btn_share, R.id.tv_lines, R.id.btn_full
            , R.id.live_collect_data, R.id.live_collect_close, R.id.iv_default_back, R.id.btn_change})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                if (isLandscape) {
                    toggleFullScreen();
                } else {
                    exitDialog();
                }
                break;
            case R.id.iv_default_back:
                if (isLandscape) {
                    toggleFullScreen();
                } else {
                    exitDialog();
                }
                break;
            case R.id.btn_full:
                toggleFullScreen();
                break;
            case R.id.btn_consult:
                //咨询
                toConsult();

                break;
            // Open lives share a link built from SHARE_OPEN_LIVE with the liveid query parameter.
            // Other lives share a fixed app link. The share text is the live time followed by the
            // live name.
            case R.id.btn_share:
                if (isOpen) {
                    String shareUrl = TGConsts.SHARE_OPEN_LIVE + "?liveid=" + liveId;
                    new UMShare(this).share(shareUrl, liveName, liveTime + "  " + liveName + "开始啦！");
                } else {
                    String shareUrl = "https://www.edu-app.example/app/";
                    new UMShare(this).share(shareUrl, liveName, liveTime + "  " + liveName + "开始啦！");
                }
                break;
            // Setting ImageIsShow to true first forces showInformation into its collapse branch,
            // which also starts the two-minute timer that expands the panel again.
            case R.id.live_collect_data:
                //咨询并收起资料栏
                toConsult();
                ImageIsShow = true;
                showInformation();
                break;
            case R.id.live_collect_close:
                //收起资料栏
                ImageIsShow = true;
                showInformation();
                break;
            case R.id.btn_change:
                //切换文档和视频窗口
                changeView();
                break;
            // Refreshes curIdc from the player so the adapter highlights the line actually in use.
            // It breaks out if onIdcList has not yet built lineAdapter.
            case R.id.tv_lines:
                //选择线路
                curIdc = mPlayer.getCurIdc();
                LogUtils.d("curIdc:" + curIdc);
                if (lineAdapter == null) {
                    break;
                }
                LogUtils.d("idcsize:" + idcs.toString());
                rvLine.setVisibility(View.VISIBLE);
                lineAdapter.notifyDataSetChanged();
                break;
            case R.id.btnCloseLocalVideo:
                hangupDialog();
                break;
        }
    }

    /**
     * Set only by landscapeSetting and portraitSetting, which run from onConfigurationChanged;
     * toggleFullScreen reads it but does not change it.
     */
    private boolean isLandscape = false;

    /**
     * Only requests the new orientation and toggles the information panel. The layout changes
     * follow in landscapeSetting or portraitSetting once the configuration change arrives.
     */
    public void toggleFullScreen() {
        if (isLandscape) {
            //半屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            liveCollectDataRl.setVisibility(View.VISIBLE);
        } else {
            //全屏模式
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            liveCollectDataRl.setVisibility(View.GONE);
        }
    }

    /**
     * True while gsDocView is the child of layoutMax, which is the starting arrangement.
     */
    private boolean isJiangyiInMax = true;

    /**
     * 交换老师播放和老师转播窗口
     */
    private void changeView() {
        //将gsVideoView和gsDocView的显示位置调换
        if (isJiangyiInMax) {
            layoutMax.removeView(gsDocView);
            layoutMin.removeView(gsVideoView);
            layoutMax.addView(gsVideoView, 0);
            layoutMin.addView(gsDocView, 0);
        } else {
            layoutMax.removeView(gsVideoView);
            layoutMin.removeView(gsDocView);
            layoutMax.addView(gsDocView, 0);
            layoutMin.addView(gsVideoView, 0);
        }
        isJiangyiInMax = !isJiangyiInMax;
        // In landscape the small pane stays hidden, so only the view now in layoutMax is made
        // visible.
        if (isLandscape){
            layoutMax.getChildAt(0).setVisibility(View.VISIBLE);
            layoutMin.getChildAt(0).setVisibility(View.GONE);
        }
    }

    /**
     * Passes the current probeID, either the default or the config value, to toLeyu.
     */
    private void toConsult() {
        //跳转到在线咨询
        toLeyu(probeID);
    }


    /**
     * 发送聊天信息
     */
    private void sendChat(String text, String origin) {
        if (isRoomMute) {
            Toast.makeText(this, "管理员已经开启禁言", Toast.LENGTH_SHORT).show();
            emotionEditText.hideAllInput();
            return;
        }
        if (isChatMute) {
            Toast.makeText(this, "管理员已经开启禁言", Toast.LENGTH_SHORT).show();
            emotionEditText.hideAllInput();
            return;
        }
        // 发送聊天接口
        if (TextUtils.isEmpty(origin)) {
            Toast.makeText(this, "聊天内容不能为空", Toast.LENGTH_SHORT).show();
        } else {
            // The random id tags both the question sent to the player and the local list entry.
            String strId = UUID.randomUUID().toString();
            mPlayer.question(strId, origin);
            // The public chat carries the avatar with the text.
            mPlayer.chatToPublic(text, null);
            // 先显示在本地
            Message msg = new Message();
            QuestionItemBean bean = new QuestionItemBean(strId, origin, TGConfig.getNickName(), null,
                    null, null, 0, 0, 0, false);
            msg.obj = bean;
            msg.what = MESSAGE_CHAT_SEND_SECCESS;
            mHandler.sendMessage(msg);
        }
    }

    /**
     * 表情部分
     */
    public void initEmotionMainFragment() {
        //绑定当前Activity
        emotionEditText.bindToContent(listViewChat);
        emotionEditText.setEmotionEditTextListerner(new EmotionEditText.EmotionEditTextListerner() {
            @Override
            public void onSend(String content) {

                // The message is converted once; the plain form becomes origin and, wrapped
                // between the #start and #end markers after the user's image URL, becomes the
                // public chat text.
                String sendEmotionString = EmotionUtils.getSendEmotionString(content);
                String text = "#start" + TGConfig.getImgUrl() + "#end" + sendEmotionString;
                sendChat(text, sendEmotionString);
            }

            // Hides the information panel while the emotion panel is open so they do not overlap.
            @Override
            public void onEmotionShow(boolean show) {
                if (show) {
                    liveCollectDataRl.setVisibility(View.GONE);
                } else {
                    liveCollectDataRl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void handup(boolean isHandUp) {
                mPlayer.handUp(isHandUp, null);
            }
        });
    }

    /**
     * Reads only the first entry of the config list. An empty probe id keeps the value already in
     * probeID.
     */
    @Override
    public void showLeyuProbeConfig(LeyuProbeConfig result) {
        String probeId = result.getListContainer().get(0).getProbeID();
        if (!TextUtils.isEmpty(probeId)) {
            probeID = probeId;
        }
        DebugUtil.e(TAG, "***" + probeID);
    }

    /**
     * Stored for MESSAGE_SHOU_RENSHU, which multiplies every roster total by it.
     */
    @Override
    public void showLiveMultiple(MultipleResult result) {
        mMultiple = result.getInfo().getMultiple();//倍数
    }

    /**
     * Created lazily and set to null when dismissed, so each later invite builds a fresh dialog.
     */
    private InviteDialog audioDialog, videoDialog;
    private OnLinePopupWindpw onLinePopupWindpw;
    /**
     * Code of the selected line. lineAdapter compares each item's code with it to colour the
     * current line blue and the others white.
     */
    private String curIdc = "";

    // 邀请类型：1 语音，2 视频，3 音视频
    private void postInvite(final int type, boolean isPost) {
        DebugUtil.i(TAG, "邀请类型 = " + type + "邀请方式 = " + isPost);
        if (isPost) {
            //教师邀请
            if (type == 1 && !isAudioOpen) {
                audioDialogShow(type);
            } else if (type == 2 && !isVideoOpen) {
                videoDialogShow(type);
            } else {
                videoDialogShow(type);
            }
        } else {
            //老师取消邀请了
            if (type == 1) {
                dialogAudioDismiss();
            } else if (type == 2) {
                dialogVideoDismiss();
            }

            hangup(type);
        }
    }

    /**
     * Reuses an existing dialog but replaces its listener each time so the buttons act on the
     * current type. Declining also hangs up type 1, so audio ends with video. Accepting also
     * accepts type 1 when audio is not yet open. Example: type 2 with audio closed sends
     * inviteAck(2, true) and opens the camera, then inviteAck(1, true) and opens the mic. Any
     * audio dialog is dismissed first so only one invite dialog is shown.
     */
    private void videoDialogShow(final int type) {
        if (null == videoDialog) {
            videoDialog = new InviteDialog(mContext, type);
        }
        videoDialog.setInviteDialogOnClick(new InviteDialog.InviteDialogOnClick() {
            @Override
            public void hangupOnClick() {
                hangup(type);
                hangup(1);
            }

            @Override
            public void acceptOnClick() {
                accept(type);
                if (!isAudioOpen){
                    accept(1);
                }
                dialogVideoDismiss();
            }

            @Override
            public void minimizeOnClick() {

            }
        });
        dialogAudioDismiss();
        videoDialog.show();
    }

    //语音邀请对话框的显示
    private void audioDialogShow(final int type) {
        if (null == audioDialog) {
            audioDialog = new InviteDialog(mContext, type);
        }
        audioDialog.setInviteDialogOnClick(new InviteDialog.InviteDialogOnClick() {
            @Override
            public void hangupOnClick() {
                //挂断
                hangup(type);
            }

            @Override
            public void acceptOnClick() {
                //接受
                accept(type);
                if (isVideoOpen){
                    dialogAudioDismiss();
                } else {
                    audioDialog.onTheLine();//已经连线状态显示
                }
            }

            @Override
            public void minimizeOnClick() {
                //最小化
                audioDialogMinize();//语音邀请浮窗
            }
        });
        audioDialog.show();
    }

    /**
     * 语音邀请浮窗
     */
    private void audioDialogMinize() {
        if (null == onLinePopupWindpw) {
            onLinePopupWindpw = new OnLinePopupWindpw(mContext);
        }
        onLinePopupWindpw.setOnClickListener(new OnLinePopupWindpw.OnClickListener() {
            @Override
            public void onClick() {
                onLinePopupWindpw.dismiss();
                audioDialog.show();
            }
        });
        onLinePopupWindpw.show();
        audioDialog.dismiss();
    }

    /**
     * The positive ack is sent before the devices are opened. Types 1, 2 and 3 open the mic, the
     * camera with its preview, or both, and set the matching flags; other types only send the ack.
     */
    private void accept(int type) {
        mPlayer.inviteAck(type, true, null);
        if (type == 1) {
            acceptOpenMic(true);
            isAudioOpen = true;
        } else if (type == 2) {
            locVideoGroup.setVisibility(View.VISIBLE);
            acceptOpenCamera(true);
            isVideoOpen = true;
        } else if (type == 3) {
            locVideoGroup.setVisibility(View.VISIBLE);
            acceptOpenMic(true);
            acceptOpenCamera(true);
            isAudioOpen = true;
            isVideoOpen = true;
        }
    }

    /**
     * Mirrors accept: a negative ack, then mic and camera closed, preview hidden, dialogs
     * dismissed and flags cleared. Other types send the ack and only log.
     */
    private void hangup(int type) {
        mPlayer.inviteAck(type, false, null);
        if (type == 1) {
            acceptOpenMic(false);
            dialogAudioDismiss();
            isAudioOpen = false;
        } else if (type == 2) {
            acceptOpenCamera(false);
            locVideoGroup.setVisibility(View.GONE);
            dialogVideoDismiss();
            isVideoOpen = false;
        } else if (type == 3) {
            acceptOpenMic(false);
            acceptOpenCamera(false);
            locVideoGroup.setVisibility(View.GONE);
            dialogAudioDismiss();
            dialogVideoDismiss();
            isAudioOpen = false;
            isVideoOpen = false;
        } else {
            GenseeLog.d("hangup invalid type = " + type);
        }
    }

    /**
     * Mic and camera switches go through the player with this activity as context and no result
     * callback.
     */
    private void acceptOpenMic(boolean open) {
        mPlayer.openMic(this, open, null);
    }

    private void acceptOpenCamera(boolean open) {
        mPlayer.openCamera(this, open, null);
    }

    /**
     * 语音视频对话框隐藏
     */
    private void dialogAudioDismiss() {
        if (null != audioDialog) {
            audioDialog.dismiss();
            audioDialog = null;
        }
        if (onLinePopupWindpw != null) {
            onLinePopupWindpw.dismiss();
            onLinePopupWindpw = null;
        }
    }

    private void dialogVideoDismiss() {
        if (null != videoDialog) {
            videoDialog.dismiss();
            videoDialog = null;
        }
    }

    /**
     * time is in seconds, so the countdown runs time × 1000 ms and ticks once a second. The
     * remaining milliseconds are formatted as mm:ss in UTC so the value reads as a duration with
     * no local offset; 75000 ms shows 01:15. Signing in accepts the roll call, and running out
     * declines it automatically.
     */
    private void showOnRollCallDialog(int time) {
        final Dialog dialog = new Dialog(mContext, R.style.Dialog);
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_sign_in, null);
        final TextView tv_time_out = view.findViewById(R.id.tv_time_out);
        TextView btn_sign_in = view.findViewById(R.id.btn_sign_in);
        btn_sign_in.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                rollcallAck(true);
            }
        });
        dialog.setContentView(view);
        dialog.show();

        // Cancels any earlier roll-call countdown so only the new one can send an automatic
        // decline.
        if (null != onRollCallTimer) {
            onRollCallTimer.cancel();
            onRollCallTimer = null;
        }
        onRollCallTimer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss");
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                tv_time_out.setText(formatter.format(millisUntilFinished));
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
                rollcallAck(false);
            }
        };
        onRollCallTimer.start();
    }

    /**
     * Cancels the countdown first so its onFinish cannot send a second, negative ack after a
     * sign-in. On acceptance a self-rescheduling Runnable goes to mHandler. Its first run shows
     * the success dialog and reposts itself 2000 ms later; the second run dismisses it, so the
     * dialog stays for about two seconds.
     */
    private void rollcallAck(final boolean isAccept) {
        if (null != onRollCallTimer) {
            onRollCallTimer.cancel();
            onRollCallTimer = null;
        }

        mPlayer.rollCallAck(isAccept, new OnTaskRet() {
            @Override
            public void onTaskRet(boolean flag, int i, String s) {
                DebugUtil.i(TAG, s + "" + flag + isAccept);
                if (isAccept) {
                    mHandler.post(new Runnable() {
                        private Dialog dialog;
                        private boolean isShow = false;

                        @Override
                        public void run() {
                            if (!isShow) {
                                dialog = new Dialog(mContext, R.style.Dialog);
                                dialog.setContentView(R.layout.dialog_sign_in_succeed);
                                dialog.show();
                                mHandler.postDelayed(this, 2000);
                                isShow = true;
                            } else {
                                dialog.dismiss();
                                mHandler.removeCallbacks(this);
                                isShow = false;
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * 挂断视频通话
     */
    private void hangupDialog() {
        new CustomDialog.Builder(this, 2)
                .setBody("是否要挂断视频通话")
                .setOKText("是")
                .setCancleText("否")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        hangup(3);
                    }
                })
                .creatDialog().show();
    }

    /**
     * Notice shown for the SUCCESSLEAVE message; confirming it finishes the activity.
     */
    protected void dialog() {
        CustomDialog dialog = new CustomDialog.Builder(this, 1)
                .setBody("你已经被踢出")
                .setOKText("确认")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                        dialog.dismiss();
                    }
                }).creatDialog();
        dialog.show();
    }

    /**
     * After a known end time has passed, a user who has not given feedback gets the feedback popup
     * instead of the confirm dialog. Example: endTime 0 always leads to the confirm dialog.
     */
    private void exitDialog() {
        if (endTime != 0 && System.currentTimeMillis() > endTime && !isFeeded) {
            //开启反馈提交页面
            toFeedBack();
        } else {
            CustomDialog dialog = new CustomDialog.Builder(this, 2)
                    .setBody("您真的要离开吗？")
                    .setCancleText("取消")
                    .setOKText("离开")
                    .setOkOnClickListener(new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                            dialog.dismiss();
                        }
                    }).creatDialog();
            dialog.show();
        }
    }

    /**
     * 开启反馈提交信息页面
     */
    private void toFeedBack() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                FeedBackPopupWindow feedBackPopupWindow = new FeedBackPopupWindow(mContext, FeedBackPopupWindow.FeedBackTapy.LiveClass);
                feedBackPopupWindow.setCommiterListener(new FeedBackPopupWindow.CommiterListener() {
                    @Override
                    public void onCommit(int totalRating, int behaviourRating, String comment) {
                        // Feedback counts as given once it is submitted, so it is not offered again
                        // for this liveId.
                        isFeeded = true;
                        TGConfig.setIsFeedBack(liveId, isFeeded);//已经提交反馈信息
                        presenter.sendFeedBack(liveId, totalRating, behaviourRating, comment);
                        showFeedBackResult();
                    }

                    @Override
                    public void onClose() {
                        finish();
                    }
                });
                feedBackPopupWindow.show();
            }
        });
    }

    /**
     * 反馈提交成功弹窗
     */
    private void showFeedBackResult() {
        FeedBackResultPopupWindow feedBackResultPopupWindow = new FeedBackResultPopupWindow(mContext);
        feedBackResultPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                finish();
            }
        });
        feedBackResultPopupWindow.show();
    }

    /****************************************************************
     *		   						公用
     ****************************************************************/


    /**
     * 屏幕按钮是否隐藏
     *
     * @param hide true, 隐藏， false 显示
     */
    private void setScreenButtonVisibility(boolean hide) {

        if (hide) {
            btnBack.setVisibility(View.GONE);
            btnShare.setVisibility(View.GONE);
            btnFull.setVisibility(View.GONE);
            btnChange.setVisibility(View.GONE);
            tvLines.setVisibility(View.GONE);
            viewSuperPlayerCenter.setVisibility(View.GONE);
        } else {
            btnBack.setVisibility(View.VISIBLE);
            btnShare.setVisibility(View.VISIBLE);
            btnFull.setVisibility(View.VISIBLE);
            btnChange.setVisibility(View.VISIBLE);
            tvLines.setVisibility(View.VISIBLE);
            viewSuperPlayerCenter.setVisibility(View.VISIBLE);
        }
        isShowing = !hide;
    }

    /**
     * Any orientation other than portrait, including undefined, takes the landscape layout.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        int ori = newConfig.orientation;
        getResources().getConfiguration();
        if (ori == Configuration.ORIENTATION_PORTRAIT) {
            DebugUtil.d(TAG, "系统监听 -- 竖屏");
            portraitSetting();
        } else {
            DebugUtil.d(TAG, "系统监听 -- 横屏");
            landscapeSetting();
        }
    }

    /**
     * Sets both the pane and its child 0, relying on changeView to keep the moved view at index 0.
     */
    private void setLayoutMinVisibility(int visibility) {
        layoutMin.setVisibility(visibility);
        layoutMin.getChildAt(0).setVisibility(visibility);
    }

    /**********************************************************************
     *                              部件
     ***********************************************************************/
    /** for portrait layer visible status */
    private boolean isShowing;

    /**
     * Created with the no-argument constructor during activity construction, so it runs on the
     * main looper. Player callbacks send messages here so view and list updates happen on the UI
     * thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // On a successful join it hides the loading overlay and shows the guide once,
                // clearing the first-live flag. If a phone number is stored, it reports it with
                // the player user id and liveId. That requires the LiveId extra to be a decimal
                // integer string, or parseInt throws.
                case HANDlER.SUCCESSJOIN:
                    defautlGuiGUi.setVisibility(View.GONE);
                    if (TGConfig.getIsFirstToLive()) {
                        iv_guide_mask.setVisibility(View.VISIBLE);
                        TGConfig.setIsFirstToLive(false);
                    }
                    //提交用户手机信息
                    String UserPhone = TGConfig.getUserPhone();
                    long userID = mPlayer.getSelfInfo().getUserId();
                    if (!TextUtils.isEmpty(UserPhone)) {
                        MultipleRequest request = new MultipleRequest(UserPhone, userID + "",
                                Integer.parseInt(liveId));
                        presenter.sendUserPhone(request);
                    }
                    showTip(false, "");
                    break;
                case HANDlER.SUCCESSLEAVE:
                    dialog();
                    break;
                case HANDlER.CACHING_END:
                    showTip(false, "");
                    break;
                // Shows the progress dialog with a reconnecting text; SUCCESSJOIN or onErr hides
                // it again.
                case HANDlER.RECONNECTING:
                    showTip(true, "正在重连...");
                    break;
                // Sent 500 ms after a swipe ends, so the volume or brightness readout lingers
                // briefly.
                case MESSAGE_HIDE_CENTER_BOX:
                    videoVolumeBox.setVisibility(View.GONE);
                    videoBrightnessBox.setVisibility(View.GONE);
                    break;
                case MESSAGE_FADE_OUT:
                    // 淡出状态栏
                    setScreenButtonVisibility(true);
                    break;
                // Local sends and incoming Q&A or private messages are handled the same way:
                // append, then refresh the list.
                case MESSAGE_CHAT_SEND_SECCESS:
                    QuestionItemBean bean = (QuestionItemBean) msg.obj;
                    datas.add(bean);
                    adapter.notifyDataSetChanged();
                    break;
                case MESSAGE_CHAT_NEW:
                    QuestionItemBean bean1 = (QuestionItemBean) msg.obj;
                    datas.add(bean1);
                    adapter.notifyDataSetChanged();
                    break;
                // Example: a roster total of 25 with mMultiple 3 shows 75 followed by the unit.
                case MESSAGE_SHOU_RENSHU:
                    int renshu = msg.arg1;
                    tv_students.setText(renshu * mMultiple + "人");
                    break;
                case MESSAGE_ONROLLCALL:
                    int time = msg.arg1;
                    showOnRollCallDialog(time);
                    break;
                case MESSAGE_ONINVITE:
                    int type = msg.arg1;
                    // obj holds the Boolean boxed by onInvite; unboxing it assumes every
                    // MESSAGE_ONINVITE comes from there.
                    boolean isPost = (boolean) msg.obj;
                    postInvite(type, isPost);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /***************************************************************************************************************
     * ui
     ***********************************************************************************************************/

    public class PlayerGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Set on each down so the direction and side are decided once per gesture, not on every
         * scroll event.
         */
        private boolean firstTouch;
        private boolean volumeControl;
        private boolean toSeek;

        @Override
        public boolean onDown(MotionEvent e) {

            firstTouch = true;
            return super.onDown(e);
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            float mOldX = e1.getX();
            // Upward travel from the touch start, positive when the finger moves up. Dividing by
            // layoutMax's height turns it into the fraction passed to the slide methods.
            float mOldY = e1.getY() - e2.getY();
            float x = e2.getX();
            if (firstTouch) {
                // Horizontal-dominant gestures set toSeek, and nothing below acts on them.
                toSeek = Math.abs(distanceX) >= Math.abs(distanceY);
                volumeControl = mOldX > mContext.getResources().getDisplayMetrics().widthPixels * 0.5f;
                firstTouch = false;
            }
            if (!toSeek) {
                // The fraction is measured from the gesture start and applied to a fixed baseline,
                // so it is cumulative. Example: layoutMax 600 px tall and 150 px upward travel
                // gives 0.25.
                float percent = mOldY / layoutMax.getHeight();
                if (volumeControl) {
                    onVolumeSlide(percent);
                } else {
                    onBrightnessSlide(percent);
                }
            }
            return super.onScroll(e1, e2, distanceX, distanceY);
        }

        /**
         * Same toggle-and-fade logic as the document and video taps. Returning true keeps the tap
         * away from endGesture.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (isShowing) {
                setScreenButtonVisibility(true);
            } else {
                setScreenButtonVisibility(false);
                mHandler.removeMessages(MESSAGE_FADE_OUT);
                mHandler.sendMessageDelayed(mHandler.obtainMessage(MESSAGE_FADE_OUT),
                        3000);
            }
            return true;
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }
    }

    /**
     * -1 means no baseline captured yet. endGesture resets both to -1 so the next swipe starts
     * from the current system volume or window brightness.
     */
    private float brightness = -1;
    private int volume = -1;
    private long newPosition = -1;

    /**
     * The baseline is read once per gesture and the fraction of the maximum is added to it,
     * clamped to 0 to mMaxVolume. Example: max 15, baseline 6, percent 0.2 gives index 9, shown as
     * 60%. At 0% the text reads off and the muted icon is used. Flag 0 sets the volume without
     * showing the system volume UI.
     */
    private void onVolumeSlide(float percent) {
        if (volume == -1) {
            volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            if (volume < 0)
                volume = 0;
        }
        int index = (int) (percent * mMaxVolume) + volume;
        if (index > mMaxVolume)
            index = mMaxVolume;
        else if (index < 0)
            index = 0;
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, index, 0);
        double i=index * 1.0 / mMaxVolume * 100;
        String s = (int)i+ "%";
        if ((int) i == 0) {
            s = "off";
        }
        videoVolumeIcon.setImageResource((int) i==0? R.drawable.ic_volume_off_white_36dp :R.drawable.ic_volume_up_white_36dp);
        videoBrightnessBox.setVisibility(View.GONE);
        videoVolumeBox.setVisibility(View.VISIBLE);
        videoVolume.setVisibility(View.VISIBLE);
        videoVolume.setText(s);
    }

    /**
     * A non-positive window brightness, which includes the system-default -1, starts from 0.5;
     * values between 0 and 0.01 start from 0.01. The new value is baseline plus percent, clamped
     * to 0.01 to 1. Example: baseline 0.5 and percent 0.3 gives 0.8, shown as 80%.
     */
    private void onBrightnessSlide(float percent) {
        if (brightness < 0) {
            brightness = getWindow().getAttributes().screenBrightness;
            if (brightness <= 0.00f)
                brightness = 0.50f;
            else if (brightness < 0.01f)
                brightness = 0.01f;

        }

        DebugUtil.d(this.getClass().getSimpleName(),"brightness:"+brightness+",percent:"+percent);
        videoBrightnessBox.setVisibility(View.VISIBLE);
        WindowManager.LayoutParams lpa = getWindow().getAttributes();
        lpa.screenBrightness = brightness + percent;
        if (lpa.screenBrightness > 1.0f)
            lpa.screenBrightness = 1.0f;
        else if (lpa.screenBrightness < 0.01f)
            lpa.screenBrightness = 0.01f;
        videoBrightness.setText(((int) (lpa.screenBrightness * 100)) + "%");
        getWindow().setAttributes(lpa);

    }

    /**
     * Clears both baselines so the next swipe re-reads the current values. A seek message is sent
     * only when newPosition is 0 or more. The readout is hidden 500 ms later, replacing any hide
     * still pending.
     */
    private void endGesture() {
        volume = -1;
        brightness = -1f;
        if (newPosition >= 0) {
            mHandler.removeMessages(MESSAGE_SEEK_NEW_POSITION);
            mHandler.sendEmptyMessage(MESSAGE_SEEK_NEW_POSITION);
        }
        mHandler.removeMessages(MESSAGE_HIDE_CENTER_BOX);
        mHandler.sendEmptyMessageDelayed(MESSAGE_HIDE_CENTER_BOX, 500);
    }

    /**
     * Reads the join parameters and live details from the Intent. EndTime, when present, must
     * parse as a long. The feedback flag is looked up by liveId. Open lives start with the
     * information panel expanded, because ImageIsShow is still false here.
     */
    private void initData() {
        Intent intent = getIntent();
        Code = intent.getStringExtra("Code");
        Domain = intent.getStringExtra("Domain");
        LogUtils.d("MyClassLiveActivity 接收到的域名=" + Domain);
        Num = intent.getStringExtra("Num");
        serviceType = intent.getStringExtra("ServiceType");
        mNickName = intent.getStringExtra("NickName");
        mWebUrl = intent.getStringExtra("WebUrl");
        liveName = intent.getStringExtra("LiveName");
        isOpen = intent.getBooleanExtra("isOpen", false);
        liveTime = intent.getStringExtra("LiveTime");
        liveId = intent.getStringExtra("LiveId");
        teacherName = intent.getStringExtra("TeacherName");
        String end = intent.getStringExtra("EndTime");
        if (!TextUtils.isEmpty(end)) {
            endTime = Long.valueOf(end);
        }
        //是否已经提交意见
        isFeeded = TGConfig.getIsFeedBack(liveId);
        if (isOpen) {
            showInformation();
            liveCollectDataRl.setVisibility(View.VISIBLE);
            tv_students.setVisibility(View.VISIBLE);
        } else {
            liveCollectDataRl.setVisibility(View.GONE);
            tv_students.setVisibility(View.GONE);
        }

    }

    /**
     * Attaches the video, document and local camera views and registers the Q&A and chat listeners
     * before join, so no early event is missed.
     */
    private void initPlayer() {
        mPlayer = new Player();
        mPlayer.setGSVideoView(gsVideoView);
        mPlayer.setGSDocViewGx(gsDocView);
        mPlayer.setLocalVideoView(localVideoViewEx);
        mPlayer.setOnQaListener(new OnQaListener() {

            @Override
            public void onRoomMute(boolean arg0) {
                isRoomMute = arg0;
            }

            @Override
            public void onQaMute(boolean arg0) {
                isChatMute = arg0;
            }

            @Override
            public void onQa(String IndexId, String question, String questionId, String resquestName, String answer, String userId, int role, int equip, long arg8, boolean isAnswer) {
                // Q&A entries without a userId are dropped before they reach the list. The user's
                // own unanswered question is already in the list as its local copy.
                if (TextUtils.isEmpty(userId)) {
                    return;
                }
                if (!isAnswer && mPlayer.getSelfInfo() != null
                        && userId.equals(String.valueOf(mPlayer.getSelfInfo().getUserId()))) {
                    return;
                }
                // Each accepted entry goes to mHandler rather than straight into datas, keeping
                // list changes on the UI thread.
                QuestionItemBean bean = new QuestionItemBean(IndexId, question, questionId, resquestName,
                        answer, userId, role, equip, arg8, isAnswer);
                DebugUtil.d(TAG, bean.toString());
                Message msg = new Message();
                msg.obj = bean;
                msg.what = MESSAGE_CHAT_NEW;
                mHandler.sendMessage(msg);
            }
        });
        mPlayer.setOnChatListener(new OnChatListener() {

            @Override
            public void onStuPriChat(boolean arg0) {

            }

            @Override
            public void onRoomMute(boolean arg0) {

            }

            @Override
            public void onPublish(boolean arg0) {

            }

            // Shares isChatMute with onQaMute, so either listener can turn the sending block on or
            // off.
            @Override
            public void onMute(boolean arg0) {
                isChatMute = arg0;
            }

            @Override
            public void onChatcensor(String arg0, String arg1) {

            }

            @Override
            public void onChatWithPublic(ChatMsg arg0) {

            }

            @Override
            public void onChatWithPerson(ChatMsg arg0) {
                //老师向学生发送消息
                String content = arg0.getContent();
                Message msg = new Message();
                // A teacher's private message becomes a list entry labelled as a private chat and
                // carrying the local nickname.
                QuestionItemBean bean = new QuestionItemBean("私聊", content, TGConfig.getNickName(), null,
                        null, null, 0, 0, 0, false);
                msg.obj = bean;
                msg.what = MESSAGE_CHAT_NEW;
                mHandler.sendMessage(msg);
            }

            @Override
            public void onReconnection() {

            }
        });
    }

    // 加入
    public void initInitParam() {
        InitParam initParam = new InitParam();
        initParam.setDomain(Domain);//网页上填写的哪个域名，
        initParam.setLiveId(Num);//直播间编号
        if (serviceType.equals("webcast")) {
            initParam.setServiceType(ServiceType.WEBCAST);
        } else {
            initParam.setServiceType(ServiceType.TRAINING);
        }

        initParam.setJoinPwd(Code);//固定密码
        initParam.setNickName(mNickName);
        mPlayer.join(getApplicationContext(), initParam, this);
    }

    /**
     * Stays null unless registerCallingListener ran, which on Android M and later needs the
     * phone-state permission.
     */
    private CallingStateListener mCallingStateListener;

    /**
     * 注册电话状态监听器
     */
    private void registerCallingListener() {
        //获取系统状态  注册电话状态监听器
        mCallingStateListener = new CallingStateListener(mContext);
        mCallingStateListener.setOnCallStateChangedListener(new CallingStateListener.OnCallStateChangedListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                DebugUtil.i(TAG, "状态值：" + state + "，手机号：" + phoneNumber);
                // While a mic or camera session is open, STATE_IN ends both audio and video through
                // hangup(3).
                if (state == STATE_IN ) {
                    //来电检测
                    if (isAudioOpen || isVideoOpen ){
                        //如果音频视频工具处于开启状态，自动关闭
                        Toast.makeText(mContext, "示例学堂音、视频通话已中断", Toast.LENGTH_SHORT).show();
                        hangup(3);
                    }
                }
            }
        });
        mCallingStateListener.startListener();
    }

    /**
     * Leaves before releasing the player, then cancels both countdowns. The call listener is
     * stopped only if it was registered.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayer.leave();
        mPlayer.release(getApplicationContext());
        UMShareAPI.get(this).release();
        if (mc != null) {
            mc.cancel();
        }
        if (onRollCallTimer != null) {
            onRollCallTimer.cancel();
        }
        if (mCallingStateListener != null){
            mCallingStateListener.stopListener();
        }
    }

    /********************************************************************
     *
     *			加入结果回调
     *
     *********************************************************************/
    @Override
    public void onJoin(int ret) {// 加入直播间结果返回

        switch (ret) {
            case 6:// 加入成功
                mHandler.sendEmptyMessage(HANDlER.SUCCESSJOIN);
                break;
            case 7:
            case 8:// 加入失败
                showErrorMsg("连接失败");
                break;
            case 10:
                showErrorMsg("连接服务器失败");
                break;
            case 11:
                showErrorMsg("直播还未开始");
                break;
            case 12:
                showErrorMsg("人数已满");
                break;
            default:
                showErrorMsg("加入返回错误" + ret);
                break;
        }
    }

    /**
     * Codes 1 to 8 share mHandler's switch with the MESSAGE_ codes 9 to 18, so new codes must stay
     * outside both ranges.
     */
    interface HANDlER {
        int USERINCREASE = 1;
        int USERDECREASE = 2;
        int USERUPDATE = 3;
        int SUCCESSJOIN = 4;
        int SUCCESSLEAVE = 5;
        int CACHING = 6;
        int CACHING_END = 7;
        int RECONNECTING = 8;
    }

    /********************************************************************
     *
     *提供者回调
     *
     *********************************************************************/
    // 用户信息获取接口，在参与互动的情况下用以获取用户头像信息，结果返回在原来的用户信息对象中
    @Override
    public void onGetUserInfo(UserInfo userInfo[]) {

    }

    /********************************************************************
     *
     *			推送
     *
     *********************************************************************/
    // 推送回调
    @Override
    public void onPublish(boolean arg0) {

    }

    /********************************************************************
     *
     *			多媒体
     *
     *********************************************************************/
    // 音频数据产生，只针对讲师或上麦者有效
    @Override
    public void onAudioLevel(int level) {
    }

    @Override
    public void onCameraNotify(int num) {

    }

    @Override
    public void onMicNotify(int num) {
        DebugUtil.i(TAG, "mic状态" + num);
    }

    // 用户加入回调
    @Override
    public void onUserJoin(UserInfo userinfo) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERINCREASE, userinfo));
    }

    // 用户离开回调
    @Override
    public void onUserLeave(UserInfo userinfo) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERDECREASE, userinfo));
    }

    // 用户更新回调
    @Override
    public void onUserUpdate(UserInfo userinfo) {
        mHandler.sendMessage(mHandler.obtainMessage(HANDlER.USERUPDATE, userinfo));
    }

    // 在线人数回调
    @Override
    public void onRosterTotal(int total) {
        GenseeLog.d(TAG, "onRosterTotal total = " + total);
        Message msg = new Message();
        msg.what = MESSAGE_SHOU_RENSHU;
        msg.arg1 = total;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onDoubleTeacherStatusChange(final int status) {
    }


    /**
     * Maps the sensor angle to four ranges: below 45 or above 315 is portrait, 225 to 315
     * landscape, 45 to 135 reverse landscape, 135 to 225 reverse portrait. The exact boundary
     * angles 45, 135, 225 and 315 match no branch. So does the -1 reported when the angle is
     * unknown.
     */
    class MyOrientoinListener extends OrientationEventListener {

        public MyOrientoinListener(Context context) {
            super(context);
        }

        public MyOrientoinListener(Context context, int rate) {
            super(context, rate);
        }

        // 主要逻辑在这个方法里
        @Override
        public void onOrientationChanged(int orientation) {
            DebugUtil.d(TAG, "orention" + orientation);
            int rotatedegree = getResources().getConfiguration().orientation;
            // 竖屏
            if (orientation < 45 && orientation >= 0 || orientation > 315) {
                if (rotatedegree != Configuration.ORIENTATION_PORTRAIT && orientation != 9) {
                    DebugUtil.d(TAG, "设置竖屏");
                    LiveNewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    portraitSetting();
                }
            } else if (orientation > 225 && orientation < 315) {
                DebugUtil.d(TAG, "设置横屏");
                if (rotatedegree != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
                    LiveNewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    landscapeSetting();
                }
            } else if (orientation > 45 && orientation < 135) {
                DebugUtil.d(TAG, "反向横屏");
                if (rotatedegree != ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE) {
                    LiveNewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    landscapeSetting();
                }
            } else if (orientation > 135 && orientation < 225) {
                DebugUtil.d(TAG, "反向竖屏");
                if (rotatedegree != ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT) {
                    LiveNewActivity.this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
                    portraitSetting();
                }

            }
        }

    }

    /**
     * Enters full screen, closes the input, and hides the chat and small pane. During a call it
     * hides the audio dialog and floating window without setting them to null, so portraitSetting
     * can still bring the floating window back. The large pane is resized to the current display
     * metrics.
     */
    private void landscapeSetting() {
        isLandscape = true;
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        emotionEditText.hideAllInput();
        ll_char.setVisibility(View.GONE);
        setLayoutMinVisibility(View.GONE);
        btnFull.setImageResource(R.drawable.half_screen);
        if (isAudioOpen) {
            if (audioDialog != null) {
                audioDialog.dismiss();
            }
            if (onLinePopupWindpw != null) {
                onLinePopupWindpw.dismiss();
            }
        }
        if (isVideoOpen) {
            locVideoGroup.setVisibility(View.GONE);
        }
        ViewGroup.LayoutParams layoutParams = layoutMax.getLayoutParams();
        int heightPixels = getResources().getDisplayMetrics().heightPixels;
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        layoutParams.height = heightPixels;
        layoutParams.width = widthPixels;
        layoutMax.setLayoutParams(layoutParams);
        layoutMax.requestLayout();
    }

    /**
     * Clears full screen, restores the chat and small pane, and returns the large pane to full
     * width and 202 dp. The floating window comes back only for an audio-only call whose dialog
     * still exists.
     */
    private void portraitSetting() {
        isLandscape = false;
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ll_char.setVisibility(View.VISIBLE);
        setLayoutMinVisibility(View.VISIBLE);
        btnFull.setImageResource(R.drawable.full_screen);
        if (isAudioOpen && !isVideoOpen && audioDialog != null) {
            //只在语音通话中时恢复语音浮窗
            audioDialogMinize();
        }
        if (isVideoOpen) {
            locVideoGroup.setVisibility(View.VISIBLE);
        }
        ViewGroup.LayoutParams layoutParams = layoutMax.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = DensityUtil.dip2px(this, 202);
        layoutMax.setLayoutParams(layoutParams);
        layoutMax.requestLayout();
    }

    /**
     * toast a message
     *
     * @param sMsg
     */
    private void toastMsg(String sMsg) {
        if (sMsg != null) {
            runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), sMsg, Toast.LENGTH_SHORT).show();
                }
            });

        }
    }

    /**
     * 显示错误信息并退出
     *
     * @param sMsg
     */
    private void showErrorMsg(String sMsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CustomDialog customDialog = new CustomDialog.Builder(mContext, 1)
                        .setBody(sMsg)
                        .setOKText("确定")
                        .setOkOnClickListener(new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                if (keyCode == KeyEvent.KEYCODE_BACK
                                        && event.getRepeatCount() == 0) {
                                    dialog.dismiss();
                                    finish();
                                }
                                return false;
                            }
                        })
                        .creatDialog();
                customDialog.show();
            }
        });
    }

    private TGCustomProgress mCustomProgress;

    /**
     * show tip info
     *
     * @param isShow 是否显示
     * @param tip    提示内容
     */
    private void showTip(final boolean isShow, final String tip) {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                if (isShow) {
                    mCustomProgress.show(mContext , tip, true, null);
                } else {
                    mCustomProgress.hide();
                }
            }

        });

    }

    /**
     * 点击输入框以外区域时收起键盘
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            if (isShouldHideKeyboard(emotionEditText, ev)) {
                emotionEditText.hideAllInput();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Only FrameLayout views are checked; anything else returns false. The event's window
     * coordinates are compared with the view's window location, using strict bounds, so a touch
     * exactly on an edge counts as outside. Example: a 1080×200 view at top 1500 treats a touch at
     * y 1400 as outside.
     */
    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof FrameLayout)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    /***********************************************************************
     *                      Player回调
     ***********************************************************************/
    /*
     * 请求视频回调
     */

    @Override
    public void onVideoBegin() {
    }

    /*
     * 请求视频结束回调
     */
    @Override
    public void onVideoEnd() {
        GenseeLog.d(TAG, "onVideoEnd");
        toastMsg("视频已停止");
    }

    @Override
    public void onVideoSize(int width, int height, boolean isPc) {
        GenseeLog.d(TAG, "onVideoSize");
    }

    /*
     * 视频数据变化回调 ，该回调表明视频有数据传输，可以当做判断视频是否有数据的信息之一
     */
    @Override
    public void onVideoDataNotify() {
    }

    /*
     * 文档切换
     */
    @Override
    public void onDocSwitch(int docId, String docName) {
    }

    /*
     * 页面大小
     */
    @Override
    public void onPageSize(int x, int y, int docId) {

    }

    @Override
    public void onGotoPay(final PayInfo obj) {

    }

    @Override
    public void onSubject(String subject) {
        GenseeLog.d(TAG, "onSubject subject = " + subject);
    }

    /**
     * 广播消息回调
     */
    @Override
    public void onPublicMsg(BroadCastMsg broadCastMsg) {

        String message = broadCastMsg.getContent();
        long id = broadCastMsg.getSenderId();
        long date = broadCastMsg.getTime();
        String format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.ENGLISH);
        String time = sdf.format(new Date(date * 1000L));
        GenseeLog.d(TAG, "广播消息：" + time + " " + broadCastMsg);
        String strBroadMsg = "广播消息：" + time +
                " senderId = " + id +
                " 内容 = " + message;

        toastMsg(strBroadMsg);

    }

    /**
     * 文字直播回调
     */
    @Override
    public void onLiveText(String liveId, String msg) {
        String content = "文字直播\n语言：" + liveId + "\n内容：" + msg;
        toastMsg(content);

    }

    /**
     * 点名回调
     *
     * @param time 30, time表示点名有效时间, 单位秒
     */
    @Override
    public void onRollcall(int time) {
        DebugUtil.i(TAG, "点名了" + time);
        Message msg = new Message();
        msg.what = MESSAGE_ONROLLCALL;
        msg.arg1 = time;
        mHandler.sendMessage(msg);
    }

    /**
     * 抽奖回调
     */
    @Override
    public void onLottery(int status, String userName) {
        final String fuserName = userName;
        if (status == 2) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    CustomDialog customDialog = new CustomDialog.Builder(mContext, 1)
                            .setBody("恭喜\"" + fuserName + "\"中奖" + "\n如有疑问请联系班主任或者客服电话:400-000-0000（9:00-18:00）")
                            .setOKText("知道了")
                            .setOkOnClickListener(new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .creatDialog();
                    customDialog.show();
                }
            });

        }
    }

    @Override
    public void onRewordEnable(boolean isEnable, boolean isTimeout) {
    }

    @Override
    public void onHongbaoEnable(boolean isEnable) {

    }

    /**
     * 邀请回调
     *
     * @param type   邀请类型
     * @param isPost 是邀请还是取消邀请, true为邀请, false为取消邀请
     */
    @Override
    public void onInvite(int type, boolean isPost) {
        Message msg = new Message();
        msg.what = MESSAGE_ONINVITE;
        msg.arg1 = type;
        msg.obj = isPost;
        mHandler.sendMessage(msg);
    }

    @Override
    public void onRedBagTip(RewardResult resultDescription) {

    }

    @Override
    public void onScreenStatus(boolean isBegin) {
    }

    @Override
    public void onThirdVote(String voteUrl) {

    }

    @Override
    public void onCaching(boolean isCaching) {

    }

    @Override
    public void onReconnecting() {
        mHandler.sendEmptyMessage(HANDlER.RECONNECTING);

    }

    @Override
    public void onFileShare(int cmd, String fileName, String fileUrl) {

    }

    @Override
    public void onFileShareDl(int ret, String fileUrl, String fileName) {

    }

    /**
     * 线路列表回调
     */
    @Override
    public void onIdcList(List<PingEntity> idcs) {
        this.idcs = idcs;
        rvLine.post(new Runnable() {
            @Override
            public void run() {
                lineAdapter = new BaseQuickAdapter<PingEntity, BaseViewHolder>(R.layout.item_speed,
                        LiveNewActivity.this.idcs) {
                    @Override
                    protected void convert(BaseViewHolder helper, PingEntity item) {
                        helper.setText(R.id.tv_line, item.getDescription());
                        //当前线路高亮
                        helper.setTextColor(R.id.tv_line,
                                item.getCode().equals(curIdc) ? Color.BLUE : Color.WHITE);
                    }
                };
                lineAdapter.setOnItemClickListener((quickAdapter, view, position) -> {
                    curIdc = LiveNewActivity.this.idcs.get(position).getCode();
                    mPlayer.setIdcId(LiveNewActivity.this.idcs.get(position).getCode(), null);
                    lineAdapter.notifyDataSetChanged();
                    rvLine.setVisibility(View.GONE);
                });
                rvLine.setAdapter(lineAdapter);
            }
        });
    }

    /************************************************************************
     *  离开原因
     ************************************************************************/
    /**
     * leave reason
     */
    @Override
    public void onLeave(int reason) {
        switch (reason) {
            case 1:// 您已经退出直播间
                showErrorMsg("您已经退出直播间");
                break;
            case 2:// 您已经被踢出直播间
                showErrorMsg("您已被踢出直播间");
                break;
            case 3:// 连接超时，您已经退出直播间
                showErrorMsg("连接超时，您已经退出直播间");
                break;
            case 4:// 直播已经停止
                if (isFeeded) {
                    showErrorMsg("直播已经停止");
                } else {
                    toFeedBack();
                }
                break;
            case 5:// 你已经退出直播间，请检查网络、直播间等状态
                showErrorMsg("您已退出直播间，请检查网络、直播间等状态");
                break;
            case 14:// 被踢出直播间（相同用户在其他设备上加入）
                showErrorMsg("被踢出直播间（相同用户在其他设备上加入）");
                break;
        }
    }

    @Override
    public void onErr(int ret) {
        String strErr = null;
        switch (ret) {
            case 0:
                strErr = "编号不存在";
                break;
            case -100:
                strErr = "域名domain不正确";
                break;
            case -101:
                strErr = "请求超时，稍后重试";
                break;
            case -103:
                strErr = "站点不可用，请联系客服或相关人员";
                break;
            case -104:
                strErr = "网络不可用，请检查网络连接正常后再试";
                break;
            case -106: //请确认是否webcast还是training
                strErr = "service  错误，请确认是webcast还是training";
                break;
            case 8:
                strErr = "直播还未开始";
                break;
            case 4: //口令错误
                strErr = "口令错误";
                break;
            case 5: //站点登录帐号或登录密码错误
                strErr = "站点登录帐号或登录密码错误";
                break;
            case -107:
                strErr = "initparam参数不全";
                break;
            case -108:
                strErr = "第三方认证失败";
                break;
            default:
                strErr = "错误：errCode = " + ret;
                break;
        }
        showTip(false, "");
        if (strErr != null) {
            showErrorMsg(strErr);
        }

    }

    @Override
    public void onLiveInfo(LiveInfo liveInfo) {

    }

    @Override
    public void onModuleFocus(int type) {

    }

    /**
     * 资料栏展开/收起，收起后两分钟自动展开
     */
    private void showInformation() {
        if (!ImageIsShow) {
            ImageIsShow = true;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width,
                    liveCollectData.getLayoutParams().width);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int width = (Integer) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = width;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        } else {
            ImageIsShow = false;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int width = (Integer) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = width;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
            if (mc != null) {
                mc.cancel();
                mc = null;
            }
            mc = new MyCount(120000, 1000);
            mc.start();
        }
    }

    /**
     * Presenter results for feedback, the phone upload, info and progress are received here but do
     * not change the screen.
     */
    @Override
    public void showFeedBackResult(BaseResult result) {

    }

    @Override
    public void showUserPhoneResult(BaseResultNew result) {

    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Two-minute timer started by the collapse branch of showInformation. Ticks are ignored;
     * onFinish clears ImageIsShow so the next showInformation call takes the expand branch.
     */
    class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            ImageIsShow = false;
            showInformation();
        }

        @Override
        public void onTick(long millisUntilFinished) {

        }
    }

}
