/*
 * Binds TreeListActivity's title, content frame, refresh layout and list onto its fields, and
 * routes the back button's clicks to the activity's onClick; unbind clears them again and may be
 * called only once.
 */
package com.alrania.androidapp.ui.question.tree;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class TreeListActivity_ViewBinding implements Unbinder {
  private TreeListActivity target;

  private View backClickView;

  public TreeListActivity_ViewBinding(TreeListActivity target) {
    // Without an explicit root, the views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TreeListActivity_ViewBinding(TreeListActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_tree_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_tree_list, "field 'rv'", RecyclerView.class);
    // The back button has no field, so it is kept here only so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    backClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    TreeListActivity target = this.target;
    // A second unbind throws instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.fl_content = null;
    target.mRefreshLayout = null;
    target.rv = null;

    backClickView.setOnClickListener(null);
    backClickView = null;
  }
}
