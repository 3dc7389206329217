/*
 * Renders a View into a fixed-size Bitmap, and writes a Bitmap as a JPEG under external storage so
 * the media store can see it. generateImageFromView does its own measure and layout, so the view
 * does not need to be on screen. saveBitmap works alone and takes that bitmap or any other. It
 * returns the written File, or null when the stream cannot be opened or written.
 */
package com.alrania.androidapp.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 图片工具类
 */
public class BitmapUtils {


    /**
     * 画布截图
     *
     * @param view   组件view
     * @param width  宽度
     * @param height 高度
     */
    public static Bitmap generateImageFromView(View view, int width, int height) {
        // Enabling the cache lets getDrawingCache below build it from the fresh layout.
        view.setDrawingCacheEnabled(true);
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // EXACTLY specs force the given size whatever the layout params ask, e.g. 1080 by 1920
        // yields a 1080x1920 bitmap.
        view.measure(
                View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        //设置背景颜色
        view.setBackgroundColor(Color.WHITE);
        // The cache is copied because the next line releases it, so the returned bitmap stays
        // valid.
        Bitmap bmp = Bitmap.createBitmap(view.getDrawingCache());
        view.destroyDrawingCache();
        return bmp;
    }

    /**
     * 保存到本地并进行媒体库广播更新图片
     *
     * @param context 上下文
     * @param bmp     bitmap
     */
    public static File saveBitmap(Context context, Bitmap bmp) {
        // The pattern goes down to milliseconds, so saves at least one millisecond apart get
        // different names.
        Date date = new Date();
        @SuppressLint("SimpleDateFormat")
        String mDateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-SSS").format(date);
        String fileName = mDateFormat + ".jpg";
        String filepath;
        // Brand matching is exact and case-sensitive, and every other brand takes the last branch.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            filepath = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/";
        } else if (Build.BRAND.equals("honor")) { // 荣耀手机
            filepath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/Screenshots/";

        } else {
            filepath = Environment.getExternalStorageDirectory().getPath() + "/Pictures/Screenshots/";
        }
        File file1 = new File(filepath);
        // The mkdirs result is not checked. If the folder can't be made, opening the stream throws
        // FileNotFoundException and null is returned.
        if (!file1.exists()) {
            file1.mkdirs();
        }
        //文件
        File mediaFile = new File(filepath, fileName);
        try {

            FileOutputStream outputStream = new FileOutputStream(mediaFile);
            // 100 is the top of the JPEG quality scale. If compress returns false, only the stream
            // is closed and the file is still returned.
            if (bmp.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)) {
                try {
                    outputStream.flush();
                } finally {
                    outputStream.close();
                }
                try {
                    // A FileNotFoundException from this media store insert is only logged, and the
                    // scan below still runs.
                    MediaStore.Images.Media.insertImage(context.getContentResolver(),
                            mediaFile.getAbsolutePath(), fileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                // API 19 and later pass the path to MediaScannerConnection, and older versions
                // send a scan broadcast instead.
                if (Build.VERSION.SDK_INT >= 19) {
                    MediaScannerConnection.scanFile(context, new String[]{mediaFile.getAbsolutePath()},
                            null, null);
                } else {
                    Intent intent;
                    if (mediaFile.isDirectory()) {
                        intent = new Intent(Intent.ACTION_MEDIA_MOUNTED);
                        intent.setClassName("com.android.providers.media", "com.android.providers.media.MediaScannerReceiver");
                        intent.setData(Uri.fromFile(Environment.getExternalStorageDirectory()));
                    } else {
                        intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                        intent.setData(Uri.fromFile(mediaFile));
                    }
                    context.sendBroadcast(intent);
                }
            } else {
                outputStream.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return mediaFile;
    }
}
