package com.alrania.androidapp.utils.log;

import android.util.Log;

/**
 * Writes app messages to logcat under one tag, one method per level.
 */
public class LogUtils {

    private static final String TAG = "alrania";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
