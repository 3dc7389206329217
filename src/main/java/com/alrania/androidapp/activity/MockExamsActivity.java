/*
 * Shows the first mock exam returned for the chosen exam and drives one action button from a state
 * code. onResume and the loading page's retry call refreshData, which requests data only when
 * allowed by the loading page. showMockData stores the paper ID, report ID and state, fills the
 * texts and picks the button label. A button tap runs onClickHandIn with the stored values to sign
 * up, open the question screen, open the report, or repeat the label as a toast. A successful
 * sign-up triggers a refresh, so the new state and label appear.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alrania.androidapp.R;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.contract.TGMockExamsContract;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.newmock.activity.NewMockReportActivity;
import com.alrania.androidapp.presenter.TGMockExamsPresenter;
import com.alrania.androidapp.utils.TGCommonUtils;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.List;

/**
 * The current mock exam of the chosen exam (TGConfig.getExamID): sign up, start or continue it,
 * see the report, open the ranking. Reached from the question-bank banner and popup (link type 5).
 */
public class MockExamsActivity extends BaseActivity implements TGMockExamsContract.IMockExamsView {
    private TextView tvMockTitle, tvMockTime, tvMockNum, tvMockNotes, tvMockSingUp;
    private View llContent;
    private LoadingStatePage mLoadingStatePage;
    private TGMockExamsPresenter mPresenter;
    /**
     * Paper ID, report ID and state of the shown exam. showMockData sets them and the button and
     * ranking taps read them, so they change on every refresh.
     */
    private int mPagerId;
    private String mReportId;
    private String mState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams);
        ((TextView) findViewById(R.id.tv_title)).setText("模拟考试");
        llContent = findViewById(R.id.ll_content);
        tvMockTitle = findViewById(R.id.tv_mock_title);
        tvMockTime = findViewById(R.id.tv_mock_time);
        tvMockNum = findViewById(R.id.tv_mock_num);
        tvMockNotes = findViewById(R.id.tv_mock_notes);
        tvMockSingUp = findViewById(R.id.tv_mock_sing_up);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // The lambda reads the fields at tap time, so it uses the most recently loaded values.
        tvMockSingUp.setOnClickListener(v -> onClickHandIn(mState, mPagerId, mReportId));
        findViewById(R.id.tv_mock_ranking).setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putInt("MOCK_EXAMS_PAGERID", mPagerId);
            // The ranking screen gets the paper ID under the same key the question screen uses.
            readyGo(MockRankingListActivity.class, bundle);
        });
        mPresenter = new TGMockExamsPresenter(this);
        // The retry action of the loading page re-runs refreshData; its login action opens
        // LoginActivity with goToPageType 0.
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                MockExamsActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(MockExamsActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mLoadingStatePage);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Data is reloaded on every resume, so returning from the exam, report or login screen
        // shows the current state.
        refreshData();
    }

    @Override
    protected void refreshData() {
        // The request is made only when showNoLoginLayout returns true; otherwise nothing is
        // fetched.
        if (mLoadingStatePage.showNoLoginLayout()) {
            String examId = TGConfig.getExamID();
            // An empty exam ID is sent as 0.
            mPresenter.getMockHomeData(0, TextUtils.isEmpty(examId) ? 0 : Integer.parseInt(examId));
        }
    }

    @Override
    public void showMockData(MockBean bean) {
        MockBean.InfoBean info = bean.getInfo();
        List<MockBean.InfoBean.MockMessageBean> messages = info == null ? null : info.getMockMessage();
        // A missing info block or an empty message list shows the blank layout and leaves the
        // content hidden.
        if (messages == null || messages.isEmpty()) {
            mLoadingStatePage.showBlankLayout("暂无模考数据");
            return;
        }
        // Only the first message is shown, and its paper ID drives the button.
        MockBean.InfoBean.MockMessageBean message = messages.get(0);
        mPagerId = message.getPaperId();
        mReportId = info.getReportId();
        // The code from getMockState is what both showDefaultBtnBg and onClickHandIn switch on.
        mState = getMockState(info.getEnroll(), info.getMockState());
        tvMockTitle.setText(message.getExamTitle());
        tvMockTime.setText(info.getStrTimeTitle() + "：" + info.getStrTime());
        tvMockNum.setText("已有" + message.getEnrolmentNum() + "人报名");
        tvMockNotes.setText(message.getExaminationNotes());
        showDefaultBtnBg(tvMockSingUp, mState);
        // The content becomes visible only after all texts are filled.
        llContent.setVisibility(View.VISIBLE);
    }

    @Override
    public void showSignUp(MockSingUpResult result) {
        ToastUtil.showShortToastCenter(this, "报名成功");
        refreshData();
    }

    @Override
    public void showExit(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showErrorInfo() {
        hideProgress();
        ToastUtil.showShortoastBottom(this, "亲，请检查网络");
    }

    @Override
    protected void showDefaultBtnBg(TextView bt, String state) {
        // "1" and "14" get their own labels but have no action in onClickHandIn. Any code not
        // listed here falls to the default label.
        switch (state) {
            case "0":
            case "02":
                bt.setText(TGCommonUtils.getString(this, R.string.to_sing_up));
                break;
            case "1":
                bt.setText("已报名，等待开考");
                break;
            case "12":
                bt.setText(TGCommonUtils.getString(this, R.string.startExam));
                break;
            case "13":
                bt.setText("继续考试");
                break;
            case "14":
                bt.setText("报告生成中");
                break;
            case "16":
                bt.setText("查看报告");
                break;
            default:
                bt.setText(TGCommonUtils.getString(this, R.string.endExam));
                break;
        }
    }

    @Override
    protected void onClickHandIn(String state, int paperId, String reportId) {
        // Login is checked before any action, so a logged-out tap goes to LoginActivity whatever
        // the state.
        if (!TGConfig.getIsLogin()) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("goToPageType", 0);
            startActivity(intent);
            return;
        }
        switch (state) {
            case "0":
            case "02":
                mPresenter.toSingUp(paperId);
                break;
            case "12":
            // Starting and continuing open the same question screen with the paper ID.
            case "13":
                Bundle bundle = new Bundle();
                bundle.putInt("MOCK_EXAMS_PAGERID", paperId);
                readyGo(MockExamsQuestionsActivity.class, bundle);
                break;
            case "16":
                Bundle report = new Bundle();
                report.putInt("MOCK_EXAMS_PAGERID", paperId);
                report.putString("reportID", reportId);
                readyGo(NewMockReportActivity.class, report);
                break;
            // States "1" and "14" and any unlisted code have no action here. The button's own
            // label is shown as a toast, e.g. "报告生成中" for "14".
            default:
                ToastUtil.showShortToastCenter(this, tvMockSingUp.getText().toString());
                break;
        }
    }
}
