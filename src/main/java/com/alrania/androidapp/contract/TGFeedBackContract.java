/*
 * Model, presenter and view interfaces for sending feedback text.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGFeedBackContract {
    public interface IFeedBackModel {
        void sendYiJian(String UserTel, String QuesTypeId, String Content, TGOnHttpCallBack<BaseResult> Back);
    }

    public interface IFeedBackPresenter {
        /**
         * Takes only the content, so the phone number and question type the model needs have to be
         * supplied by the implementation.
         */
        void sendYiJian(String content);
    }

    public interface IFeedBackView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void sendSuccess();
    }
}
