/*
 * Shows a two-level exam directory as rows of plain TextViews, rebuilt from each
 * BelongClassPresenter response. Level 1, requested as getCommonExamDirectory(1, 0), lists the
 * categories. Tapping a level-1 row requests level 2 with that row's id and puts the row's name in
 * the title. The title text doubles as the screen's state: while it reads "所属班级" the categories
 * are showing, and back uses that to decide between returning to them and leaving.
 */
package com.alrania.androidapp.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.CommonExamDirectory;
import com.alrania.androidapp.contract.BelongClassContract;
import com.alrania.androidapp.presenter.BelongClassPresenter;

/**
 * 所属班级：先列出考试类别，点开一类列出其下的考试。
 */
public class BelongClassActivity extends BaseActivity implements BelongClassContract.IBelongClassView {
    private BelongClassPresenter presenter;
    private LinearLayout llList;
    private TextView tvEmpty;
    private TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_belong_class);
        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setText("所属班级");
        findViewById(R.id.btn_back).setOnClickListener(v -> onBackPressed());
        llList = findViewById(R.id.ll_list);
        tvEmpty = findViewById(R.id.tv_empty);
        presenter = new BelongClassPresenter(this);
        presenter.getCommonExamDirectory(1, 0);
    }

    @Override
    public void showCommonExamDirectory(CommonExamDirectory commonExamDirectory) {
        // Old rows are removed first, so each response replaces the list rather than appending to
        // it, including when the response is empty.
        llList.removeAllViews();
        // Null and empty info are treated alike: the list stays cleared and only the empty text
        // shows.
        boolean empty = commonExamDirectory.getInfo() == null || commonExamDirectory.getInfo().isEmpty();
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (empty) {
            return;
        }
        for (final CommonExamDirectory.InfoBean bean : commonExamDirectory.getInfo()) {
            TextView tv = new TextView(this);
            tv.setText(bean.getName());
            tv.setTextSize(16);
            tv.setPadding(0, 24, 0, 24);
            // Only level-1 rows get a click listener, so rows of any other level are display only.
            if (bean.getLevel() == 1) {
                tv.setOnClickListener(v -> {
                    // The title switches at once, before the level-2 response arrives; back
                    // compares this text to choose its path.
                    tvTitle.setText(bean.getName());
                    presenter.getCommonExamDirectory(2, bean.getId());
                });
            }
            llList.addView(tv);
        }
    }

    @Override
    public void onError(String message) {
        showInfo(message);
    }

    /**
     * 在某一类的考试里时返回类别列表
     */
    @Override
    public void onBackPressed() {
        // contentEquals compares the title's CharSequence with the fixed text without needing a
        // String from getText().
        if (!"所属班级".contentEquals(tvTitle.getText())) {
            tvTitle.setText("所属班级");
            presenter.getCommonExamDirectory(1, 0);
        } else {
            super.onBackPressed();
        }
    }
}
