/*
 * Fetches the signed-in user's order list and cancels an order through the Retrofit service. Both
 * methods read the auth key and user table id from TGConfig, replace a null or empty value with an
 * empty string, add a millisecond TimeStamp, serialize the parameters to one JSON string and send
 * it with a method name and the literal "1". The request runs on a new thread and results come
 * back on the Android main thread, where they are reported through onSuccessful or onFaild on the
 * caller's callback. The list call decodes the raw body itself, while the cancel call receives a
 * BaseResult the converter has already built.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.DingDanInfo;
import com.alrania.androidapp.contract.TGDingDanContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.log.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state, so each call builds its own parameter set and its own Retrofit service.
 */
public class TGDingDanModel implements TGDingDanContract.IDingDanModel {

    /**
     * Requests the order list. The raw body is read as text and run through
     * TGHttpBase64.decodeWithGBK before Gson parses it into DingDanInfo, so the service method
     * has to stay typed as ResponseBody.
     */
    @Override
    public void getDingDanListData(TGOnHttpCallBack<DingDanInfo> Back) {
        // A fresh parameter set per call, so values from an earlier request never carry over into
        // this one.
        TGHttpParameters Param=new TGHttpParameters();
        String AuthKey= TGConfig.getUserAuthKey();
        String UserTableID= TGConfig.getUserTableId();

        // TextUtils.isEmpty is true for both null and "", so a user with no stored key sends
        // UserAuthKey as "" instead of a null entry; UserTableId below gets the same treatment.
        if (TextUtils.isEmpty(AuthKey)) {
            AuthKey="";
        }
        if (TextUtils.isEmpty(UserTableID)) {
            UserTableID="";
        }

        Param.add("UserTableId",UserTableID);
        Param.add("UserAuthKey",AuthKey);
        // Read when the request is built, so each call carries the current clock value in
        // milliseconds.
        Param.add("TimeStamp",System.currentTimeMillis());
        String JsonParam=Param.getJson(Param);
        // A new Retrofit instance and service proxy are created on every call rather than reused.
        TGAPIService mService= TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn puts the HTTP call on a newly created thread, and observeOn delivers onNext
        // and onError on the main thread, so the callback may update views directly.
        mService.getDingDanlist("Users.GetUserOrderList","1",JsonParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {

                               @Override
                               public void onError(Throwable e) {

                                   // HTTP status errors are checked first. Status 500 and 404 both
                                   // produce the same server-error text, and any other status
                                   // appends the exception message.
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
                                       // A ConnectException means no connection could be made, so
                                       // the user is told to turn the network on.
                                       Back.onFaild("网络断开,请打开网络!");
                                   } else if (e instanceof SocketTimeoutException) {
                                       Back.onFaild("网络连接超时!!");
                                   } else {
                                       // Only this fallback branch also writes the message to the
                                       // debug log.
                                       Back.onFaild("发生未知错误"+e.getMessage());
                                       DebugUtil.e("HttpException",e.getMessage());
                                   }

                               }
                               // Nothing is done on completion because success is already reported
                               // from onNext.
                               @Override
                               public void onCompleted() {

                               }
                               @Override
                               public void onNext(ResponseBody s) {

                                   try {
                                       // string() consumes the whole body and closes it, so it can
                                       // be read only once; the IOException it may throw is
                                       // handled in the catch below.
                                       String json = s.string();

                                       LogUtils.i("返回的加密数据 = "+ json);
                                       // Both the raw text and the decoded JSON are logged, which
                                       // lets the two forms be compared when parsing fails.
                                       String decode =TGHttpBase64.decodeWithGBK(json);
                                       LogUtils.i("返回的解密数据 json= "+ decode);
                                       // An empty decode result is reported as a failure.
                                       if (TextUtils.isEmpty(decode)) { Back.onFaild("发生未知错误"); return; }
                                       // A new Gson instance parses each response, and a null
                                       // result is reported as a failure just like an empty
                                       // decode.
                                       DingDanInfo info = new Gson().fromJson(decode, DingDanInfo.class);
                                       if (info!= null){
                                           Back.onSuccessful(info);
                                       } else {
                                           Back.onFaild("发生未知错误");
                                       }

                                   }catch (IOException e){
                                       // A read failure is reported with its message, in the same
                                       // form as the fallback network error.
                                       e.printStackTrace();
                                       Back.onFaild("发生未知错误"+e.getMessage());
                                   }
                               }
                           }
                );



    }

    /**
     * Builds the same parameters as the list request plus OrderId. The service method is declared
     * to return BaseResult, so no manual decode happens here and the object goes straight to
     * onSuccessful.
     */
    @Override
    public void cancelOrder(String OrderId, TGOnHttpCallBack<BaseResult> Back) {
        TGHttpParameters Param=new TGHttpParameters();
        String AuthKey= TGConfig.getUserAuthKey();
        String UserTableID= TGConfig.getUserTableId();
        if (TextUtils.isEmpty(AuthKey)) {
            AuthKey="";
        }
        if (TextUtils.isEmpty(UserTableID)) {
            UserTableID="";
        }

        Param.add("UserTableId",UserTableID);
        Param.add("UserAuthKey",AuthKey);
        // OrderId is added exactly as passed; it gets no empty-string fallback like the auth
        // values above.
        Param.add("OrderId",OrderId);
        Param.add("TimeStamp",System.currentTimeMillis());

        String JsonParam=Param.getJson(Param);

        TGAPIService mService= TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        mService.getBaseRequset("Android.Users.CancelOrder","1",JsonParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<BaseResult>() {
                               @Override
                               public void onError(Throwable e) {

                                   if (e instanceof HttpException) {
                                       int code = ((HttpException) e).code();
                                       if (code == 500) {
                                           Back.onFaild("服务器出错");
                                       } else if (code == 404) {
                                           Back.onFaild("服务器出错");
                                       } else {
                                           Back.onFaild("发生未知错误" + e.getMessage());
                                       }
                                   } else if (e instanceof ConnectException) {
                                       Back.onFaild("网络断开,请打开网络!");
                                   } else if (e instanceof SocketTimeoutException) {
                                       Back.onFaild("网络连接超时!!");
                                   } else {
                                       Back.onFaild("发生未知错误" + e.getMessage());
                                       DebugUtil.e("HttpException", e.getMessage());
                                   }
                               }
                               @Override
                               public void onCompleted() {
                               }
                               @Override
                               public void onNext(BaseResult s) {
                                   // Any BaseResult the converter produces counts as success, so
                                   // the caller has to read the outcome of the cancellation from
                                   // its contents.
                                   Back.onSuccessful(s);
                               }
                           }
                );
    }
}
