/*
 * Fetches one page of a user's study records, where the response text must be decoded before it
 * can be parsed. The method builds its fields in TGHttpParameters, sends the JSON through a
 * TGAPIService for TGConsts.API_URL, and subscribes to the raw ResponseBody. On the main thread,
 * onNext reads the body as text and passes it through TGHttpBase64.decodeWithGBK. It then parses
 * the result into a StudyRecordBean with Gson and hands it to the callback. Transport errors are
 * mapped to messages in onError.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.StudyRecordBean;
import com.alrania.androidapp.contract.TGQuestionsListActivityContract;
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

public class TGQuestionsListActivityModel implements TGQuestionsListActivityContract.IQuestionsListModel {


    /**
     * 刷新获得记录数据
     *
     * @param pageSize 页大小
     * @param pageNum  第几页
     * @param type     查询类型
     * @param callBack
     */
    @Override
    public void getRecordRefreshData(int pageSize,
                                     int pageNum,
                                     int type,
                                     int directoryId,
                                     final TGOnHttpCallBack<StudyRecordBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();

        // A missing auth key or table id is replaced by "", so both fields are always included.
        String userAuthKey = TGConfig.getUserAuthKey();
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        String userTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        parameters.add("UserAuthKey", userAuthKey);
        parameters.add("UserID", userTableId);
        // pageSize is sent as RecordCount and pageNum as PageNum. For example, pageSize 20 with
        // pageNum 3 asks for page 3 of records in groups of 20.
        parameters.add("RecordCount", pageSize);
        parameters.add("PageNum", pageNum);
        parameters.add("TimeStamp", System.currentTimeMillis());
        // type and directoryId are passed through unchanged as Type and DirectoryID.
        parameters.add("Type", type);
        parameters.add("DirectoryID", directoryId);

        String json = parameters.getJson(parameters);
        TGAPIService TGAPIService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // A raw ResponseBody is subscribed to instead of a typed bean, because the text has to be
        // decoded before Gson can read it.
        TGAPIService.getRecordRefresh("SpecialExam.GetUserStudyRecordByPage", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Status 500 or 404 gives the server error message, a refused connection
                        // or a timeout gives a network message, and anything else gives the
                        // unknown error text. Only that last branch also logs through DebugUtil.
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
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body and can be called only once per
                            // response, so the text is kept in a local and reused for logging and
                            // decoding.
                            String string = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + string);
                            // Both the raw text and the decoded text are written to the log before
                            // parsing.
                            String decodeWithGBK = TGHttpBase64.decodeWithGBK(string);
                            LogUtils.i("返回的解密数据 json= " + decodeWithGBK);
                            // An empty decoded string, a null parse result or an IOException
                            // while reading reports a failure.
                            if (!TextUtils.isEmpty(decodeWithGBK)) {
                                // A new Gson instance parses the decoded JSON. On success the
                                // method returns, so the failure report below is not also sent.
                                StudyRecordBean recordBean = new Gson().fromJson(decodeWithGBK, StudyRecordBean.class);
                                if (recordBean != null) {
                                    callBack.onSuccessful(recordBean);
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
