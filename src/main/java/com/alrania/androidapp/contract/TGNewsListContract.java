/*
 * Model, presenter and view interfaces for a paged news list returned as a NewsListBean.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGNewsListContract {
    public interface INewsListModel {
        void getNewsList(int examId, int pageIndex, TGOnHttpCallBack<NewsListBean> callBack);
    }

    public interface INewsListPresenter {
        /**
         * The presenter takes a subject id and a page size, while the model takes an exam id and
         * no page size. The implementation decides how these map.
         */
        void getNewsList(int subjectId, int pageSize, int pageIndex);
    }

    public interface INewsListView {
        void showProgress();

        void hideProgress();

        void showNewsList(NewsListBean bean);
    }
}
