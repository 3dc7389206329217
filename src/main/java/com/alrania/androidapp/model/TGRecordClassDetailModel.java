/*
 * Builds the JSON parameter for one page of a class's recorded lessons from the stored user
 * credentials and the caller's paging values. It sends the parameter to
 * Android.Product.GetLuBolist on a new thread and delivers the LuBoAndHuiFangListBean to the
 * callback on the main thread.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.contract.TGRecordClassDetailContract;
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
 * Loads a page of recorded lessons of a class. The presenter passes the class id, the page size
 * and the page index, in that order.
 */
public class TGRecordClassDetailModel implements TGRecordClassDetailContract.IRecordClassDetailModel {
    @Override
    public void getLuBoListData(String classId, String pageSize, String pageIndex, TGOnHttpCallBack<LuBoAndHuiFangListBean> tgOnHttpCallBack) {
        String authKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        TGHttpParameters param = new TGHttpParameters();
        // A null or empty stored table id or auth key is sent as an empty string, so both keys are
        // present in the JSON.
        param.add("UserTableId", TextUtils.isEmpty(userTableId) ? "" : userTableId);
        param.add("UserAuthKey", TextUtils.isEmpty(authKey) ? "" : authKey);
        param.add("ClassID", classId);
        // Page size and index pass through as the strings the caller gave, with no range check
        // here.
        param.add("PageSize", pageSize);
        param.add("PageIndex", pageIndex);
        // TimeStamp holds the current time in milliseconds, taken when the request is built.
        param.add("TimeStamp", System.currentTimeMillis());
        String json = param.getJson(param);
        TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class)
                .getLuBoListData("Android.Product.GetLuBolist", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<LuBoAndHuiFangListBean>(tgOnHttpCallBack));
    }
}
