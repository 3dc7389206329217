/*
 * Loads banner and pop-up ad data, special-topic items, a short free-class list and a news list
 * for the caller. Three requests go through the shared TGRequest API. Two build a JSON parameter
 * string and send it through a TGAPIService made for TGConsts.API_URL. Every request runs on a new
 * thread and is observed on the main thread by a TGSubscriber wrapping the caller's callback, and
 * no state is kept between calls.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.AppBannerDataResult;
import com.alrania.androidapp.been.FreeClassListBean;
import com.alrania.androidapp.been.NewsListBean;
import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.contract.TGQuestionsFragmentContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGQuestionsFragmnetModel implements TGQuestionsFragmentContract.IQuestionsFragmentModel {

    /**
     * 获取Banner广告栏数据
     *
     * @param id
     * @param callBack
     */
    @Override
    public void getAdvertisingData(int id, final TGOnHttpCallBack<AppBannerDataResult> callBack) {
        // The fixed 3 and "tiku" arguments are sent on every call; only id varies.
        TGRequest.getInstance().getTgApi().getAppBannerData(3, id, "tiku").observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppBannerDataResult>(callBack));
    }

    /**
     * 弹窗广告
     *
     * @param callBack
     */
    @Override
    public void getPopUpData(final TGOnHttpCallBack<AppBannerDataResult> callBack) {
        // Both numeric arguments are fixed, so every call sends the same request.
        TGRequest.getInstance().getTgApi().getPopUpData(3, 0).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AppBannerDataResult>(callBack));
    }

    /**
     * 获取专题栏金数据
     *
     * @param id
     * @param callBack
     */
    @Override
    public void getSpecialItemData(int id, final TGOnHttpCallBack<ThreeBean> callBack) {
        // id is the only input, and the reply is typed as ThreeBean.
        TGRequest.getInstance().getTgApi().getSpecialData(id).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ThreeBean>(callBack));
    }

    /**
     * @param ExamId
     * @param callBack
     * @see TGQuestionsFragmentContract.IQuestionsFragmentModel#getFreeClass(String, TGOnHttpCallBack)
     * 获取听课列表
     */
    @Override
    public void getFreeClass(String ExamId, final TGOnHttpCallBack<FreeClassListBean> callBack) {
        // Always requests page 1 with 3 entries for the given ExamId; the caller cannot choose
        // another page or size.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ExamId", ExamId);
        parameters.add("PageIndex", 1);
        parameters.add("PageSize", 3);
        String json = parameters.getJson(parameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.getFreeClass("NewApp.GetShiTingClassList", 1, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<FreeClassListBean>(callBack));
    }

    @Override
    public void getNewsList(int examId, int pageSizeInt, final TGOnHttpCallBack<NewsListBean> callBack) {
        // Sends page 1 with a PageSize of 10 for examId, and the JSON goes out under
        // Common.APP.GetNewsList.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("ExamId", examId);
        parameters.add("PageIndex", 1);
        parameters.add("PageSize", 10);
        String json = parameters.getJson(parameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.getNewsList("Common.APP.GetNewsList", 1, json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<NewsListBean>(callBack));
    }
}
