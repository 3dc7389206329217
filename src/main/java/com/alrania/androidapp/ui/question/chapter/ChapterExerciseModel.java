/*
 * Fetches the chapter course list for an exam from the remote API. It builds parameters holding
 * the chapter paper type, the exam id and the stored user id and auth key, and turns them into
 * JSON. It then sends them as the "SpecialExam.GetExamByExamPaperType" call and wraps the caller's
 * callback in a TGSubscriber.
 */
package com.alrania.androidapp.ui.question.chapter;

import com.alrania.androidapp.been.ChapterCourseBean;
import com.alrania.androidapp.http.TGAPIService;
import com.alrania.androidapp.http.TGConsts;
import com.alrania.androidapp.http.TGHttpParameters;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.http.TGSubscriber;
import com.alrania.androidapp.utils.Constants;
import com.alrania.androidapp.utils.TGConfig;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ChapterExerciseModel implements ChapterExerciseContract.IChapterExerciseModel {

    @Override
    public void getCourseList(int examId, TGOnHttpCallBack<ChapterCourseBean> callBack) {

        TGHttpParameters parameters = new TGHttpParameters();
        parameters.add("PaperType", Constants.PAGER_TYPE_CHAPTER);
        parameters.add("ExamId",examId);
        parameters.add("UserID", TGConfig.getUserID());
        parameters.add("UserAuthKey", TGConfig.getUserAuthKey());
        String json = parameters.getJson(parameters);

        TGAPIService apiService = TGRetrofitUtils.newInstence(TGConsts.API_URL).create(TGAPIService.class);
        // The request runs on a new thread and the subscriber is notified on the Android main
        // thread, so the callback may update views directly.
        apiService.getCourseList("SpecialExam.GetExamByExamPaperType",1,json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new TGSubscriber(callBack));
    }
}
