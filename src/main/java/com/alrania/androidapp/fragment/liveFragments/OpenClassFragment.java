/*
 * Shows a pull-to-refresh list of open classes grouped under headers, and turns an item's status,
 * 1 to 5, into an action: joining a live room, booking, watching a replay, cancelling a booking or
 * opening a web live page. onCreateView binds the cached root view and calls initView, which
 * builds the grouped adapter over the shared teams list, creates both presenters and the
 * loading-state page, and starts a load through refreshData. The class-list presenter answers in
 * showOpenClassList, which refills teams. The booking presenter answers in
 * showOpenAppointmentData, which patches the item found by the positions doSomeThingForStatue
 * saved before sending. A side panel with its own open and close buttons is resized by a width
 * animation in showInformation.
 */
package com.alrania.androidapp.fragment.liveFragments;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.ExportNotesNewApiActivity;
import com.alrania.androidapp.activity.InformationCollectionActivity;
import com.alrania.androidapp.activity.LiveNewActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MediaPlayerActivity;
import com.alrania.androidapp.activity.NickNameSettingActivity;
import com.alrania.androidapp.adapter.openClass.MemberViewHolder;
import com.alrania.androidapp.adapter.openClass.TeamViewHolder;
import com.alrania.androidapp.application.TGApplication;
import com.alrania.androidapp.been.OpenAppointmentBean;
import com.alrania.androidapp.been.OpenClassResult;
import com.alrania.androidapp.contract.TGOpenAppointmentContract;
import com.alrania.androidapp.contract.TGOpenClassContract;
import com.alrania.androidapp.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.alrania.androidapp.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.alrania.androidapp.customView.GroupRecyclerAdapter.OnChildClickListener;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.presenter.TGOpenAppointmentPresenter;
import com.alrania.androidapp.presenter.TGOpenClassPresenter;
import com.alrania.androidapp.service.SavePlayRecordService;
import com.alrania.androidapp.ui.web.WebLiveActivity;
import com.alrania.androidapp.utils.NotificationsUtils;
import com.alrania.androidapp.utils.StatisticsUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;
import com.alrania.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开课
 */
public class OpenClassFragment extends Fragment implements TGOpenClassContract.IOpenClassView, TGOpenAppointmentContract.IOpenAppointmentView {

    /**
     * The fields below are filled by the generated binding when ButterKnife.bind runs in
     * onCreateView, and set back to null by unbinder.unbind in onDestroyView, so they are only
     * usable between those two calls.
     */
    @BindView(R.id.refresh_open_class)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    @BindView(R.id.live_collect_data_rl)
    RelativeLayout liveCollectDataRl;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    /**
     * Root view kept across view re-creation, so the second and later onCreateView calls reuse the
     * inflated layout instead of inflating it again.
     */
    private View mView;
    private Unbinder unbinder;
    private TGOpenClassPresenter presenter;
    private Context mContext;
    /**
     * The adapter reads directly from teams; showOpenClassList and showOpenAppointmentData change
     * that list and then call update so the rows redraw.
     */
    private GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder> recyclerAdapter;
    /**
     * Backing list of groups shared by the adapter and both presenter callbacks; each group holds
     * its child items in getLiveLists.
     */
    private List<OpenClassResult.InfoBean> teams;
    private LoadingStatePage mLoadingStatePage;//页面状态控制

    /**
     * Tracks whether the side panel counts as open; showInformation flips it and picks the opening
     * or closing animation from its current value.
     */
    private boolean ImageIsShow = false;
    private TGCustomProgress customProgress;
    private TGOpenAppointmentPresenter mOpenAppointmentPresenter;
    private int mGroupPosition;//父条目下标
    private int mChildPosition;//子条目下标
    private boolean mJpushTag;//点击通知

    public OpenClassFragment() {
        // Required empty public constructor
    }

    public static OpenClassFragment newInsteance() {
        OpenClassFragment fragment = new OpenClassFragment();
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated only once, with no parent, and the same view is handed back on
        // later calls.
        if (null == mView) {
            mView = inflater.inflate(R.layout.fragment_open_class_list, null);
        }
        // 缓存的rootView需要判断是否已经被加过parent， 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Binding runs on every call, including with a reused root view, because onDestroyView
        // unbinds and nulls the bound fields.
        unbinder = ButterKnife.bind(this, mView);
        // mContext is the hosting activity, used for intents, toasts, the progress dialog and the
        // layout inflater.
        mContext = getActivity();
        initView();
        return mView;
    }

