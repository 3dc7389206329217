/*
 * Loads one page of the user's live classes from TGMyClassFragmentModel with the given user id,
 * auth key and page index, and shows either the whole MyClassResult or the error text. The
 * isShowDialog flag decides whether a progress indicator wraps the request.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.MyClassResult;
import com.alrania.androidapp.contract.TGMyClassFragmentContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGMyClassFragmentModel;

/**
 * Loads the user's own live classes. The view handles code "100" itself.
 */
public class TGMyClassFragmentPresenter implements TGMyClassFragmentContract.IMyClassFragmentPresenter {
    TGMyClassFragmentContract.IMyClassFragmentView view;
    TGMyClassFragmentContract.IMyClassFragmentModel model;

    public TGMyClassFragmentPresenter(TGMyClassFragmentContract.IMyClassFragmentView view) {
        this.view = view;
        this.model = new TGMyClassFragmentModel();
    }

    @Override
    public void getMyClassFragmentList(final boolean isShowDialog, int userId, String userAuthKey, int pageIndex) {
        // When it is false, neither showProgress nor hideProgress is called, so show and hide stay
        // paired in both outcomes.
        if (isShowDialog) {
            view.showProgress();
        }
        model.getMyClassFragmentList(userId, userAuthKey, pageIndex, new TGOnHttpCallBack<MyClassResult>() {
            @Override
            public void onSuccessful(MyClassResult result) {
                if (isShowDialog) {
                    view.hideProgress();
                }
                // The result goes to the view unchecked, whatever its code.
                view.showMyClassFragmentList(result);
            }

            @Override
            public void onFaild(String errMesg) {
                if (isShowDialog) {
                    view.hideProgress();
                }
                view.showInfo(errMesg);
            }
        });
    }
}
