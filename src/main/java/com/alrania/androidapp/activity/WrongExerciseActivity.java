/*
 * Wrong-question practice. onCreate reads tag, reportID and SpecialID, clears stored answers and
 * asks one of three sources for questions. Every source's reply passes through showQuestions,
 * which builds a fresh WrongExerciseAdapter for the pager. commit reads the answers back from
 * QuestionsManager and sends only the answered ones through the wrong-exercise presenter. Collect
 * requests use the same presenter and flip the label when they succeed.
 */
package com.alrania.androidapp.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.alrania.androidapp.R;
import com.alrania.androidapp.adapter.wongexerciseadapter.WrongExerciseAdapter;
import com.alrania.androidapp.base.BaseActivity;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.contract.ErrorProneContract;
import com.alrania.androidapp.contract.TGTiKuWrongExerciseContract;
import com.alrania.androidapp.customView.CustomDialog;
import com.alrania.androidapp.presenter.ErrorPronePresenter;
import com.alrania.androidapp.presenter.TGTiKuWrongExercisePresenter;
import com.alrania.androidapp.utils.QuestionsManager;
import com.alrania.androidapp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 错题练习: the wrong questions of a report (extra reportID, tag "cuiti"), of a topic (extra
 * SpecialID) or the day's error-prone questions (tag "errorprone"), answered again one by one.
 * Submitting sends the answers given; the server then decides what stays in the wrong-question book.
 */
