/*
 * Model, presenter and view interfaces for a paged question list and for handing in a paper. The
 * view gets the list as a QuestionListBean and the hand-in reply as a TiKuResult.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.QuestionListBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ProvinceQuestionsContract {
    public interface IProvinceQuestionsModel {
        /**
         * Here pageSize comes before pageIndex, but the presenter declares pageIndex before
         * pageSize. A presenter forwarding its arguments has to swap them, for example presenter
         * (…, 2, 20, …) becomes model (…, 20, 2, …).
         */
        void getQuestionsListData(String subjectId, String paperType, int pageSize, int pageIndex, int provinceSort,
                                  TGOnHttpCallBack<QuestionListBean> callBack);

        /**
         * Hands in the paper identified by the String paperId.
         */
        void jiaojuan(String paperId, TGOnHttpCallBack<TiKuResult> callBack);
    }

    public interface IProvinceQuestionsPresenter {
        void getQuestionsListData(String subjectId, String paperType, int pageIndex, int pageSize, int provinceSort);

        void jiaojuan(String paperId);
    }

    public interface IProvinceQuestionsView {
        void showProgress();

        void hideProgress();

        void showQuestionsList(QuestionListBean bean);

        void showJiaoJuan(TiKuResult result);

        void showInfo(String info);

        void exitLogin(String msg);
    }
}
