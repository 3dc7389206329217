/*
 * Binds the login screen's views into LoginActivity's fields and routes their clicks to its
 * methods, in ButterKnife's Unbinder form. The constructor looks up each view in the source tree
 * and casts it to its expected type, failing with the field description if it is missing. Six of
 * the views also get a debouncing click listener that calls back into the target. unbind reverses
 * this: it clears the target's fields, removes the six listeners and drops its references. It may
 * be called only once.
 */
package com.alrania.androidapp.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrania.androidapp.R;

/**
 * 登录页的视图绑定
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are kept here so unbind can still remove their listeners after the
   * target's fields are cleared.
   */
  private View view_btn_back;

  private View view_iv_clear_phone;

  private View view_iv_clear_password;

  private View view_btn_login;

  private View view_tv_lost;

  private View view_tv_register;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Searches from the activity's decor view, so the layout must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string appears in the exception if the view is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'close'");
    target.btnBack = Utils.castView(view, R.id.btn_back, "field 'btnBack'", ImageView.class);
    view_btn_back = view;
    // DebouncingOnClickListener ignores repeated clicks delivered before it re-enables itself, so
    // a rapid double tap calls close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", FrameLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_phone, "field 'ivClearPhone' and method 'clear'");
    target.ivClearPhone = Utils.castView(view, R.id.iv_clear_phone, "field 'ivClearPhone'", ImageView.class);
    view_iv_clear_phone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView; both clear buttons share the one clear
        // method and pass it the clicked view.
        target.clear(Utils.castParam(p0, "doClick", 0, "clear", 0, ImageView.class));
      }
    });
    target.llPassword = Utils.findRequiredViewAsType(source, R.id.ll_password, "field 'llPassword'", FrameLayout.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_password, "field 'ivClearPassword' and method 'clear'");
    target.ivClearPassword = Utils.castView(view, R.id.iv_clear_password, "field 'ivClearPassword'", ImageView.class);
    view_iv_clear_password = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear(Utils.castParam(p0, "doClick", 0, "clear", 0, ImageView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view_btn_login = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lost, "field 'tvLost' and method 'gotoLost'");
    target.tvLost = Utils.castView(view, R.id.tv_lost, "field 'tvLost'", TextView.class);
    view_tv_lost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoLost();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'gotoRegister'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view_tv_register = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoRegister();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.tvTitle = null;
    target.llPhone = null;
    target.etPhone = null;
    target.ivClearPhone = null;
    target.llPassword = null;
    target.etPassword = null;
    target.ivClearPassword = null;
    target.btnLogin = null;
    target.tvLost = null;
    target.tvRegister = null;

    // Listeners are removed through the stored views, since the target's fields are already null
    // at this point.
    view_btn_back.setOnClickListener(null);
    view_btn_back = null;
    view_iv_clear_phone.setOnClickListener(null);
    view_iv_clear_phone = null;
    view_iv_clear_password.setOnClickListener(null);
    view_iv_clear_password = null;
    view_btn_login.setOnClickListener(null);
    view_btn_login = null;
    view_tv_lost.setOnClickListener(null);
    view_tv_lost = null;
    view_tv_register.setOnClickListener(null);
    view_tv_register = null;
  }
}
