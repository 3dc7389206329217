/*
 * Sends a user's new nickname to the server and passes the result to the caller's callback.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.PostNickNameBean;
import com.alrania.androidapp.been.PostNickNameRequest;
import com.alrania.androidapp.contract.TGPostNickNameContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGPostNickNameModel implements TGPostNickNameContract.IPostNickNameModel {

    /**
     * 重写给后台发送昵称方法
     *
     * @param userId
     * @param callBack
     * @see TGPostNickNameContract.IPostNickNameModel#PostNickName(int, String, TGOnHttpCallBack)
     */
    @Override
    public void PostNickName(int userId, String nickName, final TGOnHttpCallBack<PostNickNameBean> callBack) {
        // userId and nickName are wrapped in one PostNickNameRequest. The call runs on a new
        // thread, and its result is observed on the main thread by a TGSubscriber built around
        // callBack.
        PostNickNameRequest postNickNameRequest = new PostNickNameRequest(userId, nickName);
        TGRequest.getInstance().getTgApi().PostNickName(postNickNameRequest)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<PostNickNameBean>(callBack));
    }
}
