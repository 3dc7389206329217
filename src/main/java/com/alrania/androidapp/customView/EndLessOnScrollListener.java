package com.alrania.androidapp.customView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Calls onLoadMore with the next page number when a scroll down reaches the last row.
 */
public abstract class EndLessOnScrollListener extends RecyclerView.OnScrollListener {

    private final LinearLayoutManager mLinearLayoutManager;
    private int currentPage = 1;
    private int loadedAtCount = -1;

    public EndLessOnScrollListener(LinearLayoutManager linearLayoutManager) {
        this.mLinearLayoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        int itemCount = mLinearLayoutManager.getItemCount();
        if (dy > 0 && mLinearLayoutManager.findLastVisibleItemPosition() == itemCount - 1
                && itemCount != loadedAtCount) {
            loadedAtCount = itemCount;
            currentPage++;
            onLoadMore(currentPage);
        }
    }

    public abstract void onLoadMore(int currentPage);
}
