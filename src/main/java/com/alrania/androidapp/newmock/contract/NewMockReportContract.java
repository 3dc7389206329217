/*
 * Declares the model, presenter and view roles for a single mock report screen. The model loads a
 * report either by paper id into MockReportResult or by report id into TestReportBean; the
 * presenter's getReport takes no id, so the presenter supplies the paper id itself, and the view
 * has one showReport overload for each result.
 */
package com.alrania.androidapp.newmock.contract;

import com.alrania.androidapp.been.MockReportResult;
import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class NewMockReportContract {

    public interface INewMockReportModle{

        public void getReport(int paperID, TGOnHttpCallBack<MockReportResult> callBack);

        public void getMockReport(String reportID, TGOnHttpCallBack<TestReportBean> callBack);
    }

    public interface INewMockReportPresenter{

        void getReport();

        void getMockReport(String reportID);
    }

    public interface INewMockReportView{


        void showProgress();

        void hideProgress();

        void showReport(MockReportResult data);

        void showReport(List<TestReportBean.InfoBean> data);

        void showErro(String messge);

        void exitLogin(String messge);
    }
}
