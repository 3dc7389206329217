package com.alrania.androidapp.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import java.io.File;
import java.util.List;

public class TGCommonUtils {

    /**
     * Folder under the storage root that holds the downloaded videos, one sub-folder per lesson.
     */
    private static final String VIDEO_DIR = "video";

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = getActiveNetworkInfo(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private static NetworkInfo getActiveNetworkInfo(Context context) {
        if (context == null) {
            return null;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getActiveNetworkInfo();
    }

    public static String getString(Context context, int resId) {
        return context.getResources().getString(resId);
    }

    /**
     * The storage root for downloads: the app's external files folder, else the internal one
     * MainActivity stored in TGConfig; null when there is none.
     */
    public static String getCurrSelectPath(Context context) {
        File external = context.getExternalFilesDir(null);
        if (external != null) {
            return external.getAbsolutePath();
        }
        String inner = TGConfig.getInnerStorage();
        return TextUtils.isEmpty(inner) ? null : inner;
    }

    /**
     * The folder dirName under the storage root, created when missing.
     */
    public static File createPdfDir(Context context, String dirName) {
        String root = getCurrSelectPath(context);
        File dir = new File(root == null ? context.getFilesDir().getAbsolutePath() : root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /**
     * The folder of one lesson's video, created when missing; null when it cannot be made. A
     * localPath from an earlier download (".../<serverId>.mp4" or ".../output.m3u8") gives its own
     * folder back; otherwise it is "<storage root>/video/<serverId>".
     */
    public static File createTsVideoDir(Context context, String localPath, String serverId) {
        File dir;
        if (!TextUtils.isEmpty(localPath) && new File(localPath).getParentFile() != null) {
            dir = new File(localPath).getParentFile();
        } else {
            String root = getCurrSelectPath(context);
            if (root == null) {
                return null;
            }
            dir = new File(new File(root, VIDEO_DIR), serverId);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        return dir;
    }

    public static boolean isFileExist(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    public static boolean isUrlEmpty(String url) {
        return url == null || url.trim().length() == 0;
    }

    /**
     * True when the activity whose class simple name is className is at the top of this app's
     * task.
     */
    public static boolean isForeground(Context context, String className) {
        if (context == null || TextUtils.isEmpty(className)) {
            return false;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            ComponentName top = tasks.get(0).topActivity;
            return top != null && className.equals(getSimpleName(top.getClassName()));
        }
        // No task information: the calling activity itself counts while it is not finishing.
        return context instanceof Activity && !((Activity) context).isFinishing()
                && className.equals(context.getClass().getSimpleName());
    }

    private static String getSimpleName(String className) {
        return className.substring(className.lastIndexOf('.') + 1);
    }
}
