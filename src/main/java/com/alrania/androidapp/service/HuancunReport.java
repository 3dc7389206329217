/*
 * Sends two usage reports to the server at TGConsts.API_URL: one after class handouts are cached
 * and one after a video is cached. Both methods build the same outer parameters (AppId 3, plus the
 * user table id and auth key from TGConfig). Each wraps one record built from its arguments in a
 * one-element JSON array, serializes everything to a JSON string and posts it through a
 * TGAPIService call. The request runs on a new thread and its callbacks run on the main thread.
 * Nothing is returned to the caller.
 */
package com.alrania.androidapp.service;

import android.text.TextUtils;

import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.TGConfig;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.HttpException;
import retrofit2.Retrofit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HuancunReport {

    /**
     * 缓存班级讲义后上传dwl接口
     */
    public static void huancunJiangyiReport(String classId, String lessonId) {
        final TGHttpParameters httpParameters = new TGHttpParameters();
        httpParameters.add("AppId",3);
        httpParameters.add("UserTableId", TGConfig.getUserTableId());
        httpParameters.add("UserAuthKey",TGConfig.getUserAuthKey());

        // The record goes into a list with exactly one entry, stored under CLList, so the server
        // receives an array even for a single lesson.
        JSONArray jsonArray = new JSONArray();
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("LessonID",lessonId);
        parameters.add("ClassID",classId);
        // getKaoShiJson turns the inner parameter set into the JSONObject that becomes the single
        // array element.
        JSONObject record = parameters.getKaoShiJson(parameters);
        jsonArray.put(record);
        httpParameters.add("CLList",jsonArray);
        String json = httpParameters.getJson(httpParameters);
        // A new Retrofit instance and service proxy are created on every call; none is kept
        // between reports.
        Retrofit instence = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService tgapiService = instence.create(TGAPIService.class);
        // The timestamp is sent as a decimal string, for example 12345 becomes "12345".
        final long timestamp = System.currentTimeMillis();
        // The method name Common.APP.InsertDwlRecord and the second argument "1" go as plain
        // strings next to the JSON body; huancunReport sends different values for both.
        Observable<ResponseBody> huanCunJiangyi = tgapiService.huanCunJiangyi("Common.APP.InsertDwlRecord", "1", timestamp + "", json);
        // subscribeOn moves the network call to a fresh thread, and observeOn delivers onNext,
        // onError and onCompleted on the main thread.
        huanCunJiangyi.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure of any type is printed to the error stream, and no retry
                        // follows.
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                        } else if (e instanceof ConnectException) {   //  连接错误
                        } else if (e instanceof SocketTimeoutException) {//  请求超时
                        } else {    }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body once; an IOException from that read is
                            // caught and printed.
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 缓存视频上传消费接口
     */
    public static void huancunReport(String lessonId, String typeId,int downTime) {
        // Builds the same request shape as huancunJiangyiReport, but the record holds LessonId,
        // TypeId and DownTime and is stored under Info instead of CLList.
        final TGHttpParameters httpParameters = new TGHttpParameters();
        httpParameters.add("AppId",3);
        httpParameters.add("UserTableId", TGConfig.getUserTableId());
        httpParameters.add("UserAuthKey",TGConfig.getUserAuthKey());

        JSONArray jsonArray = new JSONArray();
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("LessonId",lessonId);
        parameters.add("TypeId",typeId);
        // DownTime is added as an int here, while HuancunReportBean declares it as a String.
        parameters.add("DownTime",downTime);

        JSONObject record = parameters.getKaoShiJson(parameters);
        jsonArray.put(record);
        httpParameters.add("Info",jsonArray);

        String json = httpParameters.getJson(httpParameters);
        Retrofit instence = TGRetrofitUtils.newInstence(TGConsts.API_URL);
        TGAPIService tgapiService = instence.create(TGAPIService.class);
        final long timestamp = System.currentTimeMillis();
        // Sent as Users.HuanCunShiPin with "3" as the second argument, through huanCunShiPin.
        Observable<ResponseBody> huanCunReport = tgapiService.huanCunShiPin("Users.HuanCunShiPin", "3", timestamp + "", json);
        huanCunReport.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                        } else if (e instanceof ConnectException) {   //  连接错误
                        } else if (e instanceof SocketTimeoutException) {//  请求超时
                        } else {
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String string = responseBody.string();
                            if (!TextUtils.isEmpty(string)) {
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
