package com.alrania.androidapp.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

/**
 * Course list of the course home page.
 */
public class LRExpandableListView extends ExpandableListView {

    public LRExpandableListView(Context context) {
        super(context);
    }

    public LRExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
