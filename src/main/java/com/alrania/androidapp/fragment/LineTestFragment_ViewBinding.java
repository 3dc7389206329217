/*
 * Fills LineTestFragment's bound fields with views found in the given source view, and sends taps
 * on the search view to the fragment's onClick through a debouncing listener. unbind clears those
 * fields and the click listener; calling it a second time throws IllegalStateException.
 */
package com.alrania.androidapp.fragment;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrania.androidapp.R;
import com.alrania.androidapp.customView.IsSlideViewPager;

public class LineTestFragment_ViewBinding implements Unbinder {
    private LineTestFragment target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    private View tvSearchView;

    public LineTestFragment_ViewBinding(final LineTestFragment target, View source) {
        this.target = target;

        View view;
        target.tablayoutLineTest = Utils.findRequiredViewAsType(source, R.id.tablayout_line_test, "field 'tablayoutLineTest'", SlidingTabLayout.class);
        target.vpLineTestContainer = Utils.findRequiredViewAsType(source, R.id.vp_line_test_container, "field 'vpLineTestContainer'", IsSlideViewPager.class);
        // A required lookup throws when the layout lacks the id, and the message names the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onClick'");
        target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", AppCompatImageView.class);
        tvSearchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        LineTestFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tablayoutLineTest = null;
        target.vpLineTestContainer = null;
        target.tv_search = null;

        tvSearchView.setOnClickListener(null);
        tvSearchView = null;

    }
}
