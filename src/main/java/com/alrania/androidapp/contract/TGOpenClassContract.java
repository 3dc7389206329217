/*
 * Model, presenter and view interfaces for loading the open class list as an OpenClassResult.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.OpenClassResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGOpenClassContract {
    public interface IOpenClassModel {
        void getOpenClassList(int userId, TGOnHttpCallBack<OpenClassResult> callBack);
    }

    public interface IOpenClassPresenter {
        /**
         * The argument is named userTableId here and userId in the model; both are ints.
         */
        void getOpenClassList(int userTableId);
    }

    public interface IOpenClassView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showOpenClassList(OpenClassResult openClassList);
    }
}
