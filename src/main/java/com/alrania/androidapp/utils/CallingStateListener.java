/*
 * Watches the phone's call state and reports it to one OnCallStateChangedListener as idle,
 * ringing, answered incoming or outgoing. startListener registers a TelephonyCallback on Android
 * 12 (S) and later, or a PhoneStateListener before that, and stopListener unregisters whichever
 * was used. The isListening flag turns repeated start or stop calls into no-ops that return false.
 * Both callbacks share CALL_STATE, the last system state seen, and the off-hook case uses it to
 * tell an answered call from a placed one.
 */
package com.alrania.androidapp.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;

public class CallingStateListener {
    /**
     * Prevents double registration and unregistering when nothing is registered.
     */
    private boolean isListening = false;        // 是否监听
    /**
     * Holds the previous system state. It starts idle, so an off-hook seen first is reported as
     * outgoing.
     */
    private int CALL_STATE = TelephonyManager.CALL_STATE_IDLE;// 当前状态
    private MyPhoneStateListener myPhoneStateListener;// 电话监听
    private TelephonyManager mTelephonyManager = null;// 管理对象
    private final Context context;
    /**
     * Set only on the S and later path, just as myPhoneStateListener is set only below S.
     */
    private MyTelephonyCallback myTelephonyCallback;

    /**
     * Holds a single listener. Setting another replaces it, and null silences reports while
     * monitoring continues.
     */
    private OnCallStateChangedListener mOnCallStateChangedListener = null;

    /**
     * 电话呼入呼出监听
     * @param context
     */
    public CallingStateListener(Context context) {
        this.context = context;
        //电话管理类
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * 开启监听<br/>
     * @return boolean 未在监听时为true；其他情况为false
     */
    public boolean startListener() {
        if(isListening) {
            return false;
        }else {
            isListening = true;

            // registerTelephonyCallback exists from API 31. The main executor delivers callbacks
            // on the main thread.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                myTelephonyCallback = new MyTelephonyCallback();
                mTelephonyManager.registerTelephonyCallback(context.getMainExecutor(), myTelephonyCallback);
            } else {
                myPhoneStateListener = new MyPhoneStateListener();
                // LISTEN_CALL_STATE limits delivery to call state changes.
                mTelephonyManager.listen(myPhoneStateListener,
                        PhoneStateListener.LISTEN_CALL_STATE);
            }

            return true;
        }
    }

    /**
     * 停止监听<br/>
     * @return boolean 正在监听时为true；其他情况为false
     */
    public boolean stopListener() {
        if(!isListening) {
            return false;
        }else {
            isListening = false;

            // Uses the same API test as startListener, so the object unregistered is the one that
            // was registered.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (myTelephonyCallback !=null) {
                    mTelephonyManager.unregisterTelephonyCallback(myTelephonyCallback);
                }
            } else {
                if(myPhoneStateListener!=null) {
                    // LISTEN_NONE stops all events for this listener.
                    mTelephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);// 不监听
                }
            }

            return true;
        }
    }

    public interface OnCallStateChangedListener {

        /**
         * These are the codes passed to onCallStateChanged, and they are separate from
         * TelephonyManager's CALL_STATE values.
         */
        public static final int STATE_IDLE = 0;
        public static final int STATE_IN = 1;
        public static final int STATE_OUT = 2;
        public static final int STATE_RINGING = 3;

        /**
         * On the legacy path incomingNumber comes from the system. The S and later path always
         * passes the same fixed text.
         */
        public void onCallStateChanged(int state, String incomingNumber);
    }

    public void setOnCallStateChangedListener(OnCallStateChangedListener l) {
        mOnCallStateChangedListener = l;
    }

    public class MyPhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Each case notifies before updating CALL_STATE, so the off-hook case still sees the
            // state before it.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 无任何状态
                    if (null != mOnCallStateChangedListener) {
                        mOnCallStateChangedListener.onCallStateChanged(
                                OnCallStateChangedListener.STATE_IDLE,
                                incomingNumber);
                    }
                    CALL_STATE = state;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 响铃
                    if (null != mOnCallStateChangedListener) {
                        mOnCallStateChangedListener
                                .onCallStateChanged(
                                        OnCallStateChangedListener.STATE_RINGING,
                                        incomingNumber);
                    }
                    CALL_STATE = state;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听电话
                    if (null != mOnCallStateChangedListener) {
                        // Off-hook right after ringing is reported as STATE_IN. Off-hook from any
                        // other state, such as idle, is reported as STATE_OUT.
                        mOnCallStateChangedListener.onCallStateChanged(CALL_STATE != TelephonyManager.CALL_STATE_RINGING ?OnCallStateChangedListener.STATE_OUT:OnCallStateChangedListener.STATE_IN, incomingNumber);
                    }
                    CALL_STATE = state;
                    break;
            }
        }
    }

    /**
     * The CallStateListener callback supplies no number, so each report carries a constant text
     * instead.
     */
    public class MyTelephonyCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {

        @Override
        public void onCallStateChanged(int state) {
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:// 无任何状态
                    if (null != mOnCallStateChangedListener) {
                        mOnCallStateChangedListener.onCallStateChanged(
                                OnCallStateChangedListener.STATE_IDLE,
                                "未知号码");
                    }
                    CALL_STATE = state;
                    break;
                case TelephonyManager.CALL_STATE_RINGING:// 响铃
                    if (null != mOnCallStateChangedListener) {
                        mOnCallStateChangedListener
                                .onCallStateChanged(
                                        OnCallStateChangedListener.STATE_RINGING,
                                        "未知号码");
                    }
                    CALL_STATE = state;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:// 接听电话
                    if (null != mOnCallStateChangedListener) {
                        // Same rule as the legacy listener: ringing followed by off-hook gives
                        // STATE_IN, and anything else gives STATE_OUT.
                        mOnCallStateChangedListener.onCallStateChanged(CALL_STATE != TelephonyManager.CALL_STATE_RINGING ?OnCallStateChangedListener.STATE_OUT:OnCallStateChangedListener.STATE_IN, "未知号码");
                    }
                    CALL_STATE = state;
                    break;
            }
        }


    }
}
