/*
 * Declares only a model interface with two fetches for a class, live data and a replay list. Every
 * paging, id and type argument is a String.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.LiveClassDetailBean;
import com.alrania.androidapp.been.LuBoAndHuiFangListBean;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGLiveClassDetailContract {
    public interface ILiveClassDetailModel {
        void getLivingData(String PageIndex, String ClassID, String type, TGOnHttpCallBack<LiveClassDetailBean> callBack);

        void getHuiFangData(String classId, String size, String PageIndex, String type, TGOnHttpCallBack<LuBoAndHuiFangListBean> callBack);
    }
}
