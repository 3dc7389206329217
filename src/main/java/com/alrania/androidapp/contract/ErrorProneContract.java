/*
 * Model, presenter and view interfaces for loading error-prone questions as a TiKuKaoShiBean.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ErrorProneContract {
    public interface IErrorProneModel {
        /**
         * The model needs the auth key and user id as arguments, but the presenter's
         * getErrorProneDate takes none, so an implementation has to supply them from elsewhere.
         */
        void getErrorProneDate(String userAuthKey, int userId, TGOnHttpCallBack<TiKuKaoShiBean> callBack);
    }

    public interface IErrorPronePresenter {
        void getErrorProneDate();
    }

    public interface IErrorProneView {
        void showProgress();

        void hideProgress();

        void showdata(TiKuKaoShiBean bean);

        /**
         * Besides data and errors, the view can show a no-VIP dialog or exit login with a message.
         */
        void showNoVipDialog();

        void exitLogin(String msg);

        void showErrorMessage(String msg);
    }
}
