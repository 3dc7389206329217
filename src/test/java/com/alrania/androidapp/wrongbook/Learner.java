package com.alrania.androidapp.wrongbook;

import static com.alrania.androidapp.ServerTest.waitUntil;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGPasswordSettingModel;
import com.alrania.androidapp.model.TGTiKuKaoShiModel;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/** A new user of the tests, logged in as LoginActivity does, who hands in papers and favourites questions through the app's models. */
class Learner {
    private static int count;

    static void register() {
        String phone = "136" + String.format("%08d", (System.nanoTime() / 1000 + count++) % 100000000);
        RegisterResultBean bean = call(cb -> new TGPasswordSettingModel().register(phone, "abc123", "1", "", "", cb));
        TGConfig.setUserAuthKey(bean.getData().getAuthKey());
        TGConfig.setUserTableId(bean.getData().getUserTableId());
        TGConfig.setIsLogin(true);
    }

    /** Hands in a paper with the replies given as sbjId, reply pairs. */
    static void handIn(int paperId, Object... replies) {
        List<UserAnswer.LstTExamSubjectsBean> answers = new ArrayList<>();
        for (int k = 0; k < replies.length; k += 2) {
            UserAnswer.LstTExamSubjectsBean answer = new UserAnswer.LstTExamSubjectsBean();
            answer.setSbjId((Integer) replies[k]);
            answer.setReplyAnswer((String) replies[k + 1]);
            answers.add(answer);
        }
        TiKuResult result = call(cb -> new TGTiKuKaoShiModel().AddExamPaperReport("", paperId, TGConfig.getUserTableId(), "60", 1, answers, cb));
        if (!"001".equals(result.getMsgCode())) throw new AssertionError(result.getMsgContent());
    }

    /** The favourite button while answering a paper. */
    static void favourite(int paperId, int sbjId) {
        call((TGOnHttpCallBack<TiKuResult> cb) -> new TGTiKuKaoShiModel().addCollect(paperId, String.valueOf(sbjId), cb));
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

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
