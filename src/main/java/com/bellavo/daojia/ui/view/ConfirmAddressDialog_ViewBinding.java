/*
 * Fills the annotated view fields of ConfirmAddressDialog from the inflated layout and clears them
 * again on unbind. ButterKnife.bind(this, view) in the dialog creates this binder. Every lookup
 * requires the id to be present in source and to match the field's type.
 */
package com.bellavo.daojia.ui.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class ConfirmAddressDialog_ViewBinding implements Unbinder {
  private ConfirmAddressDialog target;

  public ConfirmAddressDialog_ViewBinding(ConfirmAddressDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent or the
    // view has another type, so a layout change surfaces at bind time.
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    target.tvShop = Utils.findRequiredViewAsType(source, R.id.tv_shop, "field 'tvShop'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.ivCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'ivCheck'", ImageView.class);
    target.llDoNotRemind = Utils.findRequiredViewAsType(source, R.id.ll_do_not_remind, "field 'llDoNotRemind'", LinearLayout.class);
    target.tvOneKeyReceive = Utils.findRequiredViewAsType(source, R.id.tv_one_key_receive, "field 'tvOneKeyReceive'", TextView.class);
    target.rlParent2 = Utils.findRequiredViewAsType(source, R.id.rl_parent2, "field 'rlParent2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ConfirmAddressDialog target = this.target;
    // A second unbind throws; clearing target first marks the binding as spent.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the bound view fields are cleared; the dialog's other fields keep their values.
    target.ivClose = null;
    target.tvShop = null;
    target.tvAddr = null;
    target.ivCheck = null;
    target.llDoNotRemind = null;
    target.tvOneKeyReceive = null;
    target.rlParent2 = null;
  }
}
