/*
 * Issues three requests on the Retrofit service for TGConsts.API_URL. Each names a server method,
 * passes "1" and sends a JSON string built with TGHttpParameters. The two explanation loads share
 * reportJson and pass the parsed TiKuJiXiBean straight to TGSubscriber. Collecting instead reads
 * the reply body itself, decodes it with decodeWithGBK and parses it with Gson. Every request is
 * subscribed on a new thread and observed on the Android main thread.
 */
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

import java.io.IOException;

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
        // A missing auth key or user id is replaced by an empty string rather than passed as null.
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", TextUtils.isEmpty(userTableId) ? "" : userTableId);
        // The id goes out exactly as received, with no check for an empty value.
        parameters.add("ReportID", reportId);
        return parameters.getJson(parameters);
    }

    @Override
    public void getMockExplainData(String paperId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        // newInstence caches one Retrofit per base URL, so repeated calls reuse it. create still
        // builds a fresh service proxy each time.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getWrongSubjectsExplain("SpecialExam.GetWrongSubjectsExplain", "1", reportJson(paperId))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuJiXiBean>(callBack));
    }

    @Override
    public void getMockAllExplainData(String paperId, TGOnHttpCallBack<TiKuJiXiBean> callBack) {
        // Same request shape as getMockExplainData; only the server method differs, covering all
        // questions instead of the wrong ones.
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
        // parseInt runs before any request, so an id such as "12a" throws NumberFormatException to
        // the caller instead of reaching the callback.
        parameters.add("PaperID", Integer.parseInt(paperId));
        parameters.add("SbjId", Integer.parseInt(questionId));
        String json = parameters.getJson(parameters);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .addCollect("SpecialExam.AddSpecialSubjectsCollection", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .map(body -> {
                    try {
                        // An IOException from reading the body is wrapped, so it reaches
                        // TGSubscriber.onError and is shown as an unknown error with the wrapped
                        // exception's text. A body that is not valid JSON after decoding makes
                        // Gson throw, which ends the same way.
                        return new Gson().fromJson(TGHttpBase64.decodeWithGBK(body.string()), TiKuResult.class);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                })
                // An empty reply fails with an empty message, which TGSubscriber shows as "发生未知错误".
                .map(result -> { if (result == null) throw new RuntimeException(""); return result; })
                .subscribe(new TGSubscriber<TiKuResult>(callBack));
    }
}
