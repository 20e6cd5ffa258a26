/*
 * Binds LookMapActivity to its layout: it looks up required views from a root view, fills the
 * activity's four view fields and routes clicks from nine views to the activity's onClick. Each
 * clickable view is kept so that unbind can detach its listener and drop every reference; after
 * that the binding is spent.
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

public class LookMapActivity_ViewBinding implements Unbinder {
  private LookMapActivity target;

  /**
   * Each clickable view is held here only so that unbind can later remove its listener.
   */
  private View bgLlView;

  private View tvShowLineView;

  private View tvShowBdMapView;

  private View tvShowPhotoView;

  private View tvShowTxMapView;

  private View tvShowGdMapView;

  private View overlayView;

  private View ivBackView;

  private View ivShowListView;

  /**
   * Uses the window's decor view as the root, so the ids are looked up across the whole activity
   * layout.
   */
  public LookMapActivity_ViewBinding(LookMapActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LookMapActivity_ViewBinding(final LookMapActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from the layout or the view has a different
    // type.
    target.mapview = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapview'", MapView.class);
    // bg_ll is both a bound field and a click source, so a single lookup serves both.
    view = Utils.findRequiredView(source, R.id.bg_ll, "field 'bgView' and method 'onClick'");
    target.bgView = Utils.castView(view, R.id.bg_ll, "field 'bgView'", LinearLayout.class);
    bgLlView = view;
    // The debouncing listener drops a click that closely follows another one, so a quick double
    // tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    // The remaining items are only click sources and need no field on the activity.
    view = Utils.findRequiredView(source, R.id.tv_show_line, "method 'onClick'");
    tvShowLineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_bd_map, "method 'onClick'");
    tvShowBdMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_photo, "method 'onClick'");
    tvShowPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_tx_map, "method 'onClick'");
    tvShowTxMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_gd_map, "method 'onClick'");
    tvShowGdMapView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.overlay, "method 'onClick'");
    overlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show_list, "method 'onClick'");
    ivShowListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LookMapActivity target = this.target;
    // A second unbind fails at this point because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so that the check above catches any later call.
    this.target = null;

    target.mapview = null;
    target.bgView = null;
    target.tvAddress = null;
    target.tvShopName = null;

    // Listeners are removed before the references are dropped so the views no longer reach the
    // activity.
    bgLlView.setOnClickListener(null);
    bgLlView = null;
    tvShowLineView.setOnClickListener(null);
    tvShowLineView = null;
    tvShowBdMapView.setOnClickListener(null);
    tvShowBdMapView = null;
    tvShowPhotoView.setOnClickListener(null);
    tvShowPhotoView = null;
    tvShowTxMapView.setOnClickListener(null);
    tvShowTxMapView = null;
    tvShowGdMapView.setOnClickListener(null);
    tvShowGdMapView = null;
    overlayView.setOnClickListener(null);
    overlayView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShowListView.setOnClickListener(null);
    ivShowListView = null;
  }
}
