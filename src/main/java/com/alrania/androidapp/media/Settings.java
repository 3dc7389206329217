/*
 * Reads and writes player preferences in the application's default SharedPreferences, looking up
 * each key from a string resource on every call. Getters fall back to false, an empty string or
 * "/" when nothing is stored. getPlayer parses a stored string into an int player choice. Writes
 * go through an editor and are either applied asynchronously or committed synchronously.
 */
package com.alrania.androidapp.media;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alrania.androidapp.R;

public class Settings {
    private Context mAppContext;
    private SharedPreferences mSharedPreferences;

    /**
     * Player choices as returned by getPlayer; 0 is also the fallback for a missing or non-numeric
     * value.
     */
    public static final int PV_PLAYER__Auto             = 0;
    public static final int PV_PLAYER__AndroidMediaPlayer  = 1;
    public static final int PV_PLAYER__IjkMediaPlayer   = 2;
    public static final int PV_PLAYER__IjkExoMediaPlayer= 3;

    public Settings(Context appContext) {
        // Keeps the application context rather than the passed one, so this object does not hold
        // on to an Activity.
        mAppContext = appContext.getApplicationContext();
        mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mAppContext);
    }

    public boolean getEnableBackgroundPlay() {
        String key = mAppContext.getString(R.string.pref_key_enable_background_play);
        return mSharedPreferences.getBoolean(key, false);
    }

    public int getPlayer() {
        String key = mAppContext.getString(R.string.pref_key_player);
        // The choice is stored as a string; the empty default makes parseInt throw, so when
        // nothing is stored the result is Auto.
        String value = mSharedPreferences.getString(key, "");
        int player;
        try {
            // Any numeric text is returned as is, even outside 0..3: "2" gives 2, "7" gives 7, and
            // "abc" or "" gives 0.
            player = Integer.parseInt(value);
        } catch (NumberFormatException e) {
            player = PV_PLAYER__Auto;
        }
        return player;
    }

    public boolean getUsingMediaCodec() {
        String key = mAppContext.getString(R.string.pref_key_using_media_codec);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getUsingMediaCodecAutoRotate() {
        String key = mAppContext.getString(R.string.pref_key_using_media_codec_auto_rotate);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getUsingOpenSLES() {
        String key = mAppContext.getString(R.string.pref_key_using_opensl_es);
        return mSharedPreferences.getBoolean(key, false);
    }

    public String getPixelFormat() {
        String key = mAppContext.getString(R.string.pref_key_pixel_format);
        return mSharedPreferences.getString(key, "");
    }

    public boolean getEnableNoView() {
        String key = mAppContext.getString(R.string.pref_key_enable_no_view);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getEnableSurfaceView() {
        String key = mAppContext.getString(R.string.pref_key_enable_surface_view);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getEnableTextureView() {
        String key = mAppContext.getString(R.string.pref_key_enable_texture_view);
        return mSharedPreferences.getBoolean(key, false);
    }

    public boolean getEnableDetachedSurfaceTextureView() {
        String key = mAppContext.getString(R.string.pref_key_enable_detached_surface_texture);
        return mSharedPreferences.getBoolean(key, false);
    }

    public String getLastDirectory() {
        String key = mAppContext.getString(R.string.pref_key_last_directory);
        // Defaults to the root path when no directory has been saved.
        return mSharedPreferences.getString(key, "/");
    }

    public void setLastDirectory(String path) {
        String key = mAppContext.getString(R.string.pref_key_last_directory);
        // apply() updates the in-memory value at once and writes to disk in the background without
        // reporting success.
        mSharedPreferences.edit().putString(key, path).apply();
    }

    public void setEnableTextureView(boolean enable) {
        String key = mAppContext.getString(R.string.pref_key_enable_texture_view);
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean(key,enable);
        // commit() writes synchronously on the calling thread; its boolean success result is
        // ignored.
        edit.commit();
    }

    public void setEnableSurfaceView(boolean enable) {
        String key = mAppContext.getString(R.string.pref_key_enable_surface_view);
        SharedPreferences.Editor edit = mSharedPreferences.edit();
        edit.putBoolean(key,enable);
        // This is the same synchronous write as setEnableTextureView; the two flags are stored
        // under separate keys, so both can be true at once.
        edit.commit();
    }
}
