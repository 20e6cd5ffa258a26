/*
 * Finds the goods list screen's five views under a root view and stores them in the activity's
 * fields; unbind() nulls them again. No click listeners are attached.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.TitleBar;

public class OrderGoodListScanActivity_ViewBinding implements Unbinder {
  private OrderGoodListScanActivity target;

  /**
   * Searches under the window's decor view, so the content view must already be set, or the
   * required lookups throw.
   */
  public OrderGoodListScanActivity_ViewBinding(OrderGoodListScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup is required, so a missing id or a wrong view class fails here and the quoted field
   * text appears in the error.
   */
  public OrderGoodListScanActivity_ViewBinding(OrderGoodListScanActivity target, View source) {
    this.target = target;

    target.navView = Utils.findRequiredViewAsType(source, R.id.navView, "field 'navView'", TitleBar.class);
    target.tvGood = Utils.findRequiredViewAsType(source, R.id.tv_good, "field 'tvGood'", TextView.class);
    target.tvGoodCount = Utils.findRequiredViewAsType(source, R.id.tv_good_count, "field 'tvGoodCount'", TextView.class);
    target.rvListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view, "field 'rvListView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Clears target before nulling the fields, so a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    OrderGoodListScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navView = null;
    target.tvGood = null;
    target.tvGoodCount = null;
    target.rvListView = null;
    target.refreshLayout = null;
  }
}