    @OnClick({R.id.live_collect_data, R.id.live_collect_close})
    public void onClick(View view) {
        switch (view.getId()) {
            // The open button starts the consultation page and then collapses the panel: setting
            // the flag to true first makes showInformation take its closing branch, which animates
            // the width to zero.
            case R.id.live_collect_data:
                toConsult();
                ImageIsShow = true;
                showInformation();
                break;
            // Closing goes the same way: forcing the flag to true makes showInformation shrink the
            // panel to zero width.
            case R.id.live_collect_close:
                ImageIsShow = true;
                showInformation();
                break;
        }
    }

    private void initView() {
        LinearLayoutManager layoutManagerOne = new LinearLayoutManager(mContext);
        layoutManagerOne.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManagerOne);

        // A fresh list is made on each initView, and the adapter built next wraps this instance,
        // so teams must be assigned before initRecycleAdapter runs.
        teams = new ArrayList<>();

        initRecycleAdapter();

        customProgress = new TGCustomProgress(mContext);
        // Both presenters take this fragment as their view object.
        presenter = new TGOpenClassPresenter(this);
        mOpenAppointmentPresenter = new TGOpenAppointmentPresenter(this);
        // With a reused root view, the loading page from an earlier initView is still inside
        // fl_content, so it is removed before the new one is added and two pages never stack.
        if (mLoadingStatePage != null) {
            fl_content.removeView(mLoadingStatePage);
        }
        // The loading page's retry action reloads the list; toLogin is empty, so that action does
        // nothing on this page.
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {//刷新
                refreshData();
            }

