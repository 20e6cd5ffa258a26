/*
 * Finds the order-settlement screen's required views by resource id inside a root view, stores
 * them in the activity's fields, and attaches click listeners to the clickable ones. All of the
 * binding happens in the constructor, in one pass. Every click listener forwards to the activity's
 * single onClick(View), passing the clicked view, so that method has to tell the views apart by
 * id. The clickable views are also kept in this object's own fields so that unbind() can remove
 * their listeners later. unbind() clears every injected activity field and can succeed only once.
 */
package com.bellavo.daojia.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bellavo.daojia.R;

public class OrderSettlementActivity_ViewBinding implements Unbinder {
  /**
   * Set for the life of the binding. unbind() sets it to null, and that null is how a repeated
   * unbind() is detected.
   */
  private OrderSettlementActivity target;

  /**
   * Each of these view fields holds a view that received a click listener here, so unbind() can
   * detach that listener. The last four have no matching field on the activity and exist only for
   * that cleanup.
   */
  private View goPayBtn1View;

  private View llPreferentialViewView;

  private View tvGoBindView;

  private View llParentCallPhoneView;

  private View tvDealView;

  private View tvDealsView;

  private View llGoHomeView;

  private View llChooseAddressView;

  private View decreaseView;

  private View plusView;

  private View goodsPageView;

