/*
 * Requests an auth key for the given phone number, which is sent as UserName together with a
 * millisecond TimeStamp under the method Android.Auth.GetAuthKey. The converter maps the response
 * to TGSMSCode, which is handed to the callback on the main thread. Every failure has its stack
 * trace printed before it is translated into a fixed message.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.contract.TGFindPasswordContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGFindPasswordModel implements TGFindPasswordContract.IFindPasswordModel {


    @Override
    public void getYanZhengMa(String UserTel, TGOnHttpCallBack<TGSMSCode> Back) {
        TGHttpParameters Param=new TGHttpParameters();
        Param.add("UserName",UserTel);
        Param.add("TimeStamp",System.currentTimeMillis());
        String JsonParam=Param.getJson(Param);
        TGAPIService mService= TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        mService.getJiaoYanMa("Android.Auth.GetAuthKey","1",JsonParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TGSMSCode>() {
                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed for every error type before the type checks
                        // below choose the message.
                        e.printStackTrace();
                        // HttpException covers non-2xx replies. Status 500 and 404 map to the same
                        // server-error text, and other codes append the exception message.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500) {
                                Back.onFaild("服务器出错");
                            } else if (code == 404) {
                                Back.onFaild("服务器出错");
                            } else {
                                Back.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            // Connection failures and timeouts each get their own fixed message,
                            // without the exception text.
                            Back.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            Back.onFaild("网络连接超时!!");
                        } else {
                            Back.onFaild("发生未知错误"+e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onNext(TGSMSCode s) {

                        // The callback runs first, and the result is logged under the register tag
                        // afterwards.
                        Back.onSuccessful(s);
                        DebugUtil.i("register",s.toString());
                    }
                });
    }


}
