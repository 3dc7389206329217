/*
 * Loads explanations of questions on a mock paper and adds questions to the collection. Each of
 * the three requests shows progress, calls MockExplainModel, and hides progress in both its
 * success and failure callbacks. getMockExplainData and getMockAllExplainData differ only in which
 * model method they call; both pass the result's list container to the same view method, so the
 * view cannot tell which set it received. Code "100" calls exitLogin with the server text, while
 * other codes and network failures are only logged and the view gets neither data nor a message.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.contract.TGMockExplainContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.MockExplainModel;
import com.alrania.androidapp.utils.DebugUtil;

import java.util.List;

public class TGMockExplainPresenter implements TGMockExplainContract.IMockExplainPresenter {
    /**
     * Typed as the concrete MockExplainModel rather than a contract interface.
     */
    private MockExplainModel model;
    private TGMockExplainContract.IMockExplainView mMockExplainView;
    /**
     * This tag text is the same as TGMockExamsPresenter's, so log lines from both presenters share
     * one tag.
     */
    public static final String TAG = "TGMockExamsPresenter";

    public TGMockExplainPresenter(TGMockExplainContract.IMockExplainView mMockExplainView) {
        this.mMockExplainView = mMockExplainView;
        model = new MockExplainModel();
    }


    @Override
    public void getMockExplainData(String paperId) {
        mMockExplainView.showProgress();
        model.getMockExplainData(paperId, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean result) {
                mMockExplainView.hideProgress();
                // "001" passes getListContainer() to the view unchanged, "100" calls exitLogin
                // with msgContent, and any other code is only logged.
                if (result.getMsgCode().equals("001")) {
                    List<TiKuJiXiBean.ListContainerBean> mMockAnalysisList = result.getListContainer();
                    mMockExplainView.showMockExplainData(mMockAnalysisList);
                    DebugUtil.d(TAG, "获取模考错题解析成功了" + result.getMsgContent());
                } else if (result.getMsgCode().equals("100")) {
                    mMockExplainView.exitLogin(result.getMsgContent());
                    DebugUtil.d(TAG, "获取模考错题解析被踢了" + result.getMsgContent());
                } else {
                    DebugUtil.d(TAG, "获取模考错题解析错误" + result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                mMockExplainView.hideProgress();
                DebugUtil.d(TAG, "获取模考错题解析错误" + errorMsg);
            }
        });
    }

    @Override
    public void getMockAllExplainData(String paperId) {
        mMockExplainView.showProgress();
        // The model call here is the only difference from getMockExplainData; the result handling
        // below matches it branch for branch.
        model.getMockAllExplainData(paperId, new TGOnHttpCallBack<TiKuJiXiBean>() {
            @Override
            public void onSuccessful(TiKuJiXiBean result) {
                mMockExplainView.hideProgress();
                if (result.getMsgCode().equals("001")) {
                    List<TiKuJiXiBean.ListContainerBean> mMockAnalysisList = result.getListContainer();
                    mMockExplainView.showMockExplainData(mMockAnalysisList);
                    DebugUtil.d(TAG, "获取模考错题解析成功了" + result.getMsgContent());
                } else if (result.getMsgCode().equals("100")) {
                    mMockExplainView.exitLogin(result.getMsgContent());
                    DebugUtil.d(TAG, "获取模考错题解析被踢了" + result.getMsgContent());
                } else {
                    DebugUtil.d(TAG, "获取模考错题解析错误" + result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                mMockExplainView.hideProgress();
                DebugUtil.d(TAG, "获取模考错题解析错误" + errorMsg);
            }
        });
    }

    @Override
    public void addCollect(String paperId, String questionId) {
        mMockExplainView.showProgress();
        model.addCollect(paperId, questionId, new TGOnHttpCallBack<TiKuResult>() {
            @Override
            public void onSuccessful(TiKuResult result) {
                mMockExplainView.hideProgress();
                // Only "001" notifies the view through showAddCollect. Other codes are only
                // logged, so the view gets no feedback.
                if (result.getMsgCode().equals("001")) {
                    DebugUtil.d(TAG, "添加收藏失败成功了");
                    mMockExplainView.showAddCollect();
                } else {
                    DebugUtil.d(TAG, "添加收藏失败" + result.getMsgContent());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                // A network failure only hides progress and logs; the view shows no message.
                mMockExplainView.hideProgress();
                DebugUtil.d(TAG, "添加收藏失败" + errorMsg);
            }
        });
    }
}
