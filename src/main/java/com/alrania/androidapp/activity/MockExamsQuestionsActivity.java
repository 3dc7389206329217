/*
 * Loads one mock paper through TGMockQuestionsPresenter and shows its questions in a ViewPager.
 * The pager's MockQuestionsPagerAdapter stores answers in the QuestionsManager singleton under the
 * paper id. refreshData starts the load behind the LoadingStatePage, and showMockQuestionsData
 * builds the pager. handIn reads every answer back from QuestionsManager and passes them, with the
 * timings, to the presenter. showMockQuestionResult then clears the paper's stored answers and
 * closes the screen. A ChangePagerEvent from the event bus moves to the next page; mQuestions is
 * set before the adapter exists, and the page counter reads it.
 */
package com.alrania.androidapp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.questionadapter.MockQuestionsPagerAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.contract.TGMockQuestionsContract;
import com.alrania.androidapp.customView.LoadingStatePage;
import com.alrania.androidapp.event.ChangePagerEvent;
import com.alrania.androidapp.presenter.TGMockQuestionsPresenter;
import com.alrania.androidapp.utils.QuestionsManager;
import com.alrania.androidapp.utils.ToastUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Takes a mock exam (extra MOCK_EXAMS_PAGERID): one question per page. The adapters keep every
 * answer in QuestionsManager and save them for the paper, so a later visit continues with them.
 * 交卷 sends all answers and closes the screen.
 */
public class MockExamsQuestionsActivity extends BaseActivity implements TGMockQuestionsContract.IMockQuestionsView {
    private ViewPager mViewPager;
    private TextView tvQuestionNum;
    private LoadingStatePage mLoadingStatePage;
    private TGMockQuestionsPresenter mPresenter;
    private MockQuestionsPagerAdapter mAdapter;
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions;
    private int mPaperId;
    /**
     * Taken once in onCreate, before the paper loads, so the duration sent on hand-in also counts
     * loading time and any retries.
     */
    private long mStartMillis;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mock_exams_questions);
        ((TextView) findViewById(R.id.tv_title)).setText("模拟考试");
        mViewPager = findViewById(R.id.vp_mock_questions);
        tvQuestionNum = findViewById(R.id.tv_question_num);
        findViewById(R.id.btn_back).setOnClickListener(v -> finish());
        // ViewPager clamps the index, so previous on the first page, or next on the last page,
        // leaves the pager where it is.
        findViewById(R.id.tv_last).setOnClickListener(v -> mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1));
        findViewById(R.id.tv_next).setOnClickListener(v -> mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1));
        findViewById(R.id.tv_hand_in).setOnClickListener(v -> handIn());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showQuestionNum();
            }
        });
        // 0 when the extra is missing; it goes to the presenter, and as text it is the key under
        // which answers are stored.
        mPaperId = getIntent().getIntExtra("MOCK_EXAMS_PAGERID", 0);
        mStartMillis = System.currentTimeMillis();
        mPresenter = new TGMockQuestionsPresenter(this);
        mLoadingStatePage = new LoadingStatePage(this) {
            @Override
            public void refresh() {
                MockExamsQuestionsActivity.this.refreshData();
            }

            @Override
            public void toLogin() {
                Intent intent = new Intent(MockExamsQuestionsActivity.this, LoginActivity.class);
                intent.putExtra("goToPageType", 0);
                startActivity(intent);
            }
        };
        ((FrameLayout) findViewById(R.id.fl_content)).addView(mLoadingStatePage);
        refreshData();
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Needed so that onChangePager receives ChangePagerEvent.
        return true;
    }

    @Override
    protected void onDestroy() {
        if (mAdapter != null) {
            // The adapter has its own event bus registration, so it is unregistered here; the
            // adapter is null when the paper never loaded.
            mAdapter.unRegisterEventBus();
        }
        super.onDestroy();
    }

    @Override
    protected void refreshData() {
        // The request goes out only when show() returns true; the page's refresh() override calls
        // back here for a retry.
        if (mLoadingStatePage.show()) {
            mPresenter.getMockQuestionsData(mPaperId);
        }
    }

    @Override
    public void showMockQuestionsData(TiKuKaoShiBean bean) {
        // Only the first container's question list is used.
        mQuestions = bean.getListContainer().get(0).getLstTExamSubjects();
        if (mQuestions == null || mQuestions.isEmpty()) {
            mLoadingStatePage.showBlankLayout("暂无试题");
            return;
        }
        // Only this paper's saved answers stay in memory; those of any other paper are dropped.
        String paperId = String.valueOf(mPaperId);
        List<UserAnswer.LstTExamSubjectsBean> saved = QuestionsManager.getSingleton().getAllMockExamAnswers(paperId);
        // The saved answers must be read before this delete, because the delete would drop them;
        // they are then added back one by one and committed.
        QuestionsManager.getSingleton().deleteAllAnswerData(paperId);
        for (UserAnswer.LstTExamSubjectsBean answer : saved) {
            QuestionsManager.getSingleton().upData(answer);
        }
        QuestionsManager.getSingleton().commitAllAnswers(paperId);
        mAdapter = new MockQuestionsPagerAdapter(this, null, R.layout.kaoshiquestion);
        mAdapter.setPagerId(paperId);
        mAdapter.setList(mQuestions);
        mViewPager.setAdapter(mAdapter);
        // onPageSelected fires only on a change, so the count for the first page is written here.
        showQuestionNum();
    }

    private void showQuestionNum() {
        // The position is 0-based, so index 4 of 20 questions reads 5/20.
        tvQuestionNum.setText((mViewPager.getCurrentItem() + 1) + "/" + mQuestions.size());
    }

    /**
     * A single choice moves on to the next question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChangePager(ChangePagerEvent event) {
        // On the last question the clamped index leaves the pager in place; handing in is still a
        // separate tap.
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
    }

    /**
     * Sends one answer per question (per sub-question of a material question), answered or not.
     */
    private void handIn() {
        // Nothing has loaded yet, so there is no question list to walk.
        if (mAdapter == null) {
            return;
        }
        List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>();
        // A question with sub-questions adds only its sub-questions' answers and not its own: a
        // material question with 3 subs adds 3 entries.
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question : mQuestions) {
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subs = question.getLstTExamSubjects();
            if (subs != null && !subs.isEmpty()) {
                for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean sub : subs) {
                    answers.add(QuestionsManager.getSingleton().getAnswer(sub.getSbjId()));
                }
            } else {
                answers.add(QuestionsManager.getSingleton().getAnswer(question.getSbjId()));
            }
        }
        // The start time, the end time and a second copy of the end time are sent as yyyy-MM-dd
        // HH:mm:ss text in the device's local time.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String now = format.format(new Date());
        // The last time value is the elapsed time in whole seconds, truncated: 95,400 ms gives 95.
        mPresenter.sendMockQuestionResult(mPaperId, format.format(new Date(mStartMillis)), now, now,
                (System.currentTimeMillis() - mStartMillis) / 1000, answers);
    }

    @Override
    public void showMockQuestionResult(String msgCode) {
        // Clears the paper's stored answers, so opening the paper again starts with none.
        QuestionsManager.getSingleton().deleteAllAnswerData(mPaperId);
        ToastUtil.showShortToastCenter(this, "交卷成功");
        finish();
    }

    @Override
    public void showAddCollect() {
    }

    @Override
    public void showExit(String msg) {
        mLoadingStatePage.showExitLoginLayout(msg);
    }

    @Override
    public void showError() {
        // A failed load shows a blank layout with a message in place of the pager.
        mLoadingStatePage.showBlankLayout("试卷加载失败");
    }
}
