/*
 * Shows a paged, pull-to-refresh list of news items for one subject and opens a tapped item's link
 * in ActivePageActivity. Every load goes through refreshData. It checks the network, then either
 * shows the no-network placeholder or asks TGNewsListPresenter for the page held in pageIndex. The
 * presenter answers through showNewsList. The direct field is set before each request and tells
 * showNewsList whether to replace the rows (pull down, onResume) or append to them (load more).
 * datas is the list handed to the adapter and also the list the click handler reads, so an adapter
 * position indexes straight into it.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.NewsListAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.contract.TGNewsListContract;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.presenter.TGNewsListPresenter;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表
 */
public class NewsListActivity extends BaseActivity implements TGNewsListContract.INewsListView {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.grid_view)
    RecyclerView gridView;

    @BindView(R.id.refresh)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.iv_default)
    ImageView ivDefault;

    @BindView(R.id.tv_default_title)
    TextView tvDefaultTitle;

    @BindView(R.id.tv_default_msg)
    TextView tvDefaultMsg;

    @BindView(R.id.btn_default)
    Button btnDefault;
    /**
     * Found by id in initView rather than bound. It holds the placeholder shown for no network or
     * an empty list.
     */
    View defaultView;

    private TGCustomProgress mProgress;
    private Context mContext;
    private TGNewsListPresenter mPresenter;

    /**
     * Read from the "subjectId" intent extra, defaulting to 0, and sent with every request.
     */
    private int subjectId;
    /**
     * One-based page number: reset to 1 on pull down and on resume, and incremented on load more.
     */
    private int pageIndex = 1;
    private NewsListAdapter adapter;
    private List<NewsListBean.DataDTO> datas = new ArrayList<>();
    protected static final int PULL_UP = 1;
    protected static final int PULL_DOWN = 2;
    /**
     * Written before each request and read in showNewsList, so it must match the request whose
     * answer arrives.
     */
    private int direct ;//刷新方式由上下，刷新是2，上拉加载是1

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news);
        // Binding must come before initView, which uses tvTitle, gridView and mRefreshLayout.
        ButterKnife.bind(this);

        mContext = this;
        initView();
    }

    private void initView() {
        tvTitle.setText("最新消息");
        defaultView = findViewById(R.id.layout_default);
        // The presenter reports back through this activity's showProgress, hideProgress and
        // showNewsList.
        mPresenter = new TGNewsListPresenter(this);
        mProgress = new TGCustomProgress(mContext);
        subjectId = getIntent().getIntExtra("subjectId",0);
        initRv();
    }

    private void initRv(){
        adapter = new NewsListAdapter();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        gridView.setLayoutManager(layoutManager);
        mRefreshLayout.setEnableLoadMore(true);
        //刷新
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull down restarts at page 1, and showNewsList clears the old rows before adding
                // the new ones.
                direct = PULL_DOWN;
                pageIndex = 1;
                refreshData();
            }
        });
        //加载更多
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load more asks for the next page, for example 2 after 1, and its rows are
                // appended.
                direct = PULL_UP;
                pageIndex++;
                refreshData();
            }
        });
        //点击跳转
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext,ActivePageActivity.class);
                // The clicked position indexes datas, the same list the adapter was given in
                // showNewsList.
                String url = datas.get(position).getLinkUrl();
                // 站内相对链接补全为完整地址
                if(datas.get(position).getOpenType() == 0 && url != null && !url.startsWith("http")){
                    url = "https://www.edu-portal.example"+url;
                }
                intent.putExtra("3",url);
                intent.putExtra("all_url",true);
                startActivity(intent);
            }
        });

        gridView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so the first load happens here, and every
        // return to this screen reloads from page 1.
        pageIndex = 1;
        direct = PULL_DOWN;
        refreshData();
    }

    @Override
    protected void refreshData() {
        // Without a network, both the refresh and load-more indicators are stopped so neither
        // keeps spinning, and the placeholder with its retry button is shown.
        if (!TGCommonUtils.isNetworkConnected(mContext)){
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
            showDefaultLayout();
        }else {
            hideDefaultLayout();
            // Sends the subject id, a fixed 0 and the current page. The result returns through
            // showNewsList.
            mPresenter.getNewsList(subjectId,0,pageIndex);
        }
    }

    @OnClick({R.id.btn_default, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_back:
                finish();
                break;
            // btn_default is the retry button on the no-network placeholder, and it repeats the
            // last request.
            case R.id.btn_default:
                refreshData();
                break;
        }
    }

    @Override
    public void showProgress() {
        mProgress.show(this, getString(R.string.progress_loading), true, null);
    }

    @Override
    public void hideProgress() {
        mProgress.hide();
    }

    @Override
    public void showNewsList(NewsListBean bean) {
        // A pull-down answer replaces the list and turns load more back on. A load-more answer
        // only ends the footer animation.
        if (direct == PULL_DOWN){
            datas.clear();
            mRefreshLayout.finishRefresh();
            mRefreshLayout.setEnableLoadMore(true);
        }else {
            mRefreshLayout.finishLoadMore();
        }
        // A null or empty page marks no more data. For example, if page 3 returns nothing, datas
        // keeps the rows of pages 1 and 2.
        if (bean != null && bean.getData() != null && bean.getData().size() >0 ) {
            datas.addAll(bean.getData());
        }else {
            mRefreshLayout.setNoMoreData(true);
        }
        // datas is only empty here when the replacing page had no rows, which shows the empty
        // placeholder instead of the list.
        if (datas.size()== 0){
            adapter.setNewData(datas);
            gridView.setVisibility(View.GONE);
            showEmptyDefaultLayout();
        }else {
            hideDefaultLayout();
            adapter.setNewData(datas);
            gridView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * No-network state: hides the list and shows the title, the message and the retry button.
     */
    private void showDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        gridView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.VISIBLE);
        tvDefaultTitle.setText(R.string.default_no_network_title);
        tvDefaultMsg.setText(R.string.default_no_network_msg);
        btnDefault.setVisibility(View.VISIBLE);
        btnDefault.setText(R.string.default_no_network_btn);
    }

    /**
     * Empty state: hides the message and button, leaving the placeholder title. The caller hides
     * the list.
     */
    private void showEmptyDefaultLayout() {
        defaultView.setVisibility(View.VISIBLE);
        tvDefaultMsg.setVisibility(View.GONE);
        btnDefault.setVisibility(View.GONE);
        tvDefaultTitle.setText(R.string.default_null_class);
        btnDefault.setText(R.string.default_null_btn);
    }

    /**
     * Only the placeholder is hidden here. The list's visibility is left to the caller.
     */
    private void hideDefaultLayout() {
        defaultView.setVisibility(View.GONE);
        tvDefaultMsg.setVisibility(View.GONE);
    }
}
