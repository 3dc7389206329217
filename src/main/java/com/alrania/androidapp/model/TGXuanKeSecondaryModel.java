/*
 * Requests the courses of one elective from the shared TGRequest API and passes the
 * ElectiveListResult to the callback.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.ElectiveListResult;
import com.alrania.androidapp.contract.TGXuanKeSecondaryContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGSubscriber;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 一门选修课（avtiveFenLeiId）下的课程
 */
public class TGXuanKeSecondaryModel implements TGXuanKeSecondaryContract.IXuanKeSecondaryModel {
    @Override
    public void getElectiveListData(int avtiveFenLeiId, int subjectId, int type, int sortType, TGOnHttpCallBack<ElectiveListResult> tgOnHttpCallBack) {
        // The fixed 1 and 50 come first, then type, then avtiveFenLeiId. Both are ints, so
        // swapping them still compiles but asks for a different list.
        TGRequest.getInstance().getTgApi()
                .getElectivesecondList(1, 50, type, avtiveFenLeiId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ElectiveListResult>(tgOnHttpCallBack));
    }
}
