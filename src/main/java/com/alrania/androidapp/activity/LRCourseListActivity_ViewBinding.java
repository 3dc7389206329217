/*
 * Finds LRCourseListActivity's refresh layout, list, title, empty-state title, message, button and
 * container under a root view and stores them in the activity's fields, and sends clicks on the
 * back button to onBack through a debouncing listener. Every lookup is required, so a missing id
 * or a wrong view type fails in the constructor instead of leaving a null field. The one-argument
 * constructor searches from the window's decor view. unbind nulls each field and the listener, and
 * it can succeed only once.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRCourseListActivity_ViewBinding implements Unbinder {
    private LRCourseListActivity target;

    /**
     * Holds the back button so unbind can remove the listener from the same view.
     */
    private View view2131296436;

    public LRCourseListActivity_ViewBinding(LRCourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LRCourseListActivity_ViewBinding(final LRCourseListActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_course_list, "field 'mRecyclerView'", RecyclerView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        target.btnDefault = Utils.findRequiredViewAsType(source, R.id.btn_default, "field 'btnDefault'", Button.class);
        target.defaultView = Utils.findRequiredView(source, R.id.layout_default, "field 'defaultView'");
        view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBack'");
        view2131296436 = view;
        // The debouncing listener ignores quick repeat taps, so onBack does not run twice for a
        // double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    public void unbind() {
        LRCourseListActivity target = this.target;
        // Clearing target first makes any later unbind throw instead of clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.tvTitle = null;
        target.tvDefaultTitle = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;
        target.defaultView = null;

        view2131296436.setOnClickListener(null);
        view2131296436 = null;
    }
}
