/*
 * Makes two unrelated requests. The adviser comes from the TGApi singleton and goes straight to
 * TGSubscriber. The hotline comes from the Retrofit service for TGConsts.API_URL as an encoded
 * body, which is read, decoded and parsed by hand before TGSubscriber sees it. Both are subscribed
 * on a new thread and observed on the Android main thread.
 */
package com.alrania.androidapp.model;

import com.google.gson.Gson;
import com.alrania.androidapp.been.ClassAdviserResult;
import com.alrania.androidapp.been.KeFuBean;
import com.alrania.androidapp.contract.TGClassAdviserContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;

import java.io.IOException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's class adviser (api/banzhuren) and the customer-service hotline.
 */
public class TGClassAdviserModel implements TGClassAdviserContract.IClassAdviserModel {
    @Override
    public void getClassAdviser(int userId, TGOnHttpCallBack<ClassAdviserResult> callBack) {
        // The user id is forwarded as given; the adviser result needs no decoding step.
        TGRequest.getInstance().getTgApi()
                .getClassAdviser(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ClassAdviserResult>(callBack));
    }

    /**
     * The reply is encoded text; it is decoded with decodeWithGBK and parsed as KeFuBean.
     */
    @Override
    public void getKeFuInfo(final TGOnHttpCallBack<KeFuBean> callBack) {
        // The version is passed here as the int 1, where other method-named calls pass the string
        // "1".
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getKeFuInfo("Common.APP.GetKeFuInfo", 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .map(body -> {
                    try {
                        // A body that does not parse as JSON after decoding makes Gson throw; that
                        // exception, like a wrapped IOException, ends in onError as the
                        // unknown-error text.
                        return new Gson().fromJson(TGHttpBase64.decodeWithGBK(body.string()), KeFuBean.class);
                    } catch (IOException e) {
                        throw new RuntimeException(e);
                    }
                })
                // An empty reply fails with an empty message, which TGSubscriber shows as "发生未知错误".
                .map(result -> { if (result == null) throw new RuntimeException(""); return result; })
                .subscribe(new TGSubscriber<KeFuBean>(callBack));
    }
}
