/*
 * Explanation screen. initData chooses among four presenter requests by tag and explain_tag. The
 * list comes back in showjiexiList, which fills the pager adapter and the page counter. The
 * adapter starts with no list, so nothing is paged until the reply arrives.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.expalinadapter.JieXiAdapter;
import com.alrania.androidapp.base.BaseActivityNew;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.contract.TGTiKuReportContract;
import com.alrania.androidapp.presenter.TGTiKuReportPresenter;

import java.util.List;

/**
 * Explanations of a report (extra reportID), one page per question: explain_tag "explain_all"
 * shows every question, any other value the wrong and unanswered ones. tag "intelligenBrush" reads
 * a practice's report, any other tag a paper's.
 */
public class TiKuJieXiActivity extends BaseActivityNew implements TGTiKuReportContract.IReportView {

    private TextView mTvIndex;
    private TextView mTvBlank;
    private ViewPager mViewPager;
    private JieXiAdapter mAdapter;

    @Override
    public int getLayoutID() {
        return R.layout.activity_tiku_jiexi;
    }

    @Override
    public void initView() {
        // Any explain_tag other than explain_all, a missing one included, gives the wrong-question
        // title. initData repeats the same test to pick the request.
        boolean all = "explain_all".equals(getIntent().getStringExtra("explain_tag"));
        ((TextView) findViewById(R.id.tv_jiexi_title)).setText(all ? "全部解析" : "错题解析");
        mTvIndex = findViewById(R.id.tv_jiexi_index);
        mTvBlank = findViewById(R.id.tv_jiexi_blank);
        mViewPager = findViewById(R.id.vp_jiexi);
        mAdapter = new JieXiAdapter(this, null);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based over the adapter's count, e.g. the third of 12 pages
                // reads 3/12.
                mTvIndex.setText((position + 1) + "/" + mAdapter.getCount());
            }
        });
        findViewById(R.id.btn_jiexi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        String reportId = getIntent().getStringExtra("reportID");
        boolean all = "explain_all".equals(getIntent().getStringExtra("explain_tag"));
        TGTiKuReportContract.IReportPresenter presenter = new TGTiKuReportPresenter(this);
        // Smart-practice reports use the two Special requests, and papers use the other pair.
        if ("intelligenBrush".equals(getIntent().getStringExtra("tag"))) {
            if (all) {
                presenter.GetSpecialAllSubjectsExplain(reportId);
            } else {
                presenter.GetSpecialWrongSubjectsExplain(reportId);
            }
        } else if (all) {
            presenter.getAllWrongSubjectsExplain(reportId);
        } else {
            presenter.getWrongSubjectsExplain(reportId);
        }
    }

    @Override
    public void showjiexiList(List<TiKuJiXiBean.ListContainerBean> jexliList) {
        // A null or empty list only reveals the blank text. The adapter and counter are left as
        // they were.
        if (jexliList == null || jexliList.isEmpty()) {
            mTvBlank.setVisibility(View.VISIBLE);
            return;
        }
        mAdapter.setList(jexliList);
        // The counter for the first page is written here, because the listener only updates it on
        // later page changes.
        mTvIndex.setText("1/" + jexliList.size());
    }

    @Override
    public void showAddCollect() {
    }
}
