/*
 * Sends registration requests for a phone number and password through the Users.Register API call
 * and reports the outcome to a TGOnHttpCallBack. Both methods follow the same path: they collect
 * named fields in a TGHttpParameters, turn them into a JSON string, get a TGAPIService from the
 * Retrofit instance for TGConsts.API_URL, and subscribe to the returned Observable. The request
 * runs on a new thread, and the subscriber's callbacks arrive on the Android main thread, so
 * callBack may touch views. The two methods differ in the app id constant, in the result type, and
 * in whether the timestamp goes inside the JSON or as its own argument.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.alrania.androidapp.been.RegisterResult;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.contract.TGPasswordSettingContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.Constants;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGPasswordSettingModel implements TGPasswordSettingContract.IPasswordSettingModel {

    @Override
    public void getPasswordSetting(String telNumber, String password, String likeClass,
                                   String channel, String activityId,
                                   final TGOnHttpCallBack<RegisterResult> callBack) {
        // Keys are sent exactly as written, and UserName carries telNumber. The fixed XiaoYanMa
        // and lingma values are sent unchanged on every call.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", telNumber);
        parameters.add("Password", password);
        parameters.add("XiaoYanMa", "123456");
        parameters.add("LikeClass", likeClass);
        parameters.add("lingma", "1631603238946687");
        parameters.add("appId", TGConsts.APP_ID);
        parameters.add("Channel", channel);
        // ActivityId is added only when activityId has text. For example "12" is sent as the
        // integer 12, while null or "" leaves the field out. A value that is not a decimal integer
        // makes Integer.parseInt throw NumberFormatException here, before any request is made.
        if (!TextUtils.isEmpty(activityId) && activityId != null) {
            parameters.add("ActivityId", Integer.parseInt(activityId));
        }
        // In this method the timestamp is read once, while the parameters are built, and it goes
        // inside the JSON.
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        // No state is kept between calls: each call gets its service from TGRetrofitUtils and
        // builds its own parameter set.
        TGAPIService TGAPIService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn moves the network work to a new thread wherever it sits in the chain, and
        // observeOn routes onNext and onError to the main thread.
        TGAPIService.register("Users.Register", "3", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<RegisterResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Each failure type is turned into its own message for callBack.onFaild.
                        // In the HTTP branch status 500 and 404 produce a server error message,
                        // any other status the unknown error message.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(RegisterResult module) {
                        // Each emitted RegisterResult goes straight to callBack.onSuccessful with
                        // no check of its content; onCompleted adds nothing.
                        callBack.onSuccessful(module);
                    }
                });
    }

    /**
     * 注册
     *
     * @param telNumber
     * @param password
     */
    @Override
    public void register(String telNumber, String password, String likeClass, String channel, String activityId, final TGOnHttpCallBack<RegisterResultBean> callBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("UserName", telNumber);
        parameters.add("Password", password);
        // Unlike getPasswordSetting, this request takes its app id from
        // Constants.REQUEST_PARAMETER_APPID and sends no XiaoYanMa field.
        parameters.add("appId", Constants.REQUEST_PARAMETER_APPID);
        parameters.add("lingma", "1631603238946687");
        parameters.add("Channel", channel);
        if (!TextUtils.isEmpty(activityId) && activityId != null) {
            parameters.add("ActivityId", Integer.parseInt(activityId));
        }
        parameters.add("LikeClass", likeClass);
        String json = parameters.getJson(parameters);
        TGAPIService TGAPIService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // Here the timestamp is not in the JSON; it is passed as its own argument, with the
        // millisecond count turned into a decimal string.
        TGAPIService.register("Users.Register", "3", System.currentTimeMillis() + "", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<RegisterResultBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Errors map as in getPasswordSetting: a refused connection and a socket
                        // timeout each give their own network message, and any other exception
                        // gives the unknown error text followed by e.getMessage().
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(RegisterResultBean module) {
                        callBack.onSuccessful(module);
                    }
                });
    }
}
