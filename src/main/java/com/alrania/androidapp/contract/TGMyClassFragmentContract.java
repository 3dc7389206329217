/*
 * Model, presenter and view interfaces for a user's paged class list.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.MyClassResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGMyClassFragmentContract {
    public interface IMyClassFragmentModel {
        void getMyClassFragmentList(int userId, String userAuthKey, int pageIndex, TGOnHttpCallBack<MyClassResult> callBack);
    }

    public interface IMyClassFragmentPresenter {
        /**
         * The isShowDialog flag is not passed to the model. It only lets the presenter choose
         * whether to call the view's progress hooks for this load.
         */
        void getMyClassFragmentList(boolean isShowDialog, int userId, String userAuthKey, int pageIndex);
    }

    public interface IMyClassFragmentView {
        void showProgress();

        void hideProgress();

        void showInfo(String msg);

        void showMyClassFragmentList(MyClassResult result);
    }
}
