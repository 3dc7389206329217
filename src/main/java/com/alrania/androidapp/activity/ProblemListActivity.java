/*
 * Lists the user's questions as one text view each, rebuilt on every onResume so a question asked
 * on ProblemAskActivity shows on return. Tapping a row opens ProblemDetailActivity with its
 * problemId. The ask button opens ProblemAskActivity with no problemId, which makes it a new
 * question.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.AnswerQuestionResult;
import com.alrania.androidapp.contract.ProblemListContract;
import com.alrania.androidapp.presenter.ProblemListPresenter;
import com.alrania.androidapp.utils.TGConfig;

/**
 * 我的提问：点开一条看老师的回答，或提一个新问题。
 */
public class ProblemListActivity extends BaseActivity implements ProblemListContract.IProblemListView {
    private ProblemListPresenter presenter;
    private LinearLayout llList;
    private TextView tvEmpty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_problem_list);
        ((TextView) findViewById(R.id.tv_title)).setText("我的提问");
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        findViewById(R.id.btn_ask).setOnClickListener(v -> startActivity(new Intent(this, ProblemAskActivity.class)));
        llList = findViewById(R.id.ll_list);
        tvEmpty = findViewById(R.id.tv_empty);
        presenter = new ProblemListPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.getProblemList(TGConfig.getUserID());
    }

    @Override
    public void showProblemList(AnswerQuestionResult result) {
        // Old rows are removed first, since each reply rebuilds the whole list.
        llList.removeAllViews();
        // A null or empty Info shows the empty text and adds no rows.
        boolean empty = result.getInfo() == null || result.getInfo().isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (final AnswerQuestionResult.InfoBean bean : result.getInfo()) {
            TextView tv = new TextView(this);
            // Two lines: the content, then the time, type name and reply count; for example, a
            // question with 3 replies ends in 回复 3.
            tv.setText(bean.getContent() + "\n" + bean.getCreateTimeStr() + "  " + bean.getProblemTypeName()
                    + "  回复 " + bean.getReplyCount());
            tv.setTextSize(15);
            // Padding is in pixels, 24 above and below each row.
            tv.setPadding(0, 24, 0, 24);
            tv.setOnClickListener(v -> {
                Intent intent = new Intent(this, ProblemDetailActivity.class);
                // Each listener captures its own row's bean, so each row opens its own problem.
                intent.putExtra("problemId", bean.getProblemId());
                startActivity(intent);
            });
            llList.addView(tv);
        }
    }

    @Override
    public void onError(String message) {
        showInfo(message);
    }
}
