/*
 * Submits a user suggestion. The phone number, question type id, content, app id and device
 * details are packed into one JSON parameter string and sent as Product.SubmitCosumerSuggestion.
 * The call runs on a new thread and reports on the main thread; network failures map to fixed
 * messages, and any received body counts as a success with a null result.
 */
package com.alrania.androidapp.model;

import android.os.Build;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.contract.TGFeedBackContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGFeedBackModel implements TGFeedBackContract.IFeedBackModel {


    @Override
    public void sendYiJian(String UserTel, String QuesTypeId, String Content, TGOnHttpCallBack<BaseResult> Back) {

        TGHttpParameters Param=new TGHttpParameters();
        Param.add("UserTel",UserTel);
        Param.add("TypeID",QuesTypeId);
        Param.add("Content",Content);
        Param.add("AppEdition","1.8.5");
        Param.add("appId",TGConsts.APP_ID);
        // The device is described as the manufacturer and product joined by a hyphen, and
        // SystemVersion is the numeric API level taken from Build.VERSION.SDK_INT.
        Param.add("DeviceNum", Build.MANUFACTURER+"-"+Build.PRODUCT);
        Param.add("SystemVersion",Build.VERSION.SDK_INT);
        Param.add("TimeStamp",System.currentTimeMillis());
        String JsonParam=Param.getJson(Param);

        TGAPIService mService= TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The response is typed as ResponseBody and is never read, so only whether the transport
        // succeeded affects the outcome.
        mService.getContinueList("Product.SubmitCosumerSuggestion","1",JsonParam)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onError(Throwable e) {

                        // Status 500 and 404 share one server-error message, and other statuses
                        // include the exception text.
                        if (e instanceof HttpException) {
                            int code = ((HttpException) e).code();
                            if (code == 500) {
                                Back.onFaild("服务器出错");
                            } else if (code == 404) {
                                Back.onFaild("服务器出错");
                            } else {
                                Back.onFaild("发生未知错误"+e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            Back.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            Back.onFaild("网络连接超时!!");
                        } else {
                            Back.onFaild("发生未知错误"+e.getMessage());
                            // Only the fallback branch is written to the debug log.
                            DebugUtil.e("HttpException",e.getMessage());
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }


                    @Override
                    public void onNext(ResponseBody s) {
                            // Success always carries null here, so callers must not dereference
                            // the result value.
                            Back.onSuccessful(null);

                    }
                });

            }
}
