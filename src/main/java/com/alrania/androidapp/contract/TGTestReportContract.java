/*
 * Declares the roles for loading a test report by paper id in four variants: standard, mock,
 * special and study record. All four model calls return a TestReportBean through the callback, but
 * the view receives only its list of InfoBean items.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGTestReportContract {
    public interface ITestReportModel {
        void getReport(String paperId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack);
        void getMockReport(String paperId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack);
        void getSpecialReport(String paperId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack);
        void getStudyRecordData(String paperId, TGOnHttpCallBack<TestReportBean> tgOnHttpCallBack);
    }

    public interface ITestReportPresenter {
        void getReport(String paperId);
        void getMockReport(String paperId);
        void getSpecialReport(String paperId);
        /**
         * Pairs with the model's getStudyRecordData even though the names differ.
         */
        void getStudyRecord(String paperId);
    }

    public interface ITestReportView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);
        void showReport(List<TestReportBean.InfoBean> reportList);
        void exitLogin(String msg);

    }
}
