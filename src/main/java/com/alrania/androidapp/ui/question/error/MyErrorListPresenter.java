/*
 * Connects the error-list view to MyErrorListModel. getErrorList shows progress, asks the model
 * for a page and hides progress on either outcome. A parsed bean is routed by msgCode: "001" goes
 * to getErrorListSuccess, "100" goes to showExit, and any other code goes to showError with the
 * server's message. Transport failures go to showError.
 */
package com.alrania.androidapp.ui.question.error;

import com.alrania.androidapp.been.ErrorListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class MyErrorListPresenter implements MyErrorListContract.IMyErrorListPresenter {
    private final MyErrorListContract.IMyErrorListModel mModel;
    private MyErrorListContract.IMyErrorListView view;

    public MyErrorListPresenter(MyErrorListContract.IMyErrorListView view) {
        this.view = view;
        mModel = new MyErrorListModel();
    }

    @Override
    public void getErrorList(String recordCount, String pageNum, int examId) {
        view.showProgress();
        mModel.getErrorList(recordCount, pageNum, examId, new TGOnHttpCallBack<ErrorListBean>() {
            @Override
            public void onSuccessful(ErrorListBean bean) {
                view.hideProgress();
                // bean is never null here, because the model calls onSuccessful only with a
                // non-null parsed bean.
                if ("001".equals(bean.getMsgCode())) {
                    view.getErrorListSuccess(bean);
                } else if ("100".equals(bean.getMsgCode())) {
                    view.showExit(bean.getMsgContent());
                } else {
                    view.showError(bean.getMsgContent());
                }
            }

            @Override
            public void onFaild(String msg) {
                view.hideProgress();
                view.showError(msg);
            }
        });
    }
}
