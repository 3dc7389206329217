/*
 * Provides two requests against the same API service: one loads a class list through
 * GetLikeClassList, and the other saves a class id string through SetUserLikeClass. Each builds a
 * JSON request, creates a new service instance, and hands the callback to a TGSubscriber observed
 * on the main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.EmptyBean;
import com.alrania.androidapp.been.LRGanXinQuCourse;
import com.alrania.androidapp.contract.LRGanXinQuCourseContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRGanXinQuCourseModel  implements LRGanXinQuCourseContract.IGanXinQuCourseModel{
    @Override
    public void getGanXinQuCourseData(TGOnHttpCallBack<LRGanXinQuCourse> callBack) {
        // The list request sends only a timestamp string and the app id, with no user credentials.
        TGHttpParameters param = new TGHttpParameters();
        param.add("TimeStamp",System.currentTimeMillis()+"");
        param.add("AppId",TGConsts.APP_ID);
        String rs = param.getJson(param);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getGanXInQuClass("NewApp.GetLikeClassList","1", rs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<LRGanXinQuCourse>(callBack));
    }

    @Override
    public void saveGanXinQuCourse(String classIds, TGOnHttpCallBack<EmptyBean> callBack) {
        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", TGConfig.getUserAuthKey());
        param.add("UserTableId", TGConfig.getUserTableId());
        // classIds is forwarded unchanged as the Class value, so its format is whatever the caller
        // built.
        param.add("Class",classIds);
        param.add("AppId",TGConsts.APP_ID);
        String rs = param.getJson(param);
        TGRetrofitUtils
                .newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .saveGanXInQuClass("NewApp.SetUserLikeClass","1", rs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<EmptyBean>(callBack));
    }
}
