/*
 * Loads the mock report screen for one paper id that is fixed at construction. getReport fetches a
 * MockReportResult for that paper, and getMockReport fetches a TestReportBean by report id. Both
 * show progress before the request and hide it first in each callback. getReport hands the whole
 * result or the failure text to the view. getMockReport checks the message code instead: it passes
 * only the info part on "001", the error message to exitLogin on "100", and just logs any other
 * code.
 */
package com.alrania.androidapp.newmock.presenter;

import com.alrania.androidapp.been.MockReportResult;
import com.alrania.androidapp.been.TestReportBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.newmock.contract.NewMockReportContract;
import com.alrania.androidapp.newmock.model.NewMockReportModle;
import com.alrania.androidapp.utils.DebugUtil;

public class NewMockReportPresenter implements NewMockReportContract.INewMockReportPresenter {
    public static final String TAG = NewMockReportPresenter.class.getSimpleName();
    private NewMockReportContract.INewMockReportView view;
    private NewMockReportContract.INewMockReportModle modle;
    /**
     * Set once in the constructor and read only by getReport; getMockReport is keyed by report id
     * instead.
     */
    private int PaperId;

    public NewMockReportPresenter(NewMockReportContract.INewMockReportView view, int paperId) {
        this.view = view;
        modle = new NewMockReportModle();
        PaperId = paperId;
    }

    @Override
    public void getReport() {
        view.showProgress();
        modle.getReport(PaperId, new TGOnHttpCallBack<MockReportResult>() {
            @Override
            public void onSuccessful(MockReportResult mockReportResult) {
                view.hideProgress();
                view.showReport(mockReportResult);
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                // Transport failures reach the view here, unlike getMockReport's failure path,
                // which only logs.
                view.showErro(s);
            }
        });
    }

    @Override
    public void getMockReport(String reportId) {
        view.showProgress();
        modle.getMockReport(reportId, new TGOnHttpCallBack<TestReportBean>() {
            @Override
            public void onSuccessful(TestReportBean testReportBean) {
                view.hideProgress();
                String code=testReportBean.getMsgCode();
                // The constant-first equals and the null check mean any other code, including
                // null, only reaches the debug log, and the view keeps its current content.
                if(code!=null&&"001".equals(code)){
                    DebugUtil.d(TAG,"获取模考报告成功了");
                    view.showReport(testReportBean.getInfo());
                }else if(code!=null&&"100".equals(code)){
                    DebugUtil.d(TAG,"获取模考报告被踢了");
                    view.exitLogin(testReportBean.getErrMsg());
                }else {
                    DebugUtil.d(TAG,"获取模考报失败了"+testReportBean.getErrMsg());
                }
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                DebugUtil.d(TAG,"获取模考报失败了"+s);
            }
        });
    }
}
