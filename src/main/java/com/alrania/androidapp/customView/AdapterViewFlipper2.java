package com.alrania.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterViewFlipper;

/**
 * Flips through the news pages of the question bank tab.
 */
public class AdapterViewFlipper2 extends AdapterViewFlipper {

    public AdapterViewFlipper2(Context context) {
        super(context);
    }

    public AdapterViewFlipper2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
