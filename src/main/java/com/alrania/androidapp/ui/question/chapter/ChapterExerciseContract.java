/*
 * Groups the chapter exercise screen's interfaces: the activity implements the view, the presenter
 * drives the model, and the model answers through a TGOnHttpCallBack.
 */
package com.alrania.androidapp.ui.question.chapter;

import com.alrania.androidapp.been.ChapterCourseBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ChapterExerciseContract {

    public interface IChapterExerciseView {

        void showProgress();

        void hideProgress();

        void showError();

        /**
         * Called by the presenter only for a response whose error code is "0".
         */
        void getCourseListSuccess(ChapterCourseBean entity);
    }

    public interface IChapterExercisePresenter {

        void getCourseList(int examId);

    }

    public interface IChapterExerciseModel {

        void getCourseList(int examId,TGOnHttpCallBack<ChapterCourseBean> callBack);

    }

}
