/*
 * Asks the Android.Auth.GetAuthKey operation to send an SMS code to a phone number, and reports
 * the TGSMSCode reply to the callback.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.contract.TGRegisterContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Requests the SMS code for registration, the same operation TGFindPasswordModel uses.
 */
public class TGRegisterModel implements TGRegisterContract.IRegisterModel {
    @Override
    public void getYanZhengMa(String phone, TGOnHttpCallBack<TGSMSCode> tgOnHttpCallBack) {
        TGHttpParameters param = new TGHttpParameters();
        // The JSON holds only the phone number, under the key UserName, and the current time in
        // milliseconds.
        param.add("UserName", phone);
        param.add("TimeStamp", System.currentTimeMillis());
        String json = param.getJson(param);
        // The request is subscribed on a new thread and its reply observed on the main thread, as
        // in the other models.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getJiaoYanMa("Android.Auth.GetAuthKey", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TGSMSCode>(tgOnHttpCallBack));
    }
}
