/*
 * Binds NewPeopleWelfareDialog's annotated fields to views in the inflated layout. Clicks on the
 * claim button and the close icon go to onViewClicked. unbind clears the fields and the listeners
 * and can run only once per binding.
 */
package com.bellavo.daojia.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class NewPeopleWelfareDialog_ViewBinding implements Unbinder {
  private NewPeopleWelfareDialog target;

  /**
   * Both clickable views are kept so unbind can remove the listeners set on them.
   */
  private View view7f0808ad;

  private View view7f08031b;

  public NewPeopleWelfareDialog_ViewBinding(final NewPeopleWelfareDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted field name if the id is missing or the view has
    // the wrong type.
    target.tvNewPelpleWelfare = Utils.findRequiredViewAsType(source, R.id.tv_new_pelple_welfare, "field 'tvNewPelpleWelfare'", TextView.class);
    target.rlvRedMoney = Utils.findRequiredViewAsType(source, R.id.rlv_red_money, "field 'rlvRedMoney'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_one_key_receive, "field 'tvOneKeyReceive' and method 'onViewClicked'");
    target.tvOneKeyReceive = Utils.castView(view, R.id.tv_one_key_receive, "field 'tvOneKeyReceive'", TextView.class);
    view7f0808ad = view;
    // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat clicks, and
    // are then forwarded to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlParent2 = Utils.findRequiredViewAsType(source, R.id.rl_parent2, "field 'rlParent2'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view7f08031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    NewPeopleWelfareDialog target = this.target;
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNewPelpleWelfare = null;
    target.rlvRedMoney = null;
    target.tvOneKeyReceive = null;
    target.rlParent2 = null;
    target.ivClose = null;

    // Removing the listeners drops their references to the dialog, so the dialog is no longer held
    // through these views.
    view7f0808ad.setOnClickListener(null);
    view7f0808ad = null;
    view7f08031b.setOnClickListener(null);
    view7f08031b = null;
  }
}
