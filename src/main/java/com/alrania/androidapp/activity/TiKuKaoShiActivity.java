/*
 * Answering screen built on a presenter and the shared QuestionsManager store. initData clears
 * stored answers for the paper and requests a practice, a continued paper or a fresh one. showList
 * loads the questions, restores saved replies into the store and fills the pager. sendAnswers
 * later gathers the stored answers through getAnswers and posts them. showRecordInfo then notifies
 * EventBus subscribers, opens the report after a hand-in and closes the screen, while
 * ChangePagerEvent turns the page forward.
 */
package com.alrania.androidapp.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.questionadapter.KaoShiViewPagerAdapter;
import com.alrania.androidapp.base.BaseActivityNew;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.contract.TGTiKuKaoShiContract;
import com.alrania.androidapp.event.ChangePagerEvent;
import com.alrania.androidapp.presenter.TGTiKuKaoShiPresenter;
import com.alrania.androidapp.utils.QuestionsManager;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Answering screen. tag "moni_linian" opens paper PaperID: operateStatus 1 continues the saved
 * answers, 0 and 3 start afresh. tag "intelligenBrush" draws a smart practice for SubjectID.
 * Answers are kept in QuestionsManager while the pages are worked on; leaving a paper with answers
 * saves them (SaveStatus 0), 交卷 hands them in (SaveStatus 1) and opens the report.
 */
public class TiKuKaoShiActivity extends BaseActivityNew implements TGTiKuKaoShiContract.ITiKuKaoShiView {

    private static final String TAG_LINIAN = "moni_linian";
    private static final String TAG_BRUSH = "intelligenBrush";

    private TextView mTvTitle;
    private TextView mTvCollect;
    private TextView mTvIndex;
    private TextView mTvBlank;
    private ViewPager mViewPager;

    private TGTiKuKaoShiContract.ITiKuKaoShiPresenter mPresenter;
    private KaoShiViewPagerAdapter mAdapter;
    /**
     * Top-level questions, one per page, replaced as a whole by showList.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> mQuestions = new ArrayList<>();
    /**
     * IDs of questions marked as collected. It is filled from isCollect "1" and toggled by
     * showAddCollect.
     */
    private Set<Integer> mCollected = new HashSet<>();

    private String mTag;
    private int mPaperId;
    private int mOperateStatus;
    private int mSubjectId;
    /**
     * Stays empty until showList supplies the server's report ID, and is sent with every save and
     * hand-in.
     */
    private String mReportId = "";
    /**
     * Time already used before this visit as given by the server. mStartTime is the store's clock
     * when the questions arrived, and sendAnswers adds the difference.
     */
    private int mUsedTime;
    private int mStartTime;
    /**
     * Which kind of send is in flight. showRecordInfo reads it to decide whether to open the
     * report.
     */
    private boolean mHandIn;
    /**
     * Question whose collect request awaits its reply. showAddCollect toggles this ID, not the
     * page shown when the reply arrives.
     */
    private int mPendingCollectId;

