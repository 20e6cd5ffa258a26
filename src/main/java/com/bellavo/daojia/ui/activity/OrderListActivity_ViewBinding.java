/*
 * Binds the activity's views to its fields and wires five click targets to onViewClicked,
 * following the Butter Knife binding pattern. The constructor looks up each view by id under the
 * given root, casts it to the field's type and keeps a reference to every clickable view. unbind
 * nulls all fields and removes those listeners. It must be constructed after the activity's
 * content view is set, and unbind can succeed only once.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.bellavo.daojia.R;

public class OrderListActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null value here is how a second unbind is detected.
   */
  private OrderListActivity target;

  /**
   * Held only so unbind can detach the click listeners set in the constructor.
   */
  private View tabLayoutClickView;
  private View tvSelfTakeNoClickView;
  private View tvExpressClickView;
  private View tvSelfTakeClickView;
  private View tvExpressNoClickView;

  public OrderListActivity_ViewBinding(OrderListActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be
    // inflated.
    this(target, target.getWindow().getDecorView());
  }

  public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field in the description, if the id is absent or the
    // view has the wrong type.
    target.orderListBack = Utils.findRequiredViewAsType(source, R.id.orderListBack, "field 'orderListBack'", ImageView.class);
    target.vpOrderList = Utils.findRequiredViewAsType(source, R.id.vp_order_list, "field 'vpOrderList'", ViewPager.class);
    target.ivEmpty = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'ivEmpty'", TextView.class);
    target.tvOrderTry = Utils.findRequiredViewAsType(source, R.id.tv_order_try, "field 'tvOrderTry'", TextView.class);
    View view;
    // Views that are both fields and click targets are found once, cast, then given a debouncing
    // listener that passes the clicked view to onViewClicked, which switches on its id.
    view = Utils.findRequiredView(source, R.id.tab_layout, "field 'tabLayout' and method 'onViewClicked'");
    target.tabLayout = Utils.castView(view, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    tabLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_take_no, "field 'tvSelfTakeNo' and method 'onViewClicked'");
    target.tvSelfTakeNo = Utils.castView(view, R.id.tv_self_take_no, "field 'tvSelfTakeNo'", TextView.class);
    tvSelfTakeNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express, "field 'tvExpress' and method 'onViewClicked'");
    target.tvExpress = Utils.castView(view, R.id.tv_express, "field 'tvExpress'", TextView.class);
    tvExpressClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_self_take, "field 'tvSelfTake' and method 'onViewClicked'");
    target.tvSelfTake = Utils.castView(view, R.id.tv_self_take, "field 'tvSelfTake'", TextView.class);
    tvSelfTakeClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_express_no, "field 'tvExpressNo' and method 'onViewClicked'");
    target.tvExpressNo = Utils.castView(view, R.id.tv_express_no, "field 'tvExpressNo'", TextView.class);
    tvExpressNoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llZiti = Utils.findRequiredViewAsType(source, R.id.ll_ziti, "field 'llZiti'", LinearLayout.class);
    target.tabLayoutExpress = Utils.findRequiredViewAsType(source, R.id.tab_layout_express, "field 'tabLayoutExpress'", TabLayout.class);
    target.vpOrderListExpress = Utils.findRequiredViewAsType(source, R.id.vp_order_list_express, "field 'vpOrderListExpress'", ViewPager.class);
    target.ivEmptyExpress = Utils.findRequiredViewAsType(source, R.id.iv_empty_express, "field 'ivEmptyExpress'", TextView.class);
    target.tvOrderTryExpress = Utils.findRequiredViewAsType(source, R.id.tv_order_try_express, "field 'tvOrderTryExpress'", TextView.class);
    target.llExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'llExpress'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OrderListActivity target = this.target;
    // Throws on a second unbind, after target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderListBack = null;
    target.vpOrderList = null;
    target.ivEmpty = null;
    target.tvOrderTry = null;
    target.tabLayout = null;
    target.tvSelfTakeNo = null;
    target.tvExpress = null;
    target.tvSelfTake = null;
    target.tvExpressNo = null;
    target.llZiti = null;
    target.tabLayoutExpress = null;
    target.vpOrderListExpress = null;
    target.ivEmptyExpress = null;
    target.tvOrderTryExpress = null;
    target.llExpress = null;

    // Removing the listeners drops the views' references to the activity, which each anonymous
    // listener holds through target.
    tabLayoutClickView.setOnClickListener(null);
    tabLayoutClickView = null;
    tvSelfTakeNoClickView.setOnClickListener(null);
    tvSelfTakeNoClickView = null;
    tvExpressClickView.setOnClickListener(null);
    tvExpressClickView = null;
    tvSelfTakeClickView.setOnClickListener(null);
    tvSelfTakeClickView = null;
    tvExpressNoClickView.setOnClickListener(null);
    tvExpressNoClickView = null;
  }
}
