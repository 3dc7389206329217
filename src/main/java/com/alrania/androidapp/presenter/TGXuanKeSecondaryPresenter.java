/*
 * Loads the elective list of one category page and passes the reply to the view without checking
 * it. The category id comes before subject, type and sort order. Progress wraps the request, and a
 * failure's message goes to showInfo.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.contract.TGXuanKeSecondaryContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGXuanKeSecondaryModel;

public class TGXuanKeSecondaryPresenter implements TGXuanKeSecondaryContract.IXuanKeSecondaryPresenter {
    private TGXuanKeSecondaryContract.IXuanKeSecondaryView view;
    private TGXuanKeSecondaryContract.IXuanKeSecondaryModel model;

    public TGXuanKeSecondaryPresenter(TGXuanKeSecondaryContract.IXuanKeSecondaryView view) {
        this.view = view;
        this.model = new TGXuanKeSecondaryModel();
    }

    @Override
    public void getElectiveListData(int avtiveFenLeiId, int subjectId, int type, int sortType) {
        view.showProgress();
        // The argument order differs from TGXuanKeFragmentPresenter, where type comes first; here
        // the model receives them in the order this method declares.
        model.getElectiveListData(avtiveFenLeiId, subjectId, type, sortType, new TGOnHttpCallBack<ElectiveListResult>() {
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
