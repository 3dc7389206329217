/*
 * Connects ChooseInterestActivity's annotated title and list fields and its onClick handler to
 * views in the activity's layout, and detaches them again in unbind. The one-argument constructor
 * searches the window's decor view, and each lookup fails with an exception when a required view
 * is absent.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

public class ChooseInterestActivity_ViewBinding implements Unbinder {
  private ChooseInterestActivity target;

  /**
   * Kept so unbind can remove the click listener from the back button.
   */
  private View view2131296436;

  public ChooseInterestActivity_ViewBinding(ChooseInterestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChooseInterestActivity_ViewBinding(final ChooseInterestActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listViewIntersted = Utils.findRequiredViewAsType(source, R.id.list_view_intersted, "field 'listViewIntersted'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view2131296436 = view;
    // Forwards a tap on the back button to onClick, with repeated rapid taps filtered out.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    ChooseInterestActivity target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.listViewIntersted = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131296436.setOnClickListener(null);
    view2131296436 = null;
  }
}
