/*
 * Connects NewsListActivity's annotated fields and its onClick method to views in its layout, and
 * reverses this in unbind. The one-argument constructor searches the activity window's decor view.
 * The two-argument one does the lookups, and ButterKnife's Utils throws if an id is missing or has
 * the wrong type. Clicks on btn_default and btn_back both reach target.onClick through
 * DebouncingOnClickListener. Those views are kept in fields so unbind can remove their listeners.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class NewsListActivity_ViewBinding implements Unbinder {
  private NewsListActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View btnDefaultView;

  private View btnBackView;

  public NewsListActivity_ViewBinding(NewsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NewsListActivity_ViewBinding(final NewsListActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
    target.tvDefaultTitle = Utils.findRequiredViewAsType(source, R.id.tv_default_title, "field 'tvDefaultTitle'", TextView.class);
    target.tvDefaultMsg = Utils.findRequiredViewAsType(source, R.id.tv_default_msg, "field 'tvDefaultMsg'", TextView.class);
    // btn_default is both a field and a click source, so it is looked up once, cast for the field,
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.btn_default, "field 'btnDefault' and method 'onClick'");
    target.btnDefault = Utils.castView(view, R.id.btn_default, "field 'btnDefault'", Button.class);
    btnDefaultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // btn_back has no field on the activity. It only routes clicks to onClick.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NewsListActivity target = this.target;
    // target is cleared first, so any second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.gridView = null;
    target.mRefreshLayout = null;
    target.ivDefault = null;
    target.tvDefaultTitle = null;
    target.tvDefaultMsg = null;
    target.btnDefault = null;

    // Removing listeners stops these views from holding the activity after unbind.
    btnDefaultView.setOnClickListener(null);
    btnDefaultView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
