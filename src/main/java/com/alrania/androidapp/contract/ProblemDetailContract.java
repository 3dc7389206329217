/*
 * Model, presenter and view interfaces for loading one problem's ProblemDetailBean.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.ProblemDetailBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ProblemDetailContract {
    public interface IProblemDetailModel {
        void getProblemDetail(int problemId, TGOnHttpCallBack<ProblemDetailBean> callBack);
    }

    public interface IProblemDetailPresenter {
        /**
         * The presenter's argument is named rowId, while the model's is problemId; both are ints.
         */
        void getProblemDetail(int rowId);
    }

    public interface IProblemDetailView {
        void showProgress();

        void hideProgress();

        void showProblemDetail(ProblemDetailBean bean);

        void onError(String message);
    }
}
