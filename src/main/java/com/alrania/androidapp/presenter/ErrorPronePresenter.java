/*
 * Requests the daily error-prone question set for the logged-in user and routes the result to the
 * view by its message code. The auth key and table id are read from TGConfig on each call, the
 * table id is turned into an int, and both go to the model. On success, the bean's code picks one
 * of four view actions. On a transport failure, the model's message is shown as an error.
 */
package com.alrania.androidapp.presenter;

import android.text.TextUtils;

import com.alrania.androidapp.been.TiKuKaoShiBean;
import com.alrania.androidapp.contract.ErrorProneContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.ErrorProneModel;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.TGConfig;

public class ErrorPronePresenter implements ErrorProneContract.IErrorPronePresenter {
    private static  final  String TAG="ErrorPronePresenter";
    private ErrorProneContract.IErrorProneModel mModel;
    private ErrorProneContract.IErrorProneView view;
    public ErrorPronePresenter(ErrorProneContract.IErrorProneView view) {
        this.view=view;
        mModel=new ErrorProneModel();
    }

    @Override
    public void getErrorProneDate() {
        view.showProgress();
        String authKey= TGConfig.getUserAuthKey();
        String tableId=TGConfig.getUserTableId();
        // The id stays 0 when no table id is stored. Otherwise the stored string must parse as an
        // int.
        int id=0;
        if(tableId!=null&&!TextUtils.isEmpty(tableId)){
            id=Integer.parseInt(tableId);
        }
        mModel.getErrorProneDate(authKey, id, new TGOnHttpCallBack<TiKuKaoShiBean>() {
            @Override
            public void onSuccessful(TiKuKaoShiBean bean) {
                // Progress is hidden before the branching, so every outcome clears it, including
                // the fallback error. For example, a code of "009" hides progress and then opens
                // the non-VIP dialog, while "100" calls exitLogin with the message content.
                view.hideProgress();
                if (bean.getMsgCode().equals("001")){
                    DebugUtil.d(TAG,"获取每日易错题目成功");
                    view.showdata(bean);
                }else if(bean.getMsgCode().equals("009")){
                    DebugUtil.d(TAG,"获取每日易错题目用户不是VIP用户");
                    view.showNoVipDialog();
                }else if(bean.getMsgCode().equals("100")){
                    DebugUtil.d(TAG,"获取每日易错题目被踢");
                    view.exitLogin(bean.getMsgContent());
                }else {
                    DebugUtil.d(TAG,"获取每日易错题目失败");
                    view.showErrorMessage(bean.getMsgContent());
                }


            }

            @Override
            public void onFaild(String message) {
                DebugUtil.d(TAG,"获取每日易错题目失败："+message);
                view.hideProgress();
                view.showErrorMessage(message);
            }
        });
    }

}
