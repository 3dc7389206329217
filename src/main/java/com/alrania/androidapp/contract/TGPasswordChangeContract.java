/*
 * Declares the roles for changing a password. The model sends the phone, code and new password,
 * and returns a TGSMSCode through a callback.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGPasswordChangeContract {
    public interface IPasswordChangeModel {
        void changePassword(String phone, String code, String password, TGOnHttpCallBack<TGSMSCode> tgOnHttpCallBack);
    }

    public interface IPasswordChangePresenter {
        /**
         * Takes no arguments, so the implementation must obtain the phone, code and password that
         * the model needs.
         */
        void changePassword();
    }

    public interface IPasswordChangeView {
        void showProgress();
        void hideProgress();

        void showInfo(String info);
        void showData(TGSMSCode tgsmsCode);
    }
}
