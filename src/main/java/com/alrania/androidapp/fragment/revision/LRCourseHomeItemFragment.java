/*
 * Shows one subject's course home screen: a grouped list of exam courses, the total learning time,
 * and a card for resuming the last lesson. On lazyLoad, onRefresh, or a resume that follows a
 * pause, the presenter is asked for both the package list and the learning-time data for
 * subjectId. It answers through showData and showDataShiChang, which refill the shared group and
 * child lists behind the adapter and store the last-lesson info in topInfoBean. The top buttons go
 * through onViewClicked, which sends users without an auth key to login. The continue button
 * reaches toPlay, which picks a cached local file or builds a stream URL before starting the
 * player, and loading also runs an agreement check that may open the agreement screen.
 */
package com.alrania.androidapp.fragment.revision;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hjq.toast.ToastUtils;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.ClassCacheActivity;
import com.alrania.androidapp.activity.ElectiveCourseActivity;
import com.alrania.androidapp.activity.ExportNotesActivity;
import com.alrania.androidapp.activity.LRCourseLectureRecordActivity;
import com.alrania.androidapp.activity.LRCourseListActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MainActivity;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.activity.MyAgreementActivity;
import com.alrania.androidapp.adapter.LRCourseHomeItemAdapter;
import com.alrania.androidapp.been.LRChooseClass;
import com.alrania.androidapp.been.MyAgreementResult;
import com.alrania.androidapp.contract.LRPackageContract;
import com.alrania.androidapp.customView.LRExpandableListView;
import com.alrania.androidapp.customView.LRScrollLinearLayoutManager;
import com.alrania.androidapp.customView.MultipleStatusView;
import com.alrania.androidapp.customView.cardview.LRCustomCardView;
import com.alrania.androidapp.fragment.BaseFragment;
import com.alrania.androidapp.interfaces.NoExpandableDoubleListener;
import com.alrania.androidapp.presenter.LRPackagePresenter;
import com.alrania.androidapp.provider.TgCourseData;
import com.alrania.androidapp.provider.TgDataApi;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.utils.StatisticsUtils;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rxhttp.RxHttp;

/**
 * Acts both as the presenter's view callback and as the pull-to-refresh listener; load-more is
 * switched off in initPtr, so only onRefresh does any work.
 */
public class LRCourseHomeItemFragment extends BaseFragment implements LRPackageContract.ILRPackageView, OnRefreshLoadMoreListener {
    @BindView(R.id.tv_course_home_item_listen_time)
    TextView tvCourseHomeItemListenTime;
    @BindView(R.id.tv_course_home_lasttime_content)
    TextView tvCourseHomeLasttimeContent;
    @BindView(R.id.elv_course_home_list)
    LRExpandableListView elvCourseHomeList;
    @BindView(R.id.mult_course_home_list)
    MultipleStatusView multCourseHomeList;
    @BindView(R.id.cardv_course_home_last_time)
    LRCustomCardView cardView;
    @BindView(R.id.srl_course_home_item)
    SmartRefreshLayout mSmartRefreshLayout;

    private LRCourseHomeItemAdapter mAdapter;
    /**
     * mGroupList and mChildList are index-aligned: entry i of mChildList is the class-type list of
     * group i, and the adapter and every click listener index both lists with the same
     * groupPosition.
     */
    private ArrayList<LRChooseClass.ResultDataBean.ClassListBean> mGroupList;
    private ArrayList<List<LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean>> mChildList;
    private Context mContext;
    private int subjectId;
    private LRPackagePresenter packagePresenter;
    /**
     * Set in onPause and cleared in onResume after a reload is requested; while it is true,
     * showProgress shows no loading indicator.
     */
    private boolean isOnPause;
    /**
     * Last-studied lesson from the learning-time response; it stays null until a response with top
     * info arrives, and the continue button does nothing while it is null.
     */
    private LRChooseClass.ResultDataBean.TopInfoBean topInfoBean;

    @Override
    public int getLayoutId() {
        return R.layout.course_home_fragment_item_layout;
    }

