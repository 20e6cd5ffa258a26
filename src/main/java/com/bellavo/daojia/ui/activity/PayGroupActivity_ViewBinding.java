/*
 * Connects PayGroupActivity's annotated fields and its click method to views in a given root. The
 * constructor looks up each required view, stores it in the matching activity field, and wires the
 * two buttons to onClick through debouncing listeners. unbind reverses all of this and can run
 * only once.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.widget.GroupUserIconView;

public class PayGroupActivity_ViewBinding implements Unbinder {
  private PayGroupActivity target;

  /**
   * Kept so unbind can detach their listeners after the activity fields are nulled.
   */
  private View tvShareBtn2View;
  private View llShareBtnView;

  /**
   * Uses the window's decor view as the root for the lookups.
   */
  public PayGroupActivity_ViewBinding(PayGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PayGroupActivity_ViewBinding(final PayGroupActivity target, View source) {
    this.target = target;

    // A missing view or one of the wrong type throws, and the description string names the field
    // in that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.mGuilUserIcon = Utils.findRequiredViewAsType(source, R.id.guil_user_icon, "field 'mGuilUserIcon'", GroupUserIconView.class);
    target.mTvCountHintPrefix = Utils.findRequiredViewAsType(source, R.id.tv_count_hint_prefix, "field 'mTvCountHintPrefix'", TextView.class);
    target.tvCountQue = Utils.findRequiredViewAsType(source, R.id.tv_count_que, "field 'tvCountQue'", TextView.class);
    View view;
    // Looked up as a plain View so the same instance can be cast into the field and also receive
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_share_btn2, "field 'tvShareBtn2' and method 'onClick'");
    target.tvShareBtn2 = Utils.castView(view, R.id.tv_share_btn2, "field 'tvShareBtn2'", TextView.class);
    tvShareBtn2View = view;
    // The debouncing listener filters rapid repeat clicks before calling onClick, in addition to
    // the activity's own AntiShake check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTipText = Utils.findRequiredViewAsType(source, R.id.tv_tip_text, "field 'tvTipText'", TextView.class);
    target.llTipView = Utils.findRequiredViewAsType(source, R.id.ll_tip_view, "field 'llTipView'", LinearLayout.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", CountdownView.class);
    target.mLlRootCountdown = Utils.findRequiredViewAsType(source, R.id.ll_root_countdown, "field 'mLlRootCountdown'", LinearLayout.class);
    // The share row gets the same lookup and listener wiring as the single button.
    view = Utils.findRequiredView(source, R.id.ll_share_btn, "field 'llShareBtn' and method 'onClick'");
    target.llShareBtn = Utils.castView(view, R.id.ll_share_btn, "field 'llShareBtn'", LinearLayout.class);
    llShareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'mTvOriginalPrice'", TextView.class);
    target.mFlSellOut = Utils.findRequiredViewAsType(source, R.id.fl_sell_out, "field 'mFlSellOut'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    PayGroupActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    target.ivIcon = null;
    target.tvGoodsName = null;
    target.tvCount = null;
    target.tvPrice = null;
    target.mGuilUserIcon = null;
    target.mTvCountHintPrefix = null;
    target.tvCountQue = null;
    target.tvShareBtn2 = null;
    target.tvTipText = null;
    target.llTipView = null;
    target.tvCountdown = null;
    target.mLlRootCountdown = null;
    target.llShareBtn = null;
    target.mTvOriginalPrice = null;
    target.mFlSellOut = null;

    // Detaching the listeners removes the views' references to the activity held by the anonymous
    // listeners.
    tvShareBtn2View.setOnClickListener(null);
    tvShareBtn2View = null;
    llShareBtnView.setOnClickListener(null);
    llShareBtnView = null;
  }
}
