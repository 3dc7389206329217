/*
 * Loads a user's problem list in a single request through the TGApi singleton. The
 * AnswerQuestionResult, or an error text from TGSubscriber, reaches the callback on the Android
 * main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.AnswerQuestionResult;
import com.alrania.androidapp.contract.ProblemListContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state, so one instance can serve any number of calls.
 */
public class ProblemListModel implements ProblemListContract.IProblemListModel {
    @Override
    public void getProblemList(int userId, TGOnHttpCallBack<AnswerQuestionResult> callBack) {
        // api/problemList takes the user id and the app id (3); it has no paging.
        TGRequest.getInstance().getTgApi()
                .getProblemList(userId, 3)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<AnswerQuestionResult>(callBack));
    }
}
