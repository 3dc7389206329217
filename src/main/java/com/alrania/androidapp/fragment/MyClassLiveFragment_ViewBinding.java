/*
 * Fills MyClassLiveFragment's bound views found in the given source view, and sends taps on the
 * default button to the fragment's onClick through a debouncing listener. unbind clears those
 * fields and the listener, and it may run only once; a second call throws IllegalStateException.
 */
package com.alrania.androidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.androidapp.R;

public class MyClassLiveFragment_ViewBinding implements Unbinder {
    private MyClassLiveFragment target;

    /**
     * Kept so that unbind can remove the click listener from this view.
     */
    private View btnDefaultView;

    public MyClassLiveFragment_ViewBinding(final MyClassLiveFragment target, View source) {
        this.target = target;

        View view;
        target.live_recyclerview = Utils.findRequiredViewAsType(source, R.id.live_recyclerview, "field 'live_recyclerview'", XRecyclerView.class);
        target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        // A required lookup throws when the layout lacks the id, and the message names both the
        // field and the method that depend on it.
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
        target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        btnDefaultView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    }

    @Override
    public void unbind() {
        MyClassLiveFragment target = this.target;
        // target set to null marks the binding as cleared, so a repeated unbind fails here before
        // it touches the fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.live_recyclerview = null;
        target.tvDefaultMsg = null;
        target.btnDefault = null;
        target.tvDefaultTitle = null;

        // Removing the listener stops a later tap from calling onClick on a fragment whose fields
        // are now null.
        btnDefaultView.setOnClickListener(null);
        btnDefaultView = null;

    }
}
