/*
 * Makes a TextView's links clickable, and passes a tap that hits no link up to the parent view as
 * a click so a containing row still reacts. One shared instance is handed out by getInstance.
 */
package com.alrania.androidapp.utils.ImageGetter;

import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

/**
 * 描述：TextView的link点击事件抢断
 */
public class CustomLinkMovementMethod extends LinkMovementMethod {

    private static CustomLinkMovementMethod sInstance;

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {

        boolean result = super.onTouchEvent(widget, buffer, event);
        // 如果没摸到span，也没显示被选中，则向上传递
        if (!result && event.getAction() == MotionEvent.ACTION_UP) {
            ViewParent viewParent = widget.getParent();
            if (viewParent instanceof ViewGroup) {
                // The parent's performClick result becomes the return value, so the touch counts
                // as handled only if the parent had a click listener to run.
                return ((ViewGroup) viewParent).performClick();
            }
        }

        return result;
    }

    public static CustomLinkMovementMethod getInstance() {
        if (sInstance == null)
            sInstance = new CustomLinkMovementMethod();

        return sInstance;
    }

}
