/*
 * Declares the model, presenter and view roles for loading one OverYearsProvincesBean. The model
 * reports through a TGOnHttpCallBack, the presenter call takes no arguments, and the view gets
 * progress, data or error calls.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.OverYearsProvincesBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGOverYearsQuestionContract {
    public interface IOverYearsQuestionModel {
        void getOverYearsQuestionData(TGOnHttpCallBack<OverYearsProvincesBean> tgOnHttpCallBack);
    }

    public interface IOverYearsQuestionPresenter {
        void getOverYearsQuestionData();
    }

    public interface IOverYearsQuestionView {
        void showProgress();

        void hideProgress();

        void showOverYearsQuestionData(OverYearsProvincesBean overYearsProvincesBean);

        void showError();
    }
}
