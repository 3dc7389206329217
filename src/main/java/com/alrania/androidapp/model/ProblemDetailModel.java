/*
 * Fetches one problem's detail by id from the TGApi singleton. The request is subscribed on a new
 * thread, and the ProblemDetailBean or an error text reaches the callback on the Android main
 * thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.ProblemDetailBean;
import com.alrania.androidapp.contract.ProblemDetailContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ProblemDetailModel implements ProblemDetailContract.IProblemDetailModel {
    @Override
    public void getProblemDetail(int problemId, TGOnHttpCallBack<ProblemDetailBean> callBack) {
        // The id is passed unchanged, with no check for zero or negative values.
        TGRequest.getInstance().getTgApi()
                .getProblemDetail(problemId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ProblemDetailBean>(callBack));
    }
}
