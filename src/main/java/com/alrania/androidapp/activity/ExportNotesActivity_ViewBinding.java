/*
 * Connects ExportNotesActivity's four @BindView fields and its back-button click to the views
 * under a given root. The one-argument constructor uses the activity window's decor view as that
 * root. Each lookup throws if its id is missing or has the wrong view type. unbind clears the
 * fields and the click listener; a second call throws IllegalStateException because target is
 * already null.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

public class ExportNotesActivity_ViewBinding implements Unbinder {
  private ExportNotesActivity target;

  private View viewBtnBack;

  public ExportNotesActivity_ViewBinding(ExportNotesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ExportNotesActivity_ViewBinding(final ExportNotesActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rlv = Utils.findRequiredViewAsType(source, R.id.x_recyclerview_notes, "field 'rlv'", RecyclerView.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.ll_progress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'll_progress'", LinearLayout.class);
    viewBtnBack = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a fast double
    // tap on back reaches onClick only once.
    viewBtnBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ExportNotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.rlv = null;
    target.fl_content = null;
    target.ll_progress = null;

    viewBtnBack.setOnClickListener(null);
    viewBtnBack = null;
  }
}
