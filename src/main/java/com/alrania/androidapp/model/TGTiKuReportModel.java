/*
 * Posts JSON requests for question explanations, for favourites and for the favourite toggle to
 * SpecialExam operations of TGAPIService. Every request starts from userParams, which carries the
 * stored auth key and table id. The explanation calls add the report id through reportParams, and
 * the favourite calls add their own ids. Explanation and favourite replies come back already typed
 * and go through load, while addCollect gets a raw body and decodes it itself. Each request is
 * subscribed on a new thread and its reply observed on the main thread.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.contract.TGTiKuReportContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import java.io.IOException;

import okhttp3.ResponseBody;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Explanations of a report's questions (the paperId arguments carry the report id), the
 * favourites' explanations, and the favourite toggle.
 */
public class TGTiKuReportModel implements TGTiKuReportContract.IReportModel {

    @Override
    public void getWrongSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack) {
        // Sends the user and report parameters to SpecialExam.GetWrongSubjectsExplain.
        load(getService().getWrongSubjectsExplain("SpecialExam.GetWrongSubjectsExplain", "1", reportParams(paperId)), tgOnHttpCallBack);
    }

    @Override
    public void getAllWrongSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack) {
        // Uses the same parameters as the call above, posted to SpecialExam.GetAllSubjectsExplain.
        load(getService().getAllWrongSubjectsExplain("SpecialExam.GetAllSubjectsExplain", "1", reportParams(paperId)), tgOnHttpCallBack);
    }

    @Override
    public void GetSpecialAllSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack) {
        // The two Special variants post the same user and report parameters, each to its own
        // operation.
        load(getService().GetSpecialAllSubjectsExplain("SpecialExam.GetSpecialAllSubjectsExplain", "1", reportParams(paperId)), tgOnHttpCallBack);
    }

    @Override
    public void GetSpecialWrongSubjectsExplain(String paperId, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack) {
        load(getService().GetSpecialWrongSubjectsExplain("SpecialExam.GetSpecialWrongSubjectsExplain", "1", reportParams(paperId)), tgOnHttpCallBack);
    }

    /**
     * The favourites under topic id (0 for all of them).
     */
    @Override
    public void getShouCang(String id, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack) {
        TGHttpParameters parameters = userParams();
        // SpecialID is the topic id, and no SbjId is sent here, unlike the overload below.
        parameters.add("SpecialID", id);
        load(getService().getShoucangData("SpecialExam.GetCollectionSubjects", "1", parameters.getJson(parameters)), tgOnHttpCallBack);
    }

    @Override
    public void getShouCang(String id, int Subid, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack) {
        TGHttpParameters parameters = userParams();
        parameters.add("SpecialID", id);
        // SbjId goes out as the decimal string of Subid, so 42 is sent as "42".
        parameters.add("SbjId", String.valueOf(Subid));
        load(getService().getShoucangData("SpecialExam.GetCollectionSubjects", "1", parameters.getJson(parameters)), tgOnHttpCallBack);
    }

    /**
     * Adds question Subid of paper id to the favourites, or takes it out again.
     */
    @Override
    public void addCollect(int id, String Subid, TGOnHttpCallBack<TiKuResult> tgOnHttpCallBack) {
        TGHttpParameters parameters = userParams();
        // Both ids go out as strings: PaperID is converted from the int id, and SbjId is sent as
        // given.
        parameters.add("PaperID", String.valueOf(id));
        parameters.add("SbjId", Subid);
        getService().addCollect("SpecialExam.AddSpecialSubjectsCollection", "1", parameters.getJson(parameters))
                .map(new Func1<ResponseBody, TiKuResult>() {
                    @Override
                    public TiKuResult call(ResponseBody responseBody) {
                        try {
                            // This service method returns a raw ResponseBody, so the body is read
                            // as a string, passed through TGHttpBase64.decodeWithGBK and only then
                            // parsed by Gson into TiKuResult.
                            return new Gson().fromJson(TGHttpBase64.decodeWithGBK(responseBody.string()), TiKuResult.class);
                        } catch (IOException e) {
                            // Reading the body can throw IOException, which Func1.call cannot
                            // declare. Wrapping it in a RuntimeException lets map turn it into an
                            // error for the subscriber.
                            throw new RuntimeException(e);
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuResult>(tgOnHttpCallBack));
    }

    private TGAPIService getService() {
        // A service is requested from TGRetrofitUtils for TGConsts.API_URL on every call.
        return TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
    }

    private TGHttpParameters userParams() {
        TGHttpParameters parameters = new TGHttpParameters();
        String authKey = TGConfig.getUserAuthKey();
        String userId = TGConfig.getUserTableId();
        // A null or empty auth key or table id is sent as an empty string, and the table id goes
        // under the key UserID.
        parameters.add("UserAuthKey", TextUtils.isEmpty(authKey) ? "" : authKey);
        parameters.add("UserID", TextUtils.isEmpty(userId) ? "" : userId);
        return parameters;
    }

    private String reportParams(String reportId) {
        TGHttpParameters parameters = userParams();
        // reportParams returns the finished JSON string, so callers cannot add keys after it.
        parameters.add("ReportID", reportId);
        return parameters.getJson(parameters);
    }

    private void load(Observable<TiKuJiXiBean> observable, TGOnHttpCallBack<TiKuJiXiBean> tgOnHttpCallBack) {
        // Subscribed on a new thread and observed on the main thread, so the TiKuJiXiBean reaches
        // the callback on the main thread.
        observable.observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuJiXiBean>(tgOnHttpCallBack));
    }
}
