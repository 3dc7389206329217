/*
 * Fetches one level of the common exam directory under a parent id and passes it to the view. The
 * presenter builds its own model. Each request shows progress first, and both the success and
 * failure callbacks hide it before reporting.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.CommonExamDirectory;
import com.alrania.androidapp.contract.BelongClassContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.BelongClassModel;

public class BelongClassPresenter implements BelongClassContract.IBelongClassPresenter {
    private BelongClassContract.IBelongClassModel model;
    private BelongClassContract.IBelongClassView view;

    public BelongClassPresenter(BelongClassContract.IBelongClassView view) {
        this.view = view;
        model = new BelongClassModel();
    }

    @Override
    public void getCommonExamDirectory(int level, int parentId) {
        // Progress is shown before the model call, and each callback below hides it, so every
        // request ends with the indicator cleared.
        view.showProgress();
        model.getCommonExamDirectory(level, parentId, new TGOnHttpCallBack<CommonExamDirectory>() {
            @Override
            public void onSuccessful(CommonExamDirectory response) {
                view.hideProgress();
                view.showCommonExamDirectory(response);
            }

            @Override
            public void onFaild(String message) {
                view.hideProgress();
                view.onError(message);
            }
        });
    }
}
