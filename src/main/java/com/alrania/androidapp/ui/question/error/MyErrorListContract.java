/*
 * Groups the wrong-answer list screen's interfaces; the presenter takes the record count and page
 * as strings plus a numeric subject id, and the model returns an ErrorListBean through a
 * TGOnHttpCallBack.
 */
package com.alrania.androidapp.ui.question.error;

import com.alrania.androidapp.been.ErrorListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class MyErrorListContract {

    public interface IMyErrorListView {
        void showProgress();

        void hideProgress();

        /**
         * The activity implements this by showing the logged-out layout with the given message.
         */
        void showExit(String errMessage);

        void showError(String errMessage);

        void getErrorListSuccess(ErrorListBean bean);
    }

    public interface IMyErrorListPresenter {

        void getErrorList(String RecordCount,String CurrentPage,int SubjectID);

    }

    public interface IMyErrorListModel {

        void getErrorList(String RecordCount,String CurrentPage,int SubjectID,TGOnHttpCallBack<ErrorListBean> callBack);

    }

}
