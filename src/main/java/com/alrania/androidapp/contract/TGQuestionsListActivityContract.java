package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.StudyRecordBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGQuestionsListActivityContract {
    public interface IQuestionsListModel {
        void getRecordRefreshData(int subjectId,int PackageSubType, int page,int pageSize, TGOnHttpCallBack<StudyRecordBean> tgOnHttpCallBack);
    }

    public interface IQuestionListPresenter {
        /**
         * Takes the same four ints in the same order as the model call. Keep the order in step if
         * either changes.
         */
        void getRecordRefreshData(int subjectId, int PackageSubType,int page,int pageSize);
    }

    public interface IQuestionsListView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showRecordRefreshList(StudyRecordBean recordRefreshBean);

        void exitLogin(String msg);
    }
}
