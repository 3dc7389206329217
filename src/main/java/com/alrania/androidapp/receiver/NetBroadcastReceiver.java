/*
 * Forwards connectivity broadcasts to a single listener. For each CONNECTIVITY_ACTION intent it
 * gets the current network state from NetUtil, logs it and passes the int to the NetEvevt callback
 * if one is set.
 */
package com.alrania.androidapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.alrania.androidapp.activity.ClassCacheActivity;
import com.alrania.androidapp.utils.DebugUtil;
import com.alrania.androidapp.utils.NetUtil;

public class NetBroadcastReceiver extends BroadcastReceiver {
    public NetEvevt evevt_classcache;
    public NetBroadcastReceiver() {
        // The listener is read from ClassCacheActivity.evevt once, when the receiver is
        // constructed, so a later change to that static field does not reach this instance.
        this.evevt_classcache = ClassCacheActivity.evevt;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
            // 获得网络状态
            int netWorkState = NetUtil.getNetWorkState(context);
            DebugUtil.i("NetBroadcastReceiver","网络状态" + netWorkState);
            // 接口回调传过去状态的类型
            if (evevt_classcache != null) {
                evevt_classcache.onNetChange(netWorkState);
            }
        }
    }

    // 自定义接口
    public interface NetEvevt{
        void onNetChange(int netState);
    }
}
