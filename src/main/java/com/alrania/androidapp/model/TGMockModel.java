package com.alrania.androidapp.model;

import com.alrania.androidapp.been.MockBean;
import com.alrania.androidapp.been.MockSingUpResult;
import com.alrania.androidapp.contract.TGMockExamsContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  模考大赛报名  model  层
 */

public class TGMockModel implements TGMockExamsContract.IMockModel {

    /**
     *  报名
     * @param paperId
     * @param userId
     * @param nickName
     * @param userAuthKey
     * @param callBack
     */
    @Override
    public void toSingUp(int paperId, int userId, String nickName, String userAuthKey, TGOnHttpCallBack<MockSingUpResult> callBack) {
        // Forwards paperId, userId, nickName and userAuthKey in this order, with no checks here.
        TGRequest.getInstance().getTgApi()
                .toSingUp(paperId,userId,nickName,userAuthKey)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockSingUpResult>(callBack));
    }

    /**
     *  获取模考大赛首页数据
     * @param paperId
     * @param userId
     * @param examId
     * @param callBack
     */
    @Override
    public void getMockHomeData(int paperId, int userId, int examId, TGOnHttpCallBack<MockBean> callBack) {
        // The API takes userId first, then paperId, then examId, which is not this method's
        // parameter order.
        TGRequest.getInstance().getTgApi()
                .getMockHomeData(userId,paperId,examId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockBean>(callBack));
    }

    /**
     *  获取模考大赛首页数据
     * @param paperId
     * @param userId
     * @param callBack
     */
    @Override
    public void getMockHomeData(int paperId, int userId, TGOnHttpCallBack<MockBean> callBack) {
        // This overload has no examId. Here too userId is passed before paperId.
        TGRequest.getInstance().getTgApi()
                .getMockHomeData(userId,paperId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MockBean>(callBack));
    }

}
