/*
 * Requests error-prone question data for a user, identified by auth key and user id, and hands the
 * callback to a TGSubscriber that receives the typed result.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.contract.ErrorProneContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ErrorProneModel implements ErrorProneContract.IErrorProneModel{
    @Override
    public void getErrorProneDate(String userAuthKey, int userId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        // Subscribed on a new thread and observed on the main thread, so results arrive where the
        // UI may be updated.
        TGRequest.getInstance().getTgApi()
                .getErrorProneDate(userAuthKey,userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuKaoShiBean>(callBack));
    }
}
