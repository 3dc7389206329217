/*
 * Connects NewMockReportListActivity to its layout: the constructor looks up the four bound views
 * under the given root, which defaults to the window's decor view, and puts a debounced listener
 * on btn_back that calls target.onClick. unbind reverses this once, nulling the fields and
 * detaching the listener.
 */
package com.alrania.androidapp.newmock.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.alrania.androidapp.R;

public class NewMockReportListActivity_ViewBinding implements Unbinder {
  private NewMockReportListActivity target;

  /**
   * Keeps the back button so unbind can remove its listener.
   */
  private View view7f0900b4;

  public NewMockReportListActivity_ViewBinding(NewMockReportListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewMockReportListActivity_ViewBinding(final NewMockReportListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.xRecyclerview = Utils.findRequiredViewAsType(source, R.id.x_recyclerview, "field 'xRecyclerview'", XRecyclerView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    NewMockReportListActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvNum = null;
    target.xRecyclerview = null;
    target.flContent = null;

    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
  }
}
