/*
 * Fetches the mock-exam page and submits a sign-up through the shared TGRequest API client. Each
 * request subscribes on a new thread and delivers its result on the Android main thread. The
 * caller's callback is wrapped in a TGSubscriber, so the presenter receives every outcome only
 * through that callback.
 */
package com.alrania.androidapp.newmock.model;

import com.alrania.androidapp.been.MockPageResult;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.newmock.contract.NewMockReportListContract;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewMockReportListModle implements NewMockReportListContract.IMockReportListModle {
    @Override
    public void getMockPage(TGOnHttpCallBack<MockPageResult> tgOnHttpCallBack) {
        // The stored user table id is parsed here without an empty check, so a value that is not a
        // decimal integer makes parseInt throw before any request is sent.
        TGRequest.getInstance().getTgApi().getMockPage(Integer.parseInt(TGConfig.getUserTableId()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockPageResult>(tgOnHttpCallBack));
    }

    @Override
    public void toSignUp(int paperId, int userId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> tgOnHttpCallBack) {
        // Every sign-up field comes from the caller, so unlike getMockPage this method reads
        // nothing from TGConfig.
        TGRequest.getInstance().getTgApi().toSingUp(paperId, userId, nickName, userAuthKey)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockSingUpResult>(tgOnHttpCallBack));
    }
}
