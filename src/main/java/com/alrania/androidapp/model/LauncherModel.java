/*
 * Loads the app configuration through the shared API client with no request parameters, and hands
 * the callback to a TGSubscriber that receives the TgConfigBean.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.TgConfigBean;
import com.alrania.androidapp.contract.LauncherContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LauncherModel implements LauncherContract.ILauncherModel{
    @Override
    public void getConfig(TGOnHttpCallBack<TgConfigBean> callBack) {
        // Fetched on a new thread; the result is observed on the Android main thread.
        TGRequest.getInstance().getTgApi()
        .getConfig()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TgConfigBean>(callBack));
    }
}
