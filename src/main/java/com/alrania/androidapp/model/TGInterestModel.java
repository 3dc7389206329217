/*
 * Loads course column data for the side drawer and the class list. getDrawerLeftData uses the
 * Retrofit service with RxJava 1 and receives LanMuData directly. getClassList uses RxHttp with
 * RxJava 3, builds its query itself and decodes the returned text before Gson parses it. Both
 * report through the same callback type, but the Retrofit path maps exception types to fixed
 * messages, while the RxHttp path passes on the raw message and also shows a toast.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.hjq.toast.ToastUtils;
import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.contract.TGInterestContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.log.LogUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import rxhttp.RxHttp;

public class TGInterestModel implements TGInterestContract.IInterestModel {

    @Override
    public void getDrawerLeftData(TGOnHttpCallBack<LanMuData> Back) {
        // The response arrives already as LanMuData, so there is no decodeWithGBK step here,
        // unlike in getClassList.
        TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .getLanMu("Android.Product.GetKeChengLanMu","1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LanMuData>() {

                               @Override
                               public void onError(Throwable e) {
                                    e.printStackTrace();
                                    // HTTP errors are checked first. Status 500 and 404 share one
                                    // message, and other codes add the exception text.
                                    if (e instanceof HttpException){
                                        int code = ((HttpException) e).code();
                                        if (code == 500) {
                                            Back.onFaild("服务器出错");
                                        } else if (code == 404) {
                                            Back.onFaild("服务器出错");
                                        } else {
                                            Back.onFaild("发生未知错误"+e.getMessage());
                                        }
                                    } else if (e instanceof ConnectException){
                                        Back.onFaild("网络断开,请打开网络!");
                                    } else if (e instanceof SocketTimeoutException){
                                        Back.onFaild("网络连接超时!!");
                                    } else {
                                        Back.onFaild("发生未知错误"+e.getMessage());
                                        // Only the fallback branch logs, tagged with the model and
                                        // method name.
                                        DebugUtil.e("TGMianActivityModel-----getDrawerLeftData",e.getMessage());
                                    }
                               }
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onNext(LanMuData mianData) {
                                      Back.onSuccessful(mianData);
                                      // The callback has already run by the time the result is
                                      // logged.
                                      DebugUtil.i("register",mianData.toString());
                               }
                           }
                );
    }

    @Override
    public void getClassList(TGOnHttpCallBack<LanMuData> back) {
        // Only appId goes into the req JSON. The timestamp is sent as a separate query field, and
        // no auth values are included.
        TGHttpParameters Param=new TGHttpParameters();
        Param.add("appId",Constants.REQUEST_PARAMETER_APPID);
        String JsonParam=Param.getJson(Param);
        // The path is relative, so it is resolved against the base URL configured for RxHttp.
        RxHttp.get("APIService.aspx/")
                .add("method","Product.GetKeChengLanMu")
                .add("format", "json")
                .add("v", "1")
                .add("timestamp", System.currentTimeMillis())
                .add("req", JsonParam)
                .asString()
                .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                s -> {
                    LogUtils.i("返回的加密数据 = "+ s);
                    // The same decode-then-parse sequence as the order list: the raw text is
                    // logged, decoded and logged again, and then parsed.
                    String decode =TGHttpBase64.decodeWithGBK(s);
                    LogUtils.i("返回的解密数据 json= "+ decode);
                    // An empty decode result is reported as a failure. A Gson exception thrown
                    // inside this lambda is routed to the error lambda below.
                    if (TextUtils.isEmpty(decode)) { back.onFaild("发生未知错误"); return; }
                    LanMuData lanMuData = new Gson().fromJson(decode, LanMuData.class);
                    if (lanMuData != null){
                        back.onSuccessful(lanMuData);
                    } else {
                        back.onFaild("发生未知错误");
                    }
                },e -> {
                    // The error goes to the callback as its bare message and is also shown as a
                    // toast, so the user sees it whatever the caller does with it.
                    back.onFaild(e.getMessage());
                    ToastUtils.show("请求发生错误："+e.getMessage());
                });
    }
}
