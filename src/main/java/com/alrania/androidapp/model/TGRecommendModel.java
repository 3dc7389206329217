/*
 * Asks the shared TGRequest API for a user's invite-reward count and records a share. Each request
 * runs on a new thread, and its result is delivered to the caller's callback through a
 * TGSubscriber on the main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.RecommendGiftResult;
import com.alrania.androidapp.contract.TGRecommendContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 邀请有奖界面的数据处理层
 */
public class TGRecommendModel implements TGRecommendContract.IRecommendModel {

    /**
     * 请求分享好友数据接口
     * @see TGRecommendContract.IRecommendModel#getRedPackCount(int, TGOnHttpCallBack)
     * @param userId
     * @param callBack
     */
    @Override
    public void getRedPackCount(int userId, final TGOnHttpCallBack<RecommendGiftResult> callBack) {
        // Only userId is sent, and the reply is typed as RecommendGiftResult.
        TGRequest.getInstance().getTgApi().getRedPackCount(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<RecommendGiftResult>(callBack));
    }

    /**
     * 网络请求分享，分享的红包数量
     * @see TGRecommendContract.IRecommendModel#addRedPacket(int, TGOnHttpCallBack)
     * @param userId
     * @param callBack
     */
    @Override
    public void addRedPacket(int userId, final TGOnHttpCallBack<BaseResultNew> callBack) {
        // This request is also keyed by userId alone, but its reply is a BaseResultNew rather than
        // the gift result.
        TGRequest.getInstance().getTgApi().addRedPacket(userId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResultNew>(callBack));
    }
}
