/*
 * Binds the shop-map screen's views into a ShopMapActivity and sends clicks on seven of them to
 * its single onClick(View). The constructor looks up each view by id and assigns the typed ones to
 * the activity's fields. It also keeps every clicked view in a field of its own. unbind() later
 * nulls the activity fields and removes those listeners, and a second call to it throws.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.bellavo.daojia.R;

public class ShopMapActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value means the binding has already been cleared.
   */
  private ShopMapActivity target;
  /**
   * Each of these seven fields keeps a view that got a click listener, so unbind() can detach that
   * listener even from views that have no field on the activity.
   */
  private View tvCityNameView;
  private View llLocationBtnView;
  private View tvMapOkView;
  private View etSearchView;
  private View addressBtnView;
  private View selCtiyBtnView;
  private View tvShopDescView;

  /**
   * Uses the window's decor view as the search root, so every id looked up below must exist
   * somewhere in the activity's view hierarchy.
   */
  public ShopMapActivity_ViewBinding(ShopMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShopMapActivity_ViewBinding(final ShopMapActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text only names the member in that error message.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapview'", MapView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_city_name, "field 'tvCityName' and method 'onClick'");
    target.tvCityName = Utils.castView(view, R.id.tv_city_name, "field 'tvCityName'", TextView.class);
    tvCityNameView = view;
    // DebouncingOnClickListener ignores further clicks until the next frame, so rapid taps reach
    // target.onClick once; the same listener shape repeats for each clicked view below.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvNumMi = Utils.findRequiredViewAsType(source, R.id.tv_num_mi, "field 'tvNumMi'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_location_btn, "field 'llLocationBtn' and method 'onClick'");
    target.llLocationBtn = Utils.castView(view, R.id.ll_location_btn, "field 'llLocationBtn'", LinearLayout.class);
    llLocationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_map_ok, "field 'tvMapOk' and method 'onClick'");
    target.tvMapOk = Utils.castView(view, R.id.tv_map_ok, "field 'tvMapOk'", TextView.class);
    tvMapOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    target.tvDivide = Utils.findRequiredViewAsType(source, R.id.tv_divide, "field 'tvDivide'", TextView.class);
    // et_search, address_btn, sel_ctiy_btn and tv_shop_desc are looked up only for their click
    // handler and are not stored on the activity.
    view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_btn, "method 'onClick'");
    addressBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sel_ctiy_btn, "method 'onClick'");
    selCtiyBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_desc, "method 'onClick'");
    tvShopDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopMapActivity target = this.target;
    // Rejects a second unbind; the local copy lets the activity's fields still be cleared after
    // this.target is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapview = null;
    target.tvCityName = null;
    target.tvShopName = null;
    target.tvNumMi = null;
    target.tvAddress = null;
    target.llLocationBtn = null;
    target.tvMapOk = null;
    target.tvLocation = null;
    target.tvDivide = null;

    // Removing the listeners means these views no longer hold anonymous listeners that refer to
    // the activity.
    tvCityNameView.setOnClickListener(null);
    tvCityNameView = null;
    llLocationBtnView.setOnClickListener(null);
    llLocationBtnView = null;
    tvMapOkView.setOnClickListener(null);
    tvMapOkView = null;
    etSearchView.setOnClickListener(null);
    etSearchView = null;
    addressBtnView.setOnClickListener(null);
    addressBtnView = null;
    selCtiyBtnView.setOnClickListener(null);
    selCtiyBtnView = null;
    tvShopDescView.setOnClickListener(null);
    tvShopDescView = null;
  }
}
