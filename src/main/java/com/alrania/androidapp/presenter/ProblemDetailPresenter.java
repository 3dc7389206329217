/*
 * Loads the detail of one problem by its row id and shows it in the view. The constructor pairs
 * the given view with a new model. A request shows progress, and both callbacks hide it before
 * passing on the bean or the model's error message.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.ProblemDetailBean;
import com.alrania.androidapp.contract.ProblemDetailContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.ProblemDetailModel;

public class ProblemDetailPresenter implements ProblemDetailContract.IProblemDetailPresenter {
    private ProblemDetailContract.IProblemDetailModel model;
    private ProblemDetailContract.IProblemDetailView view;

    public ProblemDetailPresenter(ProblemDetailContract.IProblemDetailView view) {
        this.view = view;
        model = new ProblemDetailModel();
    }

    @Override
    public void getProblemDetail(int rowId) {
        view.showProgress();
        // The row id is sent as received, with no range check here.
        model.getProblemDetail(rowId, new TGOnHttpCallBack<ProblemDetailBean>() {
            @Override
            public void onSuccessful(ProblemDetailBean response) {
                view.hideProgress();
                view.showProblemDetail(response);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }
}
