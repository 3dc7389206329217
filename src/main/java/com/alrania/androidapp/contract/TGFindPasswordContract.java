/*
 * Declares a single model method that requests a TGSMSCode for a UserTel through a callback.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.TGSMSCode;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGFindPasswordContract {
    public interface IFindPasswordModel {
        void getYanZhengMa(String UserTel, TGOnHttpCallBack<TGSMSCode> Back);
    }
}
