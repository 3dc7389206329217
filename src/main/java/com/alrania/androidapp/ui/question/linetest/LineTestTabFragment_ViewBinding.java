/*
 * Binds a LineTestTabFragment's views and click handlers onto the fragment, and later releases
 * them. The constructor looks up each required view in the given root, writes eight of them into
 * the fragment's fields, and gives eight clickable views one debouncing listener each that
 * forwards to the fragment's onClick. unbind may run only once after binding; it clears the
 * fragment's view fields and detaches every listener.
 */
package com.alrania.androidapp.ui.question.linetest;

import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.alrania.androidapp.customView.AdapterViewFlipper2;
import com.youth.banner.Banner;

public class LineTestTabFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs; a null value marks the bindings as already cleared.
   */
  private LineTestTabFragment target;

  /**
   * Each clickable view is kept so unbind can remove its listener, since the listeners capture the
   * fragment and would keep it reachable from the view.
   */
  private View cuotiClickView;

  private View reportClickView;

  private View recordClickView;

  private View shoucangClickView;

  private View shitingMoreClickView;

  private View zixunClickView;

  private View zixun2ClickView;

  private View newsMoreClickView;

  public LineTestTabFragment_ViewBinding(LineTestTabFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and the description string only
    // names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.tv_cuoti, "field 'mTvCuoti' and method 'onClick'");
    // castView fails with an error naming the field when the found view is not a TextView.
    target.mTvCuoti = Utils.castView(view, R.id.tv_cuoti, "field 'mTvCuoti'", TextView.class);
    cuotiClickView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener here forwards to the same onClick, so the fragment has to tell the views
        // apart by their id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_report, "field 'tv_report' and method 'onClick'");
    target.tv_report = Utils.castView(view, R.id.tv_report, "field 'tv_report'", TextView.class);
    reportClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_record, "field 'mTvRecord' and method 'onClick'");
    target.mTvRecord = Utils.castView(view, R.id.tv_record, "field 'mTvRecord'", TextView.class);
    recordClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // These five views are needed only as fields, so they get no listener and unbind only clears
    // them.
    target.mRlvXingce = Utils.findRequiredViewAsType(source, R.id.rlv_xingce, "field 'mRlvXingce'", RecyclerView.class);
    target.content_xingce = Utils.findRequiredViewAsType(source, R.id.content_xingce, "field 'content_xingce'", NestedScrollView.class);
    target.tiku_banner = Utils.findRequiredViewAsType(source, R.id.tiku_banner, "field 'tiku_banner'", Banner.class);
    target.vp_menu = Utils.findRequiredViewAsType(source, R.id.vp_menu, "field 'vp_menu'", ViewPager.class);
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'viewFlipper'", AdapterViewFlipper2.class);
    // From here on views are bound only for clicks; the fragment has no field for them, so they
    // are kept only in this class.
    view = Utils.findRequiredView(source, R.id.tv_shoucang, "method 'onClick'");
    shoucangClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shiting_more, "method 'onClick'");
    shitingMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zixun, "method 'onClick'");
    zixunClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zixun_2, "method 'onClick'");
    zixun2ClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_news_more, "method 'onClick'");
    newsMoreClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local first because the field is nulled before the fragment's references are
    // cleared.
    LineTestTabFragment target = this.target;
    // A second call to unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCuoti = null;
    target.tv_report = null;
    target.mTvRecord = null;
    target.mRlvXingce = null;
    target.content_xingce = null;
    target.tiku_banner = null;
    target.vp_menu = null;
    target.viewFlipper = null;

    cuotiClickView.setOnClickListener(null);
    cuotiClickView = null;
    reportClickView.setOnClickListener(null);
    reportClickView = null;
    recordClickView.setOnClickListener(null);
    recordClickView = null;
    shoucangClickView.setOnClickListener(null);
    shoucangClickView = null;
    shitingMoreClickView.setOnClickListener(null);
    shitingMoreClickView = null;
    zixunClickView.setOnClickListener(null);
    zixunClickView = null;
    zixun2ClickView.setOnClickListener(null);
    zixun2ClickView = null;
    newsMoreClickView.setOnClickListener(null);
    newsMoreClickView = null;
  }
}
