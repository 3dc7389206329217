package com.alrania.androidapp.model;

import com.alrania.androidapp.been.AppBannerDataResult;
import com.alrania.androidapp.been.AppBannerResult;
import com.alrania.androidapp.been.LiveNowResult;
import com.alrania.androidapp.contract.TGHomeFragmentContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Home screen data: banners, banner contents and current live classes. All three use one pattern:
 * the request runs on a new thread, and the result goes through TGSubscriber on the main thread.
 */
public class TGHomeFragmentModel implements TGHomeFragmentContract.IHomeFragmentModel {
    @Override
    public void getAppBanner(TGOnHttpCallBack<AppBannerResult> unBind) {
        TGRequest.getInstance().getTgApi().getAppBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(unBind));
    }

    @Override
    public void getAppBannerData(String bannerId, TGOnHttpCallBack<AppBannerDataResult> unBind) {
        TGRequest.getInstance().getTgApi().getAppBannerData(3,0,bannerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(unBind));
    }

    @Override
    public void getLiveNowClass(int pageSize, TGOnHttpCallBack<LiveNowResult> unBind) {
        // pageSize is passed through unchanged.
        TGRequest.getInstance().getTgApi().getLiveNowClass(pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(unBind));
    }
}
