/*
 * Model, presenter and view interfaces for two package fetches by subject id. Both return an
 * LRChooseClass through the callback.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.LRChooseClass;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class LRPackageContract {
    public interface ILRPackageModel {
        void getLRPackage(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack);

        /**
         * Same argument and reply type as getLRPackage; the view shows its result through
         * showDataShiChang rather than showData.
         */
        void getLRPackageShiChang(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack);
    }

    public interface ILRPackagePresenter {
        void getLRPackage(int subjectId);

        void getLRPackageShiChang(int subjectId);
    }

    public interface ILRPackageView {
        void showProgress();

        void hideProgress();

        void showData(LRChooseClass data);

        void showDataShiChang(LRChooseClass data);

        void showInfo(String msg);

        void exitLogin(String msg);
    }
}
