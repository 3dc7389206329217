/*
 * Subclass of the flyco SlidingTabLayout that adds no behaviour; both constructors pass straight
 * through to the library view.
 */
package com.alrania.androidapp.tabview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 听课记录页的标签栏
 */
public class SlidingTabLayout extends com.flyco.tablayout.SlidingTabLayout {

    public SlidingTabLayout(Context context) {
        super(context);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
