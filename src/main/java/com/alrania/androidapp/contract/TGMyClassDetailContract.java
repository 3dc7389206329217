/*
 * Model, presenter and view interfaces for a paged class detail list returned as a
 * MyClassDetailBean.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.MyClassDetailBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGMyClassDetailContract {
    public interface IMyClassDetailModel {
        void getMyClassDetailData(String packageId, String pageIndex, String type, TGOnHttpCallBack<MyClassDetailBean> callBack);
    }

    public interface IMyClassDetailPresenter {
        /**
         * The model also needs a packageId that this method does not take, so the implementation
         * has to provide it. Page index and type are Strings.
         */
        void getMyClassDetailData(String pageIndex, String type);
    }

    public interface IMyClassDetailView {
        void showProgress();

        void hideProgress();

        void showMyClassDetailData(MyClassDetailBean info);

        void showInfo(String msg);

        void exitLogin(String msg);
    }
}
