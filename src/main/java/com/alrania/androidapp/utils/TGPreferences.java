/*
 * Static getters and setters keep boolean and int values by key in one private preferences file,
 * which each call reopens through the application instance, so TGApplication must exist before any
 * call.
 */
package com.alrania.androidapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alrania.androidapp.application.TGApplication;

/**
 * Loose flags and numbers by key, kept in the "tg_preferences" SharedPreferences. A key never
 * set reads as false or 0.
 */
public class TGPreferences {

    private static final String PREFS_NAME = "tg_preferences";

    private static SharedPreferences getPreferences() {
        return TGApplication.getInstance().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static boolean getBooleanValue(String key) {
        return getPreferences().getBoolean(key, false);
    }

    /**
     * apply() updates the in-memory values at once and writes to disk in the background, so a read
     * right after sees the new value but a failed write is never reported.
     */
    public static void setBooleanValue(String key, boolean value) {
        getPreferences().edit().putBoolean(key, value).apply();
    }

    public static int getIntegerValue(String key) {
        return getPreferences().getInt(key, 0);
    }

    public static void setIntegerValue(String key, int value) {
        getPreferences().edit().putInt(key, value).apply();
    }
}
