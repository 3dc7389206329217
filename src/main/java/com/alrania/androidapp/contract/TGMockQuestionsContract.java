/*
 * Model, presenter and view interfaces for taking a mock exam: loading questions, collecting a
 * question and submitting answers.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.TestMessage;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGMockQuestionsContract {
    public interface IMockQuestionsModel {
        void getMockQuestionsData(int userId, int paperId, String userAuthKey, TGOnHttpCallBack<TiKuKaoShiBean> callBack);

        /**
         * The question argument is named sbjId here and questionId in the presenter; both are
         * Strings.
         */
        void addMockCollection(String paperId, String sbjId, TGOnHttpCallBack<TiKuResult> callBack);

        /**
         * The model takes one TestMessage, while the presenter's sendMockQuestionResult takes
         * loose values. An implementation therefore has to assemble the message from those values.
         */
        void sendMockQuestionResult(TestMessage message, TGOnHttpCallBack<BaseResult> callBack);
    }

    public interface IMockQuestionsPresenter {
        void getMockQuestionsData(int paperId);

        void addMockCollection(String paperId, String questionId);

        /**
         * Start, end and creation times are Strings, the total use time is a long, and answers
         * come as UserAnswer.LstTExamSubjectsBean entries.
         */
        void sendMockQuestionResult(int paperId, String StartTime, String EndTime, String CreationTime, long TotalUseTime,
                                    List<UserAnswer.LstTExamSubjectsBean> LstTExamSubjects);

        /**
         * The model declares no cancel method, so its implementation is left open here.
         */
        void cancleCollection();
    }

    public interface IMockQuestionsView {
        void showProgress();

        void hideProgress();

        void showMockQuestionsData(TiKuKaoShiBean bean);

        void showAddCollect();

        /**
         * The view gets only a String code for the submitted result, not the BaseResult body.
         */
        void showMockQuestionResult(String msgCode);

        void showExit(String msg);

        void showError();

        void showInfo(String msg);
    }
}
