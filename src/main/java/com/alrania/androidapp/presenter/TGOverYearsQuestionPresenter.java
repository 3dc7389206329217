/*
 * Loads the past-years data in one request and routes the reply to the view by its message code.
 * Only "001" delivers data. Any other code and any failed request both end in showError, which
 * takes no text, so the view cannot tell these cases apart.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.OverYearsProvincesBean;
import com.alrania.androidapp.contract.TGOverYearsQuestionContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGOverYearsQuestionModel;

public class TGOverYearsQuestionPresenter implements TGOverYearsQuestionContract.IOverYearsQuestionPresenter {
    private final TGOverYearsQuestionContract.IOverYearsQuestionView view;
    private final TGOverYearsQuestionContract.IOverYearsQuestionModel mModel;

    public TGOverYearsQuestionPresenter(TGOverYearsQuestionContract.IOverYearsQuestionView view) {
        this.view = view;
        this.mModel = new TGOverYearsQuestionModel();
    }

    @Override
    public void getOverYearsQuestionData() {
        view.showProgress();
        mModel.getOverYearsQuestionData(new TGOnHttpCallBack<OverYearsProvincesBean>() {
            @Override
            public void onSuccessful(OverYearsProvincesBean result) {
                view.hideProgress();
                // The constant comes first, so a null message code takes the else branch instead
                // of throwing.
                if ("001".equals(result.getMsgCode())) {
                    view.showOverYearsQuestionData(result);
                } else {
                    view.showError();
                }
            }

            @Override
            public void onFaild(String error) {
                view.hideProgress();
                view.showError();
            }
        });
    }
}
