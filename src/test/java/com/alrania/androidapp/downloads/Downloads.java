package com.alrania.androidapp.downloads;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.alrania.androidapp.service.TGDownloadService;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.download.CustomComponentHolder;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.liulishuo.filedownloader.util.FileDownloadHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * What the system does for the download tests: Robolectric does not create a bound service by itself,
 * so the app's download service and FileDownloader's own service are created here and handed to
 * bindService; the network is switched the way the system announces it.
 */
class Downloads {
    private static ServiceController<? extends Service> downloadService;

    /**
     * Makes bindService deliver the download service and FileDownloader's service, and gives the
     * storage free space (FileDownloader checks it).
     */
    static void startServices() {
        ShadowStatFs.registerStats(app().getExternalFilesDir(null), 100000, 100000, 100000);
        // FileDownloader keeps its database in a static holder: drop the one of an earlier test's app
        CustomComponentHolder.getImpl().setInitCustomMaker(null);
        // each FileDownloader callback is its own main-thread message: a batch pending when a test ends
        // would be dropped with the looper's queue and hold back every later one
        FileDownloader.setGlobalPost2UIInterval(0);
        downloadService = bind(TGDownloadService.class);
        bind(FileDownloadService.SeparateProcessService.class);
        // FileDownloader's two sides share this one process: its service hands its messages straight to
        // the app's side (creating the service took them over)
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    private static ServiceController<? extends Service> bind(Class<? extends Service> type) {
        ServiceController<? extends Service> c = Robolectric.buildService(type).create();
        Intent intent = new Intent(app(), type);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app(), type), c.get().onBind(intent));
        return c;
    }

    /** Switches the active network (a ConnectivityManager.TYPE_*) and announces it. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Ends the download service and forgets the downloads, as the end of the app's process would.
     * FileDownloader's service is only unbound: ending it would tell FileDownloader, a moment later,
     * that it lost its service, maybe while the next test downloads.
     */
    static void stop() {
        FileDownloadServiceProxy.getImpl().unbindByContext(FileDownloadHelper.getAppContext());
        downloadService.destroy();
        TGDownloadService.tsdownloaderHashMap.clear();
        TGDownloadService.courseHashMap.clear();
    }

    /**
     * As ServerTest.waitUntil, and the main looper's clock moves on with the real time, so
     * FileDownloader's delayed posts to the main thread are delivered.
     */
    static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }
}
