/*
 * Issues the live-room network requests: a probe configuration fetch, a classroom feedback
 * submission, a user-phone upload and a multiple-item list fetch. Each request reports its outcome
 * through the TGOnHttpCallBack it is given. The first two build a JSON string with
 * TGHttpParameters and call a Retrofit service created for TGConsts.API_URL, passing a server
 * method name and version "1" beside the JSON. Those two also turn failures into user-facing
 * Chinese messages themselves. The last two go through the shared TGRequest API and hand the
 * callback to TGSubscriber. Every chain subscribes on a new thread and observes on the Android
 * main thread, so callbacks run on the UI thread.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.LeyuProbeConfig;
import com.alrania.androidapp.been.MultipleRequest;
import com.alrania.androidapp.been.MultipleResult;
import com.alrania.androidapp.contract.TGLiveContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRequest;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGLiveModel implements TGLiveContract.ILiveModel {

    @Override
    public void getLeyuProbeConfig(final TGOnHttpCallBack<LeyuProbeConfig> callBack) {
        // Only isSystem=2 and the current time in milliseconds are sent; sendFeedBack sends the
        // same isSystem value.
        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("isSystem", 2);
        parameters.add("TimeStamp", System.currentTimeMillis());
        String json = parameters.getJson(parameters);
        // A new Retrofit instance and service proxy are created on every call; this class keeps no
        // state between requests.
        TGAPIService api = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The first argument names the server-side method and the second is its version; both
        // travel beside the JSON rather than inside it.
        api.getLeyuProbeConfig("AppCommons.CommonConfig.getConfigCommons","1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<LeyuProbeConfig>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            // Example: a 503 falls to default and reports 发生未知错误 followed by the
                            // exception message, while a 404 or 500 reports only 服务器出错 with no
                            // detail.
                            switch (httpException.code()){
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
                            // Only this fallback branch logs; the HTTP, connect and timeout
                            // branches report through the callback alone.
                            DebugUtil.e("HttpException",e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(LeyuProbeConfig bean) {
                        // The parsed bean goes straight to the caller with no status check, so a
                        // reply that arrives with a 2xx status reaches onSuccessful whatever its
                        // content says.
                        callBack.onSuccessful(bean);
                    }
                });
    }

    @Override
    public void sendFeedBack(String classId,int teaEvaluate,int classEvaluate,String content, final TGOnHttpCallBack<BaseResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();
        // A null or empty phone or nickname from TGConfig is replaced by "" before it reaches
        // TGHttpParameters, so these keys get a string and never null.
        String userPhone = TGConfig.getUserPhone();
        String nickName = TGConfig.getNickName();
        userPhone = TextUtils.isEmpty(userPhone)?"":userPhone;
        nickName =  TextUtils.isEmpty(nickName)?"":nickName;
        parameters.add("UserName", userPhone);     //  用户手机号码
        parameters.add("NickName", nickName);     //  用户昵称
        // ClassType is the constant 1, and ClassName and TeacherName are sent empty; only the
        // class id, both ratings and the content come from the caller.
        parameters.add("ClassType", 1);     //   课程类型
        parameters.add("ClassId", classId);     //  直播间Id
        parameters.add("ClassName", "");     //   课程名称
        parameters.add("TeacherName", "");     //    讲课老师
        parameters.add("TeaEvaluate", teaEvaluate);     //    讲课评价
        parameters.add("ClassEvaluate", classEvaluate);     //    课程评价
        parameters.add("FeedbackContent", content);     //   反馈内容
        parameters.add("isSystem", 2);    //  系统来源
        String json = parameters.getJson(parameters);
        TGAPIService api = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // This call is dispatched the same way as getLeyuProbeConfig, under the
        // Feedback.AppFeedback.InsertFeedback method name, and its error mapping below is
        // identical.
        api.sendFeedBackResult("Feedback.AppFeedback.InsertFeedback","1",json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Observer<BaseResult>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) e;
                            switch (httpException.code()){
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
                            DebugUtil.e("HttpException",e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(BaseResult result) {
                        callBack.onSuccessful(result);
                    }
                });
    }

    @Override
    public void sendUserPhone(MultipleRequest userPhone, final TGOnHttpCallBack<BaseResultNew> callBack) {
        // The MultipleRequest object itself is the argument here, with no JSON building, and
        // response and error handling are left to TGSubscriber, which holds the caller's callback.
        TGRequest.getInstance().getTgApi()
                .sendUserPhone(userPhone)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<BaseResultNew>(callBack));

    }

    @Override
    public void getgetLiveMultiple(TGOnHttpCallBack<MultipleResult> back) {
        // No arguments are sent; the result and any failure reach back through TGSubscriber.
        TGRequest.getInstance().getTgApi()
                .getLiveMultiple()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<MultipleResult>(back));
    }


}
