package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.contract.TGFeedBackContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGFeedBackModel;
import com.alrania.androidapp.utils.TGConfig;

/**
 * Sends the user's suggestion with the phone number of the logged-in user, as type 1.
 */
public class TGFeedBackPresenter implements TGFeedBackContract.IFeedBackPresenter {
    TGFeedBackContract.IFeedBackView view;
    TGFeedBackContract.IFeedBackModel model = new TGFeedBackModel();

    public TGFeedBackPresenter(TGFeedBackContract.IFeedBackView view) {
        this.view = view;
    }

    @Override
    public void sendYiJian(String content) {
        view.showProgress();
        model.sendYiJian(TGConfig.getUserPhone(), "1", content, new TGOnHttpCallBack<BaseResult>() {
            @Override
            public void onSuccessful(BaseResult result) {
                // The model hands over no reply (null): getting here means the server took it.
                view.hideProgress();
                view.sendSuccess();
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
                view.showInfo(errMesg);
            }
        });
    }
}
