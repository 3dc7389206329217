package com.alrania.androidapp.customView;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation: a row of {@link BottomBarTab}s of equal width. The first tab added starts
 * selected. Tapping a tab, or setCurrentItem, selects it and tells the listener; a tab whose
 * onTabSelected returns false is not selected.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(mTabs.indexOf(tab));
            }
        });
        tab.setSelected(mTabs.isEmpty());
        mTabs.add(tab);
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    public void setCurrentItem(int position) {
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        if (position == mCurrentPosition) {
            if (mListener != null) {
                mListener.onTabReselected(position);
            }
            return;
        }
        int prePosition = mCurrentPosition;
        if (mListener != null && !mListener.onTabSelected(position, prePosition)) {
            return;
        }
        mTabs.get(prePosition).setSelected(false);
        mTabs.get(position).setSelected(true);
        mCurrentPosition = position;
        if (mListener != null) {
            mListener.onTabUnselected(prePosition);
        }
    }

    public interface OnTabSelectedListener {
        /**
         * @return false to keep the previous tab selected
         */
        boolean onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
