/*
 * Provides two nearly identical requests for a subject's class choices. Both send the user's auth
 * key and table id, the subject id, a timestamp and the app id as JSON, and hand the callback to a
 * TGSubscriber that receives an LRChooseClass. The second calls GetChooseClassShiChang instead of
 * GetChooseClass.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.LRChooseClass;
import com.alrania.androidapp.contract.LRPackageContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LRPackageModel implements LRPackageContract.ILRPackageModel{
    @Override
    public void getLRPackage(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack) {
        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", TGConfig.getUserAuthKey());
        param.add("UserTableId", TGConfig.getUserTableId());
        param.add("SubjectId", subjectId);
        // The timestamp is sent as decimal text rather than as a number.
        param.add("TimeStamp", System.currentTimeMillis()+"");
        param.add("AppId",TGConsts.APP_ID);
        String rs = param.getJson(param);
        TGRetrofitUtils
                .newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .getPackage("NewApp.GetChooseClass","1", rs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<LRChooseClass>(callBack));
    }

    @Override
    public void getLRPackageShiChang(int subjectId, TGOnHttpCallBack<LRChooseClass> callBack) {
        TGHttpParameters param = new TGHttpParameters();
        param.add("UserAuthKey", TGConfig.getUserAuthKey());
        param.add("UserTableId", TGConfig.getUserTableId());
        param.add("SubjectId", subjectId);
        // AuthKey repeats the UserAuthKey value; it is the only parameter this request adds over
        // getLRPackage.
        param.add("AuthKey",TGConfig.getUserAuthKey());//获取时长的网校传递参数
        param.add("TimeStamp", System.currentTimeMillis()+"");
        param.add("AppId",TGConsts.APP_ID);
        String rs = param.getJson(param);
        TGRetrofitUtils
                .newInstence(TGConsts.API_URL)
                .create(TGAPIService.class)
                .getPackageShiChang("NewApp.GetChooseClassShiChang","1", rs)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new TGSubscriber<LRChooseClass>(callBack));
    }
}
