/*
 * Shows a mock exam's ranking. onCreate wires a RecyclerView, whose CommonAdapter draws mList, and
 * a LoadingStatePage for retry and login. onResume asks TGMockRankingListPresenter for page 1 each
 * time the screen comes back. showMockRankingList then replaces the title with the exam's title,
 * writes the user's own rank line and refills mList. The paper id from the extra is fixed in the
 * presenter when it is created.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.MockRankingListResult;
import com.alrania.androidapp.contract.TGMockRankingListContract;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.presenter.TGMockRankingListPresenter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Ranking of a mock exam (extra MOCK_EXAMS_PAGERID): the first page of candidates by score, and
 * the user's own rank.
 */
public class MockRankingListActivity extends BaseActivity implements TGMockRankingListContract.IMockRankingListView {
    private TextView tvTitle, tvMyRanking;
    private LoadingStatePage mLoadingStatePage;
    private TGMockRankingListPresenter mPresenter;
    private CommonAdapter<MockRankingListResult.InfoBean.RakingListBean> mAdapter;
    /**
     * Shared with mAdapter, so it is only cleared and refilled, never replaced; a new list object
     * would leave the adapter drawing the old one.
     */
    private final List<MockRankingListResult.InfoBean.RakingListBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_ranking_list);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("排行榜");
        tvMyRanking = findViewById(R.id.tv_my_ranking);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        RecyclerView rvRanking = findViewById(R.id.rv_ranking);
        rvRanking.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CommonAdapter<MockRankingListResult.InfoBean.RakingListBean>(this, R.layout.item_mock_ranking, mList) {
            @Override
            protected void convert(ViewHolder holder, MockRankingListResult.InfoBean.RakingListBean item, int position) {
                holder.setText(R.id.tv_ranking, String.valueOf(item.getRaking()));
                holder.setText(R.id.tv_nick_name, item.getNickName());
                // The score gets a 分 suffix, so 88 shows as 88分.
                holder.setText(R.id.tv_score, item.getNewScore() + "分");
            }
        };
        rvRanking.setAdapter(mAdapter);
        // A missing extra gives 0.
        mPresenter = new TGMockRankingListPresenter(getIntent().getIntExtra("MOCK_EXAMS_PAGERID", 0), this);
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                MockRankingListActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(MockRankingListActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mLoadingStatePage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, the first time right after onCreate, so coming back
        // from LoginActivity loads the list again.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The model needs the user id, so the ranking waits for a login.
        if (mLoadingStatePage.show()) {
            // Only page 1 is requested; no later page is loaded here.
            mPresenter.getMockRankingList(1);
        }
    }

    @Override
    public void showMockRankingList(MockRankingListResult result) {
        MockRankingListResult.InfoBean info = result.getInfo();
        // Without an info object the screen shows the blank layout, and the list keeps whatever it
        // held.
        if (info == null) {
            mLoadingStatePage.showBlankLayout("暂无排行");
            return;
        }
        tvTitle.setText(info.getExamTitle());
        // A rank above 0 counts as a result: rank 3 with 88 points reads 我的排名：第3名，88分, while 0 or
        // less reads 您还没有成绩.
        tvMyRanking.setText(info.getMyRaking() > 0 ? "我的排名：第" + info.getMyRaking() + "名，" + info.getNewScore() + "分" : "您还没有成绩");
        mList.clear();
        // A null ranking list leaves the list empty.
        if (info.getRakingList() != null) {
            mList.addAll(info.getRakingList());
        }
        mAdapter.notifyDataSetChanged();
    }
}
