/*
 * Sends the registration details captured at construction through a TGPasswordSettingModel in one
 * of two requests, and passes each reply to the view. Both getPasswordSetting and register show
 * progress first and hide it in each callback, on success or failure. A reply counts as success
 * only when its error code is the string "0". Any other code, including null, passes the reply's
 * message text to showInfo instead. The two requests differ in their result type and in which view
 * method receives a success.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.RegisterResult;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.contract.TGPasswordSettingContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGPasswordSettingModel;

public class TGPasswordSettingPresenter implements TGPasswordSettingContract.IPasswordSettingPresenter {

    TGPasswordSettingContract.IPasswordSettingView iPasswordSettingView;
    TGPasswordSettingContract.IPasswordSettingModel iPasswordSettingModel;
    /**
     * The five strings are fixed at construction and passed unchanged, in the same order, to both
     * model calls, so changing any of them needs a new presenter.
     */
    String userName;
    String password;
    String interest;
    String umeng_channel;
    String mActiveID;
    public TGPasswordSettingPresenter(TGPasswordSettingContract.IPasswordSettingView iPasswordSettingView, String userName, String password, String interest, String umeng_channel, String mActiveID) {
        this.iPasswordSettingView=iPasswordSettingView;
        this.userName=userName;
        this.password=password;
        this.interest=interest;
        this.umeng_channel=umeng_channel;
        this.mActiveID=mActiveID;
        // Each presenter builds its own model, and the constructor gives the view no way to supply
        // a different one.
        this.iPasswordSettingModel=new TGPasswordSettingModel();
    }
    @Override
    public void getPasswordSetting() {
        iPasswordSettingView.showProgress();
        iPasswordSettingModel.getPasswordSetting(userName, password, interest, umeng_channel, mActiveID, new TGOnHttpCallBack<RegisterResult>() {
            @Override
            public void onSuccessful(RegisterResult registerResult) {
                iPasswordSettingView.hideProgress();
                // The null check runs first, so a reply without an error code falls to the else
                // branch instead of throwing. For example, code "1" or null shows getErrMsg.
                if (registerResult.getErrCode()!=null&&registerResult.getErrCode().equals("0")){
                    iPasswordSettingView.showData(registerResult);
                }else {
                    iPasswordSettingView.showInfo(registerResult.getErrMsg());
                }
            }
            @Override
            public void onFaild(String errMesg) {
               // A transport failure hides progress and shows the error message.
               iPasswordSettingView.hideProgress();
               iPasswordSettingView.showInfo(errMesg);
            }
        });
    }

    @Override
    public void register() {
        iPasswordSettingView.showProgress();
        iPasswordSettingModel.register(userName, password, interest, umeng_channel, mActiveID, new TGOnHttpCallBack<RegisterResultBean>() {
            @Override
            public void onSuccessful(RegisterResultBean registerResultBean) {
                iPasswordSettingView.hideProgress();
                // Success is judged by the same "0" rule as getPasswordSetting, but the winning
                // reply goes to registerSuccess instead of showData.
                if (registerResultBean.getErrCode()!=null&&registerResultBean.getErrCode().equals("0")){
                    iPasswordSettingView.registerSuccess(registerResultBean);
                }else {
                    // This branch reads getMessage, not getErrMsg as in getPasswordSetting,
                    // because the result type is different.
                    iPasswordSettingView.showInfo(registerResultBean.getMessage());
                }
            }

            @Override
            public void onFaild(String errMesg) {
                // As above, a failed request hides progress and shows the error message.
                iPasswordSettingView.hideProgress();
                iPasswordSettingView.showInfo(errMesg);
            }
        });
    }
}
