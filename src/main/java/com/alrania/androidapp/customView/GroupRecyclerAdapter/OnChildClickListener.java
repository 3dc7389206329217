package com.alrania.androidapp.customView.GroupRecyclerAdapter;

import android.view.View;

/**
 * Click on a child row, or on a view inside a child row.
 */
public interface OnChildClickListener {
    void onChildClick(View view, int groupPosition, int childPosition);
}
