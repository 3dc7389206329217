/*
 * Adds a tag and a space in front of each message and hands it to LogUtils. toast shows a short
 * bottom toast through ToastUtil.
 */
package com.alrania.androidapp.utils;

import android.content.Context;

import com.alrania.androidapp.utils.log.LogUtils;

public class DebugUtil {

    public static void toast(Context c, String s) {
        ToastUtil.showShortoastBottom(c, s);
    }


    /**
     * v logs at info level, so it matches i and not a separate verbose level.
     */
    public static void v(String TAG, String msg) {
        LogUtils.i((TAG + " " + msg));
    }

    /**
     * 输出调试信息
     */
    public static void d(String TAG, String msg) {
        LogUtils.d((TAG + " " + msg));
    }

    /**
     * 输出通知信息
     */
    public static void i(String TAG, String msg) {
        LogUtils.i((TAG + " " + msg));
    }

    /**
     * 输出警告信息
     */
    public static void w(String TAG, String msg) {
        LogUtils.w((TAG + " " + msg));
    }

    /**
     * 输出错误信息
     */
    public static void e(String TAG, String msg) {
        LogUtils.e((TAG + " " + msg));
    }
}
