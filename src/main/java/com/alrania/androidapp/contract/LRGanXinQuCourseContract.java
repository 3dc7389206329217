/*
 * Model, presenter and view interfaces for reading and saving a chosen course set. Loading yields
 * an LRGanXinQuCourse.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.EmptyBean;
import com.alrania.androidapp.been.LRGanXinQuCourse;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class LRGanXinQuCourseContract {
    public interface IGanXinQuCourseModel {
        void getGanXinQuCourseData(TGOnHttpCallBack<LRGanXinQuCourse> callBack);

        /**
         * The selected class ids travel as one String, and the reply body is an EmptyBean. Success
         * is reported to the view only as a message through saveGanXinQuSuccess.
         */
        void saveGanXinQuCourse(String classIds, TGOnHttpCallBack<EmptyBean> callBack);
    }

    public interface IGanXinQuCoursePresenter {
        void getGanXinQuCourseData();

        void saveGanXinQuCourse(String classIds);
    }

    public interface IGanXinQuCourseView {
        void showProgress();

        void hideProgress();

        void showData(LRGanXinQuCourse bean);

        void saveGanXinQuSuccess(String msg);

        void showInfo(String msg);

        void exitLogin(String msg);
    }
}
