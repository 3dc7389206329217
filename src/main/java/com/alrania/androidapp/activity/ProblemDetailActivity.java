/*
 * Shows the question thread for the problemId extra in a RecyclerView. Its ask button opens
 * ProblemAskActivity with the same problemId, so the new text is a follow-up. The detail is
 * fetched in onResume rather than onCreate, so it loads on first show and again on return from
 * asking.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.problemdetail.ProblemDetailAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.ProblemDetailBean;
import com.alrania.androidapp.contract.ProblemDetailContract;
import com.alrania.androidapp.presenter.ProblemDetailPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题详情：我的提问与老师的回答，可继续追问（附加 problemId）。
 */
public class ProblemDetailActivity extends BaseActivity implements ProblemDetailContract.IProblemDetailView {
    private final List<ProblemDetailBean.InfoBean> datas = new ArrayList<>();
    private ProblemDetailPresenter presenter;
    private ProblemDetailAdapter adapter;
    /**
     * 0 when the extra is absent; the same value goes to both the detail request and the follow-up
     * screen.
     */
    private int problemId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_detail);
        ((TextView) findViewById(R.id.tv_title)).setText("问题详情");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        problemId = getIntent().getIntExtra("problemId", 0);
        findViewById(R.id.btn_ask).setOnClickListener(v -> {
            Intent intent = new Intent(this, ProblemAskActivity.class);
            intent.putExtra("problemId", problemId);
            startActivity(intent);
        });
        RecyclerView rvProblemDetail = findViewById(R.id.rv_problem_detail);
        rvProblemDetail.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ProblemDetailAdapter(this, datas);
        rvProblemDetail.setAdapter(adapter);
        // Created in onCreate so it exists before the first onResume call uses it.
        presenter = new ProblemDetailPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getProblemDetail(problemId);
    }

    @Override
    public void showProblemDetail(ProblemDetailBean bean) {
        // The adapter was built over this list, so it is refilled in place; a null Info leaves it
        // empty.
        datas.clear();
        if (bean.getInfo() != null) {
            datas.addAll(bean.getInfo());
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(String message) {
        showInfo(message);
    }
}
