/*
 * Fetches the open-class list for a user id through the shared API from TGRequest and hands the
 * reply to the caller's callback by way of a TGSubscriber.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.OpenClassResult;
import com.alrania.androidapp.contract.TGOpenClassContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGOpenClassModel implements TGOpenClassContract.IOpenClassModel {
    @Override
    public void getOpenClassList(int userId, TGOnHttpCallBack<OpenClassResult> callBack) {
        // The request is subscribed on a new thread and its result observed on the Android main
        // thread, so the callback runs where views can be updated.
        TGRequest.getInstance().getTgApi()
                .getOpenClassList(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<OpenClassResult>(callBack));
    }
}
