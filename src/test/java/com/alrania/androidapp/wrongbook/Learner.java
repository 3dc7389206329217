package com.alrania.androidapp.wrongbook;

import static com.alrania.androidapp.ServerTest.call;

import android.view.View;
import android.widget.TextView;

import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGTiKuKaoShiModel;
import com.alrania.androidapp.utils.TGConfig;

import java.util.ArrayList;
import java.util.List;

/** A new user of the tests, logged in as LoginActivity does, who hands in papers and favourites questions through the app's models. */
class Learner {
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

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
