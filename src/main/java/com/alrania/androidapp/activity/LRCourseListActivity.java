/*
 * Shows a paged, pull-to-refresh list of lessons for one exam and class type, fetched through
 * LRCoursePresenter, which answers through showData, refreshItem, showInfo and the progress
 * methods. Each page that arrives is also written to local course data on a background task. That
 * local data later decides download state and the play positions refreshed on UpdatePlayTimeEvent.
 * Tapping a row opens the list player, and the download button asks for a quality and hands the
 * lesson to the bound TGDownloadService. A broadcast receiver redraws the list while downloads
 * run, and onDestroy unbinds the service, cancels the task and unregisters the receiver.
 */
package com.alrania.androidapp.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hjq.toast.ToastUtils;
import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.CourseDiffCallBack;
import com.alrania.androidapp.adapter.CourseListAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.LRCourse;
import com.alrania.androidapp.been.MyAgreementResult;
import com.alrania.androidapp.contract.LRCourseContract;
import com.alrania.androidapp.customView.SelectVideoTypeDialog;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.event.UpdatePlayTimeEvent;
import com.alrania.androidapp.presenter.LRCoursePresenter;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.service.TGDownloadService;
import com.alrania.androidapp.utils.ListUtils;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.alrania.androidapp.utils.log.LogUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rxhttp.RxHttp;

/**
 * 功能描述: 课程列表
 */
