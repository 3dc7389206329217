package com.alrania.androidapp.customView.GroupRecyclerAdapter;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Dividers of a {@link GroupRecyclerAdapter} list: the group divider above each title row
 * except the first, the title divider under each title row, and the child divider between the
 * child rows of a group.
 *
 * @param <G> group data
 * @param <C> child data
 */
public class GroupItemDecoration<G, C> extends RecyclerView.ItemDecoration {

    private final GroupRecyclerAdapter<G, ?, ?> mAdapter;
    private Drawable mGroupDivider;
    private Drawable mTitleDivider;
    private Drawable mChildDivider;

    public GroupItemDecoration(GroupRecyclerAdapter<G, ?, ?> adapter) {
        this.mAdapter = adapter;
    }

    public void setGroupDivider(Drawable divider) {
        mGroupDivider = divider;
    }

    public void setTitleDivider(Drawable divider) {
        mTitleDivider = divider;
    }

    public void setChildDivider(Drawable divider) {
        mChildDivider = divider;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.set(0, height(topDivider(position)), 0, height(bottomDivider(position)));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            Drawable top = topDivider(position);
            if (top != null) {
                top.setBounds(left, child.getTop() - height(top), right, child.getTop());
                top.draw(c);
            }
            Drawable bottom = bottomDivider(position);
            if (bottom != null) {
                bottom.setBounds(left, child.getBottom(), right, child.getBottom() + height(bottom));
                bottom.draw(c);
            }
        }
    }

    private Drawable topDivider(int position) {
        int[] info = mAdapter.getPositionInfo(position);
        if (info[1] < 0 && info[0] > 0) {
            return mGroupDivider;
        }
        return null;
    }

    private Drawable bottomDivider(int position) {
        int[] info = mAdapter.getPositionInfo(position);
        if (info[0] < 0) {
            return null;
        }
        if (info[1] < 0) {
            return mTitleDivider;
        }
        if (info[1] < mAdapter.getChildCount(mAdapter.getGroup(info[0])) - 1) {
            return mChildDivider;
        }
        return null;
    }

    private int height(Drawable divider) {
        if (divider == null) {
            return 0;
        }
        return Math.max(divider.getIntrinsicHeight(), 1);
    }
}
