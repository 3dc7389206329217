/*
 * Sends exam and question-bank requests to one HTTP API and turns each reply into a parsed object
 * for a callback. Each public method builds a TGHttpParameters set from its arguments and the user
 * credentials in TGConfig, and serializes that set to one JSON string. It then calls a freshly
 * built TGAPIService method named by an operation string such as
 * "SpecialExam.GetExamPaperSubjects". Replies are read, passed through TGHttpBase64.decodeWithGBK
 * and parsed by Gson into TiKuKaoShiBean for question data or TiKuResult for submit, delete and
 * collect calls. The methods share no state and need no call order.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.contract.TGTiKuKaoShiContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;
import com.alrania.androidapp.utils.log.LogUtils;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.HttpException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The class has no fields, so calls on one instance share nothing beyond what TGConfig returns.
 * Every method returns void right after subscribing. Results reach the caller only through the
 * callback passed in, and later, on the main thread.
 */
public class TGTiKuKaoShiModel implements TGTiKuKaoShiContract.ITiKuKaoShiModel {
    /**
     * Loads the questions of paper paperId. Unlike most of the other methods, it reads the user id
     * from TGConfig.getUserID rather than getUserTableId, and it passes an extra "json" argument
     * to the service. It also drops null entries from the first container's question list before
     * handing the bean on.
     */
    @Override
    public void getTiKuKaoShiData(int paperId, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {

        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        // UserID and UserAuthKey are added exactly as TGConfig returns them, without the
        // empty-to-"" substitution that the later methods apply.
        tgHttpParameters.add("UserID", TGConfig.getUserID());
        tgHttpParameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        tgHttpParameters.add("PaperID", paperId);
        // SbjTypeExtend, appId and ImageTiQuGeShiHua are fixed on every call of this method, so
        // only PaperID depends on the arguments.
        tgHttpParameters.add("SbjTypeExtend", "1");
        tgHttpParameters.add("appId", Constants.REQUEST_PARAMETER_APPID);
        tgHttpParameters.add("ImageTiQuGeShiHua", "1");
        // The JSON text returned here is the whole payload, so every add call has to come before
        // this line for its field to be sent.
        String json = tgHttpParameters.getJson(tgHttpParameters);
        // A new Retrofit service is built for each request from TGConsts.API_URL and nothing is
        // cached, so a changed base URL takes effect on the next call.
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // subscribeOn(Schedulers.newThread()) starts the request on a new thread, and
        // observeOn(mainThread) delivers onNext and onError on the Android main thread. This lets
        // the callback update views directly.
        tgapiService.getTiKuKaoShiData("SpecialExam.GetExamPaperSubjects", "json", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    // Left empty because this call yields at most one response, and onNext or
                    // onError already reports the outcome to the callback.
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // The stack trace is printed before the mapping below, so the full cause
                        // stays in the log while the callback gets only a short message.
                        throwable.printStackTrace();
                        if (throwable instanceof HttpException) {
                            // code() is the HTTP status of the failed response. For example, a 503
                            // takes the else branch and yields the unknown-error message with the
                            // exception text appended.
                            int responseCode = ((HttpException) throwable).code();
                            // Status 500 and 404 are reported as a server error. Any other HTTP
                            // error status is reported as an unknown error.
                            if (responseCode == 500 || responseCode == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + throwable.getMessage());
                            }
                        } else if (throwable instanceof ConnectException) {
                            // ConnectException gets the network-disconnected message and
                            // SocketTimeoutException gets the timeout message, and neither appends
                            // the exception text. The two types do not overlap, so their order
                            // here does not matter.
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (throwable instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            // Any other throwable lands here with its message appended. When
                            // getMessage returns null, string concatenation appends the text
                            // "null".
                            callBack.onFaild("发生未知错误" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            // string() reads the whole body into memory and a body can be consumed
                            // only once, so the decoding below must use this local copy.
                            String data = responseBody.string();
                            // The raw body is logged before decoding, and the next log line shows
                            // the decoded text exactly as Gson will receive it, which helps when a
                            // parse yields null or missing fields.
                            LogUtils.i("返回的加密数据 = " + data);
                            // The raw body is not parsed directly. Only the text returned by
                            // decodeWithGBK is handed to Gson.
                            String json = TGHttpBase64.decodeWithGBK(data);
                            LogUtils.i("返回的解密数据 json= " + json);
                            // An empty decoded text or a null from Gson is reported as a
                            // failure.
                            if (!TextUtils.isEmpty(json)) {
                                // Gson maps the decoded text onto TiKuKaoShiBean. A JSON field
                                // that is absent from the reply leaves the matching object field
                                // null, which is how a reply without a container reaches the
                                // empty-container check below.
                                TiKuKaoShiBean bean = new Gson().fromJson(json, TiKuKaoShiBean.class);
                                // A refusal (e.g. MsgCode "100") has no container and is passed on
                                // as it is.
                                if (bean != null && (bean.getListContainer() == null || bean.getListContainer().isEmpty())) {
                                    // Returning here skips the cleanup below, which would
                                    // otherwise call get(0) on a container list with nothing in
                                    // it.
                                    callBack.onSuccessful(bean);
                                    return;
                                } else if (bean != null) {
                                    // Only the first container is cleaned.
                                    TiKuKaoShiBean.ListContainerBean listContainerBean = bean.getListContainer().get(0);
                                    List<?> lstTExamSubjects = listContainerBean.getLstTExamSubjects();
                                    // Collections.singleton(null) is an immutable one-element set
                                    // holding null. Passing it to removeAll drops every null
                                    // entry, for example [q1, null, q2, null] becomes [q1, q2],
                                    // and the remaining entries keep their order.
                                    Set<Object> set = Collections.singleton(null);
                                    // removeAll accepts Collection<?>, so it can run on the
                                    // wildcard List<?> even though add could not. It changes the
                                    // list the getter returned, and the same bean then goes to the
                                    // callback.
                                    lstTExamSubjects.removeAll(set);
                                    callBack.onSuccessful(bean);
                                    return;
                                }
                            }
                            // Reached when the decoded text is empty or Gson returned null. No
                            // exception exists in this case, so the unknown-error message carries
                            // no extra text.
                            callBack.onFaild("发生未知错误");
                        } catch (IOException e) {
                            // An IOException is printed and reported to the callback as a
                            // failure.
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }

                    }


                });
    }

