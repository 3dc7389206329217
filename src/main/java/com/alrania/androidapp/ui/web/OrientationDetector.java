/*
 * Listens to the device sensor and snaps raw degrees into four bands: 0, 90, 180 and 270. A
 * reading between bands leaves the last band in place. When the band changes, system auto-rotate
 * is on and the detector is not locked, it resets the activity's requested orientation to
 * unspecified. The activity is held weakly, and the lock is set from outside.
 */
package com.alrania.androidapp.ui.web;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.provider.Settings;
import android.view.OrientationEventListener;

import java.lang.ref.WeakReference;

public class OrientationDetector extends OrientationEventListener {
    /**
     * A weak reference, so an enabled listener does not keep a finished activity in memory.
     */
    private WeakReference<Activity> mActivityRef;
    /**
     * When true, band changes are tracked but the activity's orientation is left alone.
     */
    private boolean mIsLocked;
    /**
     * -1 means no band is known yet; otherwise it is 0, 90, 180 or 270.
     */
    private int mOrientation = -1;

    /**
     * @param activity The context.
     */
    public OrientationDetector(Activity activity) {
        super(activity);
        mActivityRef = new WeakReference<Activity>(activity);
    }

    /**
     * @param activity The context.
     * @param rate     The desired sampling rate of the sensor.
     */
    public OrientationDetector(Activity activity, int rate) {
        super(activity, rate);
        mActivityRef = new WeakReference<Activity>(activity);
    }

    /**
     * 设置屏幕旋转锁定
     *
     * @param isLocked true:锁定旋转
     */
    public void setLocked(boolean isLocked) {
        mIsLocked = isLocked;
    }

    @Override
    public void onOrientationChanged(int orientation) {
        if (mActivityRef == null || mActivityRef.get().isFinishing()) {
            return;
        }

        // The old band is kept so a change can be detected after the update below.
        final int currentOrientation = mOrientation;
        // After an unknown reading the band becomes -1, so the next known reading always counts as
        // a change.
        if (orientation == ORIENTATION_UNKNOWN) {
            mOrientation = -1;
            return;
        }
        // Each band spans 10 degrees on either side, exclusive: 95 becomes 90, while 45 or 100
        // leave mOrientation unchanged.
        if (orientation > 350 || orientation < 10) {
            // 上
            mOrientation = 0;
        } else if (orientation > 80 && orientation < 100) {
            // 右
            mOrientation = 90;
        } else if (orientation > 170 && orientation < 190) {
            // 下
            mOrientation = 180;
        } else if (orientation > 260 && orientation < 280) {
            // 左
            mOrientation = 270;
        }
        try {
            // A value of 0 means the user has turned off auto-rotate, so the requested orientation
            // is not touched; if the setting is missing, the error is printed and the method goes
            // on.
            if (android.provider.Settings.System.getInt(
                    mActivityRef.get().getContentResolver(),
                    Settings.System.ACCELEROMETER_ROTATION) == 0) {
                return;
            }
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        if (mIsLocked) {
            return;
        }

        // Setting UNSPECIFIED replaces any fixed request, such as sensor landscape or portrait,
        // and lets the system choose from the sensor again.
        if (currentOrientation != mOrientation) {
            // 方向发生变化，且没锁定屏幕，则旋转屏幕
            mActivityRef.get().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            return;
        }
    }
}
