package com.alrania.androidapp.mock;

import static com.alrania.androidapp.ServerTest.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TestMessage;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGMockModel;
import com.alrania.androidapp.model.TGMockQuestionsModel;
import com.alrania.androidapp.model.TGPasswordSettingModel;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/** A new candidate of the tests, logged in as LoginActivity does, who takes mock exams through the app's models. */
class Candidate {
    /** Mock 601 (open): its questions in order and their right answers. */
    static final int[] QUESTIONS = {1, 2, 3, 4, 5, 6, 7, 9};
    static final String[] RIGHT = {"A", "C", "A,B,C", "A", "A", "A", "B", "A,B,D"};
    private static int count;

    /** Registers and logs in a new user; returns the nickname. */
    static String register() {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + count++) % 100000000);
        RegisterResultBean bean = call(cb -> new TGPasswordSettingModel().register(phone, "abc123", "1", "", "", cb));
        TGConfig.setUserAuthKey(bean.getData().getAuthKey());
        TGConfig.setUserTableId(bean.getData().getUserTableId());
        TGConfig.setNickName("考生" + phone.substring(7));
        TGConfig.setIsLogin(true);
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

    interface Call<T> {
        void run(TGOnHttpCallBack<T> callBack);
    }

    static <T> T call(Call<T> request) {
        List<T> out = new ArrayList<>();
        request.run(new TGOnHttpCallBack<T>() {
            @Override
            public void onSuccessful(T result) {
                out.add(result);
            }

            @Override
            public void onFaild(String error) {
                throw new AssertionError(error);
            }
        });
        waitUntil("the server's reply", () -> !out.isEmpty());
        return out.get(0);
    }

    /** The shown text view of the screen with that text, or null. */
    static TextView shown(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text);
    }

    static TextView find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString())) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView found = find(((ViewGroup) view).getChildAt(k), text);
                if (found != null) return found;
            }
        return null;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
