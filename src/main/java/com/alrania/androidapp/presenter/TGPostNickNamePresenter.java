/*
 * Sends a nickname change for a user through TGPostNickNameModel and passes the reply to the view,
 * with no progress indicator shown or hidden.
 */
package com.alrania.androidapp.presenter;

import com.alrania.androidapp.been.PostNickNameBean;
import com.alrania.androidapp.contract.TGPostNickNameContract;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGPostNickNameModel;

public class TGPostNickNamePresenter implements TGPostNickNameContract.IPostNickNamePresenter {

    TGPostNickNameContract.IPostNickNameView PostNickNameView;
    TGPostNickNameContract.IPostNickNameModel PostNickNameModel=new TGPostNickNameModel();
    public TGPostNickNamePresenter(TGPostNickNameContract.IPostNickNameView PostNickNameView) {
        this.PostNickNameView=PostNickNameView;
    }

    @Override
    public void PostNickName(int userId, String nickName) {
        PostNickNameModel.PostNickName(userId, nickName, new TGOnHttpCallBack<PostNickNameBean>() {
            @Override
            public void onSuccessful(PostNickNameBean registerResult) {
                // Message code "100" sends the view to exitLogin with the reply's error message.
                // Every other code, null included, counts as a normal reply and goes to
                // showPostNickNameData, so the view must judge success itself.
                if (registerResult.getMsgCode()!=null&&registerResult.getMsgCode().equals("100")){
                    PostNickNameView.exitLogin(registerResult.getErrMsg());
                }else {
                    PostNickNameView.showPostNickNameData(registerResult);
                }
            }

            @Override
            public void onFaild(String errMesg) {
                // A transport failure shows only the error text.
                PostNickNameView.showInfo(errMesg);
            }
        });
    }
}
