/*
 * Model, presenter and view interfaces for two login calls. Presenter methods take no arguments,
 * so credentials and device token have to come from the implementation.
 */
package com.alrania.androidapp.contract;

import android.content.Context;

import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TGLogin;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGLoginContract {
    public interface ILoginModel {
        /**
         * Needs an Android Context and an int mobileType in addition to the credentials and device
         * token, and replies with a TGLogin.
         */
        void getLoginData(Context context, String userName, String userPass, String deviceToken,
                          int mobileType, TGOnHttpCallBack<TGLogin> callBack);

        /**
         * Takes no mobileType, and its reply is a RegisterResultBean passed to the view's
         * loginSuccess.
         */
        void toLogin(Context context, String userName, String userPass, String deviceToken,
                     TGOnHttpCallBack<RegisterResultBean> callBack);
    }

    public interface ILoginPresenter {
        void getLoginData();

        void toLogin();
    }

    public interface ILoginView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(TGLogin tgLogin);

        void loginSuccess(RegisterResultBean loginBean);
    }
}
