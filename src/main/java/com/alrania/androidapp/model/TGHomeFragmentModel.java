/*
 * Loads home screen data: the banner list, one banner's data and the classes that are live now.
 * Each request goes through the TGRequest API, and a TGSubscriber forwards the result to the given
 * callback. All three run on a new thread and deliver on the main thread.
 */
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

public class TGHomeFragmentModel implements TGHomeFragmentContract.IHomeFragmentModel {
    @Override
    public void getAppBanner(TGOnHttpCallBack<AppBannerResult> callBack) {
        TGRequest.getInstance().getTgApi().getAppBanner()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    @Override
    public void getAppBannerData(String bannerId, TGOnHttpCallBack<AppBannerDataResult> callBack) {
        // The literals 3 and 0 are sent as the first two arguments for every banner, and only
        // bannerId varies between calls.
        TGRequest.getInstance().getTgApi().getAppBannerData(3,0,bannerId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }

    @Override
    public void getLiveNowClass(int userId, TGOnHttpCallBack<LiveNowResult> callBack) {
        // userId is passed through unchanged.
        TGRequest.getInstance().getTgApi().getLiveNowClass(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
