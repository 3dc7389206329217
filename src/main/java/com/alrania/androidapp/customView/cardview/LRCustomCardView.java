package com.alrania.androidapp.customView.cardview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.cardview.widget.CardView;

/**
 * Card of the course home page ("last watched" card).
 */
public class LRCustomCardView extends CardView {

    public LRCustomCardView(Context context) {
        super(context);
    }

    public LRCustomCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
