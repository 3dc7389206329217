/*
 * Toast helper whose work is posted to the main looper.
 */
package com.alrania.androidapp.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ExampleUtil {

    /**
     * Shows a short toast, on the main thread whichever thread calls.
     */
    public static void showToast(final String toast, final Context context) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        // The application context is used, so the posted task holds no reference to the caller's
        // own context.
        final Context appContext = context.getApplicationContext();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(appContext, toast, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
