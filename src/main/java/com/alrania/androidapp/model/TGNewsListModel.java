/*
 * Sends ExamId, PageIndex and PageSize as JSON to the Common.APP.GetNewsList method on the
 * Retrofit service for TGConsts.API_URL. The request is subscribed on a new thread, and the
 * NewsListBean or an error text is delivered on the Android main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.contract.TGNewsListContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The paged news list: the same request as TGQuestionsFragmnetModel.getNewsList, with the page
 * index from the caller and 10 items a page.
 */
public class TGNewsListModel implements TGNewsListContract.INewsListModel {
    @Override
    public void getNewsList(int examId, int pageIndex, TGOnHttpCallBack<NewsListBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ExamId", examId);
        // The page index is not checked; for example, page 2 of exam 5 sends ExamId 5, PageIndex 2
        // and PageSize 10.
        parameters.add("PageIndex", pageIndex);
        parameters.add("PageSize", 10);
        String json = parameters.getJson(parameters);
        // The version is the int 1 here, not the "1" string used by the other method-named models.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getNewsList("Common.APP.GetNewsList", 1, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<NewsListBean>(callBack));
    }
}
