/*
 * Handles sign-up and home-page requests for mock exams, reading the user's identity from TGConfig
 * before each call and mapping the server's msgCode to view methods. "001" is success. "100" from
 * sign-up leads to showExit with the server's error message, and any other code shows a generic
 * error. getMockHomeData wraps its request in showProgress and hideProgress, while toSingUp does
 * not call showProgress itself.
 */
package com.alrania.androidapp.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.contract.TGMockExamsContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGMockModel;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

public class TGMockExamsPresenter implements TGMockExamsContract.IMockPresenter {
    private TGMockExamsContract.IMockModel mModel;
    private TGMockExamsContract.IMockExamsView mIMockExamsView;
    /**
     * Tag used for the debug log lines below.
     */
    public static final String TAG = "TGMockExamsPresenter";

    public TGMockExamsPresenter(TGMockExamsContract.IMockExamsView mIMockExamsView) {
        this.mIMockExamsView = mIMockExamsView;
        // The model is created here, so every request goes through TGMockModel.
        mModel = new TGMockModel();
    }

    @Override
    public void toSingUp(int paperId) {
        // The stored user table id is a string. If it is null or empty, userId stays 0; otherwise
        // Integer.parseInt converts it, and a non-numeric value throws NumberFormatException
        // before any request is sent.
        String user_tableId = TGConfig.getUserTableId();
        int userId = 0;
        if (user_tableId != null && !TextUtils.isEmpty(user_tableId)) {
            userId = Integer.parseInt(user_tableId);
        }
        String userAuthKey = TGConfig.getUserAuthKey();
        String nickName = TGConfig.getNickName();
        mModel.toSingUp(paperId, userId, nickName, userAuthKey, new TGOnHttpCallBack<MockSingUpResult>() {
            @Override
            public void onSuccessful(MockSingUpResult result) {
                // Each code check tests for null first, so a missing code falls through to
                // showErrorInfo. "001" passes the whole result to showSignUp, and "100" passes
                // only errMsg to showExit.
                if (result.getMsgCode() != null && result.getMsgCode().equals("001")) {
                    mIMockExamsView.showSignUp(result);
                    DebugUtil.d(TAG, "报名接口成功" + result.toString());
                } else if (result.getMsgCode() != null && result.getMsgCode().equals("100")) {
                    mIMockExamsView.showExit(result.getErrMsg());
                } else {
                    mIMockExamsView.showErrorInfo();
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                // The transport message in errorMsg is not shown; the view only gets the generic
                // error.
                mIMockExamsView.hideProgress();
                mIMockExamsView.showErrorInfo();
            }
        });
    }

    @Override
    public void getMockHomeData(int paperId, int examId) {
        // Progress is shown before the config is read, and every callback branch below hides it
        // again.
        mIMockExamsView.showProgress();
        String user_tableId = TGConfig.getUserTableId();
        // The id is parsed the same way as in toSingUp: 0 when absent, parsed otherwise.
        int userId = 0;
        if (user_tableId != null && !TextUtils.isEmpty(user_tableId)) {
            userId = Integer.parseInt(user_tableId);
        }
        // Only paperId 0 sends examId. Every other paper id uses the overload without it, so
        // examId is ignored there.
        if (paperId == 0) {
            mModel.getMockHomeData(paperId, userId, examId, new TGOnHttpCallBack<MockBean>() {
                @Override
                public void onSuccessful(MockBean result) {
                    mIMockExamsView.hideProgress();
                    // Only "001" shows data. Any other code, including null, shows the generic
                    // error, and there is no separate "100" branch on this path.
                    if (result.getMsgCode() != null && result.getMsgCode().equals("001")) {
                        mIMockExamsView.showMockData(result);
                        DebugUtil.d(TAG, "模考首页数据成功" + result.toString());
                    } else {
                        mIMockExamsView.showErrorInfo();
                    }
                }

                @Override
                public void onFaild(String errorMsg) {
                    mIMockExamsView.hideProgress();
                    mIMockExamsView.showErrorInfo();
                }
            });
        } else {
            // This callback matches the paperId 0 one line for line; a change to either needs the
            // same change in the other.
            mModel.getMockHomeData(paperId, userId, new TGOnHttpCallBack<MockBean>() {
                @Override
                public void onSuccessful(MockBean result) {
                    mIMockExamsView.hideProgress();
                    if (result.getMsgCode() != null && result.getMsgCode().equals("001")) {
                        mIMockExamsView.showMockData(result);
                        DebugUtil.d(TAG, "模考首页数据成功" + result.toString());
                    } else {
                        mIMockExamsView.showErrorInfo();
                    }
                }

                @Override
                public void onFaild(String errorMsg) {
                    mIMockExamsView.hideProgress();
                    mIMockExamsView.showErrorInfo();
                }
            });
        }


    }
}
