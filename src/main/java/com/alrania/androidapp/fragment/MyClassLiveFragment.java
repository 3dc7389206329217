/*
 * Lists the live classes of one package in a pull-to-refresh list that can load more pages, and
 * opens a class screen when an item is tapped. initView reads packageID from the arguments, sets
 * up the list over the shared datas list and creates the presenter. lazyLoadDate and the loading
 * listener set pageIndex and direct, then refreshData requests that page. The presenter replies
 * through showMyClassDetailData, which uses direct to either replace or append the items. A
 * default layout shows no-network or empty states, and btnDefaultState decides what its button
 * does.
 */
package com.alrania.androidapp.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.MyClassLiveActivity;
import com.alrania.androidapp.adapter.MyClassLiveListAdapter;
import com.alrania.androidapp.base.BaseMyClassFragment;
import com.alrania.androidapp.been.MyClassDetailBean;
import com.alrania.androidapp.contract.TGMyClassDetailContract;
import com.alrania.androidapp.presenter.TGMyClassDetailPresenter;
import com.alrania.androidapp.utils.TGCommonUtils;

import java.util.ArrayList;

/**
 * 直播课程列表
 */
public class MyClassLiveFragment extends BaseMyClassFragment implements TGMyClassDetailContract.IMyClassDetailView {
    @BindView(R.id.live_recyclerview)
    XRecyclerView live_recyclerview;
    @BindView(R.id.tv_default_msg)
    TextView   tvDefaultMsg;
    @BindView(R.id.btn_default)
    Button     btnDefault;

    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;

    View                    defaultView;
    private String                  mPackageID;
    int                             pageIndex = 1;
    private MyClassLiveListAdapter  mLive_rv_adapter;
    private TGMyClassDetailPresenter presenter;
    /**
     * The adapter is built over this same list, so it is changed in place and then the adapter is
     * notified.
     */
    private ArrayList<MyClassDetailBean.ClassList> datas;

    public static MyClassLiveFragment newInstance() {
        return new MyClassLiveFragment();
    }


    @Override
    protected void initView() {
        defaultView = mView.findViewById(R.id.layout_default);
        // The arguments must be present and carry packageID, which the presenter is given for
        // every request.
        mPackageID = getArguments().getString("packageID");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        live_recyclerview.setLayoutManager(linearLayoutManager);

        live_recyclerview.setRefreshProgressStyle(22);
        live_recyclerview.setLoadingMoreProgressStyle(22);
        live_recyclerview.setLoadingListener(loadingListener);
        datas = new ArrayList<>();
        mLive_rv_adapter = new MyClassLiveListAdapter(datas, context);
        live_recyclerview.setAdapter(mLive_rv_adapter);
        live_recyclerview.setVisibility(View.VISIBLE);
        mLive_rv_adapter.setOnItemClickListener(new MyClassLiveListAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped position indexes datas directly, so the adapter has to show the items
                // in the same order.
                MyClassDetailBean.ClassList classInfo = datas.get(position);
                Intent intent = new Intent(context, MyClassLiveActivity.class);
                intent.putExtra("classid", classInfo.ClassId);
                intent.putExtra("classname", classInfo.ClassName);
                startActivity(intent);
            }
        });
        presenter = new TGMyClassDetailPresenter(this, mPackageID);

    }

    @Override
    protected void lazyLoadDate() {
        pageIndex = 1;
        // direct 2 marks a refresh, which replaces the list, and 1 marks a load-more, which
        // appends to it.
        direct = 2;
        refreshData();
    }


    XRecyclerView.LoadingListener loadingListener = new XRecyclerView.LoadingListener() {
        @Override
        public void onRefresh() {
            direct = 2;
            pageIndex = 1;
            refreshData();
        }

        @Override
        public void onLoadMore() {
            direct = 1;
            // The page number moves forward before the request, so after page 1 a load-more asks
            // for page "2".
            pageIndex++;
            refreshData();
        }
    };

    private void refreshData() {
        // When offline, the refresh spinner is stopped and the no-network layout is shown instead
        // of making a request.
        if (!TGCommonUtils.isNetworkConnected(context)) {
            live_recyclerview.refreshComplete();
            showDefaultLayout();
        } else {
            hideDefaultLayout();
            presenter.getMyClassDetailData(String.valueOf(pageIndex), "2");
        }
    }


    @Override
    public void showMyClassDetailData(MyClassDetailBean info) {
        // A refresh clears the old items before adding the new page; a load-more keeps them.
        if (direct == 2) {
            live_recyclerview.refreshComplete();
            datas.clear();
        } else {
            live_recyclerview.loadMoreComplete();
        }
        datas.addAll(info.ClassList);
        // TotalCount is parsed as an int, and a non-numeric value throws. With 20 items loaded,
        // TotalCount "25" keeps load-more on, while "20" turns it off.
        if (datas.size() >= Integer.parseInt(info.TotalCount)) {
            live_recyclerview.setLoadingMoreEnabled(false);
        } else {
            live_recyclerview.setLoadingMoreEnabled(true);
        }
        // No items after the update shows the empty layout, which has no message and no button.
        if (datas.size() == 0) {
            showEmptyDefaultLayout();
        } else {
            hideDefaultLayout();
            mLive_rv_adapter.notifyDataSetChanged();
            live_recyclerview.setVisibility(View.VISIBLE);
        }
    }

    /** 显示 无网状态 */
    private void showDefaultLayout() {
        // btnDefaultState is 0 for no network, 1 for empty and -1 for hidden, and onClick reads it
        // to choose what the button does.
        btnDefaultState = 0;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        btnDefault.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /** 显示 空状态 */
    private void showEmptyDefaultLayout() {
        btnDefaultState = 1;
        defaultView.setVisibility(View.VISIBLE);
        live_recyclerview.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
    }

    /** 隐藏 默认页 */
    private void hideDefaultLayout() {
        btnDefaultState = -1;
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }


    @OnClick({R.id.btn_default})
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.btn_default) {
            // 刷新
            if (btnDefaultState == 0) {
                refreshData();// btn_default 无网 点击刷新
            } else if (btnDefaultState == 1) {// btn_default 空列表 点击关闭页面
                getActivity().finish();
            }
        }
    }

    @Override
    public void showInfo(String msg) {

    }

    @Override
    public void exitLogin(String msg) {

    }

    @Override
    public void showProgress() {
        // Checks first so that a second request does not open another loading dialog.
        if (!progress.isShowing()) {
            progress.show(getContext(), getString(R.string.progress_loading), true, null);
        }
    }

    @Override
    public void hideProgress() {
        progress.hide();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_live_tv;
    }

}
