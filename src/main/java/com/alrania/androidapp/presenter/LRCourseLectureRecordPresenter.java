/*
 * Requests lecture records for an exam id and page index and forwards them to the view. Progress
 * is shown before the model call and hidden in both callbacks. A successful bean goes to
 * showLectureData unchanged, with no check of its contents here.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.LRLectureBean;
import com.alrania.androidapp.contract.LRLectureRecordContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.LRCourseLectureRecordModel;

/**
 * Loads one page of lecture records for an exam. Failures reach the view through showInfo rather
 * than a separate error method.
 */
public class LRCourseLectureRecordPresenter implements LRLectureRecordContract.ILectureRecordPresenter {
    private LRLectureRecordContract.ILectureRecordModel model;
    private LRLectureRecordContract.ILectureRecordView view;

    public LRCourseLectureRecordPresenter(LRLectureRecordContract.ILectureRecordView view) {
        this.view = view;
        model = new LRCourseLectureRecordModel();
    }

    @Override
    public void getLectureRecord(String examId, int pageIndex) {
        view.showProgress();
        // The exam id stays a string and the page index an int, and both are passed to the model
        // as given.
        model.getLectureRecord(examId, pageIndex, new TGOnHttpCallBack<LRLectureBean>() {
            @Override
            public void onSuccessful(LRLectureBean bean) {
                view.hideProgress();
                view.showLectureData(bean);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.showInfo(message);
            }
        });
    }


}
