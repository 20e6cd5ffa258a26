/*
 * Connects `RechargeActivity`'s annotated fields to views looked up by id under a root view, and
 * sends clicks on eight views to the activity's single `onClick` through debouncing listeners. The
 * constructor does all lookups and listener setup at once, and `unbind` reverses them: it nulls
 * the activity's fields and detaches every listener it attached. The clickable views are also kept
 * in this object's own fields, so they can still be detached after the activity's fields are
 * cleared.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bellavo.daojia.R;

public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by `unbind`; a second `unbind` then throws.
   */
  private RechargeActivity target;

  /**
   * Kept separately from the activity's fields so `unbind` can remove each click listener.
   */
  private View ivQaView;
  private View tvConsumptionView;
  private View llRuleYpView;
  private View tvPayBtnView;
  private View llNoSettingPwdView;
  private View tvChargeView;
  private View tvCommonProblemView;
  private View tvRuleView;

  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Uses the window's decor view as the root, so it only finds views after the content view has
    // been set.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // `findRequiredView` throws if the id is absent; the message names the field and method that
    // needed it.
    view = Utils.findRequiredView(source, R.id.iv_qa, "field 'ivQa' and method 'onClick'");
    target.ivQa = Utils.castView(view, R.id.iv_qa, "field 'ivQa'", ImageView.class);
    ivQaView = view;
    // Each listener forwards to the same `onClick`, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_consumption, "field 'tvConsumption' and method 'onClick'");
    target.tvConsumption = Utils.castView(view, R.id.tv_consumption, "field 'tvConsumption'", TextView.class);
    tvConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are looked up and cast in one step.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_rule_yp, "field 'llRuleYp' and method 'onClick'");
    target.llRuleYp = Utils.castView(view, R.id.ll_rule_yp, "field 'llRuleYp'", LinearLayout.class);
    llRuleYpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'tvPayBtn' and method 'onClick'");
    target.tvPayBtn = Utils.castView(view, R.id.tv_pay_btn, "field 'tvPayBtn'", TextView.class);
    tvPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are bound but get no listener here.
    target.tvMsgContext = Utils.findRequiredViewAsType(source, R.id.tv_msg_context, "field 'tvMsgContext'", TextView.class);
    target.tvGoSetting = Utils.findRequiredViewAsType(source, R.id.tv_go_setting, "field 'tvGoSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_no_setting_pwd, "field 'llNoSettingPwd' and method 'onClick'");
    target.llNoSettingPwd = Utils.castView(view, R.id.ll_no_setting_pwd, "field 'llNoSettingPwd'", LinearLayout.class);
    llNoSettingPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCountdownM = Utils.findRequiredViewAsType(source, R.id.tv_countdown_m, "field 'tvCountdownM'", CountdownView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_charge, "field 'tvCharge' and method 'onClick'");
    target.tvCharge = Utils.castView(view, R.id.tv_charge, "field 'tvCharge'", TextView.class);
    tvChargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_common_problem, "field 'tvCommonProblem' and method 'onClick'");
    target.tvCommonProblem = Utils.castView(view, R.id.tv_common_problem, "field 'tvCommonProblem'", TextView.class);
    tvCommonProblemView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
    target.ivNoSel = Utils.findRequiredViewAsType(source, R.id.iv_no_sel, "field 'ivNoSel'", ImageView.class);
    target.giftCardLayout = Utils.findRequiredViewAsType(source, R.id.giftCardLayout, "field 'giftCardLayout'", LinearLayout.class);
    target.giftHint1 = Utils.findRequiredViewAsType(source, R.id.giftHint1, "field 'giftHint1'", TextView.class);
    target.giftHint2 = Utils.findRequiredViewAsType(source, R.id.giftHint2, "field 'giftHint2'", LinearLayout.class);
    // `tv_rule` has no field in the activity, only a click handler, so its view is kept just in
    // `tvRuleView`.
    view = Utils.findRequiredView(source, R.id.tv_rule, "method 'onClick'");
    tvRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds these views.
    target.ivQa = null;
    target.tvConsumption = null;
    target.tvBalance = null;
    target.rvListView = null;
    target.llRuleYp = null;
    target.tvPayBtn = null;
    target.tvMsgContext = null;
    target.tvGoSetting = null;
    target.llNoSettingPwd = null;
    target.tvCountdownM = null;
    target.llCountDown = null;
    target.tvCharge = null;
    target.tvCommonProblem = null;
    target.ivSel = null;
    target.ivNoSel = null;
    target.giftCardLayout = null;
    target.giftHint1 = null;
    target.giftHint2 = null;

    // Detaches each listener, so later clicks no longer reach the activity.
    ivQaView.setOnClickListener(null);
    ivQaView = null;
    tvConsumptionView.setOnClickListener(null);
    tvConsumptionView = null;
    llRuleYpView.setOnClickListener(null);
    llRuleYpView = null;
    tvPayBtnView.setOnClickListener(null);
    tvPayBtnView = null;
    llNoSettingPwdView.setOnClickListener(null);
    llNoSettingPwdView = null;
    tvChargeView.setOnClickListener(null);
    tvChargeView = null;
    tvCommonProblemView.setOnClickListener(null);
    tvCommonProblemView = null;
    tvRuleView.setOnClickListener(null);
    tvRuleView = null;
  }
}
