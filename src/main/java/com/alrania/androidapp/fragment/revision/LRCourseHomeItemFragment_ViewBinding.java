/*
 * Connects the fragment's annotated fields and its onViewClicked handler to views in the given
 * root view, and later releases them. The constructor finds each required view by id and assigns
 * it to the fragment, then gives each of the five buttons a debouncing click listener that
 * forwards to onViewClicked. Those buttons are kept in fields so that unbind can detach the
 * listeners. unbind clears the fragment's view fields and the listeners, and calling it a second
 * time throws IllegalStateException.
 */
package com.alrania.androidapp.fragment.revision;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.alrania.androidapp.customView.LRExpandableListView;
import com.alrania.androidapp.customView.MultipleStatusView;
import com.alrania.androidapp.customView.cardview.LRCustomCardView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class LRCourseHomeItemFragment_ViewBinding implements Unbinder {
  private LRCourseHomeItemFragment target;

  /**
   * Each view field holds one clickable button so that unbind can later remove its listener.
   */
  private View view7f09048f;

  private View view7f09048d;

  private View view7f090487;

  private View view7f09048e;

  private View view7f09048c;

  public LRCourseHomeItemFragment_ViewBinding(final LRCourseHomeItemFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is absent from the layout or the view has another
    // type; the string names the field in that error message.
    target.tvCourseHomeItemListenTime = Utils.findRequiredViewAsType(source, R.id.tv_course_home_item_listen_time, "field 'tvCourseHomeItemListenTime'", TextView.class);
    target.tvCourseHomeLasttimeContent = Utils.findRequiredViewAsType(source, R.id.tv_course_home_lasttime_content, "field 'tvCourseHomeLasttimeContent'", TextView.class);
    target.elvCourseHomeList = Utils.findRequiredViewAsType(source, R.id.elv_course_home_list, "field 'elvCourseHomeList'", LRExpandableListView.class);
    target.multCourseHomeList = Utils.findRequiredViewAsType(source, R.id.mult_course_home_list, "field 'multCourseHomeList'", MultipleStatusView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardv_course_home_last_time, "field 'cardView'", LRCustomCardView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl_course_home_item, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_course_home_offline, "method 'onViewClicked'");
    view7f09048f = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_listen_record, "method 'onViewClicked'");
    view7f09048d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_collection, "method 'onViewClicked'");
    view7f090487 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_live, "method 'onViewClicked'");
    view7f09048e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_course_home_lasttime_continue, "method 'onViewClicked'");
    view7f09048c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LRCourseHomeItemFragment target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's null checks on multCourseHomeList, cardView and
    // mSmartRefreshLayout keep late presenter callbacks from touching released views.
    target.tvCourseHomeItemListenTime = null;
    target.tvCourseHomeLasttimeContent = null;
    target.elvCourseHomeList = null;
    target.multCourseHomeList = null;
    target.cardView = null;
    target.mSmartRefreshLayout = null;

    // Removing each listener drops the reference from the button back to the fragment.
    view7f09048f.setOnClickListener(null);
    view7f09048f = null;
    view7f09048d.setOnClickListener(null);
    view7f09048d = null;
    view7f090487.setOnClickListener(null);
    view7f090487 = null;
    view7f09048e.setOnClickListener(null);
    view7f09048e = null;
    view7f09048c.setOnClickListener(null);
    view7f09048c = null;
  }
}
