/*
 * Model, presenter and view interfaces for fetching a TgConfigBean configuration with no
 * arguments, with progress, display and error hooks on the view.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TgConfigBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class LauncherContract {
    public interface ILauncherModel {
        void getConfig(TGOnHttpCallBack<TgConfigBean> callBack);
    }

    public interface ILauncherPresenter {
        void getConfig();
    }

    public interface ILauncherView {
        void showProgress();

        void hideProgress();

        void showConfig(TgConfigBean config);

        void onError(String message);
    }
}
