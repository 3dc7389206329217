package com.alrania.androidapp.mock;

import static com.alrania.androidapp.ServerTest.call;

import android.app.Activity;
import android.widget.TextView;

import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.been.TestMessage;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGMockModel;
import com.alrania.androidapp.model.TGMockQuestionsModel;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/** A new candidate of the tests, logged in as LoginActivity does, who takes mock exams through the app's models. */
class Candidate {
    /** Mock 601 (open): its questions in order and their right answers. */
    static final int[] QUESTIONS = {1, 2, 3, 4, 5, 6, 7, 9};
    static final String[] RIGHT = {"A", "C", "A,B,C", "A", "A", "A", "B", "A,B,D"};

    /** Registers and logs in a new user with a nickname of its own; returns the nickname. */
    static String register() {
        String phone = ServerTest.newUser();
        TGConfig.setNickName("考生" + phone.substring(7));
        return TGConfig.getNickName();
    }

    static void signUp(int paperId) {
        call((TGOnHttpCallBack<MockSingUpResult> cb) -> new TGMockModel().toSingUp(paperId, TGConfig.getUserID(), TGConfig.getNickName(), TGConfig.getUserAuthKey(), cb));
    }

    /** Signs up for mock 601, fetches its questions and hands in the first `right` answers right, the others wrong. */
    static void handIn(int right) {
        int userId = TGConfig.getUserID();
        signUp(601);
        call((TGOnHttpCallBack<TiKuKaoShiBean> cb) -> new TGMockQuestionsModel().getMockQuestionsData(userId, 601, TGConfig.getUserAuthKey(), cb));
        List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>();
        for (int k = 0; k < QUESTIONS.length; k++) {
            UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
            answer.setSbjId(QUESTIONS[k]);
            answer.setReplyAnswer(k < right ? RIGHT[k] : "D");
            answers.add(answer);
        }
        TestMessage message = new TestMessage();
        message.setPaperId(601);
        message.setUserId(userId);
        message.setNickName(TGConfig.getNickName());
        message.setTotalUseTime(60);
        message.setAnsList(answers);
        BaseResult result = call(cb -> new TGMockQuestionsModel().sendMockQuestionResult(message, cb));
        if (!"001".equals(result.getMsgCode())) throw new AssertionError(result.getErrMsg());
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
