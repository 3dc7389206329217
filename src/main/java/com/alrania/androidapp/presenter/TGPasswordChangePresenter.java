/*
 * Changes the password with the phone number, SMS code and new password captured at construction,
 * then reports the outcome. The reply's result string decides success: only "true" passes the
 * reply to showData. Otherwise its message goes to showInfo, as does the error text of a failed
 * request.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.contract.TGPasswordChangeContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGPasswordChangeModel;

public class TGPasswordChangePresenter implements TGPasswordChangeContract.IPasswordChangePresenter {
    TGPasswordChangeContract.IPasswordChangeView view;
    TGPasswordChangeContract.IPasswordChangeModel model = new TGPasswordChangeModel();
    /**
     * Set only by the constructor; changePassword reads these three on each call.
     */
    String phone;
    String code;
    String password;

    public TGPasswordChangePresenter(TGPasswordChangeContract.IPasswordChangeView view, String phone, String code, String password) {
        this.view = view;
        this.phone = phone;
        this.code = code;
        this.password = password;
    }

    @Override
    public void changePassword() {
        view.showProgress();
        model.changePassword(phone, code, password, new TGOnHttpCallBack<TGSMSCode>() {
            @Override
            public void onSuccessful(TGSMSCode tgsmsCode) {
                view.hideProgress();
                // Compared as text, so any value other than exactly "true", null included, counts
                // as a failure.
                if ("true".equals(tgsmsCode.getResult())) {
                    view.showData(tgsmsCode);
                } else {
                    view.showInfo(tgsmsCode.getMessage());
                }
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
                view.showInfo(errMesg);
            }
        });
    }
}
