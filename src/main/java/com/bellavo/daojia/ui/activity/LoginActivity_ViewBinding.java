/*
 * Wires LoginActivity's views to its fields and routes clicks on four views to its onClick through
 * DebouncingOnClickListener. Views with a click handler are looked up once, cast to the field type
 * and kept in this binding, so unbind can detach their listeners. unbind nulls the activity
 * fields, removes those listeners and throws if called a second time.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Held only so unbind can remove the click listeners; the activity's own fields are nulled
   * separately.
   */
  private View tvGetCodeView;
  private View wxLoginView;
  private View loginBtnView;
  private View tvNoGetCodeView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit view tree, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing, and the message names both the field and the
    // click method for that case.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_go_wx_login, "field 'wxLoginBtn' and method 'onClick'");
    target.wxLoginBtn = Utils.castView(view, R.id.iv_go_wx_login, "field 'wxLoginBtn'", ImageView.class);
    wxLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_btn, "field 'loginBtn' and method 'onClick'");
    target.loginBtn = Utils.castView(view, R.id.tv_login_btn, "field 'loginBtn'", TextView.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    target.tvDeal = Utils.findRequiredViewAsType(source, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    target.mFlAgreementStatus = Utils.findRequiredViewAsType(source, R.id.fl_agreement_status, "field 'mFlAgreementStatus'", FrameLayout.class);
    target.mCbAgreementStatus = Utils.findRequiredViewAsType(source, R.id.cb_agreement_status, "field 'mCbAgreementStatus'", CheckBox.class);
    // The no-code link has a click handler but no activity field, so only the binding keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.tv_no_get_code, "method 'onClick'");
    tvNoGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGetCode = null;
    target.wxLoginBtn = null;
    target.loginBtn = null;
    target.etPhone = null;
    target.etCode = null;
    target.tvDeal = null;
    target.mFlAgreementStatus = null;
    target.mCbAgreementStatus = null;

    // Detaching listeners drops the anonymous classes that hold the final target, so the views no
    // longer reach the activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    wxLoginView.setOnClickListener(null);
    wxLoginView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    tvNoGetCodeView.setOnClickListener(null);
    tvNoGetCodeView = null;
  }
}