    /**
     * Fills tag, PaperID and operateStatus only, so SubjectID reads as 0 in a screen opened this
     * way.
     */
    public static void start(Context context, String tag, int paperId, int operateStatus) {
        Intent intent = new Intent(context, TiKuKaoShiActivity.class);
        intent.putExtra("tag", tag);
        intent.putExtra("PaperID", paperId);
        intent.putExtra("operateStatus", operateStatus);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutID() {
        return R.layout.activity_tiku_kaoshi;
    }

    @Override
    public boolean isRegisterEventBus() {
        // Without this registration onEvent would never receive ChangePagerEvent.
        return true;
    }

    @Override
    public void initView() {
        Intent intent = getIntent();
        mTag = intent.getStringExtra("tag");
        mPaperId = intent.getIntExtra("PaperID", 0);
        mOperateStatus = intent.getIntExtra("operateStatus", 0);
        mSubjectId = intent.getIntExtra("SubjectID", 0);

        mTvTitle = findViewById(R.id.tv_kaoshi_title);
        mTvCollect = findViewById(R.id.tv_kaoshi_collect);
        mTvIndex = findViewById(R.id.tv_kaoshi_index);
        mTvBlank = findViewById(R.id.tv_kaoshi_blank);
        mViewPager = findViewById(R.id.vp_kaoshi);
        mTvTitle.setText(TAG_BRUSH.equals(mTag) ? "智能刷题" : getString(R.string.questions_linian));

        mPresenter = new TGTiKuKaoShiPresenter(this);
        mAdapter = new KaoShiViewPagerAdapter(this, null, R.layout.kaoshiquestion);
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Time on a question is counted from the moment its page is shown.
                UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(mQuestions.get(position).getSbjId());
                answer.setStartTime(QuestionsManager.getSingleton().getTime());
                showPage(position);
            }
        });

        findViewById(R.id.btn_kaoshi_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.tv_kaoshi_jiaojuan).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hand-in is ignored until questions have loaded. Once they have, it sends even if
                // nothing is answered.
                if (!mQuestions.isEmpty()) {
                    sendAnswers(true);
                }
            }
        });
        mTvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mQuestions.isEmpty()) {
                    // The ID is kept so the reply is matched to this question even if the page
                    // changes meanwhile.
                    mPendingCollectId = mQuestions.get(mViewPager.getCurrentItem()).getSbjId();
                    mPresenter.addCollect(mPaperId, String.valueOf(mPendingCollectId));
                }
            }
        });
    }

    @Override
    public void initData() {
        // Answers of an earlier paper must not leak into this one.
        QuestionsManager.getSingleton().deleteAllAnswerData(mPaperId);
        // The tag is tested first, so a practice ignores operateStatus. For papers only 1
        // continues; every other value loads the paper afresh.
        if (TAG_BRUSH.equals(mTag)) {
            mPresenter.getBrushProblem(mSubjectId);
        } else if (mOperateStatus == 1) {
            mPresenter.getContinueData(mPaperId);
        } else {
            mPresenter.getTiKuKaoShiData(mPaperId);
        }
    }

    @Override
    public void showList(TiKuKaoShiBean tiKuKaoShiBean) {
        // Only the first container is used. It may replace mPaperId, the report ID and the used
        // time with the server's values.
        TiKuKaoShiBean.ListContainerBean container = tiKuKaoShiBean.getListContainer().get(0);
        // A smart practice is kept by the server as a paper of its own, named here.
        if (container.getPaperID() != 0) {
            mPaperId = container.getPaperID();
        }
        // A null or empty report ID becomes "", so later sends never pass null.
        mReportId = TextUtils.isEmpty(container.getReportID()) ? "" : container.getReportID();
        mUsedTime = container.getTotalUseTime();
        // Clock reading when the questions arrive. This visit's time is measured from here.
        mStartTime = QuestionsManager.getSingleton().getTime();
        mQuestions = container.getLstTExamSubjects();
        mCollected.clear();
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question : mQuestions) {
            if ("1".equals(question.getIsCollect())) {
                mCollected.add(question.getSbjId());
            }
            // A continued paper brings back the answers saved before.
            restoreAnswer(question.getSbjId(), question.getReplyAnswer(), question.getTimeUse());
            // Sub-questions of a material question get their saved replies back too, with a time
            // of 0.
            if (question.getLstTExamSubjects() != null) {
                for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean sub : question.getLstTExamSubjects()) {
                    restoreAnswer(sub.getSbjId(), sub.getReplyAnswer(), 0);
                }
            }
        }
        mTvBlank.setVisibility(View.GONE);
        mAdapter.setList(mQuestions);
        // showPage is called directly so the counter and collect label are right for the first
        // page as well.
        mViewPager.setCurrentItem(0, false);
        showPage(0);
    }

    private void restoreAnswer(int sbjId, String replyAnswer, int timeUse) {
        // Empty replies are skipped, so unanswered questions keep what the store already holds for
        // them.
        if (!TextUtils.isEmpty(replyAnswer)) {
            UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(sbjId);
            answer.setReplyAnswer(replyAnswer);
            answer.setTimeUse(timeUse);
            QuestionsManager.getSingleton().upData(answer);
        }
    }

    private void showPage(int position) {
        mTvIndex.setText((position + 1) + "/" + mQuestions.size());
        mTvCollect.setText(mCollected.contains(mQuestions.get(position).getSbjId()) ? "已收藏" : "收藏");
    }

    /**
     * The answer of every question that is graded: a material question's sub-questions stand for
     * it. An untouched question goes with an empty reply.
     */
    private List<UserAnswer.LstTExamSubjectsBean> getAnswers() {
        List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>();
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question : mQuestions) {
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subs = question.getLstTExamSubjects();
            // A question with sub-questions adds only the sub-answers, never its own. For example,
            // 3 plain questions plus one with 4 parts give 7 answers.
            if (subs != null && !subs.isEmpty()) {
                for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean sub : subs) {
                    answers.add(QuestionsManager.getSingleton().getAnswer(sub.getSbjId()));
                }
            } else {
                answers.add(QuestionsManager.getSingleton().getAnswer(question.getSbjId()));
            }
        }
        return answers;
    }

    private boolean hasAnswer() {
        for (UserAnswer.LstTExamSubjectsBean answer : getAnswers()) {
            if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
                return true;
            }
        }
        return false;
    }

    private void sendAnswers(boolean handIn) {
        mHandIn = handIn;
        // Example: 120 used before, loaded at clock 1000 and sent at 1300 gives 120 + 1300 - 1000
        // = 420.
        String usedTime = String.valueOf(mUsedTime + QuestionsManager.getSingleton().getTime() - mStartTime);
        if (TAG_BRUSH.equals(mTag)) {
            // Hand-in maps to 1 and a save to 0 in both branches. Only papers carry the user table
            // ID.
            mPresenter.AddSpecialExamPaperReport(mReportId, mPaperId, usedTime, handIn ? 1 : 0, getAnswers(), 0, 0);
        } else {
            mPresenter.AddExamPaperReport(mReportId, mPaperId, TGConfig.getUserTableId(), usedTime, handIn ? 1 : 0, getAnswers());
        }
    }

    @Override
    public void onBackPressed() {
        // A paper left with answers is saved so that it can be continued from the list.
        if (TAG_LINIAN.equals(mTag) && hasAnswer()) {
            // The screen stays open until showRecordInfo arrives and closes it. A practice, or a
            // paper with no answer, simply closes.
            sendAnswers(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void showRecordInfo(TiKuResult result) {
        // Posted after saves and hand-ins alike, so subscribers to this string can reload.
        EventBus.getDefault().post("refresh_tag");
        if (mHandIn) {
            Intent intent = new Intent(this, TestReportActivity.class);
            // The new report's ID comes back in the result's ext data.
            intent.putExtra("reportID", result.getExtData());
            intent.putExtra("tag", mTag);
            startActivity(intent);
        }
        closePage();
    }

    /**
     * A single-choice answer moves on to the next question.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ChangePagerEvent event) {
        int next = mViewPager.getCurrentItem() + 1;
        // On the last question the event is ignored.
        if (next < mQuestions.size()) {
            mViewPager.setCurrentItem(next);
        }
    }

    @Override
    public void showBlankView() {
        mTvBlank.setText("暂无试题");
        mTvBlank.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShortoastBottom(this, message);
    }

    @Override
    public void closePage() {
        finish();
    }

    @Override
    public void showAddCollect() {
        int sbjId = mPendingCollectId;
        // remove returns false when the ID was absent, so each successful reply flips the state
        // one way or the other.
        if (!mCollected.remove(sbjId)) {
            mCollected.add(sbjId);
        }
        showPage(mViewPager.getCurrentItem());
    }

    @Override
    protected void onDestroy() {
        // Drops the adapter's EventBus registration and, if present, its paging subscription
        // before the screen goes.
        mAdapter.unRegisterEventBus();
        if (mAdapter.getSubFanYeScribe() != null) {
            mAdapter.getSubFanYeScribe().unsubscribe();
        }
        super.onDestroy();
    }
}
