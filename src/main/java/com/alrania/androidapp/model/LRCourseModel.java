/*
 * Fetches one page of course lessons for a subject and class type. The user's credentials, paging
 * values and several fixed flags are packed into a JSON request for the GetClassLessonListNewOne
 * call. The callback is handed to a TGSubscriber that receives the typed list result.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.LRBaseHttpObjectBean;
import com.alrania.androidapp.been.LRCourse;
import com.alrania.androidapp.contract.LRCourseContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRCourseModel implements LRCourseContract.ICourseModel{
    @Override
    public void getCourse(int subjectId, int classType, int pageIndex, TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>> callBack) {
        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", TGConfig.getUserAuthKey());
        // AuthKey carries the same value as UserAuthKey, and both are sent.
        param.add("AuthKey",TGConfig.getUserAuthKey());
        param.add("UserTableId", TGConfig.getUserTableId());
        param.add("ClassType", classType);
        // ClassId is always 0 here, and NoNextLevel, IsYiXueKeCheng and IsPaiXu are fixed at 1, 0
        // and 0.
        param.add("ClassId", 0);
        param.add("SubjectId",subjectId);
        param.add("NoNextLevel",1);
        // PageIndex is sent as text, so 3 becomes "3", while PageSize stays the number 10.
        param.add("PageIndex",""+pageIndex);
        param.add("PageSize",10);
        param.add("AppId",TGConsts.APP_ID);
        param.add("IsYiXueKeCheng",0);
        param.add("IsPaiXu",0);
        String rs = param.getJson(param);
        TGRetrofitUtils.newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .getCourse("NewApp.GetClassLessonListNewOne","1",rs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<LRBaseHttpObjectBean<LRCourse>>(callBack));
    }
}
