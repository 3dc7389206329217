/*
 * Declares the roles for posting a nickname for a user id. The presenter call takes the same two
 * values as the model call, and the model's PostNickNameBean result has its own show method on the
 * view.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.PostNickNameBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGPostNickNameContract {
    public interface IPostNickNameModel {
        void PostNickName(int userId,String nickName, TGOnHttpCallBack<PostNickNameBean> tgOnHttpCallBack);
    }

    public interface IPostNickNamePresenter {
        void PostNickName(int userId,String nickName);
    }

    public interface IPostNickNameView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showPostNickNameData(PostNickNameBean postNickNameBean);

        void exitLogin(String msg);
    }
}
