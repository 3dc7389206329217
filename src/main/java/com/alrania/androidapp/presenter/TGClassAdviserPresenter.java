/*
 * Connects the class-adviser view to TGClassAdviserModel: each method asks the model for data and
 * routes the callback's success or failure to the view. getClassAdviser wraps its request in a
 * progress indicator, while getKeFuInfo loads the customer-service info without one.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.ClassAdviserResult;
import com.alrania.androidapp.been.KeFuBean;
import com.alrania.androidapp.contract.TGClassAdviserContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGClassAdviserModel;

/**
 * The view decides from MsgCode ("0") whether an adviser exists, so every reply is passed on.
 */
public class TGClassAdviserPresenter implements TGClassAdviserContract.IClassAdviserPresenter {
    TGClassAdviserContract.IClassAdviserView view;
    TGClassAdviserContract.IClassAdviserModel model;

    public TGClassAdviserPresenter(TGClassAdviserContract.IClassAdviserView view) {
        this.view = view;
        this.model = new TGClassAdviserModel();
    }

    @Override
    public void getClassAdviser(int userId) {
        // Progress is shown before the request and hidden in both callback branches, before the
        // result or error reaches the view.
        view.showProgress();
        model.getClassAdviser(userId, new TGOnHttpCallBack<ClassAdviserResult>() {
            @Override
            public void onSuccessful(ClassAdviserResult result) {
                view.hideProgress();
                view.showClassAdviser(result);
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
                // The error text goes to the view unchanged.
                view.showInfo(errMesg);
            }
        });
    }

    @Override
    public void getKeFuInfo() {
        model.getKeFuInfo(new TGOnHttpCallBack<KeFuBean>() {
            @Override
            public void onSuccessful(KeFuBean result) {
                // On success the KeFuBean goes to the view unchecked, and there is no progress to
                // hide.
                view.getKeFuInfoSuccess(result);
            }

            @Override
            public void onFaild(String errMesg) {
                view.showInfo(errMesg);
            }
        });
    }
}
