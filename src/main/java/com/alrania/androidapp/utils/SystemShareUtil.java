package com.alrania.androidapp.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Shares a local file through the system share sheet.
 */
public class SystemShareUtil {

    /**
     * The authority of the app's FileProvider, which must be declared in the manifest.
     */
    private static final String FILE_PROVIDER_SUFFIX = ".fileprovider";

    /**
     * Offers the file at path to the apps that accept its type. A missing file shows a toast.
     */
    public static void sendFileByApp(Context context, String path) {
        if (TextUtils.isEmpty(path) || !new File(path).exists()) {
            ToastUtil.showShortoastBottom(context, "文件不存在");
            return;
        }
        File file = new File(path);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_SUFFIX, file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMimeType(file.getName()));
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "分享文件");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }

    private static String getMimeType(String fileName) {
        int dot = fileName.lastIndexOf('.');
        String extension = dot < 0 ? "" : fileName.substring(dot + 1).toLowerCase();
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        return mimeType == null ? "*/*" : mimeType;
    }
}
