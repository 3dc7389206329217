/*
 * Report screen for a handed-in paper or practice. initView reads reportID and tag from the intent
 * and wires the three buttons. initData picks the report request by tag, and the presenter answers
 * through showReport, which fills the header lines and builds the answer sheet. Both explanation
 * buttons pass reportID and tag on to TiKuJieXiActivity unchanged and add explain_tag to choose
 * wrong-only or all questions.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivityNew;
import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.contract.TGTestReportContract;
import com.alrania.androidapp.presenter.TGTestReportPresenter;
import com.alrania.androidapp.utils.Constants;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

/**
 * Report of a handed-in paper (extra reportID): score, right / wrong / unanswered counts, time and
 * the answer sheet; its two buttons open the explanations of the wrong or of all questions. tag
 * "intelligenBrush" reads a practice's report, any other tag a paper's.
 */
public class TestReportActivity extends BaseActivityNew implements TGTestReportContract.ITestReportView {

    private TextView mTvPaperName;
    private TextView mTvScore;
    private TextView mTvCount;
    private TextView mTvTime;
    private RecyclerView mRvSheet;

    /**
     * Kept from the intent so the explanation screen asks for the same report through the same
     * kind of request.
     */
    private String mReportId;
    private String mTag;

    @Override
    public int getLayoutID() {
        return R.layout.activity_test_report;
    }

    @Override
    public void initView() {
        mReportId = getIntent().getStringExtra("reportID");
        mTag = getIntent().getStringExtra("tag");
        mTvPaperName = findViewById(R.id.tv_report_paper_name);
        mTvScore = findViewById(R.id.tv_report_score);
        mTvCount = findViewById(R.id.tv_report_count);
        mTvTime = findViewById(R.id.tv_report_time);
        mRvSheet = findViewById(R.id.rv_report_sheet);
        mRvSheet.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_report_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.tv_report_wrong_jiexi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // TiKuJieXiActivity treats any explain_tag other than explain_all, this one
                // included, as wrong and unanswered questions only.
                toExplain("explain_no_all");
            }
        });
        findViewById(R.id.tv_report_all_jiexi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toExplain("explain_all");
            }
        });
    }

    @Override
    public void initData() {
        TGTestReportContract.ITestReportPresenter presenter = new TGTestReportPresenter(this);
        // A null tag falls to the paper branch, because equals is called on the constant.
        if ("intelligenBrush".equals(mTag)) {
            presenter.getSpecialReport(mReportId);
        } else {
            presenter.getReport(mReportId);
        }
    }

    private void toExplain(String explainTag) {
        Intent intent = new Intent(this, TiKuJieXiActivity.class);
        intent.putExtra("reportID", mReportId);
        intent.putExtra("tag", mTag);
        intent.putExtra("explain_tag", explainTag);
        startActivity(intent);
    }

    @Override
    public void showReport(List<TestReportBean.InfoBean> reportList) {
        // Only the first entry of the list is shown. Its fields fill all the header texts.
        TestReportBean.InfoBean info = reportList.get(0);
        mTvPaperName.setText(info.getPaperName());
        mTvScore.setText("得分：" + info.getScore());
        // Example: a paper of 20 with 15 right, 3 wrong and 2 unanswered reads
        // 共20题，答对15题，答错3题，未答2题.
        mTvCount.setText("共" + info.getTotalNum() + "题，答对" + info.getRightNum() + "题，答错" + info.getErrorNum()
                + "题，未答" + info.getNoDoNum() + "题");
        mTvTime.setText("用时：" + info.getTotalUseTime() + "秒");
        // Each group becomes one row of the outer list, holding its own grid of question numbers.
        final List<TestReportBean.InfoBean.ListContainerBean> groups = info.getListContainer();
        mRvSheet.setAdapter(new CommonAdapter<TestReportBean.InfoBean.ListContainerBean>(this, R.layout.item_answer_sheet_group, groups) {
            @Override
            protected void convert(ViewHolder holder, TestReportBean.InfoBean.ListContainerBean group, int position) {
                holder.setText(R.id.tv_title, group.getTitle());
                RecyclerView rv = holder.getView(R.id.rlv_result);
                // The grid has five numbers per row. A new layout manager and adapter are set each
                // time a group row is bound, so a recycled row shows the group now at its
                // position.
                rv.setLayoutManager(new GridLayoutManager(TestReportActivity.this, 5));
                rv.setAdapter(new CommonAdapter<TestReportBean.InfoBean.ListContainerBean.QuestionsBean>(TestReportActivity.this, R.layout.datika_item, group.getQuestions()) {
                    @Override
                    protected void convert(ViewHolder holder, TestReportBean.InfoBean.ListContainerBean.QuestionsBean question, int position) {
                        TextView tv = holder.getView(R.id.tv_datika_option);
                        tv.setText(question.getDefineNO());
                        // 0 unanswered, 1 right, 2 wrong.
                        switch (question.getJudgeResult()) {
                            // Right and wrong numbers get white text on their own background.
                            case Constants.RIGHT:
                                tv.setTextColor(getResources().getColor(R.color.color_white));
                                tv.setBackgroundResource(R.drawable.ic_answer_right);
                                break;
                            case Constants.WRONG:
                                tv.setTextColor(getResources().getColor(R.color.color_white));
                                tv.setBackgroundResource(R.drawable.ic_answer_wrong);
                                break;
                            // Any value other than RIGHT or WRONG takes the grey unanswered look.
                            default:
                                tv.setTextColor(getResources().getColor(R.color.color_666666));
                                tv.setBackgroundResource(R.drawable.ic_no_answer);
                                break;
                        }
                    }
                });
            }
        });
    }
}
