/*
 * Loads mock-exam report data in two shapes. getReport asks for a MockReportResult by paper id,
 * and getMockReport asks for a TestReportBean by report id together with the stored user id and
 * auth key. Both requests subscribe on a new thread, observe on the main thread and hand the
 * outcome to the caller's callback through TGSubscriber.
 */
package com.alrania.androidapp.newmock.model;

import android.text.TextUtils;

import com.alrania.androidapp.been.MockReportResult;
import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.newmock.contract.NewMockReportContract;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NewMockReportModle implements NewMockReportContract.INewMockReportModle {
    @Override
    public void getReport(int paperId, TGOnHttpCallBack<MockReportResult> tgOnHttpCallBack) {
        // The current time in milliseconds is sent as a string, so calls made in different
        // milliseconds carry different values. Integer.valueOf throws if the stored user id is not
        // numeric.
        TGRequest.getInstance().getTgApi().getMockReport(paperId, Integer.valueOf(TGConfig.getUserTableId()), 1, String.valueOf(System.currentTimeMillis()))
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockReportResult>(tgOnHttpCallBack));
    }

    @Override
    public void getMockReport(String reportId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack) {
        String userID = TGConfig.getUserTableId();
        // A null or empty stored user id never reaches parseInt and is sent as 0. For example, a
        // stored id of "" gives id = 0.
        int id = 0;
        if (userID != null && !TextUtils.isEmpty(userID)) {
            id = Integer.parseInt(userID);
        }
        String authKey = TGConfig.getUserAuthKey();
        // A null auth key becomes "", so the request always gets a non-null key.
        if (TextUtils.isEmpty(authKey)) {
            authKey = "";
        }
        TGRequest.getInstance().getTgApi().getReportDate(authKey, id, reportId, 1)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TestReportBean>(tgOnHttpCallBack));
    }
}
