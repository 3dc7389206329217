/*
 * Fills the refresh layout and recycler fields of an LRLectureRecordFragment from an inflated view
 * by id, and throws if either view is missing or has another type. unbind nulls the target first,
 * so a second call throws IllegalStateException, and then clears both fields so the fragment stops
 * holding those views.
 */
package com.alrania.androidapp.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRLectureRecordFragment_ViewBinding implements Unbinder {
    private LRLectureRecordFragment target;

    public LRLectureRecordFragment_ViewBinding(LRLectureRecordFragment fragment, View source) {
        this.target = fragment;
        fragment.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        fragment.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_lecture_record, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LRLectureRecordFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.mRefreshLayout = null;
            fragment.mRecyclerView = null;
        }
    }
}
