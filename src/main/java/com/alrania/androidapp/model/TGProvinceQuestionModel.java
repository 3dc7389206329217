/*
 * Fetches a page of exam papers and submits a finished paper through two Android.SpecialExam API
 * calls, each reporting to a TGOnHttpCallBack. Both methods read the user's auth key and table id
 * from TGConfig and replace missing values with an empty string. They pack these with the request
 * fields into TGHttpParameters and send the resulting JSON through a TGAPIService made for
 * TGConsts.API_URL. The work runs on a new thread, and results and mapped error messages reach the
 * callback on the Android main thread. Neither method keeps state, so they may be called in any
 * order.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.alrania.androidapp.been.QuestionListBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.contract.ProvinceQuestionsContract;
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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TGProvinceQuestionModel implements ProvinceQuestionsContract.IProvinceQuestionsModel {

    /**
     * 获取题库考卷
     *
     * @param subjectId
     * @param paperType
     * @param pageSize
     * @param pageIndex
     * @param callBack
     */
    @Override
    public void getQuestionsListData(String subjectId,
                                     String paperType,
                                     int pageSize,
                                     int pageIndex,
                                     int provinceSort,
                                     final TGOnHttpCallBack<QuestionListBean> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();

        // A null or empty auth key becomes "", so the UserAuthKey field is still sent when no key
        // is stored.
        String userAuthKey = TGConfig.getUserAuthKey();
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        // The table id gets the same substitution and is sent as UserID.
        String userTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        parameters.add("UserAuthKey", userAuthKey);
        parameters.add("UserID", userTableId);
        parameters.add("SubjectID", subjectId);
        parameters.add("PaperType", paperType);
        // For example, pageIndex 2 with pageSize 20 asks for page 2 holding 20 papers.
        parameters.add("PageIndex", pageIndex);
        parameters.add("PageSize", pageSize);
        // paperType must be a decimal integer string. "2" adds ProvinceSort and "1" leaves it out.
        // Text such as "a", or null, makes Integer.parseInt throw NumberFormatException before the
        // request is built.
        if (Integer.parseInt(paperType) == 2) {
            parameters.add("ProvinceSort", provinceSort);
        }

        // The timestamp is taken last, at the moment the request is put together.
        parameters.add("TimeStamp", System.currentTimeMillis());

        String json = parameters.getJson(parameters);
        TGAPIService TGAPIService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // Nothing is sent until subscribe is called. subscribeOn puts the request on a new thread,
        // and observeOn brings results back to the main thread.
        TGAPIService.getQuestionLists("Android.SpecialExam.GetExamPaper", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<QuestionListBean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // HTTP status 500 or 404 gives the server error message, and other
                        // statuses give the unknown error text plus e.getMessage().
                        // ConnectException and SocketTimeoutException each get their own network
                        // message.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(QuestionListBean module) {
                        // The parsed QuestionListBean is passed on unchecked, and onCompleted does
                        // nothing.
                        callBack.onSuccessful(module);
                    }
                });
    }

    /**
     * 交卷
     *
     * @param paperId
     * @param callBack
     */
    @Override
    public void jiaojuan(String paperId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = new TGHttpParameters();

        // Submission sends only the auth key, PaperID and UserID, with the same empty-string
        // substitution and no timestamp.
        String userAuthKey = TGConfig.getUserAuthKey();
        if (TextUtils.isEmpty(userAuthKey)) {
            userAuthKey = "";
        }
        String userTableId = TGConfig.getUserTableId();
        if (TextUtils.isEmpty(userTableId)) {
            userTableId = "";
        }
        parameters.add("UserAuthKey", userAuthKey);
        parameters.add("PaperID", paperId);
        parameters.add("UserID", userTableId);

        String json = parameters.getJson(parameters);
        TGAPIService TGAPIService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        TGAPIService.jiaojuan("Android.SpecialExam.SubmitExamPaperExercise", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<TiKuResult>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors map as in getQuestionsListData, except that no stack trace is
                        // printed and only the fallback branch also logs e.getMessage() through
                        // DebugUtil.
                        if (e instanceof HttpException) {
                            HttpException httpException = (HttpException) e;
                            int code = httpException.code();
                            if (code == 500 || code == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + e.getMessage());
                            }
                        } else if (e instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (e instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + e.getMessage());
                            DebugUtil.e("HttpException", e.getMessage());
                        }

                    }

                    @Override
                    public void onNext(TiKuResult module) {
                        // The TiKuResult is forwarded to callBack.onSuccessful as received.
                        callBack.onSuccessful(module);
                    }
                });
    }
}
