/*
 * Loads a test report through the shared TGRequest API and picks the endpoint by which public
 * method is called. Each method builds its Observable with the stored auth key, the numeric user
 * id and the report id, then hands it to load, which sets the threading and wraps the callback in
 * a TGSubscriber.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.contract.TGTestReportContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a report by its id (the paperId arguments carry the report id): api/Report for papers,
 * with Is=1 for mock exams, api/SpecialReport for practices.
 */
public class TGTestReportModel implements TGTestReportContract.ITestReportModel {

    @Override
    public void getReport(String paperId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack) {
        load(TGRequest.getInstance().getTgApi().getReportDate(getAuthKey(), getUserId(), paperId), tgOnHttpCallBack);
    }

    @Override
    public void getMockReport(String paperId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack) {
        // The extra argument 1 is the only thing that sets this request apart from getReport.
        load(TGRequest.getInstance().getTgApi().getReportDate(getAuthKey(), getUserId(), paperId, 1), tgOnHttpCallBack);
    }

    @Override
    public void getSpecialReport(String paperId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack) {
        load(TGRequest.getInstance().getTgApi().getSpecialReportDate(getAuthKey(), getUserId(), paperId), tgOnHttpCallBack);
    }

    @Override
    public void getStudyRecordData(String paperId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack) {
        // Sends exactly the request that getReport sends.
        load(TGRequest.getInstance().getTgApi().getReportDate(getAuthKey(), getUserId(), paperId), tgOnHttpCallBack);
    }

    private void load(Observable<TestReportBean> observable, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack) {
        // Subscribing on a new thread keeps the network call off the main thread, and observing on
        // the main thread delivers the TestReportBean where the callback can update views.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TestReportBean>(tgOnHttpCallBack));
    }

    private String getAuthKey() {
        String authKey = TGConfig.getUserAuthKey();
        // A null or empty auth key becomes an empty string.
        return TextUtils.isEmpty(authKey) ? "" : authKey;
    }

    private int getUserId() {
        // This model sends the numeric user id, while the JSON-posting models send the table id.
        return TGConfig.getUserID();
    }
}
