/*
 * Fetches the open live classes for one user through the model and hands the reply to the view
 * without checking it. Progress is shown for the length of the request, and a failed request
 * passes its error text to showInfo.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.OpenClassResult;
import com.alrania.androidapp.contract.TGOpenClassContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGOpenClassModel;

/**
 * Loads the open (public) live classes.
 */
public class TGOpenClassPresenter implements TGOpenClassContract.IOpenClassPresenter {
    TGOpenClassContract.IOpenClassView view;
    TGOpenClassContract.IOpenClassModel model;

    public TGOpenClassPresenter(TGOpenClassContract.IOpenClassView view) {
        this.view = view;
        this.model = new TGOpenClassModel();
    }

    @Override
    public void getOpenClassList(int userTableId) {
        view.showProgress();
        model.getOpenClassList(userTableId, new TGOnHttpCallBack<OpenClassResult>() {
            @Override
            public void onSuccessful(OpenClassResult result) {
                view.hideProgress();
                // No message code is checked here, so any reply the model delivers reaches the
                // list, whatever its content.
                view.showOpenClassList(result);
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
                view.showInfo(errMesg);
            }
        });
    }
}
