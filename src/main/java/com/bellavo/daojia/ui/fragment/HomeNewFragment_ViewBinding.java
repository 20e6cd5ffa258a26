/*
 * Attaches the home screen's views and click handlers to a HomeNewFragment through ButterKnife.
 * The constructor finds each id under source, casts it to the field's type and assigns it to the
 * target. For each clickable id it registers a debouncing listener that calls the target's shared
 * onClick(View). unbind() then nulls every assigned field, removes each listener recorded in this
 * object and refuses a second call. Every id must exist in the layout with a compatible view
 * class, otherwise construction throws IllegalStateException.
 */
package com.bellavo.daojia.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.widget.FloatBuyHintView;
import com.bellavo.daojia.ui.widget.textbanner.TextBanner;

/**
 * Each of the eleven *View fields pairs with one clickable id. Five of them (tv_home_address,
 * go_pick_page, go_pick_page_icon, tv_show_single_coupon_page, iv_single_coupon_close) have no
 * field on the fragment and are held only here for unbinding.
 */
public class HomeNewFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null marks the binding as already released.
   */
  private HomeNewFragment target;

  private View goMapView;

  private View ivSaomaView;

  private View nameRightView;

  private View topBtnView;

  private View tvSaomaView;

  private View stateLayoutView;

  private View homeOnClickView;

  private View goPickPageView;

  private View goPickPageIconView;

  private View showSingleCouponPageView;

  private View singleCouponCloseView;

  /**
   * All lookups run against source. A missing id stops construction at that lookup with an
   * exception whose message quotes its description string.
   */
  public HomeNewFragment_ViewBinding(final HomeNewFragment target, View source) {
    this.target = target;

    View view;
    target.scrollViewBg = Utils.findRequiredViewAsType(source, R.id.sv_bg, "field 'scrollViewBg'", ScrollView.class);
    view = Utils.findRequiredView(source, R.id.ll_map, "field 'goMap' and method 'onClick'");
    // castView requires the view under ll_map to be an ImageView and throws IllegalStateException
    // otherwise.
    target.goMap = Utils.castView(view, R.id.ll_map, "field 'goMap'", ImageView.class);
    goMapView = view;
    // The shared debounce flag means a second tap on any bound view is ignored until the re-enable
    // posted by the first has run. The tapped view is then passed to target.onClick, which must
    // branch on it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_saoma, "field 'ivSaoma' and method 'onClick'");
    target.ivSaoma = Utils.castView(view, R.id.iv_saoma, "field 'ivSaoma'", ImageView.class);
    ivSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_image_right, "field 'nameRight' and method 'onClick'");
    target.nameRight = Utils.castView(view, R.id.iv_image_right, "field 'nameRight'", ImageView.class);
    nameRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_top_btn, "field 'topBtn' and method 'onClick'");
    target.topBtn = Utils.castView(view, R.id.iv_top_btn, "field 'topBtn'", ImageView.class);
    topBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivHomeTop = Utils.findRequiredViewAsType(source, R.id.iv_home_top, "field 'ivHomeTop'", ImageView.class);
    target.llHomeDoodle = Utils.findRequiredViewAsType(source, R.id.ll_home_doodle, "field 'llHomeDoodle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_saoma, "field 'tvSaoma' and method 'onClick'");
    target.tvSaoma = Utils.castView(view, R.id.tv_saoma, "field 'tvSaoma'", TextView.class);
    tvSaomaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.cfFoot = Utils.findRequiredViewAsType(source, R.id.cf_foot, "field 'cfFoot'", ClassicsFooter.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", RecyclerView.class);
    // RefreshLayout is an interface, so the cast succeeds for whatever view class under
    // refreshLayout implements it.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.navBg = Utils.findRequiredViewAsType(source, R.id.ll_nav_bg, "field 'navBg'", LinearLayout.class);
    target.noNet = Utils.findRequiredViewAsType(source, R.id.no_net, "field 'noNet'", LinearLayout.class);
    // The fragment's field is stateView, while the listener owner is kept here as stateLayoutView.
    // Both refer to the same view, and unbind clears them separately.
    view = Utils.findRequiredView(source, R.id.ll_state_view, "field 'stateView' and method 'onClick'");
    target.stateView = Utils.castView(view, R.id.ll_state_view, "field 'stateView'", LinearLayout.class);
    stateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Kept as plain View with no cast, so any view class under these ids is accepted.
    target.vCartLocation = Utils.findRequiredView(source, R.id.v_cart_location, "field 'vCartLocation'");
    target.mFloatBuyHintView = Utils.findRequiredViewAsType(source, R.id.float_buy_hint_view, "field 'mFloatBuyHintView'", FloatBuyHintView.class);
    target.mTbSearchText = Utils.findRequiredViewAsType(source, R.id.tb_search_text, "field 'mTbSearchText'", TextBanner.class);
    target.mLlSingleCouponContainer = Utils.findRequiredViewAsType(source, R.id.ll_single_coupon_container, "field 'mLlSingleCouponContainer'", LinearLayout.class);
    target.viewTopBg = Utils.findRequiredView(source, R.id.view_top_bg, "field 'viewTopBg'");
    target.mVFloatShowPosition = Utils.findRequiredView(source, R.id.v_float_show_position, "field 'mVFloatShowPosition'");
    target.layout_home_quick = Utils.findRequiredViewAsType(source, R.id.layout_home_quick, "field 'layout_home_quick'", RelativeLayout.class);
    // Click-only bindings start here; the fragment sees these views solely through the View passed
    // to onClick.
    view = Utils.findRequiredView(source, R.id.tv_home_address, "method 'onClick'");
    homeOnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pick_page, "method 'onClick'");
    goPickPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_pick_page_icon, "method 'onClick'");
    goPickPageIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_single_coupon_page, "method 'onClick'");
    showSingleCouponPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_single_coupon_close, "method 'onClick'");
    singleCouponCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this returns, the fragment's bound fields are null, so fragment code reaching them later
   * gets a NullPointerException.
   */
  @Override
  public void unbind() {
    HomeNewFragment target = this.target;
    // The first call nulls target, so a repeat throws here. It would otherwise reach
    // setOnClickListener on owner fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Mirrors the constructor's field assignments one for one; a field added there must be cleared
    // here too.
    target.scrollViewBg = null;
    target.goMap = null;
    target.ivSaoma = null;
    target.nameRight = null;
    target.topBtn = null;
    target.ivHomeTop = null;
    target.llHomeDoodle = null;
    target.tvSaoma = null;
    target.cfFoot = null;
    target.ivBackground = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.navBg = null;
    target.noNet = null;
    target.stateView = null;
    target.vCartLocation = null;
    target.mFloatBuyHintView = null;
    target.mTbSearchText = null;
    target.mLlSingleCouponContainer = null;
    target.viewTopBg = null;
    target.mVFloatShowPosition = null;
    target.layout_home_quick = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which
    // captures target. Nulling the owner field afterwards leaves this binding holding no views
    // either.
    goMapView.setOnClickListener(null);
    goMapView = null;
    ivSaomaView.setOnClickListener(null);
    ivSaomaView = null;
    nameRightView.setOnClickListener(null);
    nameRightView = null;
    topBtnView.setOnClickListener(null);
    topBtnView = null;
    tvSaomaView.setOnClickListener(null);
    tvSaomaView = null;
    stateLayoutView.setOnClickListener(null);
    stateLayoutView = null;
    homeOnClickView.setOnClickListener(null);
    homeOnClickView = null;
    goPickPageView.setOnClickListener(null);
    goPickPageView = null;
    goPickPageIconView.setOnClickListener(null);
    goPickPageIconView = null;
    showSingleCouponPageView.setOnClickListener(null);
    showSingleCouponPageView = null;
    singleCouponCloseView.setOnClickListener(null);
    singleCouponCloseView = null;
  }
}
