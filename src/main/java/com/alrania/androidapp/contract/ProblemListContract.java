/*
 * Model, presenter and view interfaces for loading a user's problem list as an
 * AnswerQuestionResult, with progress, display and error hooks.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.AnswerQuestionResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ProblemListContract {
    public interface IProblemListModel {
        void getProblemList(int userId, TGOnHttpCallBack<AnswerQuestionResult> callBack);
    }

    public interface IProblemListPresenter {
        void getProblemList(int userId);
    }

    public interface IProblemListView {
        void showProgress();

        void hideProgress();

        void showProblemList(AnswerQuestionResult result);

        void onError(String message);
    }
}
