/*
 * Fetches one page of learning records for an exam. The user's auth key and table id, the app id,
 * the exam id and the page number are packed into JSON and sent as the request of the
 * GetLearnRecord call, version 3.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.LRLectureBean;
import com.alrania.androidapp.contract.LRLectureRecordContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRCourseLectureRecordModel implements LRLectureRecordContract.ILectureRecordModel{
    @Override
    public void getLectureRecord(String examId, int pageIndex, TGOnHttpCallBack<LRLectureBean> callBack) {

        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", TGConfig.getUserAuthKey());
        param.add("AppId", TGConsts.APP_ID);//网校id
        param.add("UserTableId", TGConfig.getUserTableId());
        // Page size is fixed at 10, so callers page only by pageIndex; examId is sent as the
        // caller's string.
        param.add("PageSize",10);
        param.add("ExamId",examId);
        param.add("PageIndex",pageIndex);
        String rs = param.getJson(param);
        // A new service instance is created per call, subscribed on a new thread and observed on
        // the main thread.
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getCourseLectureRecordData("NewApp.GetLearnRecord","3", rs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<LRLectureBean>(callBack));
    }
}
