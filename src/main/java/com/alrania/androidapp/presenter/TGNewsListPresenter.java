package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.contract.TGNewsListContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGNewsListModel;

/**
 * Loads one page of news of a subject.
 */
public class TGNewsListPresenter implements TGNewsListContract.INewsListPresenter {
    TGNewsListContract.INewsListView view;
    TGNewsListContract.INewsListModel model;

    public TGNewsListPresenter(TGNewsListContract.INewsListView view) {
        this.view = view;
        this.model = new TGNewsListModel();
    }

    /**
     * pageSize is not sent; like the home-page news request the model always asks for 10 items.
     */
    @Override
    public void getNewsList(int subjectId, int pageSize, int pageIndex) {
        view.showProgress();
        model.getNewsList(subjectId, pageIndex, new TGOnHttpCallBack<NewsListBean>() {
            @Override
            public void onSuccessful(NewsListBean result) {
                view.hideProgress();
                view.showNewsList(result);
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
            }
        });
    }
}
