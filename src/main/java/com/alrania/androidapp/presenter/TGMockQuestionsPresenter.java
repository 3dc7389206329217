/*
 * Runs a mock exam session: fetching the paper, adding questions to the collection, and submitting
 * answers. Each of the three requests is wrapped in showProgress and hideProgress around a
 * TGMockQuestionsModel call. The user id, auth key, nick name and image URL are read from TGConfig
 * at call time, and the stored id string is parsed to an int that defaults to 0. Submission packs
 * its arguments and that identity into a TestMessage before sending. cancleCollection has an empty
 * body.
 */
package com.alrania.androidapp.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.TestMessage;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.contract.TGMockQuestionsContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGMockQuestionsModel;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

import java.util.List;

public class TGMockQuestionsPresenter implements TGMockQuestionsContract.IMockQuestionsPresenter {
    private TGMockQuestionsContract.IMockQuestionsView view;
    private TGMockQuestionsContract.IMockQuestionsModel model;

    /**
     * Tag used for the debug log lines below.
     */
    public static final String TAG = "TGMockQuestionsPresenter";

    public TGMockQuestionsPresenter(TGMockQuestionsContract.IMockQuestionsView view) {
        this.view = view;
        model = new TGMockQuestionsModel();
    }

    @Override
    public void getMockQuestionsData(int paperId) {
        view.showProgress();
       String userAuthKey= TGConfig.getUserAuthKey();
        // If this is null or empty, userId stays 0; otherwise it is parsed with Integer.parseInt,
        // which throws on a non-numeric value before any request.
        String userTableId = TGConfig.getUserTableId();
        int userId = 0;
        if (userTableId != null && !TextUtils.isEmpty(userTableId)) {
            userId = Integer.parseInt(userTableId);
        }

        model.getMockQuestionsData(userId, paperId,userAuthKey, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean result) {
                view.hideProgress();
                // The literal comes first in each equals call, so a null msgCode falls through to
                // the last branch and shows the error instead of throwing. "100" sends msgContent
                // to showExit.
                if ("001".equals(result.getMsgCode())) {
                    DebugUtil.d(TAG, "获取模考试卷成功");
                    view.showMockQuestionsData(result);
                } else if ("100".equals(result.getMsgCode())) {
                    view.showExit(result.getMsgContent());
                } else {
                    DebugUtil.d(TAG, "获取模考试卷失败" + result.getMsgContent());
                    view.showError();
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
                DebugUtil.d(TAG, "获取模考试卷失败" + errorMsg);
                view.showError();
            }
        });

    }

    @Override
    public void addMockCollection(String paperId, String questionId) {
        view.showProgress();
        model.addMockCollection(paperId, questionId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                view.hideProgress();
                // Only "001" calls showAddCollect. Other codes and network failures just hide
                // progress, with no message to the view.
                if (result.getMsgCode().equals("001")) {
                    view.showAddCollect();
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
            }
        });
    }

    @Override
    public void sendMockQuestionResult(int paperId, String StartTime, String EndTime, String CreationTime, long TotalUseTime, List<UserAnswer.LstTExamSubjectsBean> LstTExamSubjects) {
        view.showProgress();
        String user_tableId = TGConfig.getUserTableId();
        int userId = 0;
        if (user_tableId != null && !TextUtils.isEmpty(user_tableId)) {
            userId = Integer.parseInt(user_tableId);
        }
        String nickName = TGConfig.getNickName();
        String imgUrl = TGConfig.getImgUrl();
        // Session data from the caller and identity read from TGConfig are joined into this single
        // object, which is the only argument sent to the model.
        TestMessage testMessage = new TestMessage();
        testMessage.setPaperId(paperId);
        testMessage.setStartTime(StartTime);
        testMessage.setEndTime(EndTime);
        testMessage.setCreateTime(CreationTime);
        testMessage.setTotalUseTime(TotalUseTime);
        testMessage.setUserId(userId);
        testMessage.setNickName(nickName);
        testMessage.setImgUlr(imgUrl);
        testMessage.setAnsList(LstTExamSubjects);
        model.sendMockQuestionResult(testMessage, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                view.hideProgress();
                // Only "001" reaches showMockQuestionResult, which is handed the code string
                // itself. Other codes and failures are logged and reported through showInfo.
                if (result.getMsgCode().equals("001")) {
                    view.showMockQuestionResult(result.getMsgCode());
                    DebugUtil.d(TAG, "提交模考答题记录成功");
                } else {
                    DebugUtil.d(TAG, "提交模考答题记录失败" + result.getErrMsg());
                    view.showInfo(result.getErrMsg());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                view.hideProgress();
                DebugUtil.d(TAG, "提交模考答题记录失败" + errorMsg);
                // A network failure passes the model's own message to showInfo, the same view
                // method used for server-side error codes.
                view.showInfo(errorMsg);
            }
        });

    }

    @Override
    public void cancleCollection() {

    }

}
