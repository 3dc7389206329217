package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.StudyRecordBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGQuestionsListActivityContract {
    public interface IQuestionsListModel {
        void getRecordRefreshData(int pageSize,int pageNum, int type,int directoryId, TGOnHttpCallBack<StudyRecordBean> tgOnHttpCallBack);
    }

    public interface IQuestionListPresenter {
        /**
         * Takes the page index before the page size, while the model call takes the page size
         * first.
         */
        void getRecordRefreshData(int pageIndex, int pageSize,int type,int directoryId);
    }

    public interface IQuestionsListView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showRecordRefreshList(StudyRecordBean recordRefreshBean);

        void exitLogin(String msg);
    }
}