public class LRCourseListActivity extends BaseActivity implements LRCourseContract.ICourseView {
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_course_list)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.btn_default)
    Button btnDefault;
    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;
    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;
    @BindView(R.id.layout_default)
    View defaultView;

    private LRCoursePresenter mCoursePresenter;
    /**
     * Page count from the latest response; load-more only asks for another page while pageIndex is
     * below it.
     */
    private int totalPage = 0;
    /**
     * The current page, counted from 1; page 1 replaces the list and any later page appends to it.
     */
    private int pageIndex = 1;

    private CourseListAdapter mAdapter;
    /**
     * Only the most recent storing task is kept, so onDestroy can cancel just that one.
     */
    private MyTask mTask;
    private TGCustomProgress mProgress;

    private int examID;
    private String examName;
    private int classType;
    private String classTypeName;

    /**
     * Stays null until the service connects, and downloadVideo refuses to start while it is null.
     */
    private TGDownloadService.DownloadBinder binder;
    /**
     * Stays -1 until a row is tapped.
     */
    private int currentClickItemPosition = -1;

    private LRDataChangeBroadCastReceiver mReceiver;

    /**
     * Packs the four values into extras that onCreate reads back; a missing int comes back as 0.
     */
    public static void go(Context context, int examID, String examName, int classType, String classTypeName) {
        Intent intent = new Intent(context, LRCourseListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("examID", examID);
        bundle.putString("examName", examName);
        bundle.putInt("classType", classType);
        bundle.putString("classTypeName", classTypeName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_list);
        ButterKnife.bind(this);

        mProgress = new TGCustomProgress(this);

        registerBroadcastReceiver();

        // The presenter has to exist before requestData below, because every request goes through
        // it.
        mCoursePresenter = new LRCoursePresenter(this);
        Bundle bundle = getIntent().getExtras();
        // Without extras, examID and classType stay 0 and the title is left unchanged.
        if (bundle != null) {
            examID = bundle.getInt("examID",0);
            examName = bundle.getString("examName");
            classType = bundle.getInt("classType",0);
            classTypeName = bundle.getString("classTypeName");
            tvTitle.setText(examName + " " + classTypeName);
        }

        // initView creates the adapter that setListeners attaches to, so this order must stay.
        initView();
        setListeners();


        requestData();

        // Runs alongside the course request; its result can open the agreement screen on top of
        // this list.
        checkIsSignAgreement();
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CourseListAdapter();
        mRecyclerView.setAdapter(mAdapter);

        Intent deIntent = new Intent(this, TGDownloadService.class);
        // Starting the service as well as binding it keeps it running after onDestroy unbinds.
        startService(deIntent);
        bindService(deIntent, serviceConnection, BIND_AUTO_CREATE);
    }


    private void setListeners() {
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                currentClickItemPosition = position;
                Intent intent = new Intent(LRCourseListActivity.this, MediaListPlayerActivity.class);
                // The whole current list is handed over, so the player can move between lessons;
                // the cast assumes the adapter's list is Serializable.
                intent.putExtra("cursor_list", (Serializable) mAdapter.getData());
                intent.putExtra("position", position);
                startActivity(intent);
                mAdapter.setClickItemIndex(position);
            }
        });

        mAdapter.setOnDownLoadClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                final LRCourse.LessonListBean item = mAdapter.getItem(position);
                Context context = view.getContext();
                TgCourseData data = TgDataApi.getCursorData(context, item.getLessonId());
                // A stored record with any nonzero status counts as already downloading; a lesson
                // with no stored record goes on to the quality dialog.
                if (data != null && data.downloadStatus != 0) {
                    Toast.makeText(
                            LRCourseListActivity.this,
                            "视频已在下载中，请到缓存管理中查看进度",
                            Toast.LENGTH_SHORT
                    )
                            .show();
                    return;
                } else {
                    showSelectVideoTypeDialog(item, position);
                }

            }
        });

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to page 1 makes showData replace the list instead of appending to it.
                pageIndex = 1;
                requestData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // For example, with totalPage 3 and pageIndex 3 no request is sent and the footer
                // shows that there is no more data.
                if (pageIndex < totalPage) {
                    pageIndex += 1;
                    requestData();
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


    }

    /**
     * Asks api/XieYi, for the current user with type 0, whether there are agreements to show; a
     * msgCode of "001" with a non-empty info list opens MyAgreementActivity, and a failed request
     * shows its message.
     */
    private void checkIsSignAgreement() {
        RxHttp.get("api/XieYi")
                .setDomainToBaseUrlAPIIfAbsent()
                .add("userID", TGConfig.getUserTableId())
                .add("type", "0")
                .add("UserAuthKey", TGConfig.getUserAuthKey())
                .asClass(MyAgreementResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data -> {
                            if (null != data) {
                                String msgCode = data.getMsgCode();
                                if (null != msgCode && msgCode.equals("001")) {
                                    List<MyAgreementResult.InfoBean> info = data.getInfo();
                                    if (null != info && info.size() > 0) {
                                        MyAgreementActivity.go(this, false);
                                    }
                                }
                            }
                        }
                        , throwable -> {
                            ToastUtils.show("请求发生错误：" + throwable.getMessage());
                        });
    }


    private void showSelectVideoTypeDialog(LRCourse.LessonListBean bean, int position) {
        SelectVideoTypeDialog.Builder builder = new SelectVideoTypeDialog.Builder(this);
        SelectVideoTypeDialog dialog = builder.setOKText("下载")
                .setCancleText("取消")
                .setOkOnClickListener(new SelectVideoTypeDialog.onVideoTypeDialogConfirmListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which, int type) {
                        dialog.dismiss();
                        // Gets the URL for quality type 1, 2 or 3 from the dialog; any other type
                        // leaves it as an empty string.
                        String downloadVideoUrl = "";

                        boolean isSingleVideo = false;

                        // A TsTopUrl ending in ".mp4" is treated as a single file, anything else
                        // as a stream; an empty TsTopUrl means there is no courseware.
                        if (TextUtils.isEmpty(bean.getTsTopUrl())) {
                            ToastUtil.showShortoastBottom(LRCourseListActivity.this, "暂无课件!");
                            return;
                        }
                        if (bean.getTsTopUrl().endsWith(".mp4")) {
                            isSingleVideo = true;
                        } else {
                            isSingleVideo = false;
                        }

                        // For a single file, a missing mid or high path falls back to TsTopUrl;
                        // for example, type 3 with an empty HighPath downloads TsTopUrl. The
                        // stream branch below has no such fallback.
                        if (isSingleVideo) {
                            switch (type) {
                                case 1:
                                    downloadVideoUrl = bean.getTsTopUrl();
                                    break;
                                case 2:
                                    String midUrl = bean.getMidPath();
                                    if (TextUtils.isEmpty(midUrl)) {
                                        midUrl = bean.getTsTopUrl();
                                    }
                                    downloadVideoUrl = midUrl;
                                    break;
                                case 3:
                                    String highUrl = bean.getHighPath();
                                    if (TextUtils.isEmpty(highUrl)) {
                                        highUrl = bean.getTsTopUrl();
                                    }
                                    downloadVideoUrl = highUrl;
                                    break;

                                    default:
                                        break;
                            }
                        } else {

                            switch (type) {
                                case 1:
                                    downloadVideoUrl = bean.getTsTopUrl();
                                    break;
                                case 2:
                                    downloadVideoUrl = bean.getMidPath();
                                    break;
                                case 3:
                                    downloadVideoUrl = bean.getHighPath();
                                    break;
                                default:
                                    break;
                            }
                        }

                        LogUtils.i("即将要下载的路径==" + downloadVideoUrl);

                        //更新本地数据的视频路径为真实路径
                        TgDataApi.updateCursorDownloadVideoUrl(LRCourseListActivity.this, bean.getLessonId(), downloadVideoUrl);
                        // Only the base URL and the lesson id reach downloadVideo; the chosen
                        // quality URL travels through the local record written just above.
                        TGConfig.setBoFangUrl((bean.getBoFangUrl()));

                        downloadVideo(bean.getBoFangUrl(), bean.getLessonId(), position);

                    }
                }).creatDialog();


        dialog.show();
    }


    /**
     * Asks for the current pageIndex; the answer arrives in showData, or in showInfo on failure.
     */
    private void requestData() {
        mCoursePresenter.getCourse(examID, classType,
                pageIndex);
    }

    private void requestDataToRefreshItem() {
        mCoursePresenter.getCourseToRefreshItem(examID, classType,
                pageIndex);
    }


    /**
     * Plays a downloaded file when its record has status 4 and a path that exists, and otherwise
     * builds remote URLs from BoFangUrl.
     */
    private void toPlay(LRCourse.LessonListBean bean) {
        if (bean == null) {
            return;
        }

        if (TextUtils.isEmpty(bean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(this, "暂无课件!");
            return;
        }


        //播放视频
        Intent intent = new Intent(this, MediaPlayerActivity.class);

        //检测该视频是否已经下载  如果已经下载   就调用本地
        String path = "";
        TgCourseData cursorData = TgDataApi.getCursorData(this, bean.getLessonId());
        if (cursorData != null && !TextUtils.isEmpty(cursorData.localPath) && TGCommonUtils.isFileExist(cursorData.localPath) && 4 == cursorData.downloadStatus) {
            path = cursorData.localPath;
            intent.putExtra("isLocal", true);
        } else {
            String url = bean.getBoFangUrl();
            String tsUrl = bean.getTsTopUrl();
            // A single-file path loses one leading slash before being joined; for example, base
            // "B/" with "/v/a.mp4" gives "B/v/a.mp4", while a stream path "x" gives
            // "B/x/low.m3u8".
            if (tsUrl.endsWith(".mp4")) {
                if (tsUrl.startsWith("/")) {
                    tsUrl = tsUrl.substring(1, tsUrl.length());
                }
                path = url + tsUrl;
            } else {
                path = url + tsUrl + "/low.m3u8";
            }

            // High and mid quality extras are added only for remote playback, and only when the
            // lesson has those paths.
            String highUrl = bean.getHighPath();
            if (!TextUtils.isEmpty(highUrl)) {
                highUrl = url + highUrl;
                intent.putExtra("highPath", highUrl);
            }

            String midUrl = bean.getMidPath();
            if (!TextUtils.isEmpty(midUrl)) {
                midUrl = url + midUrl;
                intent.putExtra("midPath", midUrl);
            }

        }

        intent.putExtra("strVideoPath", path);
        intent.putExtra("lessonName", bean.getLessonName());
        // The saved position goes along with the path so the player can resume from it.
        intent.putExtra("currPosition", bean.getPlayPosition());
        intent.putExtra("lesson_id", bean.getLessonId());
        //设置视频的播放类型
        intent.putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 1);
        startActivity(intent);
    }


    private void downloadVideo(String boFangUrl, int lessonId, int position) {
        // Both checks return before the row status changes, so a refused download leaves the list
        // as it was.
        if (TGCommonUtils.getCurrSelectPath(this) == null) {
            Toast.makeText(this, R.string.no_sdcard, Toast.LENGTH_SHORT).show();
            return;
        }

        if (binder == null) {
            ToastUtil.showShortoastBottom(this, "下载服务未就绪，请稍后重试");
            return;
        }

        ToastUtil.showShortoastBottom(this,"开始下载");
        TgCourseData data = TgDataApi.getCursorData(this, lessonId);
        //下载之前先检查视频下载的地址是否存在。
        if (TGCommonUtils.isUrlEmpty(data.tsTopUrl)) {
            return;
        } else {
            // Status 1 or 3 pauses, and 2 or 0 starts a download; any other status does neither.
            if (data.downloadStatus == 1 || data.downloadStatus == 3) {
                binder.pause(lessonId);
            } else if (data.downloadStatus == 2 || data.downloadStatus == 0) {
                binder.download(boFangUrl, lessonId);
            }
        }

        // The row shows status 1 once the storage and service checks pass, whichever branch above ran.
        mAdapter.getData().get(position).setDownLoadStatus(1);
        mAdapter.notifyItemChanged(position);
    }


    /**
     * Converts a lesson into a local record keyed by lesson, exam and class, inserting it if
     * absent and updating it otherwise. playTime is stored in milliseconds, so a play position of
     * 90 becomes 90000. Called from MyTask, so it runs off the main thread.
     */
    public void insertCourse(LRCourse.LessonListBean bean) {
        TgCourseData data = new TgCourseData();
        data.serverId = bean.getLessonId();
        data.examId = bean.getEExamId();
        data.classId = bean.getClassId();
        data.name = bean.getLessonName();
        data.downloadUrl = "";
        data.user = TGConfig.getUserTableId();
        data.playTime = bean.getPlayPosition() * 1000;
        if (!TgDataApi.isCourseExist(this, data.serverId, data.examId, data.classId)) {
            data.insert(this);
        } else {
            data.update(this);
        }

    }


    @OnClick(R.id.btn_back)
    void onBack() {
        finish();
    }

    @Override
    public void showProgress() {
        if (mProgress != null)
            mProgress.show(this, "加载中...", true, null);
    }

    @Override
    public void hideProgress() {
        if (mProgress != null)
            mProgress.hide();
    }

    /**
     * 显示数据
     *
     * @param course
     */
    @Override
    public void showData(LRCourse course) {
        if (course != null) {
            // Load-more is switched on when pages exist and is never switched off here.
            totalPage = course.getTotalPage();
            if (totalPage > 0) {
                mRefreshLayout.setEnableLoadMore(true);
            }

            // Only page 1 decides between the empty layout and the list; an empty later page only
            // appends nothing.
            if (pageIndex == 1) {
                mAdapter.setNewData(course.getLessonList());
                if (ListUtils.isEmpty(course.getLessonList())) {
                    showEmptyDefaultLayout();
                } else {
                    hideDefaultLayout();
                }
            } else {
                mAdapter.addData(course.getLessonList());
            }
            // Every non-null page, including an empty one, starts a new storing task.
            mTask = new MyTask();
            mTask.execute(course.getLessonList());
        }
        // Ends whichever gesture matches the page, even when course is null, so the spinner always
        // stops.
        if (pageIndex == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void refreshItem(LRCourse course) {
        // Applies a diff against the new list, so only rows that changed are redrawn; a null or
        // empty result leaves the list alone.
        if (course != null) {
            List<LRCourse.LessonListBean> list = course.getLessonList();
            if (list != null && list.size() > 0) {
                mAdapter.setNewDiffData(new CourseDiffCallBack(list));
            }
        }
    }

    /**
     * 显示提示信息
     *
     * @param msg
     */
    @Override
    public void showInfo(String msg) {
        // An empty message returns before the refresh or load-more indicator is finished.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        if (pageIndex == 1) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        // Rolls back the page that failed; for example, if load-more moved from 2 to 3 and failed,
        // pageIndex returns to 2 so the next load-more asks for 3 again.
        if (pageIndex > 1) {
            pageIndex -= 1;
        }
        ToastUtil.showShortoastBottom(this, msg);
    }

    /**
     * 退出重新登陆
     *
     * @param msg
     */
    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(this, msg, 1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (null != serviceConnection) {
            // Undoes the bind made in initView; the service keeps running because it was also
            // started.
            unbindService(serviceConnection);
        }

        if (mTask != null) {
            if (!mTask.isCancelled()) {
                mTask.cancel(true);
            }
        }

        if (mProgress != null) {
            mProgress.hide();
            mProgress = null;
        }

        unregisterBroadcastReceiver();
    }

    /**
     * Only stores the given page through insertCourse and always returns null.
     */
    private class MyTask extends AsyncTask<List<LRCourse.LessonListBean>, Integer,
            String> {
        @Override
        protected String doInBackground(List<LRCourse.LessonListBean>... params) {
            if (ListUtils.isEmpty(params[0])) {
                return null;
            } else {
                for (LRCourse.LessonListBean bean : params[0]) {
                    insertCourse(bean);
                }
                return null;
            }
        }
    }

    /**
     * Keeps the binder once connected; a disconnect leaves the last binder in place.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            binder = (TGDownloadService.DownloadBinder) service;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private class LRDataChangeBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null) return;

            // Only the downloading action posts a redraw.
            if ("com.alrania.androidapp.service.downloading".equals(intent.getAction())) {
                handler.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Redraws on this handler's thread and redraws the whole list, because the broadcast does not
     * say which row changed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };


    private void registerBroadcastReceiver() {
        mReceiver = new LRDataChangeBroadCastReceiver();
        IntentFilter filter = new IntentFilter();
        // Both download actions are registered, and onReceive decides which one causes a redraw.
        filter.addAction("com.alrania.androidapp.service.downloadstatus");
        filter.addAction("com.alrania.androidapp.service.downloading");
        registerReceiver(mReceiver, filter);

    }

    private void unregisterBroadcastReceiver() {
        // Null-checking and then clearing the field makes a second call do nothing.
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    //接收播放进度更新事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatePlayTimeEvent event) {
        // Compares each row's seconds with the stored milliseconds divided by 1000. For example, a
        // stored 125400 makes the row 125, and the row is redrawn only when that value differs
        // from what it showed.
        if (event.isUpdateSuccess()) {
            List<LRCourse.LessonListBean> listBeans = mAdapter.getData();
            for (int i = 0; i < listBeans.size(); i++) {
                LRCourse.LessonListBean bean = listBeans.get(i);
                TgCourseData cursorData = TgDataApi.getCursorData(this, bean.getLessonId());
                if (cursorData != null) {
                    if (bean.getPlayPosition() != cursorData.playTime / 1000L) {
                        // The cast to int happens before the division, so a stored time beyond the
                        // int range would wrap.
                        bean.setPlayPosition((int) (cursorData.playTime) / 1000);
                        mAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    private void showEmptyDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        // The empty state shows only the no-class title, hiding the message and the button.
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    private void hideDefaultLayout() {
        defaultView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }
}
