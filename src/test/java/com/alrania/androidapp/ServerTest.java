package com.alrania.androidapp;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alrania.androidapp.been.RegisterResultBean;
import com.alrania.androidapp.been.TGLogin;
import com.alrania.androidapp.http.TGOnHttpCallBack;
import com.alrania.androidapp.http.TGRetrofitUtils;
import com.alrania.androidapp.model.TGLoginModel;
import com.alrania.androidapp.model.TGPasswordSettingModel;
import com.alrania.androidapp.utils.TGConfig;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * Base of the tests: one stand-in server for the whole run, and the app pointed at it.
 */
public abstract class ServerTest {
    protected static StubServer server;
    public static final String PASSWORD = "abc123";
    private static int users;

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
        }
        System.setProperty(TGRetrofitUtils.SERVER_SETTING, server.url());
    }

    /**
     * ButterKnife ignores clicks until the click before has been posted back; a test that ends
     * right after a click would leave every later click ignored.
     */
    @Before
    public void clicksAreEnabled() throws Exception {
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** Runs the main looper until the condition holds (requests answer on other threads). */
    public static void waitUntil(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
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

    /** Waits for the activity to start another screen and gives its intent. */
    public static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("a started activity", () -> (next[0] = Shadows.shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    public interface Call<T> {
        void run(TGOnHttpCallBack<T> callBack);
    }

    /** Runs a request of the app's models and waits for its reply. */
    public static <T> T call(Call<T> request) {
        List<T> out = new ArrayList<>();
        request.run(new TGOnHttpCallBack<T>() {
            @Override
            public void onSuccessful(T result) {
                out.add(result);
            }

            @Override
            public void onFaild(String error) {
                throw new AssertionError(error);
            }
        });
        waitUntil("the server's reply", () -> !out.isEmpty());
        return out.get(0);
    }

    /** Registers a new phone number with PASSWORD through the app's register model; likeClass: the subjects picked ("" none). */
    public static String register(String likeClass) {
        String phone = "137" + String.format("%08d", (System.nanoTime() / 1000 + users++) % 100000000);
        RegisterResultBean bean = call(cb -> new TGPasswordSettingModel().register(phone, PASSWORD, likeClass, "", "", cb));
        if (!"0".equals(bean.getErrCode())) throw new AssertionError(bean.getMessage());
        return phone;
    }

    /** Logs in through the app's login model and keeps the session as LoginActivity does. */
    public static void login(String phone, String password) {
        TGLogin login = call(cb -> new TGLoginModel().getLoginData(RuntimeEnvironment.getApplication(), phone, password, "", 3, cb));
        TGConfig.setUserPhone(phone);
        TGConfig.setImgUrl(login.getImgUrl());
        TGConfig.setUserAuthKey(login.getAuthKey());
        TGConfig.setUserTableId(login.getUserTableId());
        TGConfig.setNickName(login.getNicName());
        TGConfig.saveLikeClass(login.LikeClass);
        TGConfig.saveUserClassList(login.getUserClassList());
        TGConfig.setIsLogin(true);
    }

    /** A new user who picked subject 1, logged in; gives the phone number. */
    public static String newUser() {
        String phone = register("1");
        login(phone, PASSWORD);
        return phone;
    }

    /** The text view of the screen, shown, whose text (or its first line) is that text, or null. */
    public static TextView shown(Activity activity, String text) {
        return shown(activity.getWindow().getDecorView(), text);
    }

    /** The text view under root, visible with all its parents up to root, whose text (or its first line) is that text, or null. */
    public static TextView shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (view instanceof TextView && (((TextView) view).getText() + "\n").startsWith(text + "\n")) return (TextView) view;
        if (view instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) view).getChildCount(); k++) {
                TextView found = shown(((ViewGroup) view).getChildAt(k), text);
                if (found != null) return found;
            }
        return null;
    }
}
