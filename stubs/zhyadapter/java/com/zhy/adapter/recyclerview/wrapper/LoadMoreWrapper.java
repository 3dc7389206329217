// Stand-in for zhy base-rvadapter 3.x LoadMoreWrapper: no caller sets a load-more view, so it passes every row through to the wrapped adapter.
package com.zhy.adapter.recyclerview.wrapper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class LoadMoreWrapper<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final RecyclerView.Adapter mInnerAdapter;

    public LoadMoreWrapper(RecyclerView.Adapter adapter) {
        mInnerAdapter = adapter;
    }

    @Override
    public int getItemViewType(int position) {
        return mInnerAdapter.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    /** Calls onBindViewHolder, not bindViewHolder, so the holder's adapter position stays the outer one. */
    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mInnerAdapter.onBindViewHolder(holder, position);
    }

    @Override
    public int getItemCount() {
        return mInnerAdapter.getItemCount();
    }
}