    @Override
    public void initViews() {
        mContext = getContext();
        LRScrollLinearLayoutManager layoutManager = new LRScrollLinearLayoutManager(mContext);
        layoutManager.setScrollEnabled(true);
        isOnPause = false;
        packagePresenter = new LRPackagePresenter(this);
        // SubjectId defaults to 0 when the bundle lacks it, but the bundle itself must have been
        // set, as getNewInstance does.
        subjectId = getArguments().getInt("SubjectId", 0);
        mGroupList = new ArrayList<>();
        mChildList = new ArrayList<>();
        // The adapter receives these same list instances, so clearing and refilling them in
        // showData changes what it shows.
        mAdapter = new LRCourseHomeItemAdapter(mContext, mGroupList, mChildList);
        elvCourseHomeList.setAdapter(mAdapter);
        elvCourseHomeList.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // Returning true consumes the tap, so a group of type 2 with a positive directory
                // id cannot be expanded or collapsed by tapping; every other group keeps the
                // default toggle.
                if (mGroupList.get(groupPosition).getDirectoryId() > 0 && mGroupList.get(groupPosition).getType() == 2) {
                    return true;
                }
                return false;
            }
        });
        elvCourseHomeList.setOnChildClickListener(new NoExpandableDoubleListener() {
            @Override
            public boolean onNoDoubleClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                LRChooseClass.ResultDataBean.ClassListBean groupBean = mGroupList.get(groupPosition);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean childBean = mChildList.get(groupPosition).get(childPosition);
                // Opens the course list for the group's exam and the tapped child's class type.
                LRCourseListActivity.go(v.getContext(), groupBean.getExamId(), groupBean.getExamName(), childBean.getClassType(), childBean.getClassTypeName());
                return true;
            }
        });
        mAdapter.setOnDownListener(new LRCourseHomeItemAdapter.OnDownListener() {
            @Override
            public void onDownload(int groupPosition, int childPosition, LRChooseClass.ResultDataBean.ClassListBean classListBean) {
                LRChooseClass.ResultDataBean.ClassListBean groupBean = mGroupList.get(groupPosition);
                LRChooseClass.ResultDataBean.ClassListBean.ClassTypeListBean childBean = mChildList.get(groupPosition).get(childPosition);
                ExportNotesActivity.go(mContext, groupBean.getExamId(), childBean.getClassType(), childBean.getClassTypeName());
            }
        });
        initPtr();
        multCourseHomeList.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The status view's retry action opens the elective-course screen instead of
                // repeating the request.
                Intent intent = new Intent(getActivity(), ElectiveCourseActivity.class);
                startActivity(intent);
            }
        });
    }

    public static LRCourseHomeItemFragment getNewInstance(Bundle bundle) {
        LRCourseHomeItemFragment fragment = new LRCourseHomeItemFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The two requests run independently, so showData and showDataShiChang may arrive in either
     * order and each updates only its own part of the screen.
     */
    public void initData() {
        packagePresenter.getLRPackage(subjectId);
        packagePresenter.getLRPackageShiChang(subjectId);
        // 检查是否签订协议
        checkIsSignAgreement();
    }

    private void checkIsSignAgreement(){
        // Requests type 0 with the user's id and auth key; only a response whose msgCode is "001"
        // and whose info list is non-empty opens the agreement screen, with false as its flag. Any
        // request or parse error shows a toast with the error message.
        RxHttp.get("api/XieYi")
                .setDomainToBaseUrlAPIIfAbsent()
                .add("userID", TGConfig.getUserTableId())
                .add("type", "0")
                .add("UserAuthKey", TGConfig.getUserAuthKey())
                .asClass(MyAgreementResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(myAgreementResult -> {
                    if (myAgreementResult != null) {
                        String msgCode = myAgreementResult.getMsgCode();
                        if (msgCode != null && msgCode.equals("001")) {

                            List<MyAgreementResult.InfoBean> infoList = myAgreementResult.getInfo();

                            if (infoList != null && infoList.size() > 0 && isAdded()) {

                                // A response arriving after the fragment is detached is ignored,
                                // because requireActivity needs a host activity.
                                MyAgreementActivity.go(requireActivity(), false);

                            }

                        }
                    }
                }, throwable -> {
                    ToastUtils.show("请求发生错误：" + throwable.getMessage());
                });
    }

    private void initPtr() {
        // Content stays touchable during refresh, load-more stays off even when content is short,
        // and the fragment is registered both as the combined listener and as the refresh-only
        // listener.
        mSmartRefreshLayout.setDisableContentWhenRefresh(false);
        mSmartRefreshLayout.setDisableContentWhenLoading(false);
        mSmartRefreshLayout.setEnableLoadMoreWhenContentNotFull(false);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void lazyLoad() {
        initData();
    }

    @OnClick({R.id.tv_course_home_offline, R.id.tv_course_home_listen_record, R.id.tv_course_home_collection, R.id.tv_course_home_live,
            R.id.tv_course_home_lasttime_continue})
    public void onViewClicked(View view) {
        // An empty auth key means no logged-in user, so every button here, including collection
        // and continue, opens the login screen with goToPageType 0 instead.
        if (TextUtils.isEmpty(TGConfig.getUserAuthKey())) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
            return;
        }
        // Starts as an empty Intent; each case either replaces it or fills in its class and
        // extras, while collection returns before anything is started.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_course_home_offline://离线缓存
                intent = new Intent(getContext(), ClassCacheActivity.class);
                break;
            case R.id.tv_course_home_listen_record://听课记录
                intent.setClass(mContext, LRCourseLectureRecordActivity.class);
                // The record screen receives subjectId under the key examId.
                bundle.putInt("examId", subjectId);
                intent.putExtras(bundle);
                break;
            case R.id.tv_course_home_collection:
                return;
            case R.id.tv_course_home_live:
                intent.setClass(mContext, MainActivity.class);
                // Opens the main screen at position 1.
                intent.putExtra("PARAS_Position", 1);
                break;
            case R.id.tv_course_home_lasttime_continue://继续学习
                if (topInfoBean == null) {
                    return;
                }
                toPlay(topInfoBean.getLessonObj());
                break;
            default:
                break;
        }
        // The continue case has already started the player inside toPlay, so only the other ids
        // start the intent built above.
        if (view.getId() != R.id.tv_course_home_lasttime_continue) {
            startActivity(intent);
        }
    }

    /**
     * 开始播放
     */
    private void toPlay(LRChooseClass.ResultDataBean.TopInfoBean.LessonObjBean lessonObjBean) {
        // A missing lesson does nothing, and a lesson without a courseware URL only shows a toast,
        // so the player is never opened without a path to play.
        if (lessonObjBean == null) {
            return;
        }
        if (TextUtils.isEmpty(lessonObjBean.getTsTopUrl())) {
            ToastUtil.showShortoastBottom(mContext, "暂无课件!");
            return;
        }
        Intent intent = new Intent(mContext, MediaPlayerActivity.class);
        String strVideoPath = null, boFangUrl, highPath, midPath;
        // Cached rows are looked up by lesson id; the local copy is used only when its recorded
        // path is non-empty and the file still exists, and then no stream URLs or quality extras
        // are built.
        TgCourseData cachedCourse = TgDataApi.getCursorData(mContext, lessonObjBean.getLessonId());
        if (cachedCourse != null && !TextUtils.isEmpty(cachedCourse.localPath) && TGCommonUtils.isFileExist(cachedCourse.localPath)) {
            //1.本地存在该课程
            strVideoPath = cachedCourse.localPath;
            intent.putExtra("isLocal", true);
        } else {
            //2.不存在该课程，播放path里面地址
            //（1）播放地址
            boFangUrl = lessonObjBean.getBoFangUrl();
            // A lesson without its own base URL falls back to the one last stored in TGConfig; a
            // lesson that has one overwrites the stored value, so later lessons lacking it reuse
            // it.
            if (TextUtils.isEmpty(boFangUrl)) {
                boFangUrl = TGConfig.getBoFangUrl();
            } else {
                TGConfig.setBoFangUrl(boFangUrl);
            }
            //（2）拼接具体播放地址
            if (!TextUtils.isEmpty(lessonObjBean.getTsTopUrl())) {
                String boFangPath = lessonObjBean.getTsTopUrl();
                // 拼接URL，.mp4 直接拼接，否则再拼接 /low.m3u8
                if (boFangPath.startsWith("/")
                        && boFangUrl.endsWith("/")) {
                            boFangPath = boFangPath.substring(1);
                        }

                if (boFangPath.endsWith(".mp4")) {
                    strVideoPath = boFangUrl + boFangPath;
                }else {
                    strVideoPath = boFangUrl + boFangPath + "/low.m3u8";
                }
            }

            // High and mid paths follow the same leading-slash rule but get no m3u8 suffix, and
            // each extra is added only when the lesson provides that path.
            if (!TextUtils.isEmpty(lessonObjBean.getHighPath())) {
                String tmp = lessonObjBean.getHighPath();
                if (tmp.startsWith("/")
                        && boFangUrl != null && boFangUrl.endsWith("/")){
                    tmp = tmp.substring(1);
                }
                highPath = boFangUrl + tmp;
                intent.putExtra("highPath", highPath);
            }
            if (!TextUtils.isEmpty(lessonObjBean.getMidPath())) {
                String tmp = lessonObjBean.getMidPath();
                if (tmp.startsWith("/")
                        && boFangUrl != null && boFangUrl.endsWith("/")){
                    tmp = tmp.substring(1);
                }
                midPath = boFangUrl + tmp;
                intent.putExtra("midPath", midPath);
            }
        }

        // strVideoPath holds either the local file or the built stream URL; the other extras
        // identify the lesson and its resume position, and video type 1 is passed under the
        // play-record service's key.
        intent.putExtra("strVideoPath", strVideoPath);
        intent.putExtra("lessonName", lessonObjBean.getLessonName());
        intent.putExtra("currPosition", lessonObjBean.getPlayPosition());
        intent.putExtra("lesson_id", lessonObjBean.getLessonId());
        intent.putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 1);
        startActivity(intent);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Repeats the two data requests from initData but not the agreement check; hideProgress
        // later ends the pull animation.
        packagePresenter.getLRPackage(subjectId);
        packagePresenter.getLRPackageShiChang(subjectId);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
    }

    /**
     * 显示加载效果
     */
    @Override
    public void showProgress() {
        // During a pull refresh the header already shows progress, and while the fragment is
        // paused nothing is shown, so the base indicator appears only for loads that start
        // otherwise.
        if (mSmartRefreshLayout != null && !mSmartRefreshLayout.isRefreshing() && !isOnPause) {
            super.showProgress();
        }
    }

    /**
     * 隐藏加载效果
     */
    @Override
    public void hideProgress() {
        // finishRefresh(0) stops the pull header with no delay; the base hideProgress runs in
        // every case, whether or not a refresh was active.
        if (mSmartRefreshLayout != null && mSmartRefreshLayout.isRefreshing() && isAdded()) {
            mSmartRefreshLayout.finishRefresh(0);
        }
        super.hideProgress();
    }

    /**
     * 显示课程数据
     */
    @Override
    public void showData(LRChooseClass data) {
        // 排名状态
        TGConfig.setRankStatus(data.getExpendData());
        LRChooseClass.ResultDataBean resultDataBean = data.getResultData();
        // Each play and download setting is copied to TGConfig only when it is non-empty, so an
        // empty server value keeps the earlier setting.
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangValue())) {
            TGConfig.setSiteTypeValue(resultDataBean.getSiteBoFangValue());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownValue())) {
            TGConfig.setSiteDownTypeValue(resultDataBean.getSiteDownValue());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangProtocol())) {
            TGConfig.setSiteBoFangProtocolValue(resultDataBean.getSiteBoFangProtocol());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownProtocol())) {
            TGConfig.setSiteDownProtocolValue(resultDataBean.getSiteDownProtocol());
        }
        if (!TextUtils.isEmpty(resultDataBean.getCloseDown())) {
            TGConfig.setCloseDownValue(resultDataBean.getCloseDown());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteBoFangPCDN())) {
            TGConfig.setSiteBoFangPCDNValue(resultDataBean.getSiteBoFangPCDN());
        }
        if (!TextUtils.isEmpty(resultDataBean.getSiteDownPCDN())) {
            TGConfig.setSiteDownPCDNValue(resultDataBean.getSiteDownPCDN());
        }
        // 课程列表处理
        List<LRChooseClass.ResultDataBean.ClassListBean> tempList = resultDataBean.getClassList();
        // An empty or missing class list leaves the old groups in place and switches the status
        // view to empty; a non-empty one replaces both lists entirely.
        if (tempList != null && tempList.size() > 0) {
            if (multCourseHomeList != null) {
                multCourseHomeList.showContent();
            }
            mGroupList.clear();
            mChildList.clear();
            List<LRChooseClass.ResultDataBean.ClassListBean> classListBeanList = resultDataBean.getClassList();
            // The cast requires the parsed list to be an ArrayList. Sorting happens in place on
            // the response's own list, and a ClassListBean instance serves as the Comparator.
            ArrayList<LRChooseClass.ResultDataBean.ClassListBean> listBeans = (ArrayList<LRChooseClass.ResultDataBean.ClassListBean>) classListBeanList;
            //进行列表排序
            Collections.sort(listBeans, new LRChooseClass.ResultDataBean.ClassListBean());
            mGroupList.addAll(listBeans);
            // Builds the child lists in the same order as the sorted groups, so group i stays
            // paired with child list i.
            for (int i = 0; i < mGroupList.size(); i++) {
                mChildList.add(mGroupList.get(i).getClassTypeList());
            }
            mAdapter.setGroupList(mGroupList);
            mAdapter.setChildList(mChildList);
            mAdapter.notifyDataSetChanged();
        } else {
            if (multCourseHomeList != null) {
                multCourseHomeList.showEmpty();
            }
        }

    }

    @Override
    public void showDataShiChang(LRChooseClass data) {
        // The last-lesson card is hidden at the start of every response and shown again only when
        // the lesson has a courseware URL. Missing top info shows 0 hours and returns before
        // topInfoBean is assigned, so its earlier value is kept.
        if (cardView != null) {
            cardView.setVisibility(View.GONE);
        }
        if (data == null || data.getResultData() == null || data.getResultData().getTopInfo() == null) {
            tvCourseHomeItemListenTime.setText("0");
            return;
        }
        LRChooseClass.ResultDataBean resultDataBean = data.getResultData();
        topInfoBean = resultDataBean.getTopInfo();
        // The lesson object is read without a null check, so top info is expected to always carry
        // one.
        if (!TextUtils.isEmpty(topInfoBean.getLessonObj().getTsTopUrl())) {
            tvCourseHomeLasttimeContent.setText(topInfoBean.getLessonObj().getLessonName());
            if (cardView != null) {
                cardView.setVisibility(View.VISIBLE);
            }
        }
        tvCourseHomeItemListenTime.setText(String.valueOf(topInfoBean.getTotalLearnHour()));
    }

    @Override
    public void showInfo(String msg) {
        // Empty messages are dropped without a toast.
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtil.showShortToastCenter(mContext, msg);
    }

    @Override
    public void exitLogin(String msg) {
        TGConfig.exitToLogin(mContext, msg, 1);
    }

    @Override
    protected void onVisibleChange(boolean isVisible) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when the fragment is visible and is returning from a pause. A first resume,
        // with isOnPause still false, does not reload here, and the flag stays set if the
        // presenter is null.
        if (isVisible && isOnPause) {
            if (packagePresenter != null) {
                packagePresenter.getLRPackage(subjectId);
                packagePresenter.getLRPackageShiChang(subjectId);
                isOnPause = false;
            }
        }
        // Starts the page statistic under the fragment's name; onPause ends it under the same
        // name.
        StatisticsUtils.startStatis4Fragment("LRCourseHomeItemFragment");
    }

    @Override
    public void onPause() {
        super.onPause();
        isOnPause = true;
        StatisticsUtils.endStatis4Fragment("LRCourseHomeItemFragment");
    }
}
