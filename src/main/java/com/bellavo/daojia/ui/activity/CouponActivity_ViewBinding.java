/*
 * Binds CouponActivity's title bar, deadline text, coupon list, empty-state layout and go-home
 * button, and sends the button's debounced click to onViewClicked. unbind clears all five fields
 * and detaches the button listener. A second unbind call throws.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.TitleBar;

public class CouponActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is what makes a second unbind throw.
   */
  private CouponActivity target;

  /**
   * Kept separately so unbind can still remove the listener after the field is nulled.
   */
  private View tvGohomeView;

  public CouponActivity_ViewBinding(CouponActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", TitleBar.class);
    target.tvPassDeadline = Utils.findRequiredViewAsType(source, R.id.tv_pass_deadline, "field 'tvPassDeadline'", TextView.class);
    target.rlvCouponList = Utils.findRequiredViewAsType(source, R.id.rlv_coupon_list, "field 'rlvCouponList'", RecyclerView.class);
    View view;
    // Found as a plain View first because the same instance is cast into tvGohome and also given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.tv_gohome, "field 'tvGohome' and method 'onViewClicked'");
    target.tvGohome = Utils.castView(view, R.id.tv_gohome, "field 'tvGohome'", TextView.class);
    tvGohomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, since onViewClicked takes no argument.
        target.onViewClicked();
      }
    });
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CouponActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.tvPassDeadline = null;
    target.rlvCouponList = null;
    target.tvGohome = null;
    target.llEmpty = null;

    // Detaching stops a later tap from calling into the unbound activity.
    tvGohomeView.setOnClickListener(null);
    tvGohomeView = null;
  }
}
