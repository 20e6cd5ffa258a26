/*
 * Attaches the activity's annotated fields to views found under a given root and sends clicks on
 * the no-location image to its onClick through a debouncing listener. unbind nulls those fields
 * and removes the click listener; calling it again throws IllegalStateException because target is
 * already null.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.bellavo.daojia.R;

public class SelectStoresHomeActivity_ViewBinding implements Unbinder {
  private SelectStoresHomeActivity target;

  private View view7f080376;

  public SelectStoresHomeActivity_ViewBinding(SelectStoresHomeActivity target) {
    // Without an explicit root, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SelectStoresHomeActivity_ViewBinding(final SelectStoresHomeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, so a
    // layout without these ids fails here.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_horizontal, "field 'mListView'", RecyclerView.class);
    target.mShopListView = Utils.findRequiredViewAsType(source, R.id.rv_list_vertical, "field 'mShopListView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_no_location, "field 'noLocation' and method 'onClick'");
    target.noLocation = Utils.castView(view, R.id.iv_no_location, "field 'noLocation'", ImageView.class);
    // The clicked view is kept so unbind can remove its listener later.
    view7f080376 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectStoresHomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mShopListView = null;
    target.noLocation = null;
    target.mRefreshLayout = null;

    view7f080376.setOnClickListener(null);
    view7f080376 = null;
  }
}
