/*
 * Looks up the twelve views of a HomePairedAdapter.ViewHolder in its item layout and writes them
 * into the holder's fields, then clears those fields again on unbind. The constructor does every
 * lookup at once, so the holder is fully populated before any bind runs. unbind may run only once
 * per binding, because it nulls target first and a second call then throws.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.MyTextView;

public class HomePairedAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder until unbind; a null value marks the bindings as cleared.
   */
  private HomePairedAdapter.ViewHolder target;

  public HomePairedAdapter$ViewHolder_ViewBinding(HomePairedAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails at construction if the id is absent from the inflated layout or the view
    // is not of the given class, and the quoted field name goes into that error.
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvSubsidyHint = Utils.findRequiredViewAsType(source, R.id.tv_subsidy_hint, "field 'tvSubsidyHint'", TextView.class);
    target.llSubsidyHint = Utils.findRequiredViewAsType(source, R.id.ll_subsidy_hint, "field 'llSubsidyHint'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The price view is looked up as the project's MyTextView, so the layout must use that class
    // for this id.
    target.tvPriceGroup = Utils.findRequiredViewAsType(source, R.id.tv_price_group, "field 'tvPriceGroup'", MyTextView.class);
    target.tvOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_original_price, "field 'tvOriginalPrice'", TextView.class);
    target.ivProductMinus = Utils.findRequiredViewAsType(source, R.id.iv_product_minus, "field 'ivProductMinus'", ImageView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tv_cart_num, "field 'tvCartNum'", TextView.class);
    target.ivProductAdd = Utils.findRequiredViewAsType(source, R.id.iv_product_add, "field 'ivProductAdd'", ImageView.class);
    target.llRootAddOrMinus = Utils.findRequiredViewAsType(source, R.id.ll_root_add_or_minus, "field 'llRootAddOrMinus'", LinearLayout.class);
    target.tvAddCart = Utils.findRequiredViewAsType(source, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    target.moreGoods = Utils.findRequiredViewAsType(source, R.id.more_goods, "field 'moreGoods'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomePairedAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind hit the null check above instead of
    // silently nulling again.
    this.target = null;

    // Nulling every field drops the holder's references to the row's views.
    target.ivIcon = null;
    target.tvSubsidyHint = null;
    target.llSubsidyHint = null;
    target.tvTitle = null;
    target.tvPriceGroup = null;
    target.tvOriginalPrice = null;
    target.ivProductMinus = null;
    target.tvCartNum = null;
    target.ivProductAdd = null;
    target.llRootAddOrMinus = null;
    target.tvAddCart = null;
    target.moreGoods = null;
  }
}
