/*
 * Binds ChapterExerciseActivity's title TextView and RecyclerView from the layout and routes
 * back-button clicks to its onClick through a debouncing listener. The one-argument constructor
 * searches the window's decor view, and unbind clears the fields and the listener, working only
 * once.
 */
package com.alrania.androidapp.ui.question.chapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

public class ChapterExerciseActivity_ViewBinding implements Unbinder {
  private ChapterExerciseActivity target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view7f0900c0;

  public ChapterExerciseActivity_ViewBinding(ChapterExerciseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChapterExerciseActivity_ViewBinding(final ChapterExerciseActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_datika_title, "field 'mTvTitle'", TextView.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv_chapter_exercise, "field 'rv'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_datika_back, "method 'onClick'");
    view7f0900c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChapterExerciseActivity target = this.target;
    // target is set to null on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.rv = null;

    view7f0900c0.setOnClickListener(null);
    view7f0900c0 = null;
  }
}
