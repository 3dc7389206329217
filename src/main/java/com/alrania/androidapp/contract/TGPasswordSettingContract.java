/*
 * Declares the roles for setting a password and for registering. Both model calls take the same
 * phone, password, class, channel and activity values, and the view receives each result through
 * its own method.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.RegisterResult;
import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGPasswordSettingContract {
    public interface IPasswordSettingModel {
        void getPasswordSetting(String telNumber, String password, String likeClass, String channel, String activityId, TGOnHttpCallBack<RegisterResult> tgOnHttpCallBack);

        /**
         * Takes the same parameters as getPasswordSetting but reports a RegisterResultBean. The
         * view receives that in registerSuccess, not in showData.
         */
        void register(String telNumber, String password, String likeClass, String channel, String activityId, TGOnHttpCallBack<RegisterResultBean> tgOnHttpCallBack);
    }

    public interface IPasswordSettingPresenter {
        void getPasswordSetting();

        void register();
    }

    public interface IPasswordSettingView {
        void showProgress();

        void hideProgress();

        void showInfo(String info);

        void showData(RegisterResult RegisterResult);

        void registerSuccess(RegisterResultBean registerResultBean);
    }
}
