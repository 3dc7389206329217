/*
 * Update prompt built in code with later and update buttons. On Android 8 and above, update first
 * checks whether the app may install packages; if not, it sends the user to that setting and waits
 * for the activity to pass the result to onActivityResult on this same instance, which then
 * downloads or shows a toast. startDownload queues the file with DownloadManager, dismisses the
 * dialog and leaves an application-level receiver that opens the installer once that one download
 * completes.
 */
package com.alrania.androidapp.customView;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.alrania.androidapp.R;
import com.alrania.androidapp.been.VersionBeen;

/**
 * Offers the new version. 立即更新 downloads the package from the version's DownloadUrl into
 * the public Downloads folder (named downloadAppFilePre + the URL's file name) and opens the
 * installer when the download is done. Where the app may not install packages yet, it first
 * opens that setting with request code 10001; the activity hands the result to
 * onActivityResult.
 */
public class UpgradeDialog2 extends Dialog {

    /**
     * Request code matched in onActivityResult; the host activity must forward its results to this
     * instance for the download to start after the setting.
     */
    private static final int REQUEST_INSTALL_PERMISSION = 10001;

    private final Activity mActivity;
    private final VersionBeen mVersionBeen;

    public UpgradeDialog2(Activity activity, VersionBeen versionBeen) {
        super(activity);
        mActivity = activity;
        mVersionBeen = versionBeen;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);

        TextView message = new TextView(activity);
        message.setText("发现新版本，是否立即更新？");
        message.setTextColor(Color.parseColor("#333333"));
        message.setGravity(Gravity.CENTER);
        message.setPadding(pad, pad * 2, pad, pad * 2);
        layout.addView(message, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        LinearLayout buttons = new LinearLayout(activity);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(buttons);

        TextView later = new TextView(activity);
        later.setText("以后再说");
        later.setTextColor(Color.parseColor("#999999"));
        later.setGravity(Gravity.CENTER);
        later.setPadding(pad, pad, pad, pad);
        later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        buttons.addView(later, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        TextView update = new TextView(activity);
        update.setText("立即更新");
        update.setTextColor(Color.parseColor("#3599fe"));
        update.setGravity(Gravity.CENTER);
        update.setPadding(pad, pad, pad, pad);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // canRequestPackageInstalls exists only from Android 8 on, so the version is
                // tested first; older systems go straight to downloading.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && !mActivity.getPackageManager().canRequestPackageInstalls()) {
                    Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                            Uri.parse("package:" + mActivity.getPackageName()));
                    // The dialog stays open meanwhile, so the later startDownload still has it to
                    // dismiss.
                    mActivity.startActivityForResult(intent, REQUEST_INSTALL_PERMISSION);
                } else {
                    startDownload();
                }
            }
        });
        buttons.addView(update, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));

        setContentView(layout);
    }

    /**
     * Back from the install setting: downloads when the app may now install packages.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes are ignored, so the activity can pass all of its
        // results here.
        if (requestCode == REQUEST_INSTALL_PERMISSION) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                    || mActivity.getPackageManager().canRequestPackageInstalls()) {
                startDownload();
            } else {
                Toast.makeText(mActivity, "请允许安装应用后再更新", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void startDownload() {
        Uri uri = Uri.parse(mVersionBeen.getDownloadUrl());
        // The file keeps the URL's last path segment behind the resource prefix: a URL ending in
        // /app/new.apk gives the prefix followed by new.apk.
        String fileName = mActivity.getString(R.string.downloadAppFilePre) + uri.getLastPathSegment();
        final DownloadManager manager = (DownloadManager) mActivity.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // Saved in the public Downloads folder; DownloadManager shows a notification during the
        // download and after it completes.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setMimeType("application/vnd.android.package-archive");
        final long downloadId = manager.enqueue(request);
        final Context appContext = mActivity.getApplicationContext();
        // Registered on the application context so it still gets the broadcast after the dialog is
        // dismissed below; exported so the broadcast sent by the system download service reaches
        // it.
        ContextCompat.registerReceiver(appContext, new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Every finished download sends ACTION_DOWNLOAD_COMPLETE, so only the id returned
                // by enqueue above is handled.
                if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
                    return;
                }
                // Unregisters on its own download's completion, so one enqueue leads to at most
                // one installer launch and no receiver stays registered.
                appContext.unregisterReceiver(this);
                Uri apk = manager.getUriForDownloadedFile(downloadId);
                // The URI is null when the download did not succeed, and then no installer opens.
                if (apk != null) {
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setDataAndType(apk, "application/vnd.android.package-archive");
                    // NEW_TASK is needed to start an activity from the application context; the
                    // read grant lets the installer open the content URI.
                    install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    appContext.startActivity(install);
                }
            }
        }, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE), ContextCompat.RECEIVER_EXPORTED);
        Toast.makeText(mActivity, "正在后台下载新版本", Toast.LENGTH_SHORT).show();
        dismiss();
    }
}
