/*
 * Turns the view's course-list request into a model call and maps the outcome back to the view.
 * Progress is shown before the request and hidden on either outcome. A response with error code
 * "0" goes to getCourseListSuccess, while any other code or a transport failure goes to showError.
 */
package com.alrania.androidapp.ui.question.chapter;

import com.alrania.androidapp.been.ChapterCourseBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ChapterExercisePresenter implements ChapterExerciseContract.IChapterExercisePresenter {

    /**
     * Held for the presenter's lifetime, because the callback reaches it only after the response
     * returns.
     */
    private ChapterExerciseContract.IChapterExerciseView view;
    private final ChapterExerciseContract.IChapterExerciseModel mModel;

    public ChapterExercisePresenter(ChapterExerciseContract.IChapterExerciseView view) {
        this.view = view;
        this.mModel = new ChapterExerciseModel();
    }

    @Override
    public void getCourseList(int examId) {

        view.showProgress();
        mModel.getCourseList(examId,new TGOnHttpCallBack<ChapterCourseBean>() {
            @Override
            public void onSuccessful(ChapterCourseBean result) {

                view.hideProgress();
                // The constant comes first, so a null error code falls through to showError
                // instead of throwing.
                if("0".equals(result.getErrCode())){
                    view.getCourseListSuccess(result);
                }else {
                    view.showError();
                }
            }

            @Override
            public void onFaild(String errorMsg) {

                // A transport failure hides the progress indicator and shows the error.
                view.hideProgress();
                view.showError();
            }

        });
    }

}
