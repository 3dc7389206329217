/*
 * Looks up the lecture-record activity's tab strip and view pager under a root view and stores
 * them in its fields, and sends clicks on the back image to onViewClicked through a debouncing
 * listener. The one-argument constructor uses the window's decor view as that root. unbind clears
 * the fields and the listener, and it can succeed only once.
 */
package com.alrania.androidapp.activity;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.alrania.androidapp.tabview.SlidingTabLayout;

public class LRCourseLectureRecordActivity_ViewBinding implements Unbinder {
    private LRCourseLectureRecordActivity target;

    /**
     * Holds the back image so unbind can detach the same listener that the constructor attached.
     */
    private View view2131296756;

    public LRCourseLectureRecordActivity_ViewBinding(LRCourseLectureRecordActivity target) {
        // Looking up from the decor view lets the activity's content view be searched before any
        // other root exists.
        this(target, target.getWindow().getDecorView());
    }

    public LRCourseLectureRecordActivity_ViewBinding(final LRCourseLectureRecordActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup fails at once if the id is missing or the view has another type, so a
        // layout change shows up here instead of as a later null.
        target.courseLectureRecodeTab = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab, "field 'courseLectureRecodeTab'", SlidingTabLayout.class);
        target.courseLectureRecodeTabViewpager = Utils.findRequiredViewAsType(source, R.id.course_lecture_recode_tab_viewpager, "field 'courseLectureRecodeTabViewpager'", ViewPager.class);
        view = Utils.findRequiredView(source, R.id.iv_course_lecture_recode_back, "method 'onViewClicked'");
        view2131296756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        LRCourseLectureRecordActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of detaching again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.courseLectureRecodeTab = null;
        target.courseLectureRecodeTabViewpager = null;

        view2131296756.setOnClickListener(null);
        view2131296756 = null;
    }
}
