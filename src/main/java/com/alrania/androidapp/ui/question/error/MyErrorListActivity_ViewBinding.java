/*
 * Binds MyErrorListActivity's content frame, title-bar views, refresh layout and RecyclerView from
 * the layout. Clicks on the back button and the right title icon go to the activity's onClick
 * through debouncing listeners. Each of those two views is looked up once and serves as both a
 * bound field and a click source. The one-argument constructor searches the window's decor view,
 * and unbind clears every bound field, detaches both listeners and throws if called a second time.
 */
package com.alrania.androidapp.ui.question.error;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MyErrorListActivity_ViewBinding implements Unbinder {
  private MyErrorListActivity target;

  /**
   * Back button view, kept so unbind can remove its click listener.
   */
  private View view7f0900b4;

  /**
   * Right title icon view, kept for the same reason.
   */
  private View view7f090241;

  public MyErrorListActivity_ViewBinding(MyErrorListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyErrorListActivity_ViewBinding(final MyErrorListActivity target, View source) {
    this.target = target;

    View view;
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'ivTitleBack' and method 'onClick'");
    // castView checks that the found view is an ImageView before storing it and names the field in
    // the error if it is not.
    target.ivTitleBack = Utils.castView(view, R.id.btn_back, "field 'ivTitleBack'", ImageView.class);
    view7f0900b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivTitleRight' and method 'onClick'");
    target.ivTitleRight = Utils.castView(view, R.id.iv_share, "field 'ivTitleRight'", ImageView.class);
    view7f090241 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh_my_error_list, "field 'refresh'", SmartRefreshLayout.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_my_error_list, "field 'rv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyErrorListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fl_content = null;
    target.ivTitleBack = null;
    target.tvTitle = null;
    target.ivTitleRight = null;
    target.refresh = null;
    target.rv = null;

    // Listeners are removed so these views no longer call into the released activity.
    view7f0900b4.setOnClickListener(null);
    view7f0900b4 = null;
    view7f090241.setOnClickListener(null);
    view7f090241 = null;
  }
}
