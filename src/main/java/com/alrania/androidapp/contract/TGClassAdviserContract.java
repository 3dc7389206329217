/*
 * Model, presenter and view interfaces for loading a user's class adviser and the customer service
 * info.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.ClassAdviserResult;
import com.alrania.androidapp.been.KeFuBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGClassAdviserContract {
    public interface IClassAdviserModel {
        void getClassAdviser(int userId, TGOnHttpCallBack<ClassAdviserResult> callBack);

        /**
         * Takes no arguments and returns a KeFuBean, which the view receives through
         * getKeFuInfoSuccess.
         */
        void getKeFuInfo(TGOnHttpCallBack<KeFuBean> callBack);
    }

    public interface IClassAdviserPresenter {
        void getClassAdviser(int userId);

        void getKeFuInfo();
    }

    public interface IClassAdviserView {
        void showProgress();

        void hideProgress();

        void showClassAdviser(ClassAdviserResult bean);

        void showInfo(String info);

        void getKeFuInfoSuccess(KeFuBean keFuBean);
    }
}
