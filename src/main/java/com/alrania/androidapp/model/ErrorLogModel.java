/*
 * Uploads a crash log. It packs the user table id, two timestamps, the log text and the app id
 * into a JSON string, sends it as the request of the PutCrashLog call, and reports the outcome to
 * the callback. Success passes the raw response string through, and each failure is turned into a
 * short message chosen by exception type.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.contract.ErrorLogContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ErrorLogModel implements ErrorLogContract.IErrorLogModel {
    @Override
    public void sendErrorLog(String logJson, TGOnHttpCallBack<String> callBack) {
        TGHttpParameters jsonNode = new TGHttpParameters();
        jsonNode.add("UserTableId", TGConfig.getUserTableId());
        // LoginTime and TimeStamp each read the clock separately, so the two values can differ
        // slightly.
        jsonNode.add("LoginTime", System.currentTimeMillis());
        jsonNode.add("CrashText", logJson);//log信息
        jsonNode.add("AppId", Constants.REQUEST_PARAMETER_APPID);
        jsonNode.add("TimeStamp",System.currentTimeMillis());
        // The JSON is serialized once so the same text is both logged and sent.
        String rs = jsonNode.getJson(jsonNode);
        DebugUtil.i("okhttp--sendErrorLog--req",rs);
        // A new Retrofit service is built on every call. The work runs on a new thread and the
        // callbacks arrive on the main thread.
        TGRetrofitUtils
                .newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .sendErrorLog("Users.PutCrashLog","1",rs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed for every failure before it is classified.
                        e.printStackTrace();
                        // HTTP status failures are checked before connection and timeout errors;
                        // only 500 and 404 map to the server-error message.
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            // Any other HTTP status is reported as an unknown error.
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {    //   未知错误
                            // Any other failure gets the unknown-error text with the exception
                            // message appended, which reads null when the exception has no
                            // message.
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }
                    @Override
                    public void onNext(String result) {
                        DebugUtil.i("okhttp--sendErrorLog--result",result);
                        // Each emitted string reaches the callback unchanged.
                        callBack.onSuccessful(result);
                    }
                });
    }
}
