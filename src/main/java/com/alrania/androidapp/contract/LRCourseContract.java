/*
 * Model, presenter and view interfaces for paged course loading by subject id, class type and page
 * index. The model wraps each reply in LRBaseHttpObjectBean.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.LRBaseHttpObjectBean;
import com.alrania.androidapp.been.LRCourse;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class LRCourseContract {
    public interface ICourseModel {
        void getCourse(int subjectId, int classType, int pageIndex, TGOnHttpCallBack<LRBaseHttpObjectBean<LRCourse>> callBack);
    }

    public interface ICoursePresenter {
        void getCourse(int subjectId, int classType, int pageIndex);

        /**
         * Takes the same arguments as getCourse; its result is shown through the view's
         * refreshItem instead of showData.
         */
        void getCourseToRefreshItem(int subjectId, int classType, int pageIndex);
    }

    public interface ICourseView {
        void showProgress();

        void hideProgress();

        void showData(LRCourse course);

        void refreshItem(LRCourse course);

        void showInfo(String msg);

        /**
         * Lets the presenter end the session with a message, separately from showInfo.
         */
        void exitLogin(String msg);
    }
}
