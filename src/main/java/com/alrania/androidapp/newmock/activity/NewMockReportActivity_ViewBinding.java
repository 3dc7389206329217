/*
 * Finds each view the report activity needs inside a root view, casts it to the expected widget
 * type and assigns it to the activity's fields. It sends clicks from the back button and the two
 * explanation buttons to the activity's onClick. The constructor does all lookups and wiring at
 * once, while unbind clears the same fields and listeners and may be called only once.
 */
package com.alrania.androidapp.newmock.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

public class NewMockReportActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind detects this and throws.
   */
  private NewMockReportActivity target;

  private View btnBackView;

  /**
   * The two explanation buttons are bound for clicks only and have no field in the activity, so
   * these references exist solely to detach their listeners.
   */
  private View tvBaogaoWrongJiexiView;

  private View tvBaogaoAllJiexiView;

  public NewMockReportActivity_ViewBinding(NewMockReportActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public NewMockReportActivity_ViewBinding(final NewMockReportActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong widget type throws an IllegalStateException carrying this
    // description, so a layout mismatch fails at bind time.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    // Clicks in quick succession are debounced before they reach onClick, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvMockTitle = Utils.findRequiredViewAsType(source, R.id.tv_mock_title, "field 'tvMockTitle'", TextView.class);
    target.tvMyScore = Utils.findRequiredViewAsType(source, R.id.tv_my_score, "field 'tvMyScore'", TextView.class);
    target.tv_beat = Utils.findRequiredViewAsType(source, R.id.tv_beat, "field 'tv_beat'", TextView.class);
    target.tvTopScore = Utils.findRequiredViewAsType(source, R.id.tv_top_score, "field 'tvTopScore'", TextView.class);
    target.tvAverageScore = Utils.findRequiredViewAsType(source, R.id.tv_average_score, "field 'tvAverageScore'", TextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rvAnswerSheet = Utils.findRequiredViewAsType(source, R.id.rv_answer_sheet, "field 'rvAnswerSheet'", RecyclerView.class);
    target.rvReportList = Utils.findRequiredViewAsType(source, R.id.rv_report_list, "field 'rvReportList'", RecyclerView.class);
    target.tvTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_total_num, "field 'tvTotalNum'", TextView.class);
    target.tvRightNum = Utils.findRequiredViewAsType(source, R.id.tv_right_num, "field 'tvRightNum'", TextView.class);
    target.tvWrongNum = Utils.findRequiredViewAsType(source, R.id.tv_wrong_num, "field 'tvWrongNum'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_baogao_wrong_jiexi, "method 'onClick'");
    tvBaogaoWrongJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_baogao_all_jiexi, "method 'onClick'");
    tvBaogaoAllJiexiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target first makes a repeated unbind throw rather than run twice.
    NewMockReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.tvMockTitle = null;
    target.tvMyScore = null;
    target.tv_beat = null;
    target.tvTopScore = null;
    target.tvAverageScore = null;
    target.flContent = null;
    target.rvAnswerSheet = null;
    target.rvReportList = null;
    target.tvTotalNum = null;
    target.tvRightNum = null;
    target.tvWrongNum = null;
    target.tvTotalTime = null;

    // Detaching the listeners drops the references to the activity that the views hold through the
    // anonymous listeners.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    tvBaogaoWrongJiexiView.setOnClickListener(null);
    tvBaogaoWrongJiexiView = null;
    tvBaogaoAllJiexiView.setOnClickListener(null);
    tvBaogaoAllJiexiView = null;
  }
}
