package com.alrania.androidapp.utils;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.ToastUtils;

public class ToastUtil {


    /**
     * Gravity is set to CENTER here, so an earlier BOTTOM setting does not apply.
     */
    public static void showShortToastCenter(Context context,String text) {
        ToastUtils.setGravity(Gravity.CENTER, 0, 0);
        ToastUtils.show(text);
    }

    public static void showShortoastBottom(Context context, String text) {
        ToastUtils.setGravity(Gravity.BOTTOM, 0, 200);
        ToastUtils.show(text);
    }
}
