/*
 * Fetches one of four kinds of report for a paper id, each through its own model call, and funnels
 * all replies through one shared callback class. Every request shows progress first. The callback
 * hides it and then chooses between showing the report, ending the login or showing a message.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.contract.TGTestReportContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGTestReportModel;

/**
 * Presenter of the report screen. A report succeeds on MsgCode "001"; "100" ends the login.
 */
public class TGTestReportPresenter implements TGTestReportContract.ITestReportPresenter {
    private TGTestReportContract.ITestReportView view;
    private TGTestReportContract.ITestReportModel model;

    public TGTestReportPresenter(TGTestReportContract.ITestReportView view) {
        this.view = view;
        model = new TGTestReportModel();
    }

    @Override
    public void getReport(String paperId) {
        view.showProgress();
        // Each request gets its own callback instance; the inner class reads the enclosing view
        // and has no state of its own.
        model.getReport(paperId, new ReportCallBack());
    }

    @Override
    public void getMockReport(String paperId) {
        view.showProgress();
        model.getMockReport(paperId, new ReportCallBack());
    }

    @Override
    public void getSpecialReport(String paperId) {
        view.showProgress();
        model.getSpecialReport(paperId, new ReportCallBack());
    }

    @Override
    public void getStudyRecord(String paperId) {
        view.showProgress();
        model.getStudyRecordData(paperId, new ReportCallBack());
    }

    /**
     * Success needs code "001" and a non-empty Info. Code "001" with null or empty Info falls to
     * the last branch and shows ErrMsg instead.
     */
    private class ReportCallBack implements TGOnHttpCallBack<TestReportBean> {
        @Override
        public void onSuccessful(TestReportBean result) {
            view.hideProgress();
            if ("001".equals(result.getMsgCode()) && result.getInfo() != null && !result.getInfo().isEmpty()) {
                view.showReport(result.getInfo());
            } else if ("100".equals(result.getMsgCode())) {
                view.exitLogin(result.getErrMsg());
            } else {
                view.showInfo(result.getErrMsg());
            }
        }

        @Override
        public void onFaild(String error) {
            view.hideProgress();
            view.showInfo(error);
        }
    }
}
