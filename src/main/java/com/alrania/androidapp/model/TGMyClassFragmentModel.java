/*
 * Requests one page of the user's classes through the TGApi singleton, passing the id, auth key
 * and page index as received. The MyClassResult, or a TGSubscriber error text, reaches the
 * callback on the Android main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.MyClassResult;
import com.alrania.androidapp.contract.TGMyClassFragmentContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGMyClassFragmentModel implements TGMyClassFragmentContract.IMyClassFragmentModel {
    @Override
    public void getMyClassFragmentList(int userId, String userAuthKey, int pageIndex, TGOnHttpCallBack<MyClassResult> callBack) {
        // Page size 20; IsMyClass 1 asks for the user's own live classes.
        TGRequest.getInstance().getTgApi()
                .getMyClassList(userId, userAuthKey, 20, pageIndex, 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MyClassResult>(callBack));
    }
}
