/*
 * Fetches one page of the user's wrong-answer records for an exam and hands the result to a
 * callback. getErrorList packs the user credentials and paging values into one JSON string and
 * sends it through a Retrofit service built on TGConsts.API_URL. The request runs on a new thread
 * and results are delivered on the Android main thread. The body is decoded with
 * TGHttpBase64.decodeWithGBK, parsed by Gson into ErrorListBean and passed to onSuccessful.
 * Network errors, HTTP errors, read errors and empty results are reported through onFaild with a
 * text message instead.
 */
package com.alrania.androidapp.ui.question.error;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.ErrorListBean;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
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
 * Holds no state, so each call builds a new parameter set and a new Retrofit service.
 */
public class MyErrorListModel implements MyErrorListContract.IMyErrorListModel {
    @Override
    public void getErrorList(String recordCount, String pageNum, int examId, TGOnHttpCallBack<ErrorListBean> callBack) {
        // These keys are the names the server reads; getJson serializes the whole set into the
        // single string sent below.
        TGHttpParameters params = new TGHttpParameters();
        params.add("UserID", TGConfig.getUserID());
        params.add("UserAuthKey", TGConfig.getUserAuthKey());
        params.add("RecordCount", recordCount);
        params.add("PageNum", pageNum);
        params.add("ExamId", examId);
        final String json = params.getJson(params);
        TGAPIService service = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The first argument selects the server action and 1 is passed as given. Because observeOn
        // targets the main thread, every Subscriber callback, and so every callBack method, runs
        // where it may touch views.
        service.getErrorListData("Exam.GetPaperReportHaveWrong", 1, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // HttpException covers non-2xx responses. ConnectException and
                        // SocketTimeoutException are checked next so that connectivity problems
                        // get their own messages, and any other error falls through to the generic
                        // unknown-error text.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            // Of the HTTP errors, 500 and 404 map to a server-error message;
                            // other codes report the error text.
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
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body at once; if it throws IOException, the
                            // catch below reports the failure to the callback.
                            String responseJson = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + responseJson);
                            // The response body is encoded text. It must go through
                            // TGHttpBase64.decodeWithGBK before Gson can parse it as
                            // ErrorListBean.
                            String json = TGHttpBase64.decodeWithGBK(responseJson);
                            LogUtils.i("返回的解密数据 json= " + json);
                            // An empty decoded string or a null Gson result falls through to the
                            // generic failure below, so the caller still receives a callback on
                            // that path.
                            if (!TextUtils.isEmpty(json)) {
                                ErrorListBean bean = new Gson().fromJson(json, ErrorListBean.class);
                                if (bean != null) {
                                    callBack.onSuccessful(bean);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }

                    }
                });
    }
}
