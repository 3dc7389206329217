/*
 * Presents the mock-exam screen through TGNewMockModel, covering sign-up, the position and
 * exam-point lists, and paper info. Each method hands a callback to the model and forwards the
 * parsed result to the view. The list and paper calls take the user id and auth key from the view,
 * while toSingUp reads them from TGConfig itself. No method here shows progress, and hideProgress
 * is called only in the failure callbacks of toSingUp and getMockPaperInfo.
 */
package com.alrania.androidapp.newmock.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.KaoshiZhiweiBean;
import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.been.ShiJuanKaoDianBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.newmock.contract.TGNewMockExamsContract;
import com.alrania.androidapp.newmock.model.TGNewMockModel;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

public class TGNewMockExamsPresenter implements TGNewMockExamsContract.INewMockPresenter {
    public static final String TAG = TGNewMockExamsPresenter.class.getSimpleName();
    private TGNewMockExamsContract.INewMockExamsView mIMockExamsView;
    private TGNewMockExamsContract.INewMockModel mModel;

    public TGNewMockExamsPresenter(TGNewMockExamsContract.INewMockExamsView view) {
        mIMockExamsView = view;
        mModel = new TGNewMockModel();
    }

    @Override
    public void toSingUp(int paperId) {
        String userID = TGConfig.getUserTableId();
        int id = 0;
        // A null or empty stored id is sent as 0 rather than reaching parseInt.
        if (userID != null && !TextUtils.isEmpty(userID)) {
            id = Integer.parseInt(userID);
        }
        String userAuthKey = TGConfig.getUserAuthKey();
        String nickName = TGConfig.getNickName();
        mModel.toSingUp(paperId, id, nickName, userAuthKey, new TGOnHttpCallBack<MockSingUpResult>() {
            @Override
            public void onSuccessful(MockSingUpResult mockSingUpResult) {
                // A code of "001" shows the sign-up result, "100" passes the error message to
                // showExit, and any other code, including null, shows the generic error. None of
                // these success paths calls hideProgress.
                if (mockSingUpResult.getMsgCode() != null && mockSingUpResult.getMsgCode().equals("001")) {
                    mIMockExamsView.showSignUp(mockSingUpResult);
                    DebugUtil.d(TAG, "报名接口成功" + mockSingUpResult.toString());
                } else if (mockSingUpResult.getMsgCode() != null && mockSingUpResult.getMsgCode().equals("100")) {
                    mIMockExamsView.showExit(mockSingUpResult.getErrMsg());
                } else {
                    mIMockExamsView.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String s) {
                mIMockExamsView.hideProgress();
                mIMockExamsView.showErrorInfo();
            }
        });
    }

    @Override
    public void getKaoShiZhiWeiList(int examId, int userId, String userAuthKey) {
        // The result is forwarded without any message-code check, and the empty failure callback
        // means a failed request leaves the view unchanged.
        mModel.getKaoShiZhiWeiList(examId, userId, userAuthKey, new TGOnHttpCallBack<KaoshiZhiweiBean>() {
            @Override
            public void onSuccessful(KaoshiZhiweiBean mockBean) {
                mIMockExamsView.showKaoShiZhiWeiList(mockBean);
            }

            @Override
            public void onFaild(String s) {

            }
        });
    }
    @Override
    public void getShiJuanKaoDianList(int paperId, int userId, String userAuthKey) {
        // As with the position list, the result goes to the view unchecked and failures are
        // ignored.
        mModel.getShiJuanKaoDianList(paperId, userId, userAuthKey, new TGOnHttpCallBack<ShiJuanKaoDianBean>() {
            @Override
            public void onSuccessful(ShiJuanKaoDianBean mockBean) {
                mIMockExamsView.showShiJuanKaoDianList(mockBean);
            }
            @Override
            public void onFaild(String s) {

            }
        });
    }

    @Override
    public void getMockPaperInfo(int paperId, int examId, int userId, String userAuthKey, int zhiWeiId) {
        mModel.getMockPaperInfo(paperId, examId, userId, userAuthKey, zhiWeiId, new TGOnHttpCallBack<MockBean>() {
            @Override
            public void onSuccessful(MockBean mockBean) {
                // Only "001" shows the data. Every other code, including null, gets the generic
                // error, because there is no separate "100" branch as there is in sign-up.
                if (mockBean.getMsgCode() != null && mockBean.getMsgCode().equals("001")) {
                    mIMockExamsView.showMockData(mockBean);
                    DebugUtil.d(TAG, "模考首页数据成功" + mockBean.toString());
                } else {
                    mIMockExamsView.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String s) {
                // A transport failure hides progress and then shows the generic error.
                mIMockExamsView.hideProgress();
                mIMockExamsView.showErrorInfo();
            }
        });
    }
}
