/*
 * Loads the elective course list for a type, subject and sort order and hands the reply to the
 * view as it arrives. Progress is shown before the request and hidden in both callbacks. No
 * message code is checked, and a failed request passes its message to showInfo.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.contract.TGXuanKeFragmentContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGXuanKeFragmentModel;

public class TGXuanKeFragmentPresenter implements TGXuanKeFragmentContract.IXuanKeFragmentPresenter {
    private TGXuanKeFragmentContract.IXuanKeFragmentView view;
    private TGXuanKeFragmentContract.IXuanKeFragmentModel model;

    public TGXuanKeFragmentPresenter(TGXuanKeFragmentContract.IXuanKeFragmentView view) {
        this.view = view;
        this.model = new TGXuanKeFragmentModel();
    }

    @Override
    public void getElectiveListData(int type, int subjectId, int sortType) {
        view.showProgress();
        // The three parameters go to the model unchanged and in the same order.
        model.getElectiveListData(type, subjectId, sortType, new TGOnHttpCallBack<ElectiveListResult>() {
            @Override
            public void onSuccessful(ElectiveListResult result) {
                view.hideProgress();
                view.showElectiveListData(result);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }
}
