/*
 * Runs one list request per call. Progress is shown, and the model fetches an
 * AnswerQuestionResult. Each callback hides progress before handing the bean to showProblemList or
 * the message to onError.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.AnswerQuestionResult;
import com.alrania.androidapp.contract.ProblemListContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.ProblemListModel;

/**
 * Loads the problem list of a user. The user id goes to the model unchanged.
 */
public class ProblemListPresenter implements ProblemListContract.IProblemListPresenter {
    private ProblemListContract.IProblemListModel model;
    private ProblemListContract.IProblemListView view;

    /**
     * The presenter owns its model, created here, and only the view is supplied by the caller.
     */
    public ProblemListPresenter(ProblemListContract.IProblemListView view) {
        this.view = view;
        model = new ProblemListModel();
    }

    @Override
    public void getProblemList(int userId) {
        view.showProgress();
        model.getProblemList(userId, new TGOnHttpCallBack<AnswerQuestionResult>() {
            @Override
            public void onSuccessful(AnswerQuestionResult response) {
                // The response is passed on without inspecting its contents.
                view.hideProgress();
                view.showProblemList(response);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }
}
