package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.contract.TGMockExplainContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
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
 * Mock-exam explanations (wrong questions only, or all questions) and collecting a question.
 */
public class MockExplainModel implements TGMockExplainContract.IMockExplainModel {

    /**
     * The explanation screen has only the report id (MockExpalinActivity's "reportID"), so the
     * presenter's paperId is sent as ReportID.
     */
    private String reportJson(String reportId) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", TextUtils.isEmpty(userTableId) ? "" : userTableId);
        parameters.add("ReportID", reportId);
        return parameters.getJson(parameters);
    }

    @Override
    public void getMockExplainData(String paperId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getWrongSubjectsExplain("SpecialExam.GetWrongSubjectsExplain", "1", reportJson(paperId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuJiXiBean>(callBack));
    }

    @Override
    public void getMockAllExplainData(String paperId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .GetSpecialAllSubjectsExplain("SpecialExam.GetSpecialAllSubjectsExplain", "1", reportJson(paperId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuJiXiBean>(callBack));
    }

    /**
     * Same request as TGMockQuestionsModel.addMockCollection. paperId and questionId must be
     * decimal integer strings.
     */
    @Override
    public void addCollect(String paperId, String questionId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", TextUtils.isEmpty(userTableId) ? "" : userTableId);
        parameters.add("PaperID", Integer.parseInt(paperId));
        parameters.add("SbjId", Integer.parseInt(questionId));
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .addCollect("SpecialExam.AddSpecialSubjectsCollection", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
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
                    public void onNext(ResponseBody body) {
                        try {
                            String s = body.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String decode = TGHttpBase64.decodeWithGB32(s);
                            LogUtils.i("返回的解密数据 json= " + decode);
                            if (!TextUtils.isEmpty(decode)) {
                                TiKuResult result = new Gson().fromJson(decode, TiKuResult.class);
                                if (result != null) {
                                    callBack.onSuccessful(result);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
