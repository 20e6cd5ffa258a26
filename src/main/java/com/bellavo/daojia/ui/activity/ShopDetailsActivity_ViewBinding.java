/*
 * Connects ShopDetailsActivity's layout views to its fields and click handler. The constructor
 * finds each view by id in the source root and casts it into the matching field. The four
 * clickable views get a debouncing listener that forwards to target.onClick and are kept here for
 * unbind. unbind nulls the fields and removes the listeners, and throws if called a second time.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class ShopDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is what the second-call check tests.
   */
  private ShopDetailsActivity target;

  private View llTelBtnView;

  private View tvBackMapView;

  private View tvShopOkView;

  private View userNavView;

  public ShopDetailsActivity_ViewBinding(ShopDetailsActivity target) {
    // Uses the window's decor view as root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ShopDetailsActivity_ViewBinding(final ShopDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is absent or the view is not an ImageView; the quoted text names the
    // field in that error.
    target.ivShopImage = Utils.findRequiredViewAsType(source, R.id.iv_shop_image, "field 'ivShopImage'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.addressBtn = Utils.findRequiredViewAsType(source, R.id.address_btn, "field 'addressBtn'", ImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // Looked up once, then both cast into llTelBtn and given the click listener.
    view = Utils.findRequiredView(source, R.id.ll_tel_btn, "field 'llTelBtn' and method 'onClick'");
    target.llTelBtn = Utils.castView(view, R.id.ll_tel_btn, "field 'llTelBtn'", LinearLayout.class);
    llTelBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_back_map, "field 'tvBackMap' and method 'onClick'");
    target.tvBackMap = Utils.castView(view, R.id.tv_back_map, "field 'tvBackMap'", TextView.class);
    tvBackMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_shop_ok, "field 'tvShopOk' and method 'onClick'");
    target.tvShopOk = Utils.castView(view, R.id.tv_shop_ok, "field 'tvShopOk'", TextView.class);
    tvShopOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_user_nav only gets a listener; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.ll_user_nav, "method 'onClick'");
    userNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDetailsActivity target = this.target;
    // Calling unbind again throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShopImage = null;
    target.tvShopName = null;
    target.addressBtn = null;
    target.tvAddress = null;
    target.llTelBtn = null;
    target.tvBackMap = null;
    target.tvShopOk = null;

    // Removing the listeners drops the anonymous classes that hold target, so the views stop
    // referencing the activity.
    llTelBtnView.setOnClickListener(null);
    llTelBtnView = null;
    tvBackMapView.setOnClickListener(null);
    tvBackMapView = null;
    tvShopOkView.setOnClickListener(null);
    tvShopOkView = null;
    userNavView.setOnClickListener(null);
    userNavView = null;
  }
}
