/*
 * Binds the cart screen's views and click handlers onto a CartFragment through ButterKnife. The
 * constructor looks up each id under source, casts it to the field's type and assigns it to the
 * target. For each clickable id it installs a debouncing listener that forwards to the target's
 * single onClick(View). unbind() reverses this: it nulls every target field, detaches each
 * listener it recorded, and accepts only one call per binding. The layout must contain every id
 * with a compatible view class, or construction throws.
 */
package com.bellavo.daojia.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.ShadowLayout;

/**
 * Holds the target until unbind. Each of the twelve *View fields keeps one clickable view so
 * unbind can detach its listener. Four of them (tv_clean_goods, ll_sel_shop, fl_cb_all_real,
 * cart_click) have no field on the fragment and are reachable only here.
 */
public class CartFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private CartFragment target;

  private View mTvEditAllView;

  private View mEmptyHintView;

  private View llExpandView;

  private View mTvSubmitView;

  private View mTvEditDoneView;

  private View mTvDeleteCartView;

  private View mLlRootAllDiscountInfoView;

  private View cartCouponsLayoutView;

  private View tvCleanGoodsView;

  private View llSelShopView;

  private View flCbAllRealView;

  private View cartClickView;

  /**
   * Each required lookup throws IllegalStateException quoting its description if the id is missing
   * from source. A layout change that drops any of these ids therefore fails here, not later
   * through a null field.
   */
  public CartFragment_ViewBinding(final CartFragment target, View source) {
    this.target = target;

    // Reused for each clickable id: it holds the untyped view long enough to cast it, record it in
    // the matching *View field and attach the listener.
    View view;
    // findRequiredViewAsType does the lookup and the cast in one call; the description string only
    // feeds the error message.
    target.additionalPurchaseRecyclerView = Utils.findRequiredViewAsType(source, R.id.additionalPurchaseRecyclerView, "field 'additionalPurchaseRecyclerView'", RecyclerView.class);
    target.effectiveRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view2, "field 'effectiveRecyclerView'", RecyclerView.class);
    target.mListView3 = Utils.findRequiredViewAsType(source, R.id.list_view3, "field 'mListView3'", RecyclerView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.all_price, "field 'allPrice'", TextView.class);
    // Clickable fields take two steps. findRequiredView fetches an untyped view whose description
    // names both the field and onClick. castView then narrows it and throws if the view is not a
    // TextView.
    view = Utils.findRequiredView(source, R.id.tv_edit_all, "field 'mTvEditAll' and method 'onClick'");
    target.mTvEditAll = Utils.castView(view, R.id.tv_edit_all, "field 'mTvEditAll'", TextView.class);
    mTvEditAllView = view;
    // Every listener here calls the same target.onClick, so the fragment must tell sources apart
    // by the view passed in. DebouncingOnClickListener keeps one enabled flag shared by all
    // instances. A click arriving before the re-enable posted by the previous click has run is
    // dropped, even on a different view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shopName = Utils.findRequiredViewAsType(source, R.id.shop_name, "field 'shopName'", TextView.class);
    target.llFailureGoods = Utils.findRequiredViewAsType(source, R.id.ll_failure_goods, "field 'llFailureGoods'", LinearLayout.class);
    target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
    target.mLlRootEmpty = Utils.findRequiredViewAsType(source, R.id.ll_root_empty, "field 'mLlRootEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_empty_hint, "field 'mEmptyHint' and method 'onClick'");
    target.mEmptyHint = Utils.castView(view, R.id.tv_empty_hint, "field 'mEmptyHint'", TextView.class);
    mEmptyHintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivExpand = Utils.findRequiredViewAsType(source, R.id.iv_expand, "field 'ivExpand'", ImageView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_expand, "field 'llExpand' and method 'onClick'");
    target.llExpand = Utils.castView(view, R.id.ll_expand, "field 'llExpand'", LinearLayout.class);
    llExpandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    mTvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlRootCartTitle = Utils.findRequiredViewAsType(source, R.id.fl_root_cart_title, "field 'mFlRootCartTitle'", FrameLayout.class);
    target.mCbAllReal = Utils.findRequiredViewAsType(source, R.id.cb_all_real, "field 'mCbAllReal'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_edit_done, "field 'mTvEditDone' and method 'onClick'");
    target.mTvEditDone = Utils.castView(view, R.id.tv_edit_done, "field 'mTvEditDone'", TextView.class);
    mTvEditDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLlRootPriceInfo = Utils.findRequiredViewAsType(source, R.id.ll_root_price_info, "field 'mLlRootPriceInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_cart, "field 'mTvDeleteCart' and method 'onClick'");
    target.mTvDeleteCart = Utils.castView(view, R.id.tv_delete_cart, "field 'mTvDeleteCart'", TextView.class);
    mTvDeleteCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvAllDiscount = Utils.findRequiredViewAsType(source, R.id.tv_all_discount, "field 'mTvAllDiscount'", TextView.class);
    target.mIvDiscountArrow = Utils.findRequiredViewAsType(source, R.id.iv_discount_arrow, "field 'mIvDiscountArrow'", ImageView.class);
    target.mSlBottomView = Utils.findRequiredViewAsType(source, R.id.sl_bottom_view, "field 'mSlBottomView'", ShadowLayout.class);
    target.mLlRootNeighborBuy = Utils.findRequiredViewAsType(source, R.id.ll_root_neighbor_buy, "field 'mLlRootNeighborBuy'", LinearLayout.class);
    target.mRvNeighborBuy = Utils.findRequiredViewAsType(source, R.id.rv_neighbor_buy, "field 'mRvNeighborBuy'", RecyclerView.class);
    // vCartLocation is kept as a plain View with no cast, so any view class under that id
    // satisfies it.
    target.vCartLocation = Utils.findRequiredView(source, R.id.v_cart_location, "field 'vCartLocation'");
    view = Utils.findRequiredView(source, R.id.ll_root_all_discount_info, "field 'mLlRootAllDiscountInfo' and method 'onClick'");
    target.mLlRootAllDiscountInfo = Utils.castView(view, R.id.ll_root_all_discount_info, "field 'mLlRootAllDiscountInfo'", LinearLayout.class);
    mLlRootAllDiscountInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mFlEditCar = Utils.findRequiredViewAsType(source, R.id.fl_edit_car, "field 'mFlEditCar'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cartCouponsLayout, "field 'cartCouponsLayout' and method 'onClick'");
    target.cartCouponsLayout = Utils.castView(view, R.id.cartCouponsLayout, "field 'cartCouponsLayout'", LinearLayout.class);
    cartCouponsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cartCouponsListLayout = Utils.findRequiredViewAsType(source, R.id.cartCouponsListLayout, "field 'cartCouponsListLayout'", LinearLayout.class);
    // From here on the ids are bound for clicks only. The fragment gets no field, so afterwards
    // the view is reachable only through this binding's own reference.
    view = Utils.findRequiredView(source, R.id.tv_clean_goods, "method 'onClick'");
    tvCleanGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sel_shop, "method 'onClick'");
    llSelShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_cb_all_real, "method 'onClick'");
    flCbAllRealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cart_click, "method 'onClick'");
    cartClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this returns, every view field on the fragment is null, so fragment code touching them
   * later throws NullPointerException.
   */
  @Override
  public void unbind() {
    CartFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets so the binding stops referencing the fragment; the remaining
    // steps use the local copy.
    this.target = null;

    // Nulling each field drops the fragment's references to views of the discarded layout. The set
    // must match the fields assigned in the constructor, or a stale view stays reachable.
    target.additionalPurchaseRecyclerView = null;
    target.effectiveRecyclerView = null;
    target.mListView3 = null;
    target.allPrice = null;
    target.mTvEditAll = null;
    target.shopName = null;
    target.llFailureGoods = null;
    target.tvGoodsCount = null;
    target.mLlRootEmpty = null;
    target.mEmptyHint = null;
    target.ivExpand = null;
    target.tvExpand = null;
    target.llExpand = null;
    target.mTvSubmit = null;
    target.mFlRootCartTitle = null;
    target.mCbAllReal = null;
    target.mTvEditDone = null;
    target.mLlRootPriceInfo = null;
    target.mTvDeleteCart = null;
    target.mTvAllDiscount = null;
    target.mIvDiscountArrow = null;
    target.mSlBottomView = null;
    target.mLlRootNeighborBuy = null;
    target.mRvNeighborBuy = null;
    target.vCartLocation = null;
    target.mLlRootAllDiscountInfo = null;
    target.mFlEditCar = null;
    target.cartCouponsLayout = null;
    target.cartCouponsListLayout = null;

    // Each anonymous listener captures target, so a view left with its listener would keep the
    // fragment reachable from the view tree. The owner fields are nulled right after, which is why
    // this block cannot run twice; the guard above prevents that.
    mTvEditAllView.setOnClickListener(null);
    mTvEditAllView = null;
    mEmptyHintView.setOnClickListener(null);
    mEmptyHintView = null;
    llExpandView.setOnClickListener(null);
    llExpandView = null;
    mTvSubmitView.setOnClickListener(null);
    mTvSubmitView = null;
    mTvEditDoneView.setOnClickListener(null);
    mTvEditDoneView = null;
    mTvDeleteCartView.setOnClickListener(null);
    mTvDeleteCartView = null;
    mLlRootAllDiscountInfoView.setOnClickListener(null);
    mLlRootAllDiscountInfoView = null;
    cartCouponsLayoutView.setOnClickListener(null);
    cartCouponsLayoutView = null;
    tvCleanGoodsView.setOnClickListener(null);
    tvCleanGoodsView = null;
    llSelShopView.setOnClickListener(null);
    llSelShopView = null;
    flCbAllRealView.setOnClickListener(null);
    flCbAllRealView = null;
    cartClickView.setOnClickListener(null);
    cartClickView = null;
  }
}
