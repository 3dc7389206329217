/*
 * Packs the phone number, SMS code and new password into one JSON parameter, sends it to the
 * Android.Auth.ResetPassword operation, and reports the reply, typed as TGSMSCode, to the
 * callback.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.contract.TGPasswordChangeContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Sets a new password with the SMS code sent to the phone (Android.Auth.ResetPassword).
 */
public class TGPasswordChangeModel implements TGPasswordChangeContract.IPasswordChangeModel {
    @Override
    public void changePassword(String phone, String code, String password, TGOnHttpCallBack<TGSMSCode> tgOnHttpCallBack) {
        TGHttpParameters param = new TGHttpParameters();
        param.add("UserName", phone);
        param.add("XiaoYanMa", code);
        param.add("Password", password);
        // TimeStamp is the current time in milliseconds since the epoch, taken when the call is
        // made.
        param.add("TimeStamp", System.currentTimeMillis());
        String json = param.getJson(param);
        // The reset goes through getJiaoYanMa, the same service method the SMS-code request uses,
        // so only the operation name and the JSON differ; the request runs on a new thread and the
        // reply comes back on the main thread.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getJiaoYanMa("Android.Auth.ResetPassword", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TGSMSCode>(tgOnHttpCallBack));
    }
}
