/*
 * Connects NickNameSettingActivity's annotated fields and its onClick method to views in its
 * layout, and reverses this in unbind. The one-argument constructor searches the activity window's
 * decor view, and the two-argument one performs the lookups. btn_back, iv_clear_phone and
 * btn_to_class_room each become a field and also route clicks to target.onClick through
 * DebouncingOnClickListener. Those three views are kept in fields so unbind can remove their
 * listeners. A second call to unbind throws IllegalStateException.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

public class NickNameSettingActivity_ViewBinding implements Unbinder {
  private NickNameSettingActivity target;

  private View btnBackView;

  private View ivClearPhoneView;

  private View btnToClassRoomView;

  public NickNameSettingActivity_ViewBinding(NickNameSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public NickNameSettingActivity_ViewBinding(final NickNameSettingActivity target, View source) {
    this.target = target;

    View view;
    // A view that is both a field and a click source is found once, cast for the field, then given
    // the listener.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title and text field are plain fields with no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etNickName = Utils.findRequiredViewAsType(source, R.id.et_nick_name, "field 'etNickName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'onClick'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    ivClearPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_to_class_room, "field 'btnToClassRoom' and method 'onClick'");
    target.btnToClassRoom = Utils.castView(view, R.id.btn_to_class_room, "field 'btnToClassRoom'", Button.class);
    btnToClassRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    NickNameSettingActivity target = this.target;
    // target is cleared first, so a repeated unbind fails here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.etNickName = null;
    target.ivClearPhone = null;
    target.btnToClassRoom = null;

    // Removing the listeners stops the buttons from keeping a reference to the activity.
    btnBackView.setOnClickListener(null);
    btnBackView = null;
    ivClearPhoneView.setOnClickListener(null);
    ivClearPhoneView = null;
    btnToClassRoomView.setOnClickListener(null);
    btnToClassRoomView = null;
  }
}