            @Override
            public void toLogin() {
            }
        };
        fl_content.addView(mLoadingStatePage);

        // Pulling down reloads through the same refreshData path, and showOpenClassList ends the
        // refresh animation.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                refreshData();
            }
        });

        // The first load starts as soon as the view is set up; setUserVisibleHint can start
        // further loads.
        refreshData();
    }

    private void initRecycleAdapter() {

        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Group rows use TeamViewHolder and child rows MemberViewHolder; both the child count and
        // the child data come from the group's getLiveLists, so a group with an empty list shows
        // only its header.
        recyclerAdapter = new GroupRecyclerAdapter<OpenClassResult.InfoBean, TeamViewHolder, MemberViewHolder>(teams) {
            @Override
            protected TeamViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamViewHolder(inflater.inflate(R.layout.item_group_open_class, parent, false));
            }

            @Override
            protected MemberViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MemberViewHolder(inflater.inflate(R.layout.item_open_class, parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamViewHolder holder, int groupPosition) {
                holder.update(getGroup(groupPosition));
            }

            @Override
            protected void onBindChildViewHolder(MemberViewHolder holder, int groupPosition, int childPosition) {
                OpenClassResult.InfoBean infoBean = getGroup(groupPosition);
                OpenClassResult.InfoBean.LiveListsBean liveListsBean = infoBean.getLiveLists().get(childPosition);
                holder.update(liveListsBean);
            }

            @Override
            protected int getChildCount(OpenClassResult.InfoBean infoBean) {
                return infoBean.getLiveLists().size();
            }
        };
        recyclerview.setAdapter(recyclerAdapter);
        // Old decorations are cleared before one is added, because the reused RecyclerView keeps
        // earlier ones and each initView would otherwise add another set of dividers.
        while (recyclerview.getItemDecorationCount() > 0) {
            recyclerview.removeItemDecorationAt(0);
        }
        GroupItemDecoration<OpenClassResult.InfoBean, OpenClassResult.InfoBean.LiveListsBean> decoration = new GroupItemDecoration<>(recyclerAdapter);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(), R.drawable.divider_thin, null));
        recyclerview.addItemDecoration(decoration);
        // Handles taps on views inside a child row: the download area opens the notes export page
        // with type "2" and the live id as a string, and the right-hand text or icon runs the same
        // status action as a tap on the whole row.
        recyclerAdapter.setOnChildrenClickListener(new OnChildClickListener() {//子控件点击监听
            @Override
            public void onChildClick(View clickView, int groupPosition, int childPosition) {
                int id = clickView.getId();
                if (id == R.id.ll_download_area) {
                    OpenClassResult.InfoBean infoBean = recyclerAdapter.getGroup(groupPosition);
                    OpenClassResult.InfoBean.LiveListsBean liveListsBean = infoBean.getLiveLists().get(childPosition);
                    ExportNotesNewApiActivity.go(requireActivity(), liveListsBean.getLiveName(), "2", liveListsBean.getLiveId() + "");
                } else if (id == R.id.tv_right || id == R.id.iv_right) {
                    OpenClassResult.InfoBean infoBean = recyclerAdapter.getGroup(groupPosition);
                    OpenClassResult.InfoBean.LiveListsBean liveListsBean = infoBean.getLiveLists().get(childPosition);
                    doSomeThingForStatue(liveListsBean, groupPosition, childPosition);
                }
            }
        });
        // A tap anywhere on a child row runs the status action for that item.
        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {//条目点击监听
            @Override
            public void onChildClick(View clickView, int groupPosition, int childPosition) {
                OpenClassResult.InfoBean infoBean = recyclerAdapter.getGroup(groupPosition);
                OpenClassResult.InfoBean.LiveListsBean liveListsBean = infoBean.getLiveLists().get(childPosition);
                doSomeThingForStatue(liveListsBean, groupPosition, childPosition);
            }
        });
    }

    /**
     * Dispatches on the item's status: 1 live room, 2 book now, 3 replay, 4 cancel booking, 5 web
     * live. The positions are saved first because the booking response carries none, and
     * showOpenAppointmentData uses them to find the item to update.
     */
    private void doSomeThingForStatue(OpenClassResult.InfoBean.LiveListsBean liveListsBean, int groupPosition, int childPosition) {
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
        switch (liveListsBean.getStatue()) {
            case 1://直播间跳转
                Intent intent = null;
                // With no saved nickname, the user goes to the nickname page first, with the live
                // details passed along; with one, the live room opens at once. The two intents
                // differ in WebUrl: the nickname page gets getWebUrl, the live room gets
                // getZhiBoUrl.
                String nickName = TGConfig.getNickName();
                if (TextUtils.isEmpty(nickName)) {
                    intent = new Intent(mContext, NickNameSettingActivity.class);
                    intent.putExtra("LiveName", liveListsBean.getLiveName());
                    intent.putExtra("Domain", liveListsBean.getDomain());
                    intent.putExtra("Num", liveListsBean.getNum());
                    intent.putExtra("Code", liveListsBean.getCode());
                    intent.putExtra("ServiceType", liveListsBean.getServiceType());
                    intent.putExtra("WebUrl", liveListsBean.getWebUrl());
                    intent.putExtra("isOpen", false);
                    intent.putExtra("LiveTime", liveListsBean.getLiveTime());
                    intent.putExtra("LiveId", liveListsBean.getLiveId() + "");
                    intent.putExtra("TeacherName", liveListsBean.getTeacherName());
                    intent.putExtra("EndTime", liveListsBean.getEndTime());
                    startActivity(intent);
                } else {
                    intent = new Intent(mContext, LiveNewActivity.class);
                    intent.putExtra("NickName", nickName);
                    intent.putExtra("LiveName", liveListsBean.getLiveName());
                    intent.putExtra("Domain", liveListsBean.getDomain());
                    intent.putExtra("Num", liveListsBean.getNum());
                    intent.putExtra("Code", liveListsBean.getCode());
                    intent.putExtra("ServiceType", liveListsBean.getServiceType());
                    intent.putExtra("WebUrl", liveListsBean.getZhiBoUrl());
                    intent.putExtra("isOpen", false);
                    intent.putExtra("LiveTime", liveListsBean.getLiveTime());
                    intent.putExtra("LiveId", liveListsBean.getLiveId() + "");
                    intent.putExtra("TeacherName", liveListsBean.getTeacherName());
                    intent.putExtra("EndTime", liveListsBean.getEndTime());
                    startActivity(intent);
                }
                break;
            case 2://立即预约
                //判断是否登录了
                if (!TGConfig.getIsLogin()) {
                    // A user who is not logged in is sent to the login page with goToPageType 0,
                    // and no booking request is made.
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    loginIntent.putExtra("goToPageType", 0);
                    startActivity(loginIntent);
                } else {
                    // The request is sent only if notifications are enabled. Otherwise the user is
                    // sent to the notification settings dialog. The last argument is "1" here
                    // (booking) and "0" for cancelling.
                    if (NotificationsUtils.notificationIsOpen(mContext)) {
                        mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(), liveListsBean.getLiveId(), String.valueOf(1));
                    } else {
                        NotificationsUtils.otificationSettingDialog(getActivity());
                    }
                }
                break;
            case 3://直播回放
                Intent intent1 = new Intent(mContext, MediaPlayerActivity.class);
                // A non-empty URL that contains ".mp4", checked case-insensitively, is played
                // directly. Otherwise the low-quality HLS stream is built from the CDN base and
                // getWebUrl, and the high and medium paths are added as extras only when present.
                // Example: a webUrl of "x/y" gives aliCdn + "x/y/low.m3u8".
                String playerUrl = "";
                //判断播放地址是否为MP4
                if (!TextUtils.isEmpty(liveListsBean.getWebUrlMP4()) && liveListsBean.getWebUrlMP4().toLowerCase().contains(".mp4")) {
                    playerUrl = liveListsBean.getWebUrlMP4();
                } else {
                    playerUrl = TGApplication.aliCdn + liveListsBean.getWebUrl() + "/low.m3u8";

                    if (!TextUtils.isEmpty(liveListsBean.getHighPath())) {
                        intent1.putExtra("highPath", TGApplication.aliCdn + liveListsBean.getHighPath());
                    }
                    if (!TextUtils.isEmpty(liveListsBean.getMidPath())) {
                        intent1.putExtra("midPath", TGApplication.aliCdn + liveListsBean.getMidPath());
                    }
                }

                if (TextUtils.isEmpty(playerUrl)) {
                    ToastUtil.showShortoastBottom(mContext, "暂无课件!");
                    return;
                }
                intent1.putExtra("lessonName", liveListsBean.getLiveName());
                intent1.putExtra("strVideoPath", playerUrl);
                // The replay screen gets lesson_id as an Integer built from the live id, while the
                // other screens here get the id as a string.
                intent1.putExtra("lesson_id", Integer.valueOf(liveListsBean.getLiveId()));
                intent1.putExtra(SavePlayRecordService.PARAS_VIDEOTYPE, 1);
                startActivity(intent1);
                break;
            case 4://取消预约
                //判断是否登录了
                if (!TGConfig.getIsLogin()) {
                    Intent loginIntent = new Intent(mContext, LoginActivity.class);
                    loginIntent.putExtra("goToPageType", 0);
                    startActivity(loginIntent);
                } else {
                    // Cancelling goes through the same login and notification checks as booking,
                    // but sends "0" as the last argument.
                    if (NotificationsUtils.notificationIsOpen(mContext)) {
                        mOpenAppointmentPresenter.getOpenAppointment(TGConfig.getUserTableId(), liveListsBean.getLiveId(), String.valueOf(0));
                    } else {
                        NotificationsUtils.otificationSettingDialog(getActivity());
                    }
                }
                break;
            case 5:
                // Status 5 opens the web live page at getZhiBoUrl with mixed content allowed; a
                // status outside 1 to 5 falls to default and does nothing.
                Intent liveIntent = new Intent(mContext, WebLiveActivity.class);
                liveIntent.putExtra("url", liveListsBean.getZhiBoUrl());
                liveIntent.putExtra("isMixedContentAllowed", true);
                startActivity(liveIntent);
                break;
            default:

                break;


        }
    }

    public void refreshData() {
        // Loading goes ahead only when showNoLoginLayout returns true. The user id falls back to 0
        // when none is stored: "" gives 0 and "57" gives 57, while a stored id that is not numeric
        // makes parseInt throw NumberFormatException.
        if (mLoadingStatePage != null && mLoadingStatePage.showNoLoginLayout()) {
            int userTableId = 0;
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                userTableId = Integer.parseInt(TGConfig.getUserTableId());
            }
            // Before initView has run, mLoadingStatePage and presenter are both null, so an early
            // call from setUserVisibleHint sends nothing.
            if (presenter != null) {
                presenter.getOpenClassList(userTableId);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the status bar is set to white and switched to
        // light mode.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible to the user reloads the list.
        if (isVisibleToUser) {//刷新数据
            refreshData();
        }
    }


    @Override
    public void showInfo(String info) {
        ToastUtil.showShortToastCenter(mContext, info);
    }

    @Override
    public void showProgress() {
        customProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showOpenClassList(OpenClassResult openClassList) {
        // A null info keeps the previous groups. A non-null one replaces them all, so an empty
        // list clears teams and leads to the blank page below.
        if (null != openClassList.getInfo()) {//列表
            teams.clear();
            List<OpenClassResult.InfoBean> info = openClassList.getInfo();
            teams.addAll(info);
        }

        // With groups, the list is shown; with none, the loading page shows its blank state with
        // the no-courses text, and recyclerview is left as it was.
        if (teams.size() > 0) {
            recyclerAdapter.update(teams);
            if (recyclerview != null) {
                recyclerview.setVisibility(View.VISIBLE);
            }
        } else {
            mLoadingStatePage.showBlankLayout("暂无课程");
        }
        // The pull-down animation is ended in both cases so the refresh indicator closes.
        if (null != mRefreshLayout) {
            mRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void showOpenAppointmentData(OpenAppointmentBean openAppointmentBean) {
        // The response status becomes the item's new status. 2 means it can be booked again, so
        // the booking was cancelled; 4 means it can now be cancelled, so the booking succeeded.
        if (openAppointmentBean.getInfo().getStatue() == 2) {
            ToastUtil.showShortToastCenter(mContext, "取消预约");
        } else if (openAppointmentBean.getInfo().getStatue() == 4) {
            ToastUtil.showShortToastCenter(mContext, "预约成功");
        }
        // The group and child positions saved in doSomeThingForStatue pick the item, its status is
        // replaced and the list is pushed to the adapter so the row redraws with its new action.
        // Example: booking the item at group 0, child 2, which has status 2, returns status 4, and
        // that row then offers cancelling.
        OpenClassResult.InfoBean infoBean = teams.get(mGroupPosition);
        OpenClassResult.InfoBean.LiveListsBean liveListsBean = infoBean.getLiveLists().get(mChildPosition);
        liveListsBean.setStatue(openAppointmentBean.getInfo().getStatue());
        infoBean.getLiveLists().set(mChildPosition, liveListsBean);
        teams.set(mGroupPosition, infoBean);
        recyclerAdapter.update(teams);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page time is recorded under the class's simple name from onResume to onPause.
        StatisticsUtils.startStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        StatisticsUtils.endStatis4Fragment(getClass().getSimpleName());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the bound views and click listeners, while the cached mView itself is
        // kept for the next onCreateView.
        unbinder.unbind();
    }

    private void showInformation() {
        // Opening animates the panel width over 500 ms, from its current value to the width in the
        // image's layout params; each frame writes the value into the panel's layout params and
        // requests a layout.
        if (ImageIsShow == false) {
            ImageIsShow = true;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, liveCollectData.getLayoutParams().width);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = animatorValue;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        } else if (ImageIsShow == true) {
            ImageIsShow = false;
            ValueAnimator animator = ValueAnimator.ofInt(liveCollectDataRl.getLayoutParams().width, 0);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int animatorValue = (int) animation.getAnimatedValue();
                    liveCollectDataRl.getLayoutParams().width = animatorValue;
                    liveCollectDataRl.requestLayout();
                }
            });
            animator.start();
        }
    }

    /*
     *点击跳转至咨询页
     */
    private void toConsult() {
        // Opens the information collection page with no extras.
        Intent intent = new Intent(mContext, InformationCollectionActivity.class);
        startActivity(intent);
    }


}
