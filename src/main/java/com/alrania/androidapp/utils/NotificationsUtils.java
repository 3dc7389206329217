/*
 * Checks whether this app may post notifications and, when asked, shows a confirmation dialog
 * whose positive button opens the system page where the user can allow them. The dialog only
 * starts the settings screen, and getNotificationSettingsIntent picks that screen by API level.
 * notificationIsOpen does not change anything, so callers check it first and show the dialog only
 * when it returns false.
 */
package com.alrania.androidapp.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

public class NotificationsUtils {

    /**
     * True when the user allows this app's notifications.
     */
    public static boolean notificationIsOpen(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Asks the user to allow notifications and opens this app's notification settings on consent.
     */
    public static void otificationSettingDialog(final Activity activity) {
        // Showing a dialog for a finishing activity can fail for lack of a valid window, so the
        // call then does nothing.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // The negative button has a null listener, so it only closes the dialog.
        new AlertDialog.Builder(activity)
                .setTitle("开启通知")
                .setMessage("预约直播需要开启通知权限，开课前会提醒您，是否去设置？")
                .setNegativeButton("取消", null)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The activity starts the settings screen, so no new-task flag is needed.
                        activity.startActivity(getNotificationSettingsIntent(activity));
                    }
                })
                .show();
    }

    private static Intent getNotificationSettingsIntent(Context context) {
        Intent intent;
        // From API 26 there is a per-app notification page that takes the package name as an
        // extra; older versions open the app details page, addressed by a "package:" URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        }
        return intent;
    }
}
