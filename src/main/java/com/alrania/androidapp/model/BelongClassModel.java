/*
 * Fetches the common exam directory for a given level and parent id through the shared API client,
 * and hands the caller's callback to a TGSubscriber that receives the response.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.CommonExamDirectory;
import com.alrania.androidapp.contract.BelongClassContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BelongClassModel implements BelongClassContract.IBelongClassModel{
    @Override
    public void getCommonExamDirectory(int level, int parentId, TGOnHttpCallBack<CommonExamDirectory> callBack) {
        // The request runs on a fresh thread and results are observed on the Android main thread.
        TGRequest.getInstance().getTgApi()
                .getCommonExamDirectory(level,parentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
