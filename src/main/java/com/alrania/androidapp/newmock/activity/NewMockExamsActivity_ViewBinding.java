/*
 * Looks up each view the exams activity needs inside a root view, casts it to the expected widget
 * type and stores it in the activity's fields, then routes clicks on six views to the activity's
 * single onClick handler. The constructor does all lookups and listener wiring at once, and unbind
 * later clears the same fields and listeners. The six clickable views are also held in this
 * object's own fields so unbind can detach their listeners, including the two views that have no
 * matching field in the activity.
 */
package com.alrania.androidapp.newmock.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

public class NewMockExamsActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private NewMockExamsActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners.
   */
  private View btnBackView;

  private View tvMockSingUpView;

  private View tvMockReportView;

  private View ivFloatView;

  private View tvMockDetailView;

  private View llJobView;

  public NewMockExamsActivity_ViewBinding(NewMockExamsActivity target) {
    // Binds against the window's decor view, so the whole content tree is searched; the activity's
    // layout must already be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public NewMockExamsActivity_ViewBinding(final NewMockExamsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an IllegalStateException quoting this description if the id is
    // absent, and castView throws if the view is not an ImageView, so a layout mismatch fails here
    // instead of leaving a null field to crash later.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'mBtnBack' and method 'onClick'");
    target.mBtnBack = Utils.castView(view, R.id.btn_back, "field 'mBtnBack'", ImageView.class);
    btnBackView = view;
    // The debouncing listener drops repeat clicks arriving in quick succession, then forwards one
    // click to the activity's onClick, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_mock_sing_up, "field 'tv_mock_sing_up' and method 'onClick'");
    target.tv_mock_sing_up = Utils.castView(view, R.id.tv_mock_sing_up, "field 'tv_mock_sing_up'", TextView.class);
    tvMockSingUpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_mock_report, "field 'tv_mock_report' and method 'onClick'");
    target.tv_mock_report = Utils.castView(view, R.id.tv_mock_report, "field 'tv_mock_report'", TextView.class);
    tvMockReportView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_float, "field 'iv_float' and method 'onClick'");
    target.iv_float = Utils.castView(view, R.id.iv_float, "field 'iv_float'", ImageView.class);
    ivFloatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
    target.tv_model_test_title = Utils.findRequiredViewAsType(source, R.id.tv_model_test_title, "field 'tv_model_test_title'", TextView.class);
    target.tv_model_test_time = Utils.findRequiredViewAsType(source, R.id.tv_model_test_time, "field 'tv_model_test_time'", TextView.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    target.rv_mock_examination_point = Utils.findRequiredViewAsType(source, R.id.rv_mock_examination_point, "field 'rv_mock_examination_point'", RecyclerView.class);
    // tv_mock_detail and ll_job are bound for clicks only; the activity has no field for them, so
    // this object is the only place the view reference is stored.
    view = Utils.findRequiredView(source, R.id.tv_mock_detail, "method 'onClick'");
    tvMockDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_job, "method 'onClick'");
    llJobView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The target is read and cleared before anything else, so a second call sees null and throws
    // instead of repeating the cleanup.
    NewMockExamsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnBack = null;
    target.mTvNum = null;
    target.tv_mock_sing_up = null;
    target.tv_mock_report = null;
    target.iv_float = null;
    target.fl_content = null;
    target.tv_model_test_title = null;
    target.tv_model_test_time = null;
    target.ll_content = null;
    target.tv_job = null;
    target.rv_mock_examination_point = null;

    // Each anonymous listener holds the activity, so removing them stops the views from keeping
    // the activity reachable after unbind.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvMockSingUpView.setOnClickListener(null);
    tvMockSingUpView = null;
    tvMockReportView.setOnClickListener(null);
    tvMockReportView = null;
    ivFloatView.setOnClickListener(null);
    ivFloatView = null;
    tvMockDetailView.setOnClickListener(null);
    tvMockDetailView = null;
    llJobView.setOnClickListener(null);
    llJobView = null;
  }
}
