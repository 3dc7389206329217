/*
 * Fetches the app configuration on each getConfig call and passes it to the view. The presenter
 * builds its model in the constructor. Progress is shown before the request and hidden in each
 * callback before the config or the error message is delivered.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.TgConfigBean;
import com.alrania.androidapp.contract.LauncherContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.LauncherModel;

public class LauncherPresenter implements LauncherContract.ILauncherPresenter {
    private LauncherContract.ILauncherView view;
    private LauncherContract.ILauncherModel model;

    public LauncherPresenter(LauncherContract.ILauncherView view) {
        this.view = view;
        model=new LauncherModel();
    }

    @Override
    public void getConfig() {
         view.showProgress();
         // The TgConfigBean goes to showConfig without any check here.
         model.getConfig(new TGOnHttpCallBack<TgConfigBean>() {
             @Override
             public void onSuccessful(TgConfigBean response) {
                 view.hideProgress();
                 view.showConfig(response);
             }

             @Override
             public void onFaild(String message) {
                 view.hideProgress();
                 view.onError(message);
             }
         });
    }
}
