/*
 * Builds request parameters from an exam or paper id plus the stored user credentials and sends
 * them through a Retrofit service created on each call. Results go to a callback supplied by the
 * caller. The two list requests call the same server method and differ only in the PaperType
 * value. Every request runs on a new thread and its result is delivered on the Android main
 * thread. Paper submission uses its own subscriber, which turns each kind of failure into a
 * user-facing message before it reaches the callback.
 */
package com.alrania.androidapp.ui.question.tree;

import android.text.TextUtils;

import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.TreeListBean;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 树状列表
 */
public class TreeListModel implements TreeListContract.ITreeListModel {
    /**
     * Requests the paper tree with PaperType set to the over-year constant; TGSubscriber wraps the
     * callback, so the error handling for this request lives there rather than here.
     */
    @Override
    public void getOverYearList(String examId, final TGOnHttpCallBack<TreeListBean> callBack) {
        TGHttpParameters parameter = new TGHttpParameters();
        parameter.add("PaperType",Constants.PAGER_TYPE_OVERYEAR);
        parameter.add("UserID", TGConfig.getUserID());
        parameter.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameter.add("ExamId",examId);
        // getJson turns the four added pairs into one string, which is sent as the third argument
        // of the service call.
        String param = parameter.getJson(parameter);

        // A new Retrofit service is built on every call; nothing is cached between requests.
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn puts the network work on a new thread wherever it appears in the chain, and
        // observeOn moves delivery to the main thread so the callback can update views directly.
        apiService.getTreeList("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID",1,param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TreeListBean>(callBack));
    }

    /**
     * Identical to getOverYearList except that PaperType is the chapter constant; the server
     * method name is the same.
     */
    @Override
    public void getChapterExerciseCourseChildList(String examId, final TGOnHttpCallBack<TreeListBean> callBack) {
        TGHttpParameters parameter = new TGHttpParameters();
        parameter.add("PaperType",Constants.PAGER_TYPE_CHAPTER);
        parameter.add("UserID", TGConfig.getUserID());
        parameter.add("UserAuthKey", TGConfig.getUserAuthKey());
        parameter.add("ExamId",examId);
        String param = parameter.getJson(parameter);

        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        apiService.getTreeList("SpecialExam.GetSubjectPaperListsByExamPaperTypeAndExamID",1,param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TreeListBean>(callBack));
    }

    /**
     * Unlike the list requests, UserID here comes from getUserTableId rather than getUserID.
     */
    @Override
    public void commitPaper(String paperId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameter = new TGHttpParameters();
        String authKey = TGConfig.getUserAuthKey();
        // TextUtils.isEmpty is true for null as well as "", so a missing key is sent as "" and
        // never as null.
        authKey = TextUtils.isEmpty(authKey) ? "" : authKey;
        String userId = TGConfig.getUserTableId();
        userId = !TextUtils.isEmpty(userId) ? userId : "";
        parameter.add("UserAuthKey", authKey);
        parameter.add("PaperID", paperId);
        parameter.add("UserID", userId);
        String param = parameter.getJson(parameter);
        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The page flag is passed here as the string "1", while getTreeList receives the int 1.
        apiService.jiaojuan("Android.SpecialExam.SubmitExamPaperExercise", "1", param)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {

                    @Override
                    public void onError(Throwable throwable) {
                        if (throwable instanceof HttpException) {     //   HTTP错误
                            HttpException httpException = (HttpException) throwable;
                            // code() is the HTTP status of the failed response.
                            int code = httpException.code();

                            // 500 and 404 are reported as a server error. Other HTTP codes are
                            // reported as an unknown error.
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + throwable.getMessage());
                            }
                        } else if (throwable instanceof ConnectException) {  // 连接错误
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (throwable instanceof SocketTimeoutException) { // 连接超时
                            callBack.onFaild("网络连接超时!!");
                        } else {    //  未知错误
                            // Only this last branch also logs the message through DebugUtil.
                            callBack.onFaild("发生未知错误" + throwable.getMessage());
                            DebugUtil.e("HttpException", throwable.getMessage());
                        }
                    }

                    // Nothing happens on completion, so the callback hears only from onNext or
                    // onError; a stream that completes without an item calls neither.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onNext(TiKuResult tiKuResult) {
                        // The result is passed on unchanged; its MsgCode is checked by the caller.
                        callBack.onSuccessful(tiKuResult);
                    }
                });
    }
}
