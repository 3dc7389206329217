package com.alrania.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll container of the home page.
 */
public class HomePageScrollView extends ScrollView {

    public HomePageScrollView(Context context) {
        super(context);
    }

    public HomePageScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
