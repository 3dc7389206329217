/*
 * Wires a HomeFragment's view fields and click handlers to views found in an inflated layout, and
 * later undoes that wiring. The constructor looks up every required view by id and assigns it to
 * the matching fragment field. For six of those views it also installs a debouncing click listener
 * that forwards to the fragment's single onClick method, and keeps the view here so unbind can
 * detach the listener. unbind may run once per instance; afterwards the fragment's bound fields
 * are null and this object no longer references the fragment.
 */
package com.alrania.androidapp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.alrania.androidapp.customView.HomePageScrollView;
import com.youth.banner.Banner;

public class HomeFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; unbind sets this to null, which is how a second unbind
     * call is detected.
     */
    private HomeFragment target;

    /**
     * Views that received click listeners. unbind clears the fragment's fields before it reaches
     * these, so the listeners are removed through these references.
     */
    private View openClassClickView;
    private View learningProgressClickView;
    private View receiveMaterialClickView;
    private View liveClickView;
    private View defaultButtonClickView;
    private View jobSearchClickView;

    /**
     * Each lookup throws if the id is absent from source or, for typed lookups, if the view has
     * another type; the quoted text names the field and method in that error. Lookups run in the
     * order written, so a missing view stops binding partway with the earlier fields already set.
     */
    public HomeFragment_ViewBinding(HomeFragment fragment, View source) {
        this.target = fragment;

        fragment.freeClassRecycler = Utils.findRequiredViewAsType(source, R.id.free_class_recycler, "field 'freeClassRecycler'", RecyclerView.class);
        fragment.homeScrollView = Utils.findRequiredViewAsType(source, R.id.home_scrollView, "field 'homeScrollView'", HomePageScrollView.class);
        fragment.mHomeBanner = Utils.findRequiredViewAsType(source, R.id.home_banner, "field 'mHomeBanner'", Banner.class);
        // A clickable view is found once as a plain View, so one instance is cast into the field,
        // kept for unbind and given the listener.
        View view = Utils.findRequiredView(source, R.id.layout_open_class, "field 'layoutOpenClass' and method 'onClick'");
        fragment.layoutOpenClass = Utils.castView(view, R.id.layout_open_class, "field 'layoutOpenClass'", RelativeLayout.class);
        openClassClickView = view;
        // DebouncingOnClickListener drops rapid repeat clicks. All six listeners pass the clicked
        // view to the same fragment.onClick, so only that argument shows which view was tapped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_learning_progress, "field 'layoutLearningProgress' and method 'onClick'");
        fragment.layoutLearningProgress = Utils.castView(view, R.id.layout_learning_progress, "field 'layoutLearningProgress'", RelativeLayout.class);
        learningProgressClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_receive_material, "field 'layoutReceiveMaterial' and method 'onClick'");
        fragment.layoutReceiveMaterial = Utils.castView(view, R.id.layout_receive_material, "field 'layoutReceiveMaterial'", RelativeLayout.class);
        receiveMaterialClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
        fragment.tvLiveName = Utils.findRequiredViewAsType(source, R.id.tv_live_name, "field 'tvLiveName'", TextView.class);
        fragment.tvLiveState = Utils.findRequiredViewAsType(source, R.id.tv_live_state, "field 'tvLiveState'", TextView.class);
        view = Utils.findRequiredView(source, R.id.fl_live, "field 'flLive' and method 'onClick'");
        fragment.flLive = Utils.castView(view, R.id.fl_live, "field 'flLive'", FrameLayout.class);
        liveClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
        fragment.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
        defaultButtonClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
        fragment.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.layout_job_search, "field 'layout_job_search' and method 'onClick'");
        fragment.layout_job_search = Utils.castView(view, R.id.layout_job_search, "field 'layout_job_search'", RelativeLayout.class);
        jobSearchClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                fragment.onClick(p0);
            }
        });
        fragment.iv_gif = Utils.findRequiredViewAsType(source, R.id.iv_gif, "field 'iv_gif'", ImageView.class);
        fragment.iv_teacher_head = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'iv_teacher_head'", ImageView.class);
    }

    /**
     * Nulling target first marks the binding as spent, so a second call throws
     * IllegalStateException. The fragment's seventeen view fields are then nulled so it stops
     * holding the old view hierarchy. Finally each of the six stored views loses its listener and
     * its reference.
     */
    @Override
    public void unbind() {
        HomeFragment fragment = this.target;
        if (fragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            fragment.freeClassRecycler = null;
            fragment.homeScrollView = null;
            fragment.mHomeBanner = null;
            fragment.layoutOpenClass = null;
            fragment.layoutLearningProgress = null;
            fragment.layoutReceiveMaterial = null;
            fragment.tvTeacherName = null;
            fragment.tvLiveName = null;
            fragment.tvLiveState = null;
            fragment.flLive = null;
            fragment.btnDefault = null;
            fragment.tvDefaultMsg = null;
            fragment.tvDefaultTitle = null;
            fragment.tvTitle = null;
            fragment.layout_job_search = null;
            fragment.iv_gif = null;
            fragment.iv_teacher_head = null;
            // Removing the listener cuts the path from the view back to the fragment through the
            // anonymous listener that captured it.
            this.openClassClickView.setOnClickListener(null);
            this.openClassClickView = null;
            this.learningProgressClickView.setOnClickListener(null);
            this.learningProgressClickView = null;
            this.receiveMaterialClickView.setOnClickListener(null);
            this.receiveMaterialClickView = null;
            this.liveClickView.setOnClickListener(null);
            this.liveClickView = null;
            this.defaultButtonClickView.setOnClickListener(null);
            this.defaultButtonClickView = null;
            this.jobSearchClickView.setOnClickListener(null);
            this.jobSearchClickView = null;
        }
    }
}
