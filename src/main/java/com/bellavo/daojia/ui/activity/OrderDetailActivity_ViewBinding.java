/*
 * Finds the order detail screen's views under a root view, stores them in the activity's fields
 * and wires eight of them to click handlers. Seven of them forward to onClick(View) and one to
 * onKeFuClick(). All lookups happen once, in the constructor. unbind() later nulls every field it
 * set, detaches the eight listeners and forgets the activity, so the binding can be unbound only
 * once per construction.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.wang.avi.AVLoadingIndicatorView;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.ShadowLayout;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(); unbind() uses null here to recognise that it
   * already ran.
   */
  private OrderDetailActivity target;

  /**
   * Each of these eight fields keeps one clickable view that got a listener in the constructor, so
   * unbind() can remove that listener without looking the view up again.
   */
  private View view7f08086f;

  private View view7f0807af;

  private View view7f080816;

  private View view7f08090c;

  private View view7f08040c;

  private View view7f0804e5;

  private View view7f080962;

  private View view7f0806a6;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set, or the required lookups below fail.
   */
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws, and the quoted
   * field text ends up in that error message. As a result, when the constructor returns, every
   * field it assigns is non-null.
   */
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view_goods, "field 'mListView'", RecyclerView.class);
    target.userListView = Utils.findRequiredViewAsType(source, R.id.rv_user_list_view, "field 'userListView'", RecyclerView.class);
    // The view is fetched once as a plain View so that the same reference can be cast into the
    // activity field, stored for unbind() and given a listener.
    view = Utils.findRequiredView(source, R.id.tv_look_more, "field 'lookMore' and method 'onClick'");
    target.lookMore = Utils.castView(view, R.id.tv_look_more, "field 'lookMore'", TextView.class);
    view7f08086f = view;
    // The debouncing listener ignores a click that arrives before it re-enables itself on a later
    // main-thread post, so a quick double tap reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, so onClick can tell the seven views that share it apart by
        // id.
        target.onClick(p0);
      }
    });
    target.pickTime = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'pickTime'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'orderTime'", TextView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'orderNum'", TextView.class);
    target.shopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'shopAddress'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'allPrice'", TextView.class);
    target.groupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'groupCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_again, "field 'mTvBuyAgain' and method 'onClick'");
    target.mTvBuyAgain = Utils.castView(view, R.id.tv_buy_again, "field 'mTvBuyAgain'", TextView.class);
    view7f0807af = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_operation, "field 'mTvFirstOperation' and method 'onClick'");
    target.mTvFirstOperation = Utils.castView(view, R.id.tv_first_operation, "field 'mTvFirstOperation'", TextView.class);
    view7f080816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_second_operation, "field 'mTvSecondOperation' and method 'onClick'");
    target.mTvSecondOperation = Utils.castView(view, R.id.tv_second_operation, "field 'mTvSecondOperation'", TextView.class);
    view7f08090c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain fields with no listener are only found and cast; a class mismatch in the layout throws
    // here and not later at use.
    target.stateTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_state_str_c, "field 'stateTitle3'", TextView.class);
    target.stateView = Utils.findRequiredViewAsType(source, R.id.tv_state_line1, "field 'stateView'", LinearLayout.class);
    target.tvOriginPrices = Utils.findRequiredViewAsType(source, R.id.tv_origin_prices, "field 'tvOriginPrices'", TextView.class);
    // A LinearLayout takes clicks the same way as the text views, through the shared
    // onClick(View).
    view = Utils.findRequiredView(source, R.id.ll_call_phone, "field 'llCallPhone' and method 'onClick'");
    target.llCallPhone = Utils.castView(view, R.id.ll_call_phone, "field 'llCallPhone'", LinearLayout.class);
    view7f08040c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.location_navigation, "field 'locationNavigation' and method 'onClick'");
    target.locationNavigation = Utils.castView(view, R.id.location_navigation, "field 'locationNavigation'", TextView.class);
    view7f0804e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The countdown, loading indicator and its background are bound as views of their library
    // classes, so the layout must declare exactly those classes or subclasses of them.
    target.countdown = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'countdown'", CountdownView.class);
    target.avLoading = Utils.findRequiredViewAsType(source, R.id.av_loading, "field 'avLoading'", AVLoadingIndicatorView.class);
    target.flBgLoading = Utils.findRequiredViewAsType(source, R.id.fl_bg_loading, "field 'flBgLoading'", FrameLayout.class);
    target.mTvCirculationHint = Utils.findRequiredViewAsType(source, R.id.tv_circulation_hint, "field 'mTvCirculationHint'", TextView.class);
    target.mLlRootCirculationHint = Utils.findRequiredViewAsType(source, R.id.ll_root_circulation_hint, "field 'mLlRootCirculationHint'", LinearLayout.class);
    target.tvOrderDetailState = Utils.findRequiredViewAsType(source, R.id.tv_order_detail_state, "field 'tvOrderDetailState'", TextView.class);
    target.tvOrderPaytime = Utils.findRequiredViewAsType(source, R.id.tv_order_paytime, "field 'tvOrderPaytime'", TextView.class);
    target.llParentB = Utils.findRequiredViewAsType(source, R.id.ll_parent_b, "field 'llParentB'", LinearLayout.class);
    target.orderDetailDiscount = Utils.findRequiredViewAsType(source, R.id.orderDetailDiscount, "field 'orderDetailDiscount'", LinearLayout.class);
    target.tvNoticeTips = Utils.findRequiredViewAsType(source, R.id.tv_notice_tips, "field 'tvNoticeTips'", TextView.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.llParent10 = Utils.findRequiredViewAsType(source, R.id.ll_parent10, "field 'llParent10'", LinearLayout.class);
    target.rlShopDetail = Utils.findRequiredViewAsType(source, R.id.rl_shop_detail, "field 'rlShopDetail'", RelativeLayout.class);
    target.tvCompleteTime = Utils.findRequiredViewAsType(source, R.id.tv_complete_time, "field 'tvCompleteTime'", TextView.class);
    target.llParent12 = Utils.findRequiredViewAsType(source, R.id.ll_parent12, "field 'llParent12'", LinearLayout.class);
    target.llParent11 = Utils.findRequiredViewAsType(source, R.id.ll_parent11, "field 'llParent11'", LinearLayout.class);
    target.rlParentTipText = Utils.findRequiredViewAsType(source, R.id.rl_parent_tip_text, "field 'rlParentTipText'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_tip_connect, "field 'tvTipConnect' and method 'onClick'");
    target.tvTipConnect = Utils.castView(view, R.id.tv_tip_connect, "field 'tvTipConnect'", TextView.class);
    view7f080962 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is the one view whose handler takes no argument; its clicks go to onKeFuClick() and not
    // to onClick(View).
    view = Utils.findRequiredView(source, R.id.sl_kefu, "field 'slKefu' and method 'onKeFuClick'");
    target.slKefu = Utils.castView(view, R.id.sl_kefu, "field 'slKefu'", ShadowLayout.class);
    view7f0806a6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onKeFuClick();
      }
    });
    target.mLlRootOrderRemark = Utils.findRequiredViewAsType(source, R.id.ll_root_order_remark, "field 'mLlRootOrderRemark'", LinearLayout.class);
    target.mTvOrderRemark = Utils.findRequiredViewAsType(source, R.id.tv_order_remark, "field 'mTvOrderRemark'", TextView.class);
  }

  /**
   * First clears target, so a second call hits the guard below and throws. Then it nulls each view
   * field on the activity and removes each stored listener, so neither side keeps the other
   * reachable after the screen goes away.
   */
  @Override
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The local copy keeps the activity usable for the rest of this method even though the field
    // is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The list of fields nulled here must match the fields assigned in the constructor; a view
    // bound there but not cleared here stays referenced by the activity.
    target.mListView = null;
    target.userListView = null;
    target.lookMore = null;
    target.pickTime = null;
    target.orderTime = null;
    target.orderNum = null;
    target.shopAddress = null;
    target.shopName = null;
    target.allPrice = null;
    target.groupCount = null;
    target.mTvBuyAgain = null;
    target.mTvFirstOperation = null;
    target.mTvSecondOperation = null;
    target.stateTitle3 = null;
    target.stateView = null;
    target.tvOriginPrices = null;
    target.llCallPhone = null;
    target.locationNavigation = null;
    target.countdown = null;
    target.avLoading = null;
    target.flBgLoading = null;
    target.mTvCirculationHint = null;
    target.mLlRootCirculationHint = null;
    target.tvOrderDetailState = null;
    target.tvOrderPaytime = null;
    target.llParentB = null;
    target.orderDetailDiscount = null;
    target.tvNoticeTips = null;
    target.llGroup = null;
    target.llParent10 = null;
    target.rlShopDetail = null;
    target.tvCompleteTime = null;
    target.llParent12 = null;
    target.llParent11 = null;
    target.rlParentTipText = null;
    target.tvTipConnect = null;
    target.slKefu = null;
    target.mLlRootOrderRemark = null;
    target.mTvOrderRemark = null;

    // The stored views are never null at this point, because the constructor either set all eight
    // or threw. Removing each listener drops the anonymous object that captured the activity.
    view7f08086f.setOnClickListener(null);
    view7f08086f = null;
    view7f0807af.setOnClickListener(null);
    view7f0807af = null;
    view7f080816.setOnClickListener(null);
    view7f080816 = null;
    view7f08090c.setOnClickListener(null);
    view7f08090c = null;
    view7f08040c.setOnClickListener(null);
    view7f08040c = null;
    view7f0804e5.setOnClickListener(null);
    view7f0804e5 = null;
    view7f080962.setOnClickListener(null);
    view7f080962 = null;
    view7f0806a6.setOnClickListener(null);
    view7f0806a6 = null;
  }
}
