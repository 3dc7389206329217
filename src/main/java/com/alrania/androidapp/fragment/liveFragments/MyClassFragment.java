/*
 * Shows the user's courses as a grouped list, each group holding live sessions, with
 * pull-to-refresh and an empty or logged-out page. initView wires the list, the presenter and a
 * LoadingStatePage, then requests data. The presenter answers through showMyClassFragmentList,
 * which refills the teams list and pushes it to the adapter. Taps on a session go to
 * doSomeThingForStatue, which opens a replay or the live room by the session's status. Reloads
 * also come from an EventBus string event, from the fragment becoming visible and from the loading
 * page's own refresh action.
 */
package com.alrania.androidapp.fragment.liveFragments;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.ExportNotesNewApiActivity;
import com.alrania.androidapp.activity.LiveNewActivity;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.NickNameSettingActivity;
import com.alrania.androidapp.adapter.openClass.MyClassViewHolder;
import com.alrania.androidapp.adapter.openClass.TeamMyClassViewHolder;
import com.alrania.androidapp.been.MyClassResult;
import com.alrania.androidapp.contract.TGMyClassFragmentContract;
import com.alrania.androidapp.customView.EndLessOnScrollListener;
import com.alrania.androidapp.customView.GroupRecyclerAdapter.GroupItemDecoration;
import com.alrania.androidapp.customView.GroupRecyclerAdapter.GroupRecyclerAdapter;
import com.alrania.androidapp.customView.GroupRecyclerAdapter.OnChildClickListener;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.presenter.TGMyClassFragmentPresenter;
import com.alrania.androidapp.ui.web.WebLiveActivity;
import com.alrania.androidapp.utils.EventBusUtil;
import com.alrania.androidapp.utils.StatisticsUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.startusBarUtils.StatusBarCompat;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的课程列表
 */
