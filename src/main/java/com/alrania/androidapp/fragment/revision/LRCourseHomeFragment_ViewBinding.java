/*
 * ButterKnife binding for LRCourseHomeFragment. The constructor finds the three views by id,
 * assigns them to the fragment's fields and attaches a debounced click listener that calls
 * onViewClicked. unbind nulls those fields, detaches the listener and may run only once per
 * binding.
 */
package com.alrania.androidapp.fragment.revision;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.alrania.androidapp.R;

public class LRCourseHomeFragment_ViewBinding implements Unbinder {
  private LRCourseHomeFragment target;

  private View ivCourseHomeChooseLikeView;

  public LRCourseHomeFragment_ViewBinding(final LRCourseHomeFragment target, View source) {
    this.target = target;

    View view;
    target.tablayoutCourseHome = Utils.findRequiredViewAsType(source, R.id.tablayout_course_home, "field 'tablayoutCourseHome'", SlidingTabLayout.class);
    // A required lookup fails at once if the layout lacks this id, instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike' and method 'onViewClicked'");
    target.ivCourseHomeChooseLike = Utils.castView(view, R.id.iv_course_home_choose_like, "field 'ivCourseHomeChooseLike'", AppCompatImageView.class);
    ivCourseHomeChooseLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
    target.vpCourseHomeContainer = Utils.findRequiredViewAsType(source, R.id.vp_course_home_container, "field 'vpCourseHomeContainer'", ViewPager.class);
  }

  @Override
  public void unbind() {
    LRCourseHomeFragment target = this.target;
    // target is cleared by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayoutCourseHome = null;
    target.ivCourseHomeChooseLike = null;
    target.vpCourseHomeContainer = null;

    // Detaching the listener drops the click view's reference to the fragment through target.
    ivCourseHomeChooseLikeView.setOnClickListener(null);
    ivCourseHomeChooseLikeView = null;
  }
}
