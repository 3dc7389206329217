package com.alrania.androidapp.application;

import android.app.Application;

import com.alrania.androidapp.http.TGConsts;
import com.hjq.toast.ToastUtils;
import com.liulishuo.filedownloader.FileDownloader;

/**
 * The app: keeps itself for the classes that need a context, and the media hosts.
 */
public class TGApplication extends Application {
    public static String aliCdn = TGConsts.aliCdn;
    public static String downLoad = TGConsts.downLoad;
    private static TGApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FileDownloader.setup(this);
        ToastUtils.init(this);
    }

    public static TGApplication getInstance() {
        return instance;
    }
}
