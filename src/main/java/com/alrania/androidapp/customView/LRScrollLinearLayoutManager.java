package com.alrania.androidapp.customView;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager whose scrolling can be switched off.
 */
public class LRScrollLinearLayoutManager extends LinearLayoutManager {

    private boolean isScrollEnabled = true;

    public LRScrollLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }

    @Override
    public boolean canScrollVertically() {
        return isScrollEnabled && super.canScrollVertically();
    }
}
