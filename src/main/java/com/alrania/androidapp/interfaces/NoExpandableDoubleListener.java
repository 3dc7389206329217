/*
 * Throttles child clicks on an expandable list. Subclasses put their handling in onNoDoubleClick,
 * and onChildClick forwards a click only when more than a second has passed since the last
 * forwarded one.
 */
package com.alrania.androidapp.interfaces;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.Calendar;

public abstract class NoExpandableDoubleListener implements ExpandableListView.OnChildClickListener {
    private long lastClickTime = 0;
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private static final String TAG = "NoDoubleListener";

    protected abstract boolean onNoDoubleClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id);

    public NoExpandableDoubleListener(){}

    /**
     * 防快速点击，1秒内多次点击，则只执行第一次
     * @param view Listener中方法参数原样返回
     * @return
     */
    @Override
    public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition, int childPosition, long id) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        // The check is strictly greater. With the last accepted click at 5000 ms, clicks at 5800
        // or 6000 are dropped and one at 6001 passes. Dropped clicks return false and leave
        // lastClickTime unchanged.
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            return onNoDoubleClick(expandableListView,view,groupPosition,childPosition,id);
        } else {
            return false;
        }
    }
}
