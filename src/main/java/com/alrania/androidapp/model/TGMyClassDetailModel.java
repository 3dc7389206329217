/*
 * Builds one JSON parameter set for the Android.Product.GetMyClassDetail method: user identity,
 * package id, a fixed page size of 20, the caller's page index and type, and a timestamp. It sends
 * this on the Retrofit service for TGConsts.API_URL, and TGSubscriber hands the MyClassDetailBean
 * to the callback on the Android main thread.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.alrania.androidapp.been.MyClassDetailBean;
import com.alrania.androidapp.contract.TGMyClassDetailContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads a page (20 rows) of the classes of one bought package, of the given type.
 */
public class TGMyClassDetailModel implements TGMyClassDetailContract.IMyClassDetailModel {
    @Override
    public void getMyClassDetailData(String packageId, String pageIndex, String type, TGOnHttpCallBack<MyClassDetailBean> callBack) {
        String authKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        TGHttpParameters param = new TGHttpParameters();
        // The user id goes out under UserTableId, not UserID as in the other models; a missing
        // value becomes an empty string.
        param.add("UserTableId", TextUtils.isEmpty(userTableId) ? "" : userTableId);
        param.add("UserAuthKey", TextUtils.isEmpty(authKey) ? "" : authKey);
        param.add("PackageID", packageId);
        param.add("PageSize", "20");
        // The page index and type are passed as the strings received, without parsing or range
        // checks.
        param.add("PageIndex", pageIndex);
        param.add("Type", type);
        // The current epoch time in milliseconds, so two otherwise equal calls build different
        // JSON.
        param.add("TimeStamp", System.currentTimeMillis());
        String json = param.getJson(param);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getMyClassDetail("Android.Product.GetMyClassDetail", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MyClassDetailBean>(callBack));
    }
}
