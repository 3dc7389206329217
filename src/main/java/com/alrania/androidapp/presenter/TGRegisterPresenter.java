/*
 * Requests a verification code through TGRegisterModel for the phone number fixed at construction,
 * showing progress before the request and hiding it in either callback.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.contract.TGRegisterContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGRegisterModel;

public class TGRegisterPresenter implements TGRegisterContract.IRegisterPresenter {
    TGRegisterContract.IRegisterView iRegisterView;
    TGRegisterContract.IRegisterModel iRegisterModel=new TGRegisterModel();
    String phone;
    public TGRegisterPresenter(TGRegisterContract.IRegisterView iRegisterView, String phone) {
        this.iRegisterView=iRegisterView;
        this.phone=phone;
    }

    @Override
    public void getYanZhengMa() {
        iRegisterView.showProgress();
        iRegisterModel.getYanZhengMa(phone, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode tgsmsCode) {
                iRegisterView.hideProgress();
                // Success means getResult equals "true", and any other value shows the reply's
                // message. Because equals is called on the result itself, a null result throws
                // here after progress is hidden and before the view gets data or a message.
                if (tgsmsCode.getResult().equals("true")){
                    iRegisterView.showData(tgsmsCode);
                }else {
                    iRegisterView.showInfo(tgsmsCode.getMessage());
                }
            }
            @Override
            public void onFaild(String errMesg) {
                // A transport failure hides progress and shows the error message.
                iRegisterView.hideProgress();
                iRegisterView.showInfo(errMesg);
            }
        });
    }
}
