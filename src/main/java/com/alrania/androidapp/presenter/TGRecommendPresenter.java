/*
 * Reads a user's red-packet count and adds a red packet through TGRecommendModel. Both requests
 * show progress first and hide it in either callback. A successful reply goes to the view
 * unchecked, and a failure shows the error text.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.BaseResultNew;
import com.alrania.androidapp.been.RecommendGiftResult;
import com.alrania.androidapp.contract.TGRecommendContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGRecommendModel;

public class TGRecommendPresenter implements TGRecommendContract.IRecommendPresenter {
    TGRecommendContract.IRecommendView view;
    TGRecommendContract.IRecommendModel model;
    public TGRecommendPresenter(TGRecommendContract.IRecommendView view) {
        this.view=view;
        this.model=new TGRecommendModel();
    }
    @Override
    public void getRedPackCount(int userId) {
        view.showProgress();
        model.getRedPackCount(userId, new TGOnHttpCallBack<RecommendGiftResult>() {
            @Override
            public void onSuccessful(RecommendGiftResult result) {
                view.hideProgress();
                // No message code is checked here, so even a reply that reports an error reaches
                // showRedPackCount, and the view must read its status.
                view.showRedPackCount(result);
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
                view.showInfo(errMesg);
            }
        });
    }

    @Override
    public void addRedPacket(int userId) {
        view.showProgress();
        model.addRedPacket(userId, new TGOnHttpCallBack<BaseResultNew>() {
            @Override
            public void onSuccessful(BaseResultNew result) {
                view.hideProgress();
                // The reply goes to the view's addRedPacket, which shares this method's name but
                // receives the result instead of starting a request.
                view.addRedPacket(result);
            }

            @Override
            public void onFaild(String errMesg) {
                view.hideProgress();
                view.showInfo(errMesg);
            }
        });
    }
}
