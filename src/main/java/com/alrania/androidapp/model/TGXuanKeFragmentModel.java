/*
 * Requests the elective courses under one tag type from the shared TGRequest API and hands the
 * ElectiveListResult to the callback.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.contract.TGXuanKeFragmentContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一个标签（type）下的选修课，只取第一页
 */
public class TGXuanKeFragmentModel implements TGXuanKeFragmentContract.IXuanKeFragmentModel {
    @Override
    public void getElectiveListData(int type, int subjectId, int sortType, TGOnHttpCallBack<ElectiveListResult> tgOnHttpCallBack) {
        // The first two arguments are fixed at 1 and 50, so calls with the same type send the same
        // request. It is subscribed on a new thread and observed on the main thread.
        TGRequest.getInstance().getTgApi()
                .getElectiveList(1, 50, type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ElectiveListResult>(tgOnHttpCallBack));
    }
}