public class WrongExerciseActivity extends BaseActivity implements TGTiKuWrongExerciseContract.ITiWrongExerciseView,
        ErrorProneContract.IErrorProneView {

    /**
     * Created with reportID in every mode, because collect and commit go through it even for
     * error-prone questions.
     */
    private TGTiKuWrongExerciseContract.ITiKuWrongExercisePresenter presenter;
    private ViewPager vpWrongExercise;
    private TextView tvBlank;
    private TextView tvPosition;
    private TextView tvCollect;
    /**
     * Replaced by showQuestions. It is empty while loading or when the source returned no
     * questions.
     */
    private List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX> questions = new ArrayList<>();
    private final Set<Integer> collected = new HashSet<>();
    private String tag;
    private String reportID;
    private int specialID;
    /**
     * ID sent with the last collect request. showAddCollect toggles it when the reply arrives.
     */
    private int pendingCollectId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wrong_exercise);
        Intent intent = getIntent();
        tag = intent.getStringExtra("tag");
        // A missing tag counts as a report's wrong questions.
        if (tag == null) {
            tag = "cuiti";
        }
        reportID = intent.getStringExtra("reportID");
        specialID = intent.getIntExtra("SpecialID", 0);
        ((TextView) findViewById(R.id.tv_title)).setText(intent.getStringExtra("special_name"));
        vpWrongExercise = findViewById(R.id.vp_wrong_exercise);
        tvBlank = findViewById(R.id.tv_wrong_exercise_blank);
        tvPosition = findViewById(R.id.tv_wrong_exercise_position);
        tvCollect = findViewById(R.id.tv_wrong_exercise_collect);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!questions.isEmpty()) {
                    pendingCollectId = questions.get(vpWrongExercise.getCurrentItem()).getSbjId();
                    presenter.addCollect(String.valueOf(pendingCollectId));
                }
            }
        });
        findViewById(R.id.tv_wrong_exercise_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commit();
            }
        });
        vpWrongExercise.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPosition();
            }
        });
        // Answers of an earlier paper must not show as already given here.
        QuestionsManager.getSingleton().deleteAllAnswerData(TextUtils.isEmpty(reportID) ? "wrong" : reportID);
        presenter = new TGTiKuWrongExercisePresenter(this, reportID);
        // Sources are tried in order: the error-prone tag first, then a report, then the topic.
        // The last branch sends SpecialID even when it is 0.
        if ("errorprone".equals(tag)) {
            new ErrorPronePresenter(this).getErrorProneDate();
        } else if (!TextUtils.isEmpty(reportID)) {
            presenter.getErrorListFromReport(reportID);
        } else {
            presenter.getWrongExerciseData(String.valueOf(specialID), 0);
        }
    }

    private void showQuestions(TiKuKaoShiBean bean) {
        questions = new ArrayList<>();
        // A null or empty container, or a missing question list, yields an empty list rather than
        // an error.
        if (bean.getListContainer() != null && !bean.getListContainer().isEmpty()
                && bean.getListContainer().get(0).getLstTExamSubjects() != null) {
            questions.addAll(bean.getListContainer().get(0).getLstTExamSubjects());
        }
        // Rebuilt from isCollect for every reply, so marks from an earlier list do not carry over.
        collected.clear();
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question : questions) {
            if ("1".equals(question.getIsCollect())) {
                collected.add(question.getSbjId());
            }
        }
        // With no questions no adapter is set and only the blank text is shown.
        if (questions.isEmpty()) {
            showBlankView();
            return;
        }
        // The pages are made by setList, so the list is handed over there.
        WrongExerciseAdapter adapter = new WrongExerciseAdapter(this, null);
        // The tag is handed over before the list, since the pages are built from the list.
        adapter.setTag(tag);
        adapter.setList(questions);
        vpWrongExercise.setAdapter(adapter);
        showPosition();
    }

    private void showPosition() {
        // Reads the pager's current page, e.g. index 2 of 8 questions shows 3/8 and that
        // question's collect state.
        int position = vpWrongExercise.getCurrentItem();
        tvPosition.setText((position + 1) + "/" + questions.size());
        tvCollect.setText(collected.contains(questions.get(position).getSbjId()) ? "已收藏" : "收藏");
    }

    /**
     * Sends every answer given on this screen: the sub-questions' answers for a composite question.
     */
    private void commit() {
        // Example: two plain questions and one with three parts, where one plain question and one
        // part are answered, send two answers.
        List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>();
        for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX question : questions) {
            List<TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean> subs = question.getLstTExamSubjects();
            if (subs != null && !subs.isEmpty()) {
                for (TiKuKaoShiBean.ListContainerBean.LstTExamSubjectsBeanX.LstTExamSubjectsBean sub : subs) {
                    addAnswer(answers, sub.getSbjId());
                }
            } else {
                addAnswer(answers, question.getSbjId());
            }
        }
        // If nothing is answered, no request is made and the user is asked to answer first.
        if (answers.isEmpty()) {
            ToastUtil.showShortToastCenter(this, "请先作答");
            return;
        }
        presenter.updateSpecialReportWrExc(answers);
    }

    private void addAnswer(List<UserAnswer.LstTExamSubjectsBean> answers, int sbjId) {
        UserAnswer.LstTExamSubjectsBean answer = QuestionsManager.getSingleton().getAnswer(sbjId);
        // Untouched questions are left out rather than sent with an empty reply.
        if (!TextUtils.isEmpty(answer.getReplyAnswer())) {
            answers.add(answer);
        }
    }

    @Override
    public void showWrongExerciseData(TiKuKaoShiBean tiKuKaoShiBean) {
        showQuestions(tiKuKaoShiBean);
    }

    @Override
    public void getErrorListFromReportSuccess(TiKuKaoShiBean tiKuKaoShiBean) {
        showQuestions(tiKuKaoShiBean);
    }

    @Override
    public void showdata(TiKuKaoShiBean bean) {
        showQuestions(bean);
    }

    @Override
    public void showBlankView() {
        tvBlank.setVisibility(View.VISIBLE);
    }

    @Override
    public void showErrorMessage(String message) {
        ToastUtil.showShortToastCenter(this, message);
    }

    @Override
    public void showAddCollect() {
        int sbjId = pendingCollectId;
        // remove returns false when the ID was absent, so each successful reply flips the state.
        if (!collected.remove(sbjId)) {
            collected.add(sbjId);
        }
        showPosition();
    }

    @Override
    public void showCommitSuccess() {
        // The screen closes right after a successful submit.
        ToastUtil.showShortToastCenter(this, "提交成功");
        finish();
    }

    @Override
    public void showExitLogin(String msg) {
        // BaseActivity's exitLogin handles this with the server's message.
        exitLogin(msg);
    }

    @Override
    public void showNoVipDialog() {
        // The dialog's OK button closes both the dialog and this screen.
        new CustomDialog.Builder(this, 1)
                .setBody("该功能仅对VIP学员开放")
                .setOKText("确定")
                .setOkOnClickListener(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .creatDialog()
                .show();
    }
}
