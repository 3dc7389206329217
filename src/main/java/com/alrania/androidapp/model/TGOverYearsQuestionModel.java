/*
 * Fetches the past-years question data, typed as OverYearsProvincesBean, from the shared TGRequest
 * API without arguments, and passes the reply to the caller's callback through a TGSubscriber.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.OverYearsProvincesBean;
import com.alrania.androidapp.contract.TGOverYearsQuestionContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGOverYearsQuestionModel implements TGOverYearsQuestionContract.IOverYearsQuestionModel {
    @Override
    public void getOverYearsQuestionData(TGOnHttpCallBack<OverYearsProvincesBean> tgOnHttpCallBack) {
        // The threading matches the other models: the request is subscribed on a new thread and
        // delivered on the Android main thread.
        TGRequest.getInstance().getTgApi().getOverYearsQuestionData()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<OverYearsProvincesBean>(tgOnHttpCallBack));
    }
}
