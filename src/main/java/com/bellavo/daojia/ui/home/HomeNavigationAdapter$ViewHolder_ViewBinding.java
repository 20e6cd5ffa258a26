/*
 * Looks up each view that HomeNavigationAdapter.ViewHolder declares by its resource id inside the
 * given root view and stores it in the matching holder field, then clears those same fields on
 * unbind. All lookups run eagerly in the constructor, and unbind may run only once, after which
 * the binding no longer refers to any holder.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.bellavo.daojia.R;

public class HomeNavigationAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields get filled; unbind sets this to null, and that null is how a second unbind
   * is detected.
   */
  private HomeNavigationAdapter.ViewHolder target;

  public HomeNavigationAdapter$ViewHolder_ViewBinding(HomeNavigationAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the root, or the found view has another
    // type, ButterKnife throws and puts the quoted field name in the error message.
    target.tvZiti = Utils.findRequiredViewAsType(source, R.id.tv_ziti, "field 'tvZiti'", TextView.class);
    target.viewZiti = Utils.findRequiredView(source, R.id.view_ziti, "field 'viewZiti'");
    target.llZiti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'llZiti'", LinearLayout.class);
    target.tvBaoyou = Utils.findRequiredViewAsType(source, R.id.tv_baoyou, "field 'tvBaoyou'", TextView.class);
    target.viewBaoyou = Utils.findRequiredView(source, R.id.view_baoyou, "field 'viewBaoyou'");
    target.llBaoyou = Utils.findRequiredViewAsType(source, R.id.ll_baoyou, "field 'llBaoyou'", LinearLayout.class);
    target.llNavBar = Utils.findRequiredViewAsType(source, R.id.ll_nav_bar, "field 'llNavBar'", LinearLayout.class);
    target.bannerNav = Utils.findRequiredViewAsType(source, R.id.banner_nav, "field 'bannerNav'", Banner.class);
    target.llHomeNav = Utils.findRequiredViewAsType(source, R.id.ll_home_nav, "field 'llHomeNav'", LinearLayout.class);
    target.ivBannerTip = Utils.findRequiredViewAsType(source, R.id.iv_banner_tip, "field 'ivBannerTip'", ImageView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    // Reading into a local before clearing the field lets the method go on nulling views after the
    // binding has let go of the holder.
    HomeNavigationAdapter.ViewHolder target = this.target;
    // A second unbind fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the holder's references to the inflated views, one for each field
    // set in the constructor.
    target.tvZiti = null;
    target.viewZiti = null;
    target.llZiti = null;
    target.tvBaoyou = null;
    target.viewBaoyou = null;
    target.llBaoyou = null;
    target.llNavBar = null;
    target.bannerNav = null;
    target.llHomeNav = null;
    target.ivBannerTip = null;
    target.indicator = null;
  }
}
