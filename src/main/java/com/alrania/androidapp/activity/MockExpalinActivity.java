/*
 * Shows one mock report's explanations in a ViewPager. onCreate picks the presenter request from
 * the explain_tag extra. showMockExplainData fills a JieXiAdapter and sets the total that the page
 * counter prints.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.expalinadapter.JieXiAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.contract.TGMockExplainContract;
import com.alrania.androidapp.presenter.TGMockExplainPresenter;

import java.util.List;

/**
 * Explanations of a mock report (extra reportID): every question when explain_tag is
 * "explain_all", else only the ones not answered right.
 */
public class MockExpalinActivity extends BaseActivity implements TGMockExplainContract.IMockExplainView {
    private ViewPager mViewPager;
    private TextView tvNum;
    /**
     * Question count; it is set in showMockExplainData before the adapter, so the page listener
     * can print it.
     */
    private int mCount;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_explain);
        String reportId = getIntent().getStringExtra("reportID");
        // Any other tag value, or no tag, gives the wrong-question view.
        boolean all = "explain_all".equals(getIntent().getStringExtra("explain_tag"));
        ((TextView) findViewById(R.id.tv_title)).setText(all ? "全部解析" : "错题解析");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        tvNum = findViewById(R.id.tv_num);
        mViewPager = findViewById(R.id.vp_explain);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Position 0 of 12 questions reads 1/12.
                tvNum.setText((position + 1) + "/" + mCount);
            }
        });
        TGMockExplainPresenter presenter = new TGMockExplainPresenter(this);
        if (all) {
            presenter.getMockAllExplainData(reportId);
        } else {
            presenter.getMockExplainData(reportId);
        }
    }

    @Override
    public void showMockExplainData(List<TiKuJiXiBean.ListContainerBean> list) {
        if (list == null || list.isEmpty()) {
            // With no questions, the counter holds this message and no adapter is set.
            tvNum.setText("没有需要查看的解析");
            return;
        }
        mCount = list.size();
        JieXiAdapter adapter = new JieXiAdapter(this, null);
        adapter.setList(list);
        mViewPager.setAdapter(adapter);
        // Set here directly because onPageSelected does not fire for the first page.
        tvNum.setText("1/" + mCount);
    }

    @Override
    public void showAddCollect() {
    }
}
