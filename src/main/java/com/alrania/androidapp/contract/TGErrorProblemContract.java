/*
 * Declares only a model interface that loads a ThreeBean by auth key, user id and a String isWrong
 * value.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.ThreeBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGErrorProblemContract {
    public interface IMockModel {
        void getErrorProblemData(String userAuthKey, int userId, String isWrong, TGOnHttpCallBack<ThreeBean> callBack);
    }
}
