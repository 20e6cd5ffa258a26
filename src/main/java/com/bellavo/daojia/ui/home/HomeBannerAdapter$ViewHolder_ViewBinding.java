/*
 * Binds and releases the three views of HomeBannerAdapter.ViewHolder for ButterKnife. The
 * constructor looks up each view by ID in the item view, casts it and stores it on the holder, and
 * unbind later nulls the same fields. findRequiredViewAsType throws if a view is missing or has
 * the wrong type, so the layout must contain all three IDs.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.youth.banner.Banner;
import com.bellavo.daojia.R;

public class HomeBannerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HomeBannerAdapter.ViewHolder target;

  public HomeBannerAdapter$ViewHolder_ViewBinding(HomeBannerAdapter.ViewHolder target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvBannerIndex = Utils.findRequiredViewAsType(source, R.id.tv_banner_index, "field 'tvBannerIndex'", TextView.class);
    target.bannerViewTop = Utils.findRequiredViewAsType(source, R.id.banner_view_top, "field 'bannerViewTop'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeBannerAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null before clearing the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvBannerIndex = null;
    target.bannerViewTop = null;
  }
}
