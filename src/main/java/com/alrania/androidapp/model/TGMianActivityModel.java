/*
 * Fetches main-screen data: the course category list for the left drawer, the latest app version,
 * activity listings, an activity counter update and a tag list. getDrawerLeftData and getVersions
 * call a Retrofit service built per call for TGConsts.API_URL, with a server method name and
 * version "1". Those two print the stack trace of any failure and translate it into a Chinese
 * message for the callback. The other three pass their arguments to the shared TGRequest API and
 * let TGSubscriber drive the callback. Every chain runs the request on a new thread and delivers
 * results on the Android main thread.
 */
package com.alrania.androidapp.model;

import com.alrania.androidapp.been.ActivitiesResult;
import com.alrania.androidapp.been.LanMuData;
import com.alrania.androidapp.been.PkTagBean;
import com.alrania.androidapp.been.VersionBeen;
import com.alrania.androidapp.contract.TGMianActivityContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.DebugUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGMianActivityModel implements TGMianActivityContract.IMianActivityModel {

    @Override
    public void getDrawerLeftData(final TGOnHttpCallBack<LanMuData> callBack) {
        TGAPIService api = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // No JSON payload is sent; only the method name and version select the data.
        api.getLanMu("Android.Product.GetKeChengLanMu", "1")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LanMuData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed for every failure before it is classified;
                        // only the final fallback branch also logs through DebugUtil.
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int httpCode = httpException.code();
                            // Retrofit raises HttpException for non-2xx responses. 500 and 404 give
                            // the server-error message, any other status the unknown-error message.
                            switch (httpCode){
                                case 500:
                                case 404:
                                    callBack.onFaild("服务器出错");
                                    break;
                                default:
                                    callBack.onFaild("发生未知错误"+e.getMessage());
                                    break;
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            // A refused or unreachable connection gives the network-off message,
                            // while a timeout is caught by the next branch with its own text.
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            //其他错误
                            callBack.onFaild("发生未知错误"+e.getMessage());
                            DebugUtil.e("TGMianActivityModel-----getDrawerLeftData",e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(LanMuData lanMuData) {
                        // The callback runs before the debug log, so the caller already has the
                        // data when toString is logged.
                        callBack.onSuccessful(lanMuData);
                        DebugUtil.i("register",lanMuData.toString());
                    }
                });
    }

    @Override
    public void getVersions(String edition, final TGOnHttpCallBack<VersionBeen> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // edition is sent as given, together with the current time in milliseconds under
        // TimeStamp.
        parameters.add("Edition", edition);
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        TGAPIService api = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        api.getVersion("Android.Users.AppEdition", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<VersionBeen>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            int httpCode = httpException.code();
                            switch (httpCode){
                                case 500:
                                case 404:
                                    callBack.onFaild("服务器出错");
                                    break;
                                default:
                                    callBack.onFaild("发生未知错误"+e.getMessage());
                                    break;
                            }
                        } else if (e instanceof ConnectException) {   // 连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {   //  连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            //其他错误
                            callBack.onFaild("发生未知错误"+e.getMessage());
                            DebugUtil.e("TGMianActivityModel-----getExamSubjectListData",e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(VersionBeen versionBeen) {
                        // The reply is passed on unchanged; nothing here compares it with the
                        // installed version.
                        callBack.onSuccessful(versionBeen);
                    }
                });
    }

    @Override
    public void getActivities(String activityKind, TGOnHttpCallBack<ActivitiesResult> callBack) {
        // activityKind is forwarded unchanged, and TGSubscriber receives the callback for both
        // outcomes.
        TGRequest.getInstance().getTgApi()
                .getActivities(activityKind)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ActivitiesResult>(callBack));
    }

    @Override
    public void addActiveCount(int activeId, int activeCount, TGOnHttpCallBack<ActivitiesResult> callBack) {
        // Both ids are forwarded in the given order, and the reply is typed as ActivitiesResult,
        // the same as getActivities.
        TGRequest.getInstance().getTgApi()
                .addActiveCount(activeId,activeCount)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<ActivitiesResult>(callBack));
    }

    @Override
    public void getpkTg(TGOnHttpCallBack<PkTagBean> callBack) {
        // No arguments are sent; the PkTagBean result or failure goes through TGSubscriber.
        TGRequest.getInstance().getTgApi()
                .getpkTg()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<PkTagBean>(callBack));
    }


}