  private View useGpsView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set or the required lookups fail.
   */
  public OrderSettlementActivity_ViewBinding(OrderSettlementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source is the root searched for every id, and target receives the views. Every lookup is
   * required, so a layout missing any of these ids makes the constructor throw instead of leaving
   * a field null.
   */
  public OrderSettlementActivity_ViewBinding(final OrderSettlementActivity target, View source) {
    this.target = target;

    // Scratch variable reused for each clickable view, holding it between the lookup, the cast and
    // the listener attachment.
    View view;
    // The view is found and cast to the field's type in one call. The quoted text is only used to
    // name the field in the error raised when the id is absent or has the wrong type.
    target.address = Utils.findRequiredViewAsType(source, R.id.tv_own_address, "field 'address'", TextView.class);
    target.shopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'shopName'", TextView.class);
    target.shopPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'shopPhone'", TextView.class);
    target.pickTimeHint = Utils.findRequiredViewAsType(source, R.id.pickTimeHint, "field 'pickTimeHint'", TextView.class);
    target.goodsList = Utils.findRequiredViewAsType(source, R.id.goods_list_view, "field 'goodsList'", RecyclerView.class);
    target.pickTimeGroup = Utils.findRequiredViewAsType(source, R.id.tv_pick_time, "field 'pickTimeGroup'", TextView.class);
    target.goodsCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'goodsCount'", TextView.class);
    target.goodsIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'goodsIcon'", ImageView.class);
    target.goodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goodsName'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.tv_sub_desc, "field 'desc'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'price'", TextView.class);
    target.goodsCountGroup = Utils.findRequiredViewAsType(source, R.id.tv_group_shop_count, "field 'goodsCountGroup'", TextView.class);
    target.allPrice = Utils.findRequiredViewAsType(source, R.id.tv_all_price, "field 'allPrice'", TextView.class);
    target.myPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'myPhone'", TextView.class);
    target.payPrice = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'payPrice'", TextView.class);
    // Clickable views are bound in four steps: find the view untyped, cast it into the activity
    // field, remember it for unbind(), then attach the listener. The description names both the
    // field and onClick, so a failure message points at both.
    view = Utils.findRequiredView(source, R.id.ll_go_pay, "field 'goPayBtn1' and method 'onClick'");
    target.goPayBtn1 = Utils.castView(view, R.id.ll_go_pay, "field 'goPayBtn1'", LinearLayout.class);
    goPayBtn1View = view;
    // The debouncing listener drops further clicks until the main thread has finished the current
    // one. This stops a fast double tap on the pay button from calling onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The anonymous listener captures target. That is why unbind() must remove it, or else the
        // view would keep the activity reachable.
        target.onClick(p0);
      }
    });
    target.ll_go_pay_txt = Utils.findRequiredViewAsType(source, R.id.ll_go_pay_txt, "field 'll_go_pay_txt'", TextView.class);
    target.goodsView1 = Utils.findRequiredViewAsType(source, R.id.ll_order_view, "field 'goodsView1'", LinearLayout.class);
    target.goodsView2 = Utils.findRequiredViewAsType(source, R.id.ll_group_view, "field 'goodsView2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_preferential_view, "field 'llPreferentialView' and method 'onClick'");
    target.llPreferentialView = Utils.castView(view, R.id.ll_preferential_view, "field 'llPreferentialView'", LinearLayout.class);
    llPreferentialViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBreaksPrice = Utils.findRequiredViewAsType(source, R.id.tv_breaks_price, "field 'tvBreaksPrice'", TextView.class);
    target.ivCouponArrow = Utils.findRequiredViewAsType(source, R.id.iv_coupon_arrow, "field 'ivCouponArrow'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_bind, "field 'tvGoBind' and method 'onClick'");
    target.tvGoBind = Utils.castView(view, R.id.tv_go_bind, "field 'tvGoBind'", TextView.class);
    tvGoBindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_parent_call_phone, "field 'llParentCallPhone' and method 'onClick'");
    target.llParentCallPhone = Utils.castView(view, R.id.ll_parent_call_phone, "field 'llParentCallPhone'", LinearLayout.class);
    llParentCallPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deal, "field 'tvDeal' and method 'onClick'");
    target.tvDeal = Utils.castView(view, R.id.tv_deal, "field 'tvDeal'", TextView.class);
    tvDealView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_deals, "field 'tvDeals' and method 'onClick'");
    target.tvDeals = Utils.castView(view, R.id.tv_deals, "field 'tvDeals'", TextView.class);
    tvDealsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPicTip = Utils.findRequiredViewAsType(source, R.id.tv_pic_tip, "field 'tvPicTip'", TextView.class);
    target.llPicTip = Utils.findRequiredViewAsType(source, R.id.ll_pic_tip, "field 'llPicTip'", LinearLayout.class);
    target.orderSettlementPreferential = Utils.findRequiredViewAsType(source, R.id.orderSettlementPreferential, "field 'orderSettlementPreferential'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_go_home, "field 'llGoHome' and method 'onClick'");
    target.llGoHome = Utils.castView(view, R.id.ll_go_home, "field 'llGoHome'", LinearLayout.class);
    llGoHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvNamePhone = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'tvNamePhone'", TextView.class);
    target.tvDefault = Utils.findRequiredViewAsType(source, R.id.tv_default, "field 'tvDefault'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_address, "field 'llChooseAddress' and method 'onClick'");
    target.llChooseAddress = Utils.castView(view, R.id.ll_choose_address, "field 'llChooseAddress'", LinearLayout.class);
    llChooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_list_view_goods, "field 'mListView'", RecyclerView.class);
    target.mEtOrderRemark = Utils.findRequiredViewAsType(source, R.id.et_order_remark, "field 'mEtOrderRemark'", EditText.class);
    // This view and the three after it have no activity field, so they get only a listener, and
    // the description names only the method.
    view = Utils.findRequiredView(source, R.id.iv_decrease, "method 'onClick'");
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_plus, "method 'onClick'");
    plusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.go_order_goods_page, "method 'onClick'");
    goodsPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_gps, "method 'onClick'");
    useGpsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The fields are nulled first and the listeners removed second. Views dereferenced by the
   * activity afterwards are null, so unbind() should run only once the activity no longer touches
   * them.
   */
  @Override
  public void unbind() {
    OrderSettlementActivity target = this.target;
    // A second unbind() call, or any call after a failed one that already cleared target, throws
    // here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any other work, so a repeat call hits the guard above even if a
    // later step in this method throws.
    this.target = null;

    target.address = null;
    target.shopName = null;
    target.shopPhone = null;
    target.pickTimeHint = null;
    target.goodsList = null;
    target.pickTimeGroup = null;
    target.goodsCount = null;
    target.goodsIcon = null;
    target.goodsName = null;
    target.desc = null;
    target.price = null;
    target.goodsCountGroup = null;
    target.allPrice = null;
    target.myPhone = null;
    target.payPrice = null;
    target.goPayBtn1 = null;
    target.ll_go_pay_txt = null;
    target.goodsView1 = null;
    target.goodsView2 = null;
    target.llPreferentialView = null;
    target.tvBreaksPrice = null;
    target.ivCouponArrow = null;
    target.tvGoBind = null;
    target.llParentCallPhone = null;
    target.tvDeal = null;
    target.tvDeals = null;
    target.tvPicTip = null;
    target.llPicTip = null;
    target.orderSettlementPreferential = null;
    target.llGoHome = null;
    target.tvNamePhone = null;
    target.tvDefault = null;
    target.tvUserAddress = null;
    target.llChooseAddress = null;
    target.mListView = null;
    target.mEtOrderRemark = null;

    // Setting the listener to null breaks the reference from the view to the activity that the
    // captured target would otherwise keep.
    goPayBtn1View.setOnClickListener(null);
    goPayBtn1View = null;
    llPreferentialViewView.setOnClickListener(null);
    llPreferentialViewView = null;
    tvGoBindView.setOnClickListener(null);
    tvGoBindView = null;
    llParentCallPhoneView.setOnClickListener(null);
    llParentCallPhoneView = null;
    tvDealView.setOnClickListener(null);
    tvDealView = null;
    tvDealsView.setOnClickListener(null);
    tvDealsView = null;
    llGoHomeView.setOnClickListener(null);
    llGoHomeView = null;
    llChooseAddressView.setOnClickListener(null);
    llChooseAddressView = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    plusView.setOnClickListener(null);
    plusView = null;
    goodsPageView.setOnClickListener(null);
    goodsPageView = null;
    useGpsView.setOnClickListener(null);
    useGpsView = null;
  }
}
