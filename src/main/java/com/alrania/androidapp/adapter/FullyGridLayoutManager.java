package com.alrania.androidapp.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid for a RecyclerView that sits inside another list row.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
