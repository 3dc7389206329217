package com.alrania.androidapp.utils;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;

public class ToastUtil {


    /**
     * No gravity is set here, so whatever ToastUtils last received applies, including BOTTOM.
     */
    public static void showShortToastCenter(Context context,String text) {
        ToastUtils.show(text);
    }

    public static void showShortoastBottom(Context context, String text) {
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(text);
    }
}
