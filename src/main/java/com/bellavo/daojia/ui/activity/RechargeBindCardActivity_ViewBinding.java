/*
 * Connects RechargeBindCardActivity's view fields to views looked up by id in a source view, which
 * by default is the window's decor view. It also wires four clickable views to the activity's
 * onViewClicked, which tells them apart by view id. Each listener is a DebouncingOnClickListener,
 * so rapid repeat clicks are filtered before doClick runs. The clickable views are also kept here
 * so that unbind can detach their listeners after nulling the activity's fields. unbind may run
 * only once.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.TitleBar;

public class RechargeBindCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null as its already-cleared marker.
   */
  private RechargeBindCardActivity target;

  /**
   * These four references exist only so unbind can remove the listeners later.
   */
  private View ivSaomaView;

  private View tvDealView;

  private View tvPayBtnView;

  /**
   * ll_deal has no field on the activity, so this is the only handle to its view.
   */
  private View llDealView;

  public RechargeBindCardActivity_ViewBinding(RechargeBindCardActivity target) {
    // Binds against the whole window, so every id must exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  public RechargeBindCardActivity_ViewBinding(final RechargeBindCardActivity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field in the error raised when a required view is missing
    // or has the wrong type.
    target.etCardCode = Utils.findRequiredViewAsType(source, R.id.et_card_code, "field 'etCardCode'", EditText.class);
    // Clickable views are fetched as plain View and then cast, so one reference serves both the
    // typed field and the listener.
    view = Utils.findRequiredView(source, R.id.iv_saoma, "field 'ivSaoma' and method 'onViewClicked'");
    target.ivSaoma = Utils.castView(view, R.id.iv_saoma, "field 'ivSaoma'", ImageButton.class);
    ivSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same method, and onViewClicked's switch on getId picks the
        // action.
        target.onViewClicked(p0);
      }
    });
    target.tvRechargeTitle = Utils.findRequiredViewAsType(source, R.id.tv_recharge_title, "field 'tvRechargeTitle'", TextView.class);
    target.tvMothed1 = Utils.findRequiredViewAsType(source, R.id.tv_mothed1, "field 'tvMothed1'", TextView.class);
    target.tvMothed2 = Utils.findRequiredViewAsType(source, R.id.tv_mothed2, "field 'tvMothed2'", TextView.class);
    target.ivCard = Utils.findRequiredViewAsType(source, R.id.iv_card, "field 'ivCard'", ImageView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", TitleBar.class);
    target.ivSel = Utils.findRequiredViewAsType(source, R.id.iv_sel, "field 'ivSel'", ImageView.class);
    target.ivNoSel = Utils.findRequiredViewAsType(source, R.id.iv_no_sel, "field 'ivNoSel'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onViewClicked'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_pay_btn, "field 'tvPayBtn' and method 'onViewClicked'");
    target.tvPayBtn = Utils.castView(view, R.id.tv_pay_btn, "field 'tvPayBtn'", TextView.class);
    tvPayBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Bound only for its click; the description mentions just the method because there is no field
    // to assign.
    view = Utils.findRequiredView(source, R.id.ll_deal, "method 'onViewClicked'");
    llDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    RechargeBindCardActivity target = this.target;
    // A second unbind fails fast instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so an unbind that fails partway still counts as done.
    this.target = null;

    target.etCardCode = null;
    target.ivSaoma = null;
    target.tvRechargeTitle = null;
    target.tvMothed1 = null;
    target.tvMothed2 = null;
    target.ivCard = null;
    target.navView = null;
    target.ivSel = null;
    target.ivNoSel = null;
    target.tvDeal = null;
    target.tvPayBtn = null;

    // Removing the listeners drops the anonymous classes' hold on the activity through target.
    ivSaomaView.setOnClickListener(null);
    ivSaomaView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
    tvPayBtnView.setOnClickListener(null);
    tvPayBtnView = null;
    llDealView.setOnClickListener(null);
    llDealView = null;
  }
}
