/*
 * Declares the roles for a registration request that sends a phone number and gets back a
 * TGSMSCode through the callback. The view shows progress, info text or that code.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGRegisterContract {
    public interface IRegisterModel {
        void getYanZhengMa(String phone, TGOnHttpCallBack<TGSMSCode> tgOnHttpCallBack);
    }

    public interface IRegisterPresenter {
        /**
         * Takes no phone, so the implementation must supply the number that the model call needs.
         */
        void getYanZhengMa();
    }

    public interface IRegisterView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);
        void showData(TGSMSCode tgsmsCode);
    }
}
