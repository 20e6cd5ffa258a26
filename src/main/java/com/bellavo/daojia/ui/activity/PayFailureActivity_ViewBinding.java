/*
 * Attaches debouncing click listeners to the retry and view-order buttons, and each click is
 * forwarded to PayFailureActivity.onClick(View). No fields are injected into the activity. The two
 * views are kept here so unbind() can remove their listeners, which otherwise hold the activity.
 * Both ids are required, so a layout missing either one makes the constructor throw. A second
 * unbind() call throws.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class PayFailureActivity_ViewBinding implements Unbinder {
  private PayFailureActivity target;

  private View tvGoPayView;

  private View tvGoOrderView;

  public PayFailureActivity_ViewBinding(PayFailureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayFailureActivity_ViewBinding(final PayFailureActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_go_pay, "method 'onClick'");
    tvGoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_order, "method 'onClick'");
    tvGoOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PayFailureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    tvGoPayView.setOnClickListener(null);
    tvGoPayView = null;
    tvGoOrderView.setOnClickListener(null);
    tvGoOrderView = null;
  }
}
