/*
 * Declares only a model interface: loading the order list as DingDanInfo and cancelling an order
 * by its String id, replying with a BaseResult.
 */
package com.alrania.androidapp.contract;

import com.alrania.androidapp.been.BaseResult;
import com.alrania.androidapp.been.DingDanInfo;
import com.alrania.androidapp.http.TGOnHttpCallBack;

public class TGDingDanContract {
    public interface IDingDanModel {
        void getDingDanListData(TGOnHttpCallBack<DingDanInfo> Back);

        void cancelOrder(String OrderId, TGOnHttpCallBack<BaseResult> Back);
    }
}
