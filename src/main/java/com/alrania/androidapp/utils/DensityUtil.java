package com.alrania.androidapp.utils;

import android.content.Context;

/**
 * Screen sizes and dp conversion.
 */
public class DensityUtil {

    /**
     * Horizontal space around question text (page padding), in dp.
     */
    private static final int TK_CONTENT_MARGIN_DP = 30;
    /**
     * Horizontal space around option text (page padding plus the option letter), in dp.
     */
    private static final int TK_OPTION_MARGIN_DP = 80;

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Width a question's text gets before its TextView is laid out, in px.
     */
    public static int getTKContentDefaultWeight(Context context) {
        return getScreenWidth(context) - dip2px(context, TK_CONTENT_MARGIN_DP);
    }

    /**
     * Width an option's text gets before its TextView is laid out, in px.
     */
    public static int getTKOptionDefaultWeight(Context context) {
        return getScreenWidth(context) - dip2px(context, TK_OPTION_MARGIN_DP);
    }
}
