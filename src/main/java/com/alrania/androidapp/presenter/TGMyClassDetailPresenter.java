/*
 * Loads one page of a package's classes from TGMyClassDetailModel and shows it. The package id is
 * held from construction, while the page index and type are given on each call. Progress is shown
 * for every request and hidden before either outcome is handled.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.MyClassDetailBean;
import com.alrania.androidapp.contract.TGMyClassDetailContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGMyClassDetailModel;

/**
 * Class list of one package. The package id is fixed at construction.
 */
public class TGMyClassDetailPresenter implements TGMyClassDetailContract.IMyClassDetailPresenter {
    TGMyClassDetailContract.IMyClassDetailView view;
    TGMyClassDetailContract.IMyClassDetailModel model;
    /**
     * Package id sent with every page request.
     */
    String packageId;

    public TGMyClassDetailPresenter(TGMyClassDetailContract.IMyClassDetailView view, String packageId) {
        this.view = view;
        this.model = new TGMyClassDetailModel();
        this.packageId = packageId;
    }

    @Override
    public void getMyClassDetailData(String pageIndex, String type) {
        view.showProgress();
        model.getMyClassDetailData(packageId, pageIndex, type, new TGOnHttpCallBack<MyClassDetailBean>() {
            @Override
            public void onSuccessful(MyClassDetailBean result) {
                // Progress is hidden before the ClassList check, so a reply without ClassList
                // still clears the indicator but shows nothing.
                view.hideProgress();
                // The view appends ClassList, so a reply without it is not passed on.
                if (result.ClassList != null) {
                    view.showMyClassDetailData(result);
                }
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
                // On failure the indicator is cleared first, then the error text is shown.
                view.showInfo(errMesg);
            }
        });
    }
}
