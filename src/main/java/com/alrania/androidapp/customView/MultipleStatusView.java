/*
 * Switches between the children placed in this layout and one empty-state text that it adds itself
 * when first needed. showEmpty hides every other child and shows that text, and showContent does
 * the reverse. A tap on the empty text goes to the retry listener.
 */
package com.alrania.androidapp.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Wraps content views given in the layout and swaps them for an empty view. A tap on the empty
 * view calls the retry listener.
 */
public class MultipleStatusView extends RelativeLayout {

    private TextView mEmptyView;
    private OnClickListener mOnRetryClickListener;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRetryClickListener(OnClickListener listener) {
        mOnRetryClickListener = listener;
    }

    public void showEmpty() {
        // The empty text is built and added only on the first call, and later calls reuse the same
        // child.
        if (mEmptyView == null) {
            mEmptyView = new TextView(getContext());
            mEmptyView.setText("暂无数据");
            mEmptyView.setTextColor(Color.parseColor("#999999"));
            mEmptyView.setGravity(Gravity.CENTER);
            mEmptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so it may be set before or after the empty
                    // view exists; with none set, the tap does nothing.
                    if (mOnRetryClickListener != null) {
                        mOnRetryClickListener.onClick(v);
                    }
                }
            });
            addView(mEmptyView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        showViews(false);
    }

    public void showContent() {
        showViews(true);
    }

    private void showViews(boolean content) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Before showEmpty has run, mEmptyView is null, so no child matches and showContent
            // just makes every child visible.
            if (child == mEmptyView) {
                child.setVisibility(content ? GONE : VISIBLE);
            } else {
                child.setVisibility(content ? VISIBLE : GONE);
            }
        }
    }
}
