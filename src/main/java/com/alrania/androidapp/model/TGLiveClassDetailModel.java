/*
 * Loads paged class lists for a class: live sessions through getLivingData and replay lists
 * through getHuiFangData. Both build the same parameter set: the stored auth key and user table id
 * with an empty-string fallback, ClassID, PageSize, PageIndex, Type and a millisecond TimeStamp.
 * Both serialize it to one JSON string and send it under the same method name,
 * Android.Product.GetZhiBolist. They differ in the declared result type, which decides the bean
 * the converter builds, and in where PageSize comes from. Each runs on a new thread and reports to
 * the callback on the main thread.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.alrania.androidapp.been.LiveClassDetailBean;
import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.contract.TGLiveClassDetailContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds no state, so every call creates its own parameters and service.
 */
public class TGLiveClassDetailModel implements TGLiveClassDetailContract.ILiveClassDetailModel {

    @Override
    public void getLivingData(String PageIndex, String ClassID, String type,TGOnHttpCallBack<LiveClassDetailBean> callBack) {
        TGHttpParameters Param=new TGHttpParameters();
        String AuthKey= TGConfig.getUserAuthKey();
        String UserTableID= TGConfig.getUserTableId();

        // isEmpty is true for both null and "", so missing login data is sent as empty strings
        // instead of null.
        if (TextUtils.isEmpty(AuthKey)) {
            AuthKey="";
        }

        if (TextUtils.isEmpty(UserTableID)) {
            UserTableID="";
        }

        Param.add("UserTableId",UserTableID);
        Param.add("UserAuthKey",AuthKey);
        Param.add("ClassID",ClassID);
        // The page size is fixed at 20 here, so the caller controls only which page is fetched,
        // through PageIndex.
        Param.add("PageSize","20");
        Param.add("PageIndex",PageIndex);
        Param.add("Type",type);
        Param.add("TimeStamp",System.currentTimeMillis());
        String JsonParam=Param.getJson(Param);
        TGAPIService mService= TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // This method name is shared with getHuiFangData; the service method called here decides
        // that the result is built as LiveClassDetailBean.
        mService.getLivingData("Android.Product.GetZhiBolist","1",JsonParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<LiveClassDetailBean>() {

                               @Override
                               public void onError(Throwable e) {

                                   // Status 500 and 404 share one server-error text, and other
                                   // statuses add the exception message.
                                   if (e instanceof HttpException) {
                                       int code = ((HttpException) e).code();
                                       if (code == 500) {
                                           callBack.onFaild("服务器出错");
                                       } else if (code == 404) {
                                           callBack.onFaild("服务器出错");
                                       } else {
                                           callBack.onFaild("发生未知错误"+e.getMessage());
                                       }
                                   } else if (e instanceof ConnectException) {
                                       callBack.onFaild("网络断开,请打开网络!");
                                   } else if (e instanceof SocketTimeoutException) {
                                       callBack.onFaild("网络连接超时!!");
                                   } else {
                                       callBack.onFaild("发生未知错误"+e.getMessage());
                                       // Only the fallback branch is written to the debug log.
                                       DebugUtil.e("HttpException",e.getMessage());
                                   }

                               }
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onNext(LiveClassDetailBean classDetailData) {

                                    // The bean is passed through unchanged, with no null or
                                    // content check.
                                    callBack.onSuccessful(classDetailData);
                               }

                           }
                );
    }

    /**
     * Has the same request shape as getLivingData, but the caller supplies the page size and the
     * result is typed as LuBoAndHuiFangListBean.
     */
    @Override
    public void getHuiFangData(String classId, String size, String PageIndex,String type, TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack) {
        TGHttpParameters Param=new TGHttpParameters();
        String AuthKey= TGConfig.getUserAuthKey();
        String UserTableID= TGConfig.getUserTableId();

        if (TextUtils.isEmpty(AuthKey)) {
            AuthKey="";
        }

        if (TextUtils.isEmpty(UserTableID)) {
            UserTableID="";
        }

        Param.add("UserTableId",UserTableID);
        Param.add("UserAuthKey",AuthKey);
        // size is sent as given, so here the caller decides how many entries a page holds, unlike
        // the fixed 20 in getLivingData.
        Param.add("PageSize",size);
        Param.add("PageIndex",PageIndex);
        Param.add("ClassID",classId);
        Param.add("Type",type);
        Param.add("TimeStamp",System.currentTimeMillis());
        String JsonParam=Param.getJson(Param);
        TGAPIService mService= TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        mService.getHuiFangData("Android.Product.GetZhiBolist","1",JsonParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<LuBoAndHuiFangListBean>() {

                               @Override
                               public void onError(Throwable e) {

                                   // The error mapping is the same as in getLivingData, so both
                                   // lists show identical messages for the same failure.
                                   if (e instanceof HttpException) {
                                       int code = ((HttpException) e).code();
                                       if (code == 500) {
                                           callBack.onFaild("服务器出错");
                                       } else if (code == 404) {
                                           callBack.onFaild("服务器出错");
                                       } else {
                                           callBack.onFaild("发生未知错误"+e.getMessage());
                                       }
                                   } else if (e instanceof ConnectException) {
                                       callBack.onFaild("网络断开,请打开网络!");
                                   } else if (e instanceof SocketTimeoutException) {
                                       callBack.onFaild("网络连接超时!!");
                                   } else {
                                       callBack.onFaild("发生未知错误"+e.getMessage());
                                       DebugUtil.e("HttpException",e.getMessage());
                                   }

                               }
                               @Override
                               public void onCompleted() {

                               }

                               @Override
                               public void onNext(LuBoAndHuiFangListBean classDetailData) {

                                    // The bean is forwarded unchanged, as in getLivingData.
                                    callBack.onSuccessful(classDetailData);
                               }

                           }
                );
    }
}
