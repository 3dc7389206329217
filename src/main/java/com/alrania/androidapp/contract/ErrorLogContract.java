/*
 * Model, presenter and view interfaces for sending an error log. The model posts a JSON string and
 * reports a String result through its callback.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.http.TGOnHttpCallBack;

public class ErrorLogContract {
    public interface IErrorLogModel {
        void sendErrorLog(String logJson, TGOnHttpCallBack<String> callBack);
    }

    public interface IErrorLogPresenter {
        void sendErrorLog(String stmt);
    }

    public interface IErrorLogView {
        void requestSuccess(String result);
    }
}
