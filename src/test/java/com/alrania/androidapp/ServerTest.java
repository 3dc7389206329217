package com.alrania.androidapp;

import static org.junit.Assert.fail;

import android.app.Activity;
import android.content.Intent;

import com.alrania.androidapp.http.TGRetrofitUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * Base of the tests: one stand-in server for the whole run, and the app pointed at it.
 */
public abstract class ServerTest {
    protected static StubServer server;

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
}
