package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.QuestionListBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ProvinceQuestionsContract {
    public interface IProvinceQuestionsModel {
        void getQuestionsListData(String subjectId, String paperType, int pageNum, int pageIndex, int provinceSort,
                                  TGOnHttpCallBack<QuestionListBean> callBack);

        void jiaojuan(String paperId, TGOnHttpCallBack<TiKuResult> callBack);
    }

    public interface IProvinceQuestionsPresenter {
        void getQuestionsListData(String subjectName, String tableId, int pageIndex, int pageSize, int qType);

        void jiaojuan(String ReviewPapers);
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
