/*
 * Binds BindPhoneActivity's fields and routes clicks from three views to its onClick(View), and
 * undoes both on unbind. The get-code and bind views are stored both as activity fields and as
 * local references. The no-code view has no field, only a listener, so its local reference is what
 * lets unbind detach it. Every listener is a DebouncingOnClickListener, which drops rapid repeat
 * clicks.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  private BindPhoneActivity target;

  private View tvGetCodeView;
  private View tvBindPhoneView;
  private View tvNoGetCodeView;

  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    View view;
    // Looked up once as a plain View so the same instance can be cast into the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onClick'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can switch on its id.
        target.onClick(p0);
      }
    });
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_bind_phone, "field 'tvBindPhone' and method 'onClick'");
    target.tvBindPhone = Utils.castView(view, R.id.tv_bind_phone, "field 'tvBindPhone'", TextView.class);
    tvBindPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Bound only for its click; the activity has no field for this id.
    view = Utils.findRequiredView(source, R.id.tv_no_get_code, "method 'onClick'");
    tvNoGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.tvGetCode = null;
    target.etCode = null;
    target.tvBindPhone = null;

    // Listeners are removed before the references are dropped, so a click on a surviving view no
    // longer reaches the cleared activity.
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    tvBindPhoneView.setOnClickListener(null);
    tvBindPhoneView = null;
    tvNoGetCodeView.setOnClickListener(null);
    tvNoGetCodeView = null;
  }
}
