/*
 * Binds the promotion card holder's fields to views inside an inflated item layout, and later
 * releases them. The constructor finds each view by its id inside the source view and casts it to
 * the field's type. It fails at once if any view is absent. unbind then clears the same fields and
 * may be called only once per binding.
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

public class HomeCardPromotionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null to mark the binding as
   * released.
   */
  private HomeCardPromotionAdapter.ViewHolder target;

  public HomeCardPromotionAdapter$ViewHolder_ViewBinding(HomeCardPromotionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or the view is not of the given
    // class, and the quoted field name goes into the message.
    target.ivTypeIcon = Utils.findRequiredViewAsType(source, R.id.iv_type_icon, "field 'ivTypeIcon'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", RecyclerCountdownView.class);
    target.ivIconA = Utils.findRequiredViewAsType(source, R.id.iv_icon_a, "field 'ivIconA'", ImageView.class);
    target.ivIconB = Utils.findRequiredViewAsType(source, R.id.iv_icon_b, "field 'ivIconB'", ImageView.class);
    target.tvPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_price1, "field 'tvPrice1'", MyTextView.class);
    target.llPriceView1 = Utils.findRequiredViewAsType(source, R.id.ll_price_view1, "field 'llPriceView1'", LinearLayout.class);
    target.tvPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_price2, "field 'tvPrice2'", MyTextView.class);
    target.llPriceView2 = Utils.findRequiredViewAsType(source, R.id.ll_price_view2, "field 'llPriceView2'", LinearLayout.class);
    target.llCardHome = Utils.findRequiredViewAsType(source, R.id.ll_card_home, "field 'llCardHome'", LinearLayout.class);
    target.tvCardDiscount1 = Utils.findRequiredViewAsType(source, R.id.tv_card_discount_1, "field 'tvCardDiscount1'", TextView.class);
    target.tvCardDiscount2 = Utils.findRequiredViewAsType(source, R.id.tv_card_discount_2, "field 'tvCardDiscount2'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeCardPromotionAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field means the holder no longer references these views after unbinding.
    target.ivTypeIcon = null;
    target.tvCountdown = null;
    target.ivIconA = null;
    target.ivIconB = null;
    target.tvPrice1 = null;
    target.llPriceView1 = null;
    target.tvPrice2 = null;
    target.llPriceView2 = null;
    target.llCardHome = null;
    target.tvCardDiscount1 = null;
    target.tvCardDiscount2 = null;
  }
}
