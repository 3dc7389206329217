/*
 * Pages through a class's recorded lessons with TGRecordClassDetailModel, using the class id fixed
 * at construction and showing progress until either callback runs.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.contract.TGRecordClassDetailContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGRecordClassDetailModel;

public class TGRecordClassDetailPresenter implements TGRecordClassDetailContract.IRecordClassDetailPresenter {
    TGRecordClassDetailContract.IRecordClassDetailView view;
    TGRecordClassDetailContract.IRecordClassDetailModel model;
    String ClassID;
    public TGRecordClassDetailPresenter(TGRecordClassDetailContract.IRecordClassDetailView view, String ClassID) {
        this.view=view;
        this.model=new TGRecordClassDetailModel();
        this.ClassID=ClassID;
    }
    @Override
    public void getLuBoListData(String pageIndex) {
        view.showProgress();
        // The page size is always sent as the string "20", and only the page index varies between
        // calls.
        model.getLuBoListData(ClassID, "20", pageIndex, new TGOnHttpCallBack<LuBoAndHuiFangListBean>() {
            @Override
            public void onSuccessful(LuBoAndHuiFangListBean result) {
                view.hideProgress();
                // Error code "100" sends the view to exitLogin with the error message. Every other
                // code, null included, hands the reply to showLuBoListData with no further checks.
                if (result.geterrCode() != null && result.geterrCode().equals("100")) {
                    view.exitLogin(result.geterrMsg());
                } else {
                    view.showLuBoListData(result);
                }
            }
            @Override
            public void onFaild(String errMesg) {
                // A failure hides progress and shows the error text.
                view.hideProgress();
                view.showInfo(errMesg);
            }
        });
    }
}
