/*
 * Model, presenter and view interfaces for mock exam explanations and for collecting a question.
 * Both explain calls take a paper id and return a TiKuJiXiBean.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TiKuJiXiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

import java.util.List;

public class TGMockExplainContract {
    public interface IMockExplainModel {
        void getMockExplainData(String paperId, TGOnHttpCallBack<TiKuJiXiBean> callBack);

        void getMockAllExplainData(String paperId, TGOnHttpCallBack<TiKuJiXiBean> callBack);

        void addCollect(String paperId, String questionId, TGOnHttpCallBack<TiKuResult> callBack);
    }

    public interface IMockExplainPresenter {
        void getMockExplainData(String paperId);

        void getMockAllExplainData(String paperId);

        void addCollect(String paperId, String questionId);
    }

    public interface IMockExplainView {
        void showProgress();

        void hideProgress();

        /**
         * The view receives only the list of ListContainerBean entries, so the presenter has to
         * extract it from the TiKuJiXiBean reply.
         */
        void showMockExplainData(List<TiKuJiXiBean.ListContainerBean> list);

        /**
         * Takes no arguments, because the TiKuResult of addCollect is not passed to the view.
         */
        void showAddCollect();

        void exitLogin(String msg);
    }
}
