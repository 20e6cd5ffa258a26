/*
 * Binds the BalancePayActivity's view fields to views found by id, either in a given root view or
 * in the activity window's decor view, and clears them again on unbind. The activity's layout must
 * already be set when this binder is built, because every lookup is required and throws if a view
 * is absent or of a different type. No click listeners are attached here, so unbinding only nulls
 * fields. After unbind the binder holds no target, so a second unbind call throws instead of doing
 * nothing.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.bellavo.daojia.R;

public class BalancePayActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the bindings as cleared.
   */
  private BalancePayActivity target;

  public BalancePayActivity_ViewBinding(BalancePayActivity target) {
    // Searches the whole window hierarchy, so the content view must already be inflated when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  public BalancePayActivity_ViewBinding(BalancePayActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the found view is not of
    // the given class; the quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'userImage'", RoundedImageView.class);
    target.rlParent1 = Utils.findRequiredViewAsType(source, R.id.rl_parent1, "field 'rlParent1'", RelativeLayout.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.ivCodeZxing = Utils.findRequiredViewAsType(source, R.id.iv_code_zxing, "field 'ivCodeZxing'", ImageView.class);
    target.tvRefreshCode = Utils.findRequiredViewAsType(source, R.id.tv_refresh_code, "field 'tvRefreshCode'", TextView.class);
    target.rlParent3 = Utils.findRequiredViewAsType(source, R.id.rl_parent3, "field 'rlParent3'", RelativeLayout.class);

    target.ivIconPay0 = Utils.findRequiredViewAsType(source, R.id.iv_icon_pay0, "field 'ivIconPay0'", ImageView.class);
    target.tvNamePay0 = Utils.findRequiredViewAsType(source, R.id.tv_name_pay0, "field 'tvNamePay0'", TextView.class);
    target.tvTips0 = Utils.findRequiredViewAsType(source, R.id.tv_tips0, "field 'tvTips0'", TextView.class);
    // Bound as an ImageView, so the activity field must have a type an ImageView can be assigned
    // to.
    target.tvChecked0 = Utils.findRequiredViewAsType(source, R.id.tv_checked0, "field 'tvChecked0'", ImageView.class);
    target.llPaymentWay0 = Utils.findRequiredViewAsType(source, R.id.ll_payment_way0, "field 'llPaymentWay0'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);

    target.tvUnfreeze = Utils.findRequiredViewAsType(source, R.id.tv_unfreeze, "field 'tvUnfreeze'", TextView.class);
    // Bound as a RelativeLayout; the layout must use that class or a subclass for this id.
    target.llFreeze = Utils.findRequiredViewAsType(source, R.id.ll_freeze, "field 'llFreeze'", RelativeLayout.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    // The layout must use the countdown library's CountdownView for this id.
    target.tvCountdownM = Utils.findRequiredViewAsType(source, R.id.tv_countdown_m, "field 'tvCountdownM'", CountdownView.class);
  }

  @Override
  public void unbind() {
    BalancePayActivity target = this.target;
    // Guards against a second unbind; the local copy lets the fields be cleared after this.target
    // is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views so that nothing reaches them through these
    // fields after unbinding.
    target.title = null;
    target.userImage = null;
    target.rlParent1 = null;
    target.ivCode = null;
    target.ivCodeZxing = null;
    target.tvRefreshCode = null;
    target.rlParent3 = null;
    target.ivIconPay0 = null;
    target.tvNamePay0 = null;
    target.tvTips0 = null;
    target.tvChecked0 = null;
    target.llPaymentWay0 = null;
    target.ivBack = null;
    target.tvUnfreeze = null;
    target.llFreeze = null;
    target.tvDesc = null;
    target.tvCountdownM = null;
  }
}
