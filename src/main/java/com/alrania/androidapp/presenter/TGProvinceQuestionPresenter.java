/*
 * Fetches a page of question papers and submits a paper, each through TGProvinceQuestionModel.
 * Progress is shown before each request and hidden in both callbacks. Replies are sorted by
 * message code: "001" delivers the data to the view, and "100" sends the view to exitLogin with
 * the message content. Anything else, null included, shows the message content as info.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.QuestionListBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.contract.ProvinceQuestionsContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGProvinceQuestionModel;

public class TGProvinceQuestionPresenter implements ProvinceQuestionsContract.IProvinceQuestionsPresenter {
    private ProvinceQuestionsContract.IProvinceQuestionsView view;
    private ProvinceQuestionsContract.IProvinceQuestionsModel mModel;
    public TGProvinceQuestionPresenter(ProvinceQuestionsContract.IProvinceQuestionsView view) {
    this.view = view;
    this.mModel = new TGProvinceQuestionModel();
    }

    @Override
    public void getQuestionsListData(String subjectId, String paperType, int pageIndex, int pageSize,int provinceSort) {
    view.showProgress();
    // The model receives pageSize before pageIndex, the reverse of this method's parameter order,
    // so keep that order when editing either side.
    mModel.getQuestionsListData(subjectId,paperType,pageSize,pageIndex,provinceSort,new TGOnHttpCallBack<QuestionListBean>() {
        @Override
        public void onSuccessful(QuestionListBean result) {
            view.hideProgress();
            // Calling equals on the literal keeps a null code out of this branch without a
            // separate check. The next branch needs its explicit null test because it calls equals
            // on the code itself.
            if ("001".equals(result.getMsgCode())) {
                view.showQuestionsList(result);
            } else if (result.getMsgCode()!=null &&result.getMsgCode().equals("100")) {
                view.exitLogin(result.getMsgContent());
            } else {
                view.showInfo(result.getMsgContent());
            }
        }
        @Override
        public void onFaild(String errMesg) {
            view.hideProgress();
            view.showInfo(errMesg);
        }
    });
    }

    @Override
    public void jiaojuan(String paperId) {
    view.showProgress();
    // The paper id is passed through as is. The reply type differs from the list request but is
    // sorted by the same code rules, with "001" going to showJiaoJuan.
    mModel.jiaojuan(paperId,new TGOnHttpCallBack<TiKuResult>() {
        @Override
        public void onSuccessful(TiKuResult result) {
            view.hideProgress();
            if ("001".equals(result.getMsgCode())) {
                view.showJiaoJuan(result);
            } else if (result.getMsgCode()!=null && result.getMsgCode().equals("100")) {
                view.exitLogin(result.getMsgContent());
            } else {
                view.showInfo(result.getMsgContent());
            }
        }
        @Override
        public void onFaild(String errMesg) {
            // A failed submission hides progress and shows the error text, like the list request.
            view.hideProgress();
            view.showInfo(errMesg);
        }
    });
    }

}
