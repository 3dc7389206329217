/*
 * Sends an error log statement to the server through a model the presenter creates itself, and
 * passes the string from the callback back to the view. No progress indicator is shown for this
 * request.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.contract.ErrorLogContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.ErrorLogModel;

public class ErrorLogPresenter implements ErrorLogContract.IErrorLogPresenter {


    ErrorLogContract.IErrorLogView view;
    ErrorLogContract.IErrorLogModel model;

    public ErrorLogPresenter(ErrorLogContract.IErrorLogView view) {
        this.model = new ErrorLogModel();
        this.view = view;
    }


    @Override
    public void sendErrorLog(String stmt) {
        // The statement goes to the model unchanged, and both callbacks end in view.requestSuccess
        // with the string they received.
        model.sendErrorLog(stmt,new TGOnHttpCallBack<String>() {
            @Override
            public void onSuccessful(String bean) {
                view.requestSuccess(bean);
            }

            @Override
            public void onFaild(String message) {
                view.requestSuccess(message);
            }
        });
    }
}
