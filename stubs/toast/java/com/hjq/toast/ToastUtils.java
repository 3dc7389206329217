// Stand-in for com.hjq.toast.ToastUtils (Toast library): shows a text as an android Toast, one at a time.
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class ToastUtils {

    private static Application sApplication;
    private static Toast sToast;
    private static boolean sGravitySet;
    private static int sGravity;
    private static int sXOffset;
    private static int sYOffset;

    private ToastUtils() {
    }

    /** Must run once, from Application.onCreate, before show. */
    public static void init(Application application) {
        sApplication = application;
    }

    /** Applies to every toast shown after this call. */
    public static void setGravity(int gravity, int xOffset, int yOffset) {
        sGravitySet = true;
        sGravity = gravity;
        sXOffset = xOffset;
        sYOffset = yOffset;
    }

    /** Shows the text on the main thread; the toast still on screen is replaced. */
    public static void show(final CharSequence text) {
        if (sApplication == null) {
            throw new IllegalStateException("ToastUtils.init(Application) has not been called");
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(text);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showNow(text);
                }
            });
        }
    }

    private static void showNow(CharSequence text) {
        if (sToast != null) {
            sToast.cancel();
        }
        sToast = Toast.makeText(sApplication, text, Toast.LENGTH_SHORT);
        if (sGravitySet) {
            sToast.setGravity(sGravity, sXOffset, sYOffset);
        }
        sToast.show();
    }
}
