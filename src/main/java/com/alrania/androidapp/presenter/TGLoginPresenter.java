/*
 * Connects a login view to a TGLoginModel, using the credentials, device token, context and mobile
 * type fixed in the constructor. Each request shows progress, calls the model with a callback,
 * then hides progress and routes the answer to the view. getLoginData treats any non-empty error
 * message as failure, while toLogin accepts only error code "0". Network failures from either go
 * to showInfo with the model's message.
 */
package com.alrania.androidapp.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TGLogin;
import com.alrania.androidapp.contract.TGLoginContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGLoginModel;

public class TGLoginPresenter implements TGLoginContract.ILoginPresenter {
    // 联系两者的纽带就是TGLoginPresenter(承上启下的作用，反着导包、接口向上转型)

    private String userName;
    private String passWord;
    private String deviceToken;
    private Context context;
    private int mobiletype;
    TGLoginContract.ILoginModel iLoginModel;

    TGLoginContract.ILoginView iLoginView;
    public TGLoginPresenter(Context context, TGLoginContract.ILoginView iLoginView, String userName, String passWord, String deviceToken, int mobiletype) {
        this.iLoginView = iLoginView;
        this.userName = userName;
        this.passWord = passWord;
        this.deviceToken = deviceToken;
        // The model is created here rather than passed in, so both requests always go through
        // TGLoginModel.
        this.iLoginModel = new TGLoginModel();
        this.context = context;
        this.mobiletype = mobiletype;
    }



    @Override
    public void getLoginData() {
        iLoginView.showProgress();
        iLoginModel.getLoginData(context,userName,passWord,deviceToken,mobiletype, new TGOnHttpCallBack<TGLogin>() {
            @Override
            public void onSuccessful(TGLogin result) {
                iLoginView.hideProgress();
                // Only a non-empty errMsg is treated as an error. For example, errMsg "" still
                // reaches showData with the whole result.
                if(result.geterrMsg()!=null&&!TextUtils.isEmpty(result.geterrMsg())){
                    iLoginView.showInfo(result.geterrMsg());
                }else {
                    iLoginView.showData(result);
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                iLoginView.hideProgress();
                iLoginView.showInfo(errorMsg);
            }
        });
    }

    @Override
    public void toLogin() {
        iLoginView.showProgress();
        // Unlike getLoginData, this request does not pass mobiletype to the model.
        iLoginModel.toLogin(context,userName,passWord,deviceToken, new TGOnHttpCallBack<RegisterResultBean>() {
            @Override
            public void onSuccessful(RegisterResultBean result) {
                iLoginView.hideProgress();
                // Only the exact string "0" counts as success. A null code, or a value such as
                // "1", sends the server's message to showInfo instead.
                if(result.getErrCode()!=null&&result.getErrCode().equals("0")){
                    iLoginView.loginSuccess(result);
                }else {
                    iLoginView.showInfo(result.getMessage());
                }
            }

            @Override
            public void onFaild(String errorMsg) {
                iLoginView.hideProgress();
                iLoginView.showInfo(errorMsg);
            }
        });
    }
}
