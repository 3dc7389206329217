package com.alrania.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of the question bank tabs.
 */
public class IsSlideViewPager extends ViewPager {

    public IsSlideViewPager(Context context) {
        super(context);
    }

    public IsSlideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
