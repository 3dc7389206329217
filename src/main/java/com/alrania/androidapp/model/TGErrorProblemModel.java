package com.alrania.androidapp.model;

import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.contract.TGErrorProblemContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Fetches error-problem data for a paper. Request building and result mapping live in TGRequest
 * and TGSubscriber, and callbacks run on the main thread.
 */
public class TGErrorProblemModel implements TGErrorProblemContract.IMockModel {

    @Override
    public void getErrorProblemData(String questionBankId, int testMockId, String paper_type, TGOnHttpCallBack<ThreeBean> Back) {
        TGRequest.getInstance().getTgApi().getErrorProblemData(questionBankId,testMockId,paper_type)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(Back));
    }
}
