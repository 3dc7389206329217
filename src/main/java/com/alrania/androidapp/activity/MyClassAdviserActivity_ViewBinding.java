/*
 * Connects MyClassAdviserActivity to its layout in ButterKnife's binding form: it looks up each
 * bound view by id, assigns it to the activity field and sends clicks on the five clickable views
 * to the activity's single onClick. unbind reverses this by clearing the fields and detaching the
 * listeners, and it may run only once.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

/**
 * 我的班主任页面的视图绑定
 */
public class MyClassAdviserActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; unbind sets it to null and uses that to detect a second call.
   */
  private MyClassAdviserActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener later.
   */
  private View tvTeacherPhoneView;
  private View tvTeacherPhoneTips2View;
  private View backView;
  private View getQrView;
  private View qrView;

  public MyClassAdviserActivity_ViewBinding(MyClassAdviserActivity target) {
    // For an activity, the window's decor view is the root that all ids are searched under.
    this(target, target.getWindow().getDecorView());
  }

  public MyClassAdviserActivity_ViewBinding(final MyClassAdviserActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing from the layout or the view has another
    // type, so a layout change shows up as soon as the view is bound.
    target.ivTeacherHead = Utils.findRequiredViewAsType(source, R.id.iv_teacher_head, "field 'ivTeacherHead'", ImageView.class);
    target.tvTeacherName2 = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name2_value, "field 'tvTeacherName2'", TextView.class);
    // A view that is both a field and a click target is first found untyped, then cast, so one
    // lookup serves both the field and the listener.
    view = Utils.findRequiredView(source, R.id.tv_teacher_phone_value, "field 'tvTeacherPhone' and method 'onClick'");
    target.tvTeacherPhone = Utils.castView(view, R.id.tv_teacher_phone_value, "field 'tvTeacherPhone'", TextView.class);
    tvTeacherPhoneView = view;
    // Each listener forwards to target.onClick, which switches on the view id;
    // DebouncingOnClickListener ignores extra clicks that arrive before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvSendWord = Utils.findRequiredViewAsType(source, R.id.tv_teacher_send_word_value, "field 'tvSendWord'", TextView.class);
    target.tvTeacherPersonal = Utils.findRequiredViewAsType(source, R.id.tv_teacher_personal_value, "field 'tvTeacherPersonal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_teacher_bottom_tips2, "field 'tvTeacherPhoneTips2' and method 'onClick'");
    target.tvTeacherPhoneTips2 = Utils.castView(view, R.id.tv_teacher_bottom_tips2, "field 'tvTeacherPhoneTips2'", TextView.class);
    tvTeacherPhoneTips2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.llEmpty, "field 'llEmpty'", LinearLayout.class);
    target.groupTeacher = Utils.findRequiredViewAsType(source, R.id.group_teacher, "field 'groupTeacher'", Group.class);
    // The back and QR views are click targets only, so no activity field receives them.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_get_qr, "method 'onClick'");
    getQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_qr, "method 'onClick'");
    qrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MyClassAdviserActivity target = this.target;
    // A second unbind fails here because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTeacherHead = null;
    target.tvTeacherName2 = null;
    target.tvTeacherPhone = null;
    target.tvSendWord = null;
    target.tvTeacherPersonal = null;
    target.tvTeacherPhoneTips2 = null;
    target.llEmpty = null;
    target.groupTeacher = null;

    // Listeners are detached so the views no longer call back into the activity.
    tvTeacherPhoneView.setOnClickListener(null);
    tvTeacherPhoneView = null;
    tvTeacherPhoneTips2View.setOnClickListener(null);
    tvTeacherPhoneTips2View = null;
    backView.setOnClickListener(null);
    backView = null;
    getQrView.setOnClickListener(null);
    getQrView = null;
    qrView.setOnClickListener(null);
    qrView = null;
  }
}
