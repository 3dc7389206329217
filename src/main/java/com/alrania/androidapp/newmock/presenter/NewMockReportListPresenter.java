/*
 * Drives the mock-report list screen through NewMockReportListModle: getMockPage loads the page
 * data and toSignUp registers the user for a paper. Each call shows the view's progress indicator
 * first and hides it in every callback branch. Sign-up reads the user id, auth key and nickname
 * from TGConfig, then routes on the server's message code. A code of "001" goes to showSignUp with
 * the list position, "100" passes the error message to showExit, and any other code only reaches
 * the debug log.
 */
package com.alrania.androidapp.newmock.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.MockPageResult;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.newmock.contract.NewMockReportListContract;
import com.alrania.androidapp.newmock.model.NewMockReportListModle;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

public class NewMockReportListPresenter implements NewMockReportListContract.IMockReportListPresenter {
    private NewMockReportListContract.IMockReportListView view;
    private NewMockReportListContract.IMockReportListModle modle;

    public NewMockReportListPresenter(NewMockReportListContract.IMockReportListView view) {
        this.view = view;
        modle = new NewMockReportListModle();
    }

    @Override
    public void getMockPage() {
        view.showProgress();
        modle.getMockPage(new TGOnHttpCallBack<MockPageResult>() {
            @Override
            public void onSuccessful(MockPageResult mockPageResult) {
                // On success the page is shown before progress is hidden.
                view.showMockPage(mockPageResult);
                view.hideProgress();
            }

            @Override
            public void onFaild(String s) {
                // On failure only progress is hidden and the error text is dropped, so the view
                // receives no failure message.
                view.hideProgress();
            }
        });
    }

    @Override
    public void toSignUp(int paperId, int position) {
        view.showProgress();
        String userID = TGConfig.getUserTableId();
        // A null or empty stored id becomes 0 instead of reaching parseInt, but a non-numeric id
        // would still throw.
        int id = 0;
        if (userID != null && !TextUtils.isEmpty(userID)) {
            id = Integer.parseInt(userID);
        }
        String userAuthKey = TGConfig.getUserAuthKey();
        String nickName = TGConfig.getNickName();
        modle.toSignUp(paperId, id, nickName, userAuthKey, new TGOnHttpCallBack<MockSingUpResult>() {
            @Override
            public void onSuccessful(MockSingUpResult mockSingUpResult) {
                view.hideProgress();
                // The null check comes before equals, so a response with no message code falls
                // through to the last branch and is only logged.
                if (mockSingUpResult.getMsgCode() != null && mockSingUpResult.getMsgCode().equals("001")) {
                    view.showSignUp(mockSingUpResult, position);
                    DebugUtil.d("报名", "报名接口成功" + mockSingUpResult.toString());
                } else if (mockSingUpResult.getMsgCode() != null && mockSingUpResult.getMsgCode().equals("100")) {
                    view.showExit(mockSingUpResult.getErrMsg());
                } else {
                    DebugUtil.d("报名", "报名接口失败" + mockSingUpResult.getErrMsg());
                }
            }

            @Override
            public void onFaild(String s) {
                view.hideProgress();
                DebugUtil.d("报名", "报名接口失败" + s);
            }
        });
    }
}
