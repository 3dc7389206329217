/*
 * Passes two column loads from TGInterestModel to the view: the drawer data and the class list,
 * both typed as LanMuData. Neither load shows a progress indicator, and a failure of either ends
 * in showInfo with the error text.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.contract.TGInterestContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGInterestModel;

/**
 * Loads the exam columns for the interest screen.
 */
public class TGInterestPresenter implements TGInterestContract.IInterestPresenter {
    TGInterestContract.IInterestModel model = new TGInterestModel();
    TGInterestContract.IInterestView view;

    public TGInterestPresenter(TGInterestContract.IInterestView view) {
        this.view = view;
    }

    @Override
    public void getDrawerLeftData() {
        model.getDrawerLeftData(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData result) {
                // The result is handed to the view unchecked.
                view.showDrawerLeftData(result);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.showInfo(errorMsg);
            }
        });
    }

    @Override
    public void getClassList() {
        model.getClassList(new TGOnHttpCallBack<LanMuData>() {
            @Override
            public void onSuccessful(LanMuData result) {
                // The same LanMuData type goes to a different view method here.
                view.getClassListSuccess(result);
            }

            @Override
            public void onFaild(String errorMsg) {
                view.showInfo(errorMsg);
            }
        });
    }
}
