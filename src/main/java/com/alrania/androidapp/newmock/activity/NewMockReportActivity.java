/*
 * Shows a mock exam report screen. It takes a paper id and a report id from the launching intent,
 * asks a presenter for two pieces of report data and fills the screen from the presenter's
 * callbacks. A loading-state page placed in the content frame decides whether a request is made,
 * and it offers retry and login actions. The first showReport fills scores, totals and a
 * per-category list; the second builds a nested answer sheet with a grid of coloured question
 * numbers for each group. Buttons open the explanation screen, for all answers or only the wrong
 * ones, of the same report.
 */
package com.alrania.androidapp.newmock.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.alrania.androidapp.R;
import com.alrania.androidapp.activity.LoginActivity;
import com.alrania.androidapp.activity.MockExpalinActivity;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.MockReportResult;
import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.customView.TGCustomProgress;
import com.alrania.androidapp.newmock.contract.NewMockReportContract;
import com.alrania.androidapp.newmock.presenter.NewMockReportPresenter;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.ToastUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class NewMockReportActivity extends BaseActivity implements NewMockReportContract.INewMockReportView {

    @BindView(R.id.btn_back)
    ImageView btnBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_mock_title)
    TextView tvMockTitle;
    @BindView(R.id.tv_my_score)
    TextView tvMyScore;
    @BindView(R.id.tv_top_score)
    TextView tvTopScore;
    @BindView(R.id.tv_average_score)
    TextView tvAverageScore;
    @BindView(R.id.tv_beat)
    TextView  tv_beat;
    @BindView(R.id.fl_content)
    FrameLayout flContent;

    @BindView(R.id.rv_answer_sheet)
    RecyclerView rvAnswerSheet;
    @BindView(R.id.rv_report_list)
    RecyclerView rvReportList;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_right_num)
    TextView tvRightNum;
    @BindView(R.id.tv_wrong_num)
    TextView tvWrongNum;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;

    /**
     * Created in initView with PaperId; every data request goes through it.
     */
    private NewMockReportPresenter mPresenter;
    private TGCustomProgress mProgress;
    private LoadingStatePage mLoadingStatePage;
    /**
     * Read from the MOCK_EXAMS_PAGERID extra, defaulting to 0 when the extra is absent.
     */
    private int PaperId;
    /**
     * Report id from the reportID extra; it is null if the extra is missing, and it is passed
     * unchanged to the presenter and to both explanation screens.
     */
    private String mReportID;
    private Context mContext;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it.
        setContentView(R.layout.activity_new_mock_report);
        ImmersionBar.with(this).transparentStatusBar().init();
        ButterKnife.bind(this);
        // mContext has to be assigned before initView, which builds the progress dialog and the
        // loading page with it.
        mContext=this;
        initView();
    }

    private void initView() {
        // Header text reads "mock exam report".
        tvTitle.setText("模考报告");
        Intent intent = getIntent();
        PaperId = intent.getIntExtra("MOCK_EXAMS_PAGERID",0);
        mReportID = intent.getStringExtra("reportID");
        //初始化参数
        mPresenter = new  NewMockReportPresenter(this,PaperId);
        mProgress = new TGCustomProgress(mContext);
        // The loading page's retry reloads through refreshData, and its login action opens
        // LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(mContext) {

            @Override
            public void refresh() {
                NewMockReportActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(NewMockReportActivity.this.mContext, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                NewMockReportActivity.this.startActivity(intent);
            }
        };
        // refreshData relies on this page; onCreate, and so initView, always runs before the first
        // onResume, so the page exists by the time refreshData is first called.
        flContent.addView(mLoadingStatePage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume means the report is fetched again whenever the user comes
        // back, for example from an explanation screen.
        refreshData();
    }
    @Override
    protected void refreshData() {
        // Both requests are sent only when the loading page's show() returns true; otherwise
        // nothing is fetched.
        if(mLoadingStatePage.show()){
            mPresenter.getReport();
            mPresenter.getMockReport(mReportID);
        }
    }
    @OnClick({R.id.btn_back, R.id.tv_baogao_wrong_jiexi,R.id.tv_baogao_all_jiexi})
    public void onClick(View v) {
        // All three bound views share this handler and are told apart by id. The two explanation
        // buttons differ only in explain_tag: explain_all for every question, explain_no_all for
        // the wrong ones.
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_baogao_all_jiexi:
                Intent intent = new Intent(mContext, MockExpalinActivity.class);
                intent.putExtra("reportID", mReportID);
                intent.putExtra("explain_tag", "explain_all");
                startActivity(intent);
                break;
            case R.id.tv_baogao_wrong_jiexi:
                Intent intent1 = new Intent(mContext, MockExpalinActivity.class);
                intent1.putExtra("reportID", mReportID);
                intent1.putExtra("explain_tag", "explain_no_all");
                startActivity(intent1);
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
    public void showReport(MockReportResult result) {
        tvMockTitle.setText(result.getInfo().getTestTitle());
        tvMyScore.setText(result.getInfo().getNewMyScore());
        tvTopScore.setText(result.getInfo().getNewMaxScore());
        tvAverageScore.setText(result.getInfo().getNewSumScore());
        // The int beat count is turned into a String first, because TextView.setText(int) would
        // treat the number as a string resource id.
        tv_beat.setText(result.getInfo().getBeatCount()+"");
        rvReportList.setLayoutManager(new LinearLayoutManager(mContext));
        MockReportResult.InfoBean.MockExamResultsBean mockExamResults = result.getInfo().getMockExamResults();

        // Counts get the unit 题 (questions) and the time gets 分钟 (minutes); for example, 20
        // questions taking 35 minutes show as 20题 and 35分钟.
        tvTotalNum.setText(mockExamResults.getSumCount() + "题");
        tvRightNum.setText(mockExamResults.getRightCount() + "题");
        tvWrongNum.setText(mockExamResults.getErrorCount() +"题");
        tvTotalTime.setText(mockExamResults.getTotalUseTime() + "分钟");
        List<MockReportResult.InfoBean.MockExamResultsBean.CategoriesBean> categories = mockExamResults.getCategories();
        // A new adapter replaces the previous one on every call. Each row reads its category from
        // the captured list by position rather than from the item argument.
        CommonAdapter  reportadapter = new CommonAdapter(mContext, R.layout.item_mock_report_exam_results,categories ) {
            @Override
            protected void convert(ViewHolder holder, Object item, int position) {
                MockReportResult.InfoBean.MockExamResultsBean.CategoriesBean categoriesBean = categories.get(position);
                // The rate is shown as supplied, with a percent sign added, and is not computed
                // here. For example, 20 total, 15 correct, rate 75 and 12 minutes give
                // 共计20题，答对15题，正确率75%,用时12分.
                String content = "共计" + categoriesBean.getTotalQuestions() + "题，答对" + categoriesBean.getCorrectAnswers() + "题，正确率" + categoriesBean.getAccuracyRate() + "%,用时" + categoriesBean.getTotalUseTime()+"分";

                holder.setText(R.id.tv_type, categoriesBean.getTitle());
                holder.setText(R.id.tv_exam_result, content);
            }
        };
        rvReportList.setAdapter(reportadapter);
    }

    /**
     * Only the first element of the list is used, and get(0) throws on an empty list. Each group
     * in its listContainer becomes one vertical row that holds its own RecyclerView.
     */
    @Override
    public void showReport(List<TestReportBean.InfoBean> infoBean) {
        // 一级分类
        TestReportBean.InfoBean infoBean1 = infoBean.get(0);
        rvAnswerSheet.setLayoutManager(new LinearLayoutManager(mContext));
        final List<TestReportBean.InfoBean.ListContainerBean> listContainer = infoBean1.getListContainer();
        CommonAdapter<TestReportBean.InfoBean.ListContainerBean> adapter1 = new CommonAdapter<TestReportBean.InfoBean.ListContainerBean>(mContext, R.layout.item_answer_sheet_group, listContainer) {
            @Override
            protected void convert(ViewHolder holder, TestReportBean.InfoBean.ListContainerBean item, int position) {
                TestReportBean.InfoBean.ListContainerBean listContainerBean = listContainer.get(position);
                holder.setText(R.id.tv_title, listContainerBean.getTitle());
                RecyclerView recyclerView = holder.getView(R.id.rlv_result);
                // Each group gets its own grid of five columns, so 12 questions lay out in rows of
                // 5, 5 and 2.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
                final List<TestReportBean.InfoBean.ListContainerBean.QuestionsBean> questions = listContainerBean.getQuestions();
                // An inner adapter is built for a group row each time that row is bound.
                CommonAdapter<TestReportBean.InfoBean.ListContainerBean.QuestionsBean> adapter2 = new CommonAdapter<TestReportBean.InfoBean.ListContainerBean.QuestionsBean>(mContext, R.layout.datika_item, questions) {
                    @Override
                    protected void convert(ViewHolder holder, TestReportBean.InfoBean.ListContainerBean.QuestionsBean item2, int position) {
                        TestReportBean.InfoBean.ListContainerBean.QuestionsBean question = questions.get(position);
                        TextView tvDatika = (TextView) holder.getView(R.id.tv_datika_option);
                        tvDatika.setText(question.getDefineNO());
                        // The judge result picks the text colour and the background. A value
                        // matching none of the three constants leaves both as the layout or an
                        // earlier bind left them.
                        switch (question.getJudgeResult()) {
                            //未作答
                            case Constants.NO_ANSWER:
                                tvDatika.setTextColor(getResources().getColor(R.color.color_666666));
                                tvDatika.setBackgroundResource(R.drawable.ic_no_answer);
                                break;
                            //正确
                            case Constants.RIGHT:
                                tvDatika.setTextColor(getResources().getColor(R.color.color_white));
                                tvDatika.setBackgroundResource(R.drawable.ic_answer_right);
                                break;
                            //错误
                            case Constants.WRONG:
                                tvDatika.setTextColor(getResources().getColor(R.color.color_white));
                                tvDatika.setBackgroundResource(R.drawable.ic_answer_wrong);
                                break;
                        }
                    }
                };
                recyclerView.setAdapter(adapter2);
            }
        };
        rvAnswerSheet.setAdapter(adapter1);

    }

    @Override
    public void showErro(String MsgErro) {
        // The progress dialog is hidden before the toast so a failed request does not leave it on
        // screen; the toast always shows the same network hint, 亲，请检查网络 (please check your
        // network).
        hideProgress();
        ToastUtil.showShortoastBottom(mContext, "亲，请检查网络");
    }

    @Override
    public void exitLogin(String tag) {
        // The tag is handed to the loading page, which shows its logged-out layout; that page's
        // toLogin action then leads to LoginActivity.
        mLoadingStatePage.showExitLoginLayout(tag);
    }
}
