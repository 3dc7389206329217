/*
 * Sends the requests of a wrong-question practice to TGAPIService as JSON built on userParameters,
 * which holds the stored auth key and table id. The report id given at construction is kept for
 * the whole practice and is used only when the answers given again are posted. Two calls receive
 * raw bodies and turn them into beans through decode; the others get typed replies. Each request
 * is subscribed on a new thread and observed on the main thread.
 */
package com.alrania.androidapp.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.been.TiKuResult;
import com.alrania.androidapp.been.UserAnswer;
import com.alrania.androidapp.contract.TGTiKuWrongExerciseContract;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpBase64;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.TGConfig;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Requests of the wrong-question practice: the wrong questions of a report or of a topic, the
 * favourite toggle and the answers given again. Answers go to the report the practice came from
 * (none for a topic's wrong questions).
 */
public class TGTiKuWrongExerciseModel implements TGTiKuWrongExerciseContract.ITiKuWrongExerciseModel {
    /**
     * The report that the practice's answers are saved to; never null, and an empty string when no
     * report was given.
     */
    private final String reportID;

    public TGTiKuWrongExerciseModel(String reportID) {
        // A null argument becomes an empty string, so ReportID is still sent when a topic's wrong
        // questions are practised.
        this.reportID = reportID == null ? "" : reportID;
    }

    /**
     * The user's wrong questions under a topic (paperId is the topic id).
     */
    @Override
    public void getWrongExerciseData(String paperId, int type, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameters = userParameters();
        parameters.add("SpecialID", paperId);
        // Type is added as the int the caller passed, not as a string.
        parameters.add("Type", type);
        service().getWrongExerciseData("SpecialExam.GetWrongSubjects", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuKaoShiBean>(callBack));
    }

    /**
     * The questions answered wrong in a report (paperId is the report id); the reply is encoded.
     */
    @Override
    public void getErrorListFromReport(String paperId, TGOnHttpCallBack<TiKuKaoShiBean> callBack) {
        TGHttpParameters parameters = userParameters();
        parameters.add("ReportID", paperId);
        // This call passes the int 1 where the other calls pass the string "1".
        service().getErrorListFromReport("Exam.GetErrorListFromReport", 1, parameters.getJson(parameters))
                .map(new Func1<ResponseBody, TiKuKaoShiBean>() {
                    @Override
                    public TiKuKaoShiBean call(ResponseBody responseBody) {
                        // decode turns the raw body into a TiKuKaoShiBean; a body that cannot be
                        // read ends as an error sent to the subscriber.
                        return decode(responseBody, TiKuKaoShiBean.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuKaoShiBean>(callBack));
    }

    /**
     * Toggles the favourite of a question; the reply is encoded.
     */
    @Override
    public void addCollect(String Subid, TGOnHttpCallBack<TiKuResult> callBack) {
        TGHttpParameters parameters = userParameters();
        parameters.add("SbjId", Subid);
        // Only the question id and a millisecond TimeStamp are added here, with no PaperID, unlike
        // the report model's toggle.
        parameters.add("TimeStamp", System.currentTimeMillis());
        service().addCollect("SpecialExam.AddSpecialSubjectsCollection", "1", parameters.getJson(parameters))
                .map(new Func1<ResponseBody, TiKuResult>() {
                    @Override
                    public TiKuResult call(ResponseBody responseBody) {
                        return decode(responseBody, TiKuResult.class);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuResult>(callBack));
    }

    @Override
    public void updateSpecialReportWrExc(List<UserAnswer.LstTExamSubjectsBean> lstTExamSubjects, TGOnHttpCallBack<TiKuResult> callBack) {
        JSONArray answers = new JSONArray();
        // Each answer becomes one object built by getKaoShiJson, so two answers give an array of
        // two objects, each with SbjId, ReplyAnswer and UseTime (taken from getTimeUse). An empty
        // list sends an empty array, and a null list throws NullPointerException before any
        // request.
        for (UserAnswer.LstTExamSubjectsBean bean : lstTExamSubjects) {
            TGHttpParameters answer = new TGHttpParameters();
            answer.add("SbjId", bean.getSbjId());
            answer.add("ReplyAnswer", bean.getReplyAnswer());
            answer.add("UseTime", bean.getTimeUse());
            answers.put(answer.getKaoShiJson(answer));
        }
        TGHttpParameters parameters = userParameters();
        // The report id from the constructor, or an empty string if none was given.
        parameters.add("ReportID", reportID);
        parameters.add("LstTExamSubjects", answers);
        service().updateSpecialReportWrExc("SpecialExam.UpdateSpecialReportWrExc", "1", parameters.getJson(parameters))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber<TiKuResult>(callBack));
    }

    private static TGHttpParameters userParameters() {
        TGHttpParameters parameters = new TGHttpParameters();
        String userAuthKey = TGConfig.getUserAuthKey();
        // A null or empty auth key becomes an empty string, and the table id is added just as
        // TGConfig returns it.
        parameters.add("UserAuthKey", TextUtils.isEmpty(userAuthKey) ? "" : userAuthKey);
        parameters.add("UserID", TGConfig.getUserTableId());
        return parameters;
    }

    private static TGAPIService service() {
        // A service is requested from TGRetrofitUtils for TGConsts.API_URL on every call.
        return TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
    }

    private static <T> T decode(ResponseBody responseBody, Class<T> type) {
        try {
            // Reads the whole body, passes it through TGHttpBase64.decodeWithGBK, and parses the
            // text into type with a new Gson.
            return new Gson().fromJson(TGHttpBase64.decodeWithGBK(responseBody.string()), type);
        } catch (IOException e) {
            // The IOException is rethrown unchecked, so it can leave Func1.call and reach the
            // subscriber as an error.
            throw new RuntimeException(e);
        }
    }
}