public class MyClassFragment extends Fragment implements TGMyClassFragmentContract.IMyClassFragmentView {
    /**
     * Taken from getActivity in onCreateView; used for intents, inflation and the progress dialog.
     */
    private Context mContext;
    private Unbinder unbinder;
    private View mView;
    private TGCustomProgress customProgress;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.fl_content)
    FrameLayout fl_content;
    private LoadingStatePage mLoadingStatePage;
    private TGMyClassFragmentPresenter presenter;
    @BindView(R.id.refresh_my_class)
    SmartRefreshLayout mRefreshLayout;
    private EndLessOnScrollListener listener;
    private boolean mJpushTag;
    private int direct;
    protected static final int PULL_UP = 1; // 上拉
    protected static final int PULL_DOWN = 2; // 下拉
    @BindView(R.id.live_collect_data)
    ImageView liveCollectData;
    @BindView(R.id.live_collect_close)
    ImageView liveCollectClose;
    private boolean ImageIsShow = false;
    /**
     * The adapter's backing list. showMyClassFragmentList clears and refills it in place, then
     * passes it to update.
     */
    private List<MyClassResult.InfoBean> teams;
    private GroupRecyclerAdapter<MyClassResult.InfoBean, TeamMyClassViewHolder, MyClassViewHolder> recyclerAdapter;
    /**
     * Page number sent with each request; starts at 1, and the loading page's refresh sets it back
     * to 1.
     */
    private int pageIndex = 1;
    /**
     * Together with mChildPosition, holds the group and child of the last session passed to
     * doSomeThingForStatue.
     */
    private int mGroupPosition;
    private int mChildPosition;

    public static MyClassFragment newInsteance() {
        return new MyClassFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The inflated view is kept for the fragment's whole life, so after onDestroyView the next
        // onCreateView reuses it.
        if (mView == null) {
            mView = inflater.inflate(R.layout.fragment_my_class_list, null);
        }
        // A reused view may still sit in its previous container. It must be detached before being
        // returned, since adding a view that has a parent throws IllegalStateException.
        ViewGroup parent = (ViewGroup) mView.getParent();
        if (parent != null) {
            parent.removeView(mView);
        }
        // Rebinds the fields on every view creation, because onDestroyView unbinds them.
        unbinder = ButterKnife.bind(this, mView);
        mContext = getActivity();
        // initView runs on every onCreateView, so each of its steps has to cope with a reused
        // view.
        initView();
        return mView;
    }

    private void initView() {
        // The guard stops repeated initView calls from registering twice. The matching unregister
        // is in onDestroy, not onDestroyView.
        if (!EventBusUtil.isRegistered(this)) {
            EventBusUtil.register(this);
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        // A new list and adapter are made on each call, replacing any from an earlier view.
        teams = new ArrayList<>();
        initRecycleAdapter();

        customProgress = new TGCustomProgress(mContext);
        presenter = new TGMyClassFragmentPresenter(this);
        // The reused fl_content may still hold the previous loading page; removing it first leaves
        // exactly one.
        if (mLoadingStatePage != null) {
            fl_content.removeView(mLoadingStatePage);
        }
        mLoadingStatePage = new LoadingStatePage(mContext) {
            @Override
            public void refresh() {
                // A retry from the loading page restarts from page 1.
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData(true);
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 1);
                startActivity(intent);
            }
        };

        // A pull refresh keeps the current pageIndex; finishRefresh in showMyClassFragmentList
        // ends the spinner.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // 下拉刷新
                refreshData(true);
            }
        });

        fl_content.addView(mLoadingStatePage);
        // The first request is made here with the progress dialog shown.
        refreshData(true);
    }

    /**
     * Every posted String reaches this method; only "evenbus_tag_refresh" triggers a reload and
     * other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void onEvent(String message) {
        if (message.equals("evenbus_tag_refresh")) {
            refreshData(true);
        }
    }

    /**
     * 创建适配器
     */
    private void initRecycleAdapter() {
        // 创建适配器
        final LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Built over teams; each group's child count is the size of its live list, so a group with
        // 3 sessions yields 3 child positions.
        recyclerAdapter = new GroupRecyclerAdapter<MyClassResult.InfoBean, TeamMyClassViewHolder, MyClassViewHolder>(teams) {
            @Override
            protected TeamMyClassViewHolder onCreateGroupViewHolder(ViewGroup parent) {
                return new TeamMyClassViewHolder(layoutInflater.inflate(
                        R.layout.item_group_open_class, parent, false));
            }

            @Override
            protected MyClassViewHolder onCreateChildViewHolder(ViewGroup parent) {
                return new MyClassViewHolder(layoutInflater.inflate(R.layout.item_open_class,
                                                                    parent, false));
            }

            @Override
            protected void onBindGroupViewHolder(TeamMyClassViewHolder holder, int groupPosition) {
                holder.update(getGroup(groupPosition));
            }

            @Override
            protected void onBindChildViewHolder(MyClassViewHolder holder, int groupPosition, int
                    childPosition) {
                // Child positions index into the group's getLiveLists, which must be non-null for
                // this lookup and for getChildCount.
                holder.update(getGroup(groupPosition).getLiveLists().get(childPosition));
            }

            @Override
            protected int getChildCount(MyClassResult.InfoBean group) {
                return group.getLiveLists().size();
            }
        };
        recyclerview.setAdapter(recyclerAdapter);
        // 设置HeadItem悬停的分割线
        final GroupItemDecoration<MyClassResult.InfoBean, MyClassResult.InfoBean.LiveListsBean> decoration
                = new GroupItemDecoration<>(recyclerAdapter);
        decoration.setGroupDivider(ResourcesCompat.getDrawable(getResources(),
                                                               R.drawable.divider_thin, null));
        decoration.setTitleDivider(ResourcesCompat.getDrawable(getResources(),
                                                               R.drawable.divider_thin, null));
        decoration.setChildDivider(ResourcesCompat.getDrawable(getResources(),
                                                               R.drawable.divider_thin, null));
        // Clears decorations left by an earlier initView on the reused RecyclerView, so dividers
        // are not drawn twice.
        while (recyclerview.getItemDecorationCount() > 0) {
            recyclerview.removeItemDecorationAt(0);
        }
        recyclerview.addItemDecoration(decoration);

        // 设置子项中的view点击点击事件监听
        recyclerAdapter.setOnChildrenClickListener(new OnChildClickListener() {

            // Handles taps on views inside a child row. The right-hand icon or text runs the
            // status action. The download area opens ExportNotesNewApiActivity with the session
            // name, "2", and the live id as a string.
            @Override
            public void onChildClick(View v, int groupPosition, int position) {
                MyClassResult.InfoBean.LiveListsBean bean = recyclerAdapter.getGroup(groupPosition).getLiveLists().get(position);
                switch (v.getId()) {
                    case R.id.iv_right:
                    case R.id.tv_right:
                        doSomeThingForStatue(bean, groupPosition, position);
                        break;
                    case R.id.ll_download_area:
                        ExportNotesNewApiActivity.go(requireActivity(), bean.getLiveName(), "2", "" + bean.getLiveId());
                        break;
                }
            }
        });
        // Handles a tap on the whole child row with the same status action as the right-hand icon
        // and text.
        recyclerAdapter.setOnChildClickListener(new OnChildClickListener() {
            @Override
            public void onChildClick(View v, int groupPosition, int position) {
                MyClassResult.InfoBean.LiveListsBean bean = recyclerAdapter.getGroup(groupPosition).getLiveLists().get(position);
                doSomeThingForStatue(bean, groupPosition, position);
            }
        });
    }

    /**
     * 根据状态来判断要做的事情
     */
    private void doSomeThingForStatue(MyClassResult.InfoBean.LiveListsBean bean,
                                      int groupPosition, int childPosition) {
        // Positions are stored before the switch, so they update even for a status that does
        // nothing.
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
        int statue = bean.getStatue();
        // Status 5 opens the replay in WebLiveActivity on getZhiBoUrl with mixed content allowed,
        // and status 1 opens the live room. Every other status does nothing.
        switch (statue) {
            case 5://回放
                Intent webIntent = new Intent(mContext, WebLiveActivity.class);
                webIntent.putExtra("url", bean.getZhiBoUrl());
                webIntent.putExtra("isMixedContentAllowed", true);
                startActivity(webIntent);
                break;
            case 1://直播中
                String nickName = TGConfig.getNickName();
                // With no nickname, NickNameSettingActivity is opened with the session's fields.
                // It receives getWebUrl as WebUrl, while LiveNewActivity below receives
                // getZhiBoUrl under that key. Both send LiveId as a string.
                if (TextUtils.isEmpty(nickName)) {
                    Intent intent = new Intent(mContext, NickNameSettingActivity.class);
                    intent.putExtra("LiveName", bean.getLiveName());
                    intent.putExtra("Domain", bean.getDomain());
                    intent.putExtra("Num", bean.getNum());
                    intent.putExtra("Code", bean.getCode());
                    intent.putExtra("ServiceType", bean.getServiceType());
                    intent.putExtra("WebUrl", bean.getWebUrl());
                    intent.putExtra("LiveTime", bean.getLiveTime());
                    intent.putExtra("LiveId", bean.getLiveId() + "");
                    intent.putExtra("TeacherName", bean.getTeacherName());
                    intent.putExtra("EndTime", bean.getEndTime());
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, LiveNewActivity.class);
                    intent.putExtra("NickName", nickName);
                    intent.putExtra("LiveName", bean.getLiveName());
                    intent.putExtra("Domain", bean.getDomain());
                    intent.putExtra("Num", bean.getNum());
                    intent.putExtra("Code", bean.getCode());
                    intent.putExtra("ServiceType", bean.getServiceType());
                    intent.putExtra("WebUrl", bean.getZhiBoUrl());
                    intent.putExtra("LiveTime", bean.getLiveTime());
                    intent.putExtra("LiveId", bean.getLiveId() + "");
                    intent.putExtra("TeacherName", bean.getTeacherName());
                    intent.putExtra("EndTime", bean.getEndTime());
                    startActivity(intent);
                }
                break;
        }
    }


    /**
     * 网络请求获取数据
     */
    public void refreshData(boolean isShowDialog) {
        // Before onCreateView the loading page and presenter are null, so an early call, such as
        // from setUserVisibleHint, does nothing. A request is sent only when show() returns true.
        if (mLoadingStatePage != null && mLoadingStatePage.show()) {
            int id = 0;
            // An empty user id is sent as 0; a non-numeric one makes Integer.parseInt throw
            // NumberFormatException.
            if (!TextUtils.isEmpty(TGConfig.getUserTableId())) {
                id = Integer.parseInt(TGConfig.getUserTableId());
            }

            String userAuthKey = TGConfig.getUserAuthKey();
            if (presenter != null) {
                presenter.getMyClassFragmentList(isShowDialog, id, userAuthKey, pageIndex);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, the status bar turns white with light-mode icons.
        if (!hidden) {
            StatusBarCompat.setStatusBarColor(getActivity(), Color.WHITE);
            StatusBarCompat.StatusBarLightMode(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible, as a ViewPager page does, reloads with the dialog; refreshData's null
        // checks cover a call made before the view exists.
        if (isVisibleToUser) {
            refreshData(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the statistics period that onPause ends, keyed by the class's simple name.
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
        // Clears the ButterKnife fields. The kept mView, the presenter and the EventBus
        // registration outlive this call.
        unbinder.unbind();
    }

    @Override
    public void showProgress() {
        // Part of the view contract; the presenter created in initView is given this fragment.
        customProgress.show(mContext, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        customProgress.hide();
    }

    @Override
    public void showInfo(String msg) {
    }

    @Override
    public void showMyClassFragmentList(MyClassResult result) {
        // The list is replaced, not appended, so each response shows only its own page. A null
        // info leaves it empty.
        teams.clear();
        if (result.getInfo() != null) {
            teams.addAll(result.getInfo());
        }
        // getMsgCode must be non-null. Code "100" shows the exit-login layout with the server's
        // message. Otherwise a non-empty list shows the RecyclerView and an empty one shows the
        // blank page "暂无课程".
        if (result.getMsgCode().equals("100")) {
            mLoadingStatePage.showExitLoginLayout(result.getErrMsg());
        } else {
            if (teams.size() > 0) {
                if (recyclerview != null) {
                    recyclerview.setVisibility(View.VISIBLE);
                }
            } else {
                mLoadingStatePage.showBlankLayout("暂无课程");
            }
        }
        // The adapter is updated and the pull refresh finished in every branch, including the
        // "100" one.
        recyclerAdapter.update(teams);
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only here, so the subscription survives view recreation until the fragment
        // itself is destroyed.
        if (EventBusUtil.isRegistered(this)) {
            EventBusUtil.unregister(this);
        }
    }
}