    /**
     * Requests paper paperId through the ContinueExamPaperSubjects operation. The parsed bean is
     * passed on without the null-entry cleanup done in getTiKuKaoShiData. Here the user id comes
     * from TGConfig.getUserTableId, and the service method takes no "json" argument.
     */
    @Override
    public void getContinueData(int paperId, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // TextUtils.isEmpty is true for both null and "", so a missing auth key is sent as an
        // empty string instead of null.
        tgHttpParameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        // The table id is added without that check, so a null from TGConfig reaches
        // TGHttpParameters unchanged.
        tgHttpParameters.add("UserID", userTableId);
        tgHttpParameters.add("PaperID", paperId);
        tgHttpParameters.add("ImageTiQuGeShiHua", "1");
        // The current time in milliseconds makes each request body differ from the last one, even
        // for the same paper.
        tgHttpParameters.add("TimeStamp", System.currentTimeMillis());

        String json = tgHttpParameters.getJson(tgHttpParameters);

        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The first argument names the server operation, "1" is passed by every method in this
        // class, and the request JSON comes last.
        tgapiService.getContinueList("SpecialExam.ContinueExamPaperSubjects", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The status and exception mapping is the same as in getTiKuKaoShiData,
                        // but no stack trace is printed. Only the final else branch also logs the
                        // message through DebugUtil.e.
                        if (e instanceof HttpException) {
                            int responseCode = ((HttpException) e).code();
                            if (responseCode == 500 || responseCode == 404) {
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
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String json = TGHttpBase64.decodeWithGBK(s);
                            LogUtils.i("返回的解密数据 json= " + json);
                            // Unlike getTiKuKaoShiData, any non-null bean counts as success here,
                            // whatever its container holds, and null entries in the question list
                            // are passed through as parsed.
                            if (!TextUtils.isEmpty(json)) {
                                TiKuKaoShiBean bean = new Gson().fromJson(json, TiKuKaoShiBean.class);
                                if (bean != null) {
                                    callBack.onSuccessful(bean);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }
                });

    }

    /**
     * Submits the user's answers for a paper and passes the server's TiKuResult on. The answers
     * are first collected into a JSONArray, which is then added as one field beside the report
     * fields, so a single JSON payload carries both. The user id comes from the UserID argument,
     * not from TGConfig.
     */
    @Override
    public void AddExamPaperReport(String ReportID, int PaperID, String UserID, String TotalUseTime,
                                   int SaveStatus, List<UserAnswer.LstTExamSubjectsBean> mUserAnswerList, final TGOnHttpCallBack<TiKuResult> callBack) {

        JSONArray answersJson = new JSONArray();
        // One JSON object is built per answer, in list order, and an empty list sends an empty
        // array. Each object holds SbjId, ReplyAnswer, DefineNO and UseTime, and UseTime is read
        // from getTimeUse.
        for (UserAnswer.LstTExamSubjectsBean bean : mUserAnswerList) {
            TGHttpParameters kaoShi = new TGHttpParameters();
            kaoShi.add("SbjId", bean.getSbjId());
            kaoShi.add("ReplyAnswer", bean.getReplyAnswer());
            kaoShi.add("DefineNO", bean.getDefineNO());
            kaoShi.add("UseTime", bean.getTimeUse());
            // Each element is built with getKaoShiJson rather than getJson. The per-answer
            // parameter sets are dropped once their JSON has been taken.
            answersJson.put(kaoShi.getKaoShiJson(kaoShi));
        }

        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        tgHttpParameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        // The literal text "null" is sent as an empty ReportID, while any other value, such as
        // "57", is sent as given. The comparison is case-sensitive, so "NULL" is sent as is. A
        // null argument makes equals throw NullPointerException before any request is sent.
        tgHttpParameters.add("ReportID", ReportID.equals("null") ? "" : ReportID);
        tgHttpParameters.add("PaperID", PaperID);
        tgHttpParameters.add("UserID", UserID);
        tgHttpParameters.add("TotalUseTime", TotalUseTime);
        tgHttpParameters.add("SaveStatus", SaveStatus);
        // The answers array is added last and after all report fields, and the payload is
        // serialized only after this line.
        tgHttpParameters.add("LstTExamSubjects", answersJson);

        String json = tgHttpParameters.getJson(tgHttpParameters);

        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.addExamPaperReport("SpecialExam.AddExamPaperReport", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    // This method prints the stack trace first, as getTiKuKaoShiData does. The
                    // status and exception mapping is identical in every method of this class.
                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (throwable instanceof HttpException) {
                            int responseCode = ((HttpException) throwable).code();
                            if (responseCode == 500 || responseCode == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + throwable.getMessage());
                            }
                        } else if (throwable instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (throwable instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String json = TGHttpBase64.decodeWithGBK(s);
                            LogUtils.i("返回的解密数据 json= " + json);

                            if (!TextUtils.isEmpty(json)) {
                                // The reply is parsed into TiKuResult, and any non-null result
                                // counts as success. The callback therefore receives whatever the
                                // server stated, while onFaild is left for transport, decoding and
                                // empty-reply failures.
                                TiKuResult result = new Gson().fromJson(json, TiKuResult.class);
                                if (result != null) {
                                    callBack.onSuccessful(result);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }

                    }

                });
    }

    /**
     * Requests questions for one special id and level through the GetSpecialRandomSubjects
     * operation. Both credentials are normalized to "" when empty before anything is added.
     */
    @Override
    public void getSpecialData(int specialId, int specialLevel, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // After these two reassignments neither value is null, so the add calls below always
        // receive a string.
        userAuthKey = TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey;
        userTableId = TextUtils.isEmpty(userTableId) ? "" : userTableId;
        tgHttpParameters.add("UserAuthKey", userAuthKey);
        tgHttpParameters.add("UserID", userTableId);
        tgHttpParameters.add("SpecialLevel", specialLevel);
        tgHttpParameters.add("SpecialID", specialId);
        tgHttpParameters.add("ImageTiQuGeShiHua", "1");
        String json = tgHttpParameters.getJson(tgHttpParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.getSpecialGroupData("SpecialExam.GetSpecialRandomSubjects", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            int responseCode = ((HttpException) e).code();
                            if (responseCode == 500 || responseCode == 404) {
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
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String data = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + data);
                            String json = TGHttpBase64.decodeWithGBK(data);
                            LogUtils.i("返回的解密数据 json= " + json);

                            if (!TextUtils.isEmpty(json)) {
                                TiKuKaoShiBean bean = new Gson().fromJson(json, TiKuKaoShiBean.class);
                                if (bean != null) {
                                    callBack.onSuccessful(bean);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");

                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }


                });
    }

    /**
     * Calls the same GetSpecialRandomSubjects operation as getSpecialData, but through the
     * service's getBrushProblem method. The question set is identified by ExamId instead of
     * SpecialID and SpecialLevel.
     */
    @Override
    public void getBrushProblem(int examId, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        userAuthKey = TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey;
        userTableId = TextUtils.isEmpty(userTableId) ? "" : userTableId;
        tgHttpParameters.add("UserAuthKey", userAuthKey);
        tgHttpParameters.add("UserID", userTableId);

        tgHttpParameters.add("ExamId", examId);
        // IsGetAll is fixed at 1, and no argument of this method can change it.
        tgHttpParameters.add("IsGetAll", 1);
        tgHttpParameters.add("ImageTiQuGeShiHua", "1");


        String json = tgHttpParameters.getJson(tgHttpParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.getBrushProblem("SpecialExam.GetSpecialRandomSubjects", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (throwable instanceof HttpException) {
                            int responseCode = ((HttpException) throwable).code();
                            if (responseCode == 500 || responseCode == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + throwable.getMessage());
                            }
                        } else if (throwable instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (throwable instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String json = TGHttpBase64.decodeWithGBK(s);
                            LogUtils.i("返回的解密数据 json= " + json);

                            if (!TextUtils.isEmpty(json)) {
                                TiKuKaoShiBean bean = new Gson().fromJson(json, TiKuKaoShiBean.class);
                                if (bean != null) {
                                    // Any non-null bean is passed on as parsed, with no container
                                    // check and no null-entry cleanup.
                                    callBack.onSuccessful(bean);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");

                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }

                    }

                });
    }

    /**
     * Requests the ContinueSpecialExamPaperSubjects operation for a special id and level. It uses
     * the same normalized credentials as getSpecialData and passes any non-null parsed bean on.
     */
    @Override
    public void getContinueSpecialData(int specialId, int specialLevel, final TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        userAuthKey = TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey;
        userTableId = TextUtils.isEmpty(userTableId) ? "" : userTableId;
        tgHttpParameters.add("UserAuthKey", userAuthKey);
        tgHttpParameters.add("UserID", userTableId);
        tgHttpParameters.add("SpecialID", specialId);
        tgHttpParameters.add("SpecialLevel", specialLevel);
        tgHttpParameters.add("ImageTiQuGeShiHua", "1");

        String json = tgHttpParameters.getJson(tgHttpParameters);

        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.getContinueSpecialData("SpecialExam.ContinueSpecialExamPaperSubjects", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            int responseCode = ((HttpException) e).code();
                            if (responseCode == 500 || responseCode == 404) {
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
                            // Only this catch-all branch writes to DebugUtil.e. The mapped cases
                            // above reach the callback alone, and this method prints no stack
                            // trace.
                            DebugUtil.e("HttpException", e.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String json = TGHttpBase64.decodeWithGBK(s);
                            LogUtils.i("返回的解密数据 json= " + json);
                            if (!TextUtils.isEmpty(json)) {
                                TiKuKaoShiBean bean = new Gson().fromJson(json, TiKuKaoShiBean.class);
                                if (bean != null) {
                                    callBack.onSuccessful(bean);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Submits answers for a special-exam paper. It builds the same per-answer array as
     * AddExamPaperReport and adds SpecialLevel and SpecialID. The user id is taken from
     * TGConfig.getUserTableId instead of an argument, so it is always whatever id TGConfig holds
     * at call time.
     */
    @Override
    public void AddSpecialExamPaperReport(String ReportID, int PaperID, String TotalUseTime,
                                          int SaveStatus, List<UserAnswer.LstTExamSubjectsBean> mUserAnswerList,
                                          int specialLevel, int specialId, final TGOnHttpCallBack<TiKuResult> callBack) {
        JSONArray answersJson = new JSONArray();
        for (UserAnswer.LstTExamSubjectsBean bean : mUserAnswerList) {
            TGHttpParameters kaoShi = new TGHttpParameters();
            kaoShi.add("SbjId", bean.getSbjId());
            kaoShi.add("ReplyAnswer", bean.getReplyAnswer());
            kaoShi.add("DefineNO", bean.getDefineNO());
            kaoShi.add("UseTime", bean.getTimeUse());
            answersJson.put(kaoShi.getKaoShiJson(kaoShi));
        }

        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        userAuthKey = TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey;
        userTableId = TextUtils.isEmpty(userTableId) ? "" : userTableId;
        tgHttpParameters.add("UserAuthKey", userAuthKey);
        tgHttpParameters.add("UserID", userTableId);
        // The same rule for the "null" text applies here as in AddExamPaperReport, and so does the
        // NullPointerException for a null argument.
        tgHttpParameters.add("ReportID", ReportID.equals("null") ? "" : ReportID);
        tgHttpParameters.add("PaperID", PaperID);
        tgHttpParameters.add("TotalUseTime", TotalUseTime);
        tgHttpParameters.add("SaveStatus", SaveStatus);
        tgHttpParameters.add("SpecialLevel", specialLevel);
        tgHttpParameters.add("SpecialID", specialId);
        tgHttpParameters.add("LstTExamSubjects", answersJson);
        tgHttpParameters.toString();
        // The payload is taken only after all fields, including the answers array, have been
        // added.
        String json = tgHttpParameters.getJson(tgHttpParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.AddSpecialExamPaperReport("SpecialExam.AddSpecialExamPaperReport", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (throwable instanceof HttpException) {
                            int responseCode = ((HttpException) throwable).code();
                            if (responseCode == 500 || responseCode == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + throwable.getMessage());
                            }
                        } else if (throwable instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (throwable instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String json = TGHttpBase64.decodeWithGBK(s);
                            LogUtils.i("返回的解密数据 json= " + json);

                            if (!TextUtils.isEmpty(json)) {
                                TiKuResult result = new Gson().fromJson(json, TiKuResult.class);
                                if (result != null) {
                                    // As in AddExamPaperReport, a non-null TiKuResult is treated
                                    // as success regardless of what it reports.
                                    callBack.onSuccessful(result);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }

                    }

                });
    }

    /**
     * Sends the DelSpecialPaper operation for PaperId with normalized credentials. The reply is
     * parsed into TiKuResult, and any non-null result counts as success.
     */
    @Override
    public void delSpecialPaper(int PaperId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        userAuthKey = TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey;
        userTableId = TextUtils.isEmpty(userTableId) ? "" : userTableId;
        tgHttpParameters.add("UserAuthKey", userAuthKey);
        tgHttpParameters.add("UserID", userTableId);
        // The body carries only the two credentials and PaperID, with no timestamp or image flag.
        tgHttpParameters.add("PaperID", PaperId);

        String json = tgHttpParameters.getJson(tgHttpParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.delSpecialPaper("SpecialExam.DelSpecialPaper", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e instanceof HttpException) {
                            int responseCode = ((HttpException) e).code();
                            if (responseCode == 500 || responseCode == 404) {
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
                    public void onNext(ResponseBody responseBody) {
                        try {

                            String s = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String json = TGHttpBase64.decodeWithGBK(s);
                            LogUtils.i("返回的解密数据 json= " + json);
                            if (!TextUtils.isEmpty(json)) {
                                TiKuResult result = new Gson().fromJson(json, TiKuResult.class);
                                if (result != null) {
                                    callBack.onSuccessful(result);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }
                    }
                });
    }

    /**
     * Sends the AddSpecialSubjectsCollection operation for one question of one paper. The reply is
     * parsed into TiKuResult and handled as in the other submit calls.
     */
    @Override
    public void addCollect(int paperId, String sbjId, final TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters tgHttpParameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        String userTableId = TGConfig.getUserTableId();
        // The table id is normalized here and the auth key inline below, and both end up as ""
        // when empty.
        userTableId = TextUtils.isEmpty(userTableId) ? "" : userTableId;
        tgHttpParameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        tgHttpParameters.add("UserID", userTableId);
        tgHttpParameters.add("PaperID", paperId);
        // sbjId arrives as text but is sent as an int, so Integer.parseInt turns "42" into 42. A
        // null, empty or non-numeric value such as "4a" throws NumberFormatException here, before
        // any request is made or any callback is called.
        tgHttpParameters.add("SbjId", Integer.parseInt(sbjId));
        String json = tgHttpParameters.getJson(tgHttpParameters);
        TGAPIService tgapiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        tgapiService.addCollect("SpecialExam.AddSpecialSubjectsCollection", "1", json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        if (throwable instanceof HttpException) {
                            int responseCode = ((HttpException) throwable).code();
                            if (responseCode == 500 || responseCode == 404) {
                                callBack.onFaild("服务器出错");
                            } else {
                                callBack.onFaild("发生未知错误" + throwable.getMessage());
                            }
                        } else if (throwable instanceof ConnectException) {
                            callBack.onFaild("网络断开,请打开网络!");
                        } else if (throwable instanceof SocketTimeoutException) {
                            callBack.onFaild("网络连接超时!!");
                        } else {
                            callBack.onFaild("发生未知错误" + throwable.getMessage());
                        }
                    }

                    @Override
                    public void onNext(ResponseBody responseBody) {
                        try {
                            String s = responseBody.string();
                            LogUtils.i("返回的加密数据 = " + s);
                            String json = TGHttpBase64.decodeWithGBK(s);
                            LogUtils.i("返回的解密数据 json= " + json);

                            if (!TextUtils.isEmpty(json)) {
                                TiKuResult result = new Gson().fromJson(json, TiKuResult.class);
                                if (result != null) {
                                    // Any non-null result reaches onSuccessful, so the caller has
                                    // to inspect the result to learn whether the server accepted
                                    // the collection.
                                    callBack.onSuccessful(result);
                                    return;
                                }
                            }
                            callBack.onFaild("发生未知错误");
                        } catch (IOException e) {
                            e.printStackTrace();
                            callBack.onFaild("发生未知错误" + e.getMessage());
                        }

                    }

                });
    }
}
