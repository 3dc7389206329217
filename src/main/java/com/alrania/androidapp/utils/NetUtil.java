/*
 * Maps the device's active network to one of three codes: NETWORK_NONE when no connectivity
 * service, no active network or no connection is found, NETWORK_WIFI for a Wi-Fi connection, and
 * NETWORK_MOBILE otherwise.
 */
package com.alrania.androidapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The kind of network the device is on.
 */
public class NetUtil {

    /** 没有网络 */
    public static final int NETWORK_NONE = -1;
    /** 移动网络 */
    public static final int NETWORK_MOBILE = 0;
    /** 无线网络 */
    public static final int NETWORK_WIFI = 1;

    public static int getNetWorkState(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service is treated like having no network instead of failing.
        NetworkInfo info = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as Ethernet, falls through to NETWORK_MOBILE.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_WIFI;
        }
        return NETWORK_MOBILE;
    }
}
