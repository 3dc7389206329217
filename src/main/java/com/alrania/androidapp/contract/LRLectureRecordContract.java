/*
 * Model, presenter and view interfaces for paged lecture records of one exam, returned as an
 * LRLectureBean.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.LRLectureBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class LRLectureRecordContract {
    public interface ILectureRecordModel {
        /**
         * The exam id is a String here, while the page index is an int.
         */
        void getLectureRecord(String examId, int pageIndex, TGOnHttpCallBack<LRLectureBean> callBack);
    }

    public interface ILectureRecordPresenter {
        void getLectureRecord(String examId, int pageIndex);
    }

    /**
     * showProgress, hideProgress and showInfo come from the hosting BaseFragment.
     */
    public interface ILectureRecordView {
        void showProgress();

        void hideProgress();

        void showLectureData(LRLectureBean data);

        void showInfo(String msg);
    }
}
