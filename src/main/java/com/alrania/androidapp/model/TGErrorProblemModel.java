package com.alrania.androidapp.model;

import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.contract.TGErrorProblemContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches error-problem data for a user. Request building and result mapping live in TGRequest
 * and TGSubscriber, and callbacks run on the main thread.
 */
public class TGErrorProblemModel implements TGErrorProblemContract.IMockModel {

    @Override
    public void getErrorProblemData(String userAuthKey, int userId, String isWrong, TGOnHttpCallBack<ThreeBean> callBack) {
        TGRequest.getInstance().getTgApi().getErrorProblemData(userAuthKey,userId,isWrong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
