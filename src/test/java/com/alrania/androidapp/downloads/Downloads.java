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
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrania.androidapp.ServerTest;
import com.alrania.androidapp.been.TGLogin;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.model.TGLoginModel;
import com.alrania.androidapp.service.TGDownloadService;
import com.alrania.androidapp.utils.TGConfig;
import com.liulishuo.filedownloader.FileDownloadServiceProxy;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * What the system does for the download tests: Robolectric does not create a bound service by itself,
 * so the app's download service and FileDownloader's own service are created here and handed to
 * bindService; the network is switched the way the system announces it.
 */
class Downloads {
    private static final List<ServiceController<? extends Service>> services = new ArrayList<>();

    /** Logs in through the app's login model and keeps the session as LoginActivity does. */
    static void login(String phone, String password) {
        TGLogin[] out = new TGLogin[1];
        new TGLoginModel().getLoginData(app(), phone, password, "", 3, new TGOnHttpCallBack<TGLogin>() {
            @Override
            public void onSuccessful(TGLogin result) {
                out[0] = result;
            }

            @Override
            public void onFaild(String error) {
                fail(error);
            }
        });
        ServerTest.waitUntil("login", () -> out[0] != null);
        TGConfig.setUserAuthKey(out[0].getAuthKey());
        TGConfig.setUserTableId(out[0].getUserTableId());
        TGConfig.setIsLogin(true);
    }

    /** Makes bindService deliver the download service and FileDownloader's service. */
    static void startServices() {
        bind(TGDownloadService.class);
        bind(FileDownloadService.SeparateProcessService.class);
    }

    private static void bind(Class<? extends Service> type) {
        ServiceController<? extends Service> c = Robolectric.buildService(type).create();
        services.add(c);
        Intent intent = new Intent(app(), type);
        shadowOf(app()).setComponentNameAndServiceForBindServiceForIntent(intent, new ComponentName(app(), type), c.get().onBind(intent));
    }

    /** Switches the active network (a ConnectivityManager.TYPE_*, or -1 for none) and announces it. */
    static void network(int type) {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(type < 0 ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
        app().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /** Ends the services and forgets the downloads, as the end of the app's process would. */
    static void stop() {
        FileDownloadServiceProxy.getImpl().unbindByContext(app());
        for (ServiceController<? extends Service> c : services) {
            c.destroy();
        }
        services.clear();
        TGDownloadService.tsdownloaderHashMap.clear();
        TGDownloadService.courseHashMap.clear();
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** The first view under root showing exactly this text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }
}
