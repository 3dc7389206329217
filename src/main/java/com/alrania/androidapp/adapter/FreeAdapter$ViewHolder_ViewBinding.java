/*
 * Fills the six view fields of FreeAdapter.ViewHolder from a row view and later clears them. The
 * constructor looks up each id with findRequiredViewAsType, which throws if the view is missing or
 * has the wrong type and names the field in the message. unbind sets the fields to null and may be
 * called only once.
 */
package com.alrania.androidapp.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

public class FreeAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which is how a second unbind is detected.
   */
  private FreeAdapter.ViewHolder target;

  public FreeAdapter$ViewHolder_ViewBinding(FreeAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.layout_tag = Utils.findRequiredViewAsType(source, R.id.layout_tag, "field 'layout_tag'", LinearLayout.class);
    target.iv_teacher = Utils.findRequiredViewAsType(source, R.id.iv_teacher, "field 'iv_teacher'", ImageView.class);
    target.iv_new_tag = Utils.findRequiredViewAsType(source, R.id.iv_new_tag, "field 'iv_new_tag'", ImageView.class);
    target.tv_learn_count = Utils.findRequiredViewAsType(source, R.id.tv_learn_count, "field 'tv_learn_count'", TextView.class);
  }

  @Override
  public void unbind() {
    FreeAdapter.ViewHolder target = this.target;
    // A second call throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.tv_des = null;
    target.layout_tag = null;
    target.iv_teacher = null;
    target.iv_new_tag = null;
    target.tv_learn_count = null;
  }
}
