/*
 * Wires MineFragment's layout to it when the fragment's root view is passed in: the constructor
 * looks up every view by id, stores typed references in 45 fragment fields, and attaches a
 * debouncing click listener to 23 views that all forward to the single target.onClick. Twelve of
 * those clickable views are also fields; the other eleven are kept only in this class's holder
 * fields. unbind() must run at most once after construction; it nulls the fragment's fields, then
 * detaches each listener and drops the holders.
 */
package com.bellavo.daojia.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.bellavo.daojia.R;

/**
 * Binds MineFragment's views to its fields and sends every bound click to target.onClick.
 * unbind() undoes both halves.
 */
public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set once by the constructor and nulled by unbind(); a null here is how unbind() recognises
   * that it already ran.
   */
  private MineFragment target;

  /**
   * These holders keep each clickable view for unbind(). Several of them, for example
   * ll_balance and location_navigation, have no field in the fragment.
   */
  private View llOrderListView;

  /**
   * Points at the same view as the fragment's llOrderList1 field; holder and field are cleared
   * separately in unbind().
   */
  private View llOrderList1View;

  private View llOrderList2View;

  private View llOrderList3View;

  private View llOrderList4View;

  /**
   * ll_order_list_5 is clickable only: unlike entries 1 to 4, the fragment gets no field for it,
   * so this holder is the sole reference.
   */
  private View llOrderList5View;

  private View llCouponView;

  private View tvShowCouponPageView;

  private View llWithdrawView;

  private View ivMsgBtnView;

  private View ivMsgTextView;

  private View llBalanceView;

  private View llChangeShopView;

  private View ivInviteShareView;

  private View rlMineView;

  /**
   * Same view as the fragment's goLoginBtn field; the holder follows the id tv_go_login rather
   * than the field name.
   */
  private View tvGoLoginView;

  private View ivShangjiaView;

  /**
   * Same view as the fragment's pickCode field, named after the id iv_pick_code.
   */
  private View ivPickCodeView;

  private View scanCodeView;

  private View llNoSettingPwdView;

  private View tvIncomeCheckDetailView;

  private View tvPerformanceCheckDetailView;

  private View locationNavigationView;

  /**
   * Takes the root to search explicitly; there is no constructor that derives it from the
   * fragment, so the caller must pass a view whose hierarchy holds every id below.
   */
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable view; every block copies it into its holder before the next lookup
    // overwrites it, which is why unbind() can still reach all 23.
    View view;
    // Throws IllegalStateException naming this description if ll_order_list is absent, so a layout
    // missing any required id fails here rather than later in the fragment.
    view = Utils.findRequiredView(source, R.id.ll_order_list, "field 'llOrderList' and method 'onClick'");
    // Fails with the field name in the message if the view is not a LinearLayout.
    target.llOrderList = Utils.castView(view, R.id.ll_order_list, "field 'llOrderList'", LinearLayout.class);
    llOrderListView = view;
    // Butter Knife's debouncing listener shares one enabled flag across all its instances, so a
    // second tap on any bound view before the main thread re-enables it is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view itself, so onClick must tell the 23 sources apart from that
        // view.
        target.onClick(p0);
      }
    });
    // The field is goLoginBtn though the id is tv_go_login; the description string uses the field
    // name so a failure points at the Java side.
    view = Utils.findRequiredView(source, R.id.tv_go_login, "field 'goLoginBtn' and method 'onClick'");
    target.goLoginBtn = Utils.castView(view, R.id.tv_go_login, "field 'goLoginBtn'", TextView.class);
    tvGoLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_list_1, "field 'llOrderList1' and method 'onClick'");
    target.llOrderList1 = Utils.castView(view, R.id.ll_order_list_1, "field 'llOrderList1'", LinearLayout.class);
    llOrderList1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_list_2, "field 'llOrderList2' and method 'onClick'");
    target.llOrderList2 = Utils.castView(view, R.id.ll_order_list_2, "field 'llOrderList2'", LinearLayout.class);
    llOrderList2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_list_3, "field 'llOrderList3' and method 'onClick'");
    target.llOrderList3 = Utils.castView(view, R.id.ll_order_list_3, "field 'llOrderList3'", LinearLayout.class);
    llOrderList3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_list_4, "field 'llOrderList4' and method 'onClick'");
    target.llOrderList4 = Utils.castView(view, R.id.ll_order_list_4, "field 'llOrderList4'", LinearLayout.class);
    llOrderList4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Plain display views with no click handler are found and type-checked in one call, with no
    // holder kept.
    target.dotCount1 = Utils.findRequiredViewAsType(source, R.id.tv_dot_count1, "field 'dotCount1'", TextView.class);
    target.dotCount2 = Utils.findRequiredViewAsType(source, R.id.tv_dot_count2, "field 'dotCount2'", TextView.class);
    target.dotCount3 = Utils.findRequiredViewAsType(source, R.id.tv_dot_count3, "field 'dotCount3'", TextView.class);
    // viewFlipper binds to vf_activity, so field name and id differ; a lookup failure message
    // names viewFlipper.
    target.viewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_activity, "field 'viewFlipper'", ViewFlipper.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'userName'", TextView.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvCouponAmount = Utils.findRequiredViewAsType(source, R.id.tv_coupon_num, "field 'tvCouponAmount'", TextView.class);
    target.tvNotSettlementAmount = Utils.findRequiredViewAsType(source, R.id.tv_not_settlement_amount, "field 'tvNotSettlementAmount'", TextView.class);
    target.tvArriveAmount = Utils.findRequiredViewAsType(source, R.id.tv_arrive_amount, "field 'tvArriveAmount'", TextView.class);
    target.tvPredictionAmount = Utils.findRequiredViewAsType(source, R.id.tv_prediction_amount, "field 'tvPredictionAmount'", TextView.class);
    target.tvSaleAmount = Utils.findRequiredViewAsType(source, R.id.tv_sale_amount, "field 'tvSaleAmount'", TextView.class);
    target.tvSaleCount = Utils.findRequiredViewAsType(source, R.id.tv_sale_count, "field 'tvSaleCount'", TextView.class);
    // CountdownView comes from the cn.iwgang library; the cast fails if the layout declares
    // tv_countdown_m with any other class.
    target.tvCountdownM = Utils.findRequiredViewAsType(source, R.id.tv_countdown_m, "field 'tvCountdownM'", CountdownView.class);
    target.llCountDown = Utils.findRequiredViewAsType(source, R.id.ll_count_down, "field 'llCountDown'", LinearLayout.class);
    // Also a click source, so unlike the display views above it needs the two-step lookup plus a
    // holder.
    view = Utils.findRequiredView(source, R.id.ll_no_setting_pwd, "field 'llNoSettingPwd' and method 'onClick'");
    target.llNoSettingPwd = Utils.castView(view, R.id.ll_no_setting_pwd, "field 'llNoSettingPwd'", LinearLayout.class);
    llNoSettingPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.userNameSub = Utils.findRequiredViewAsType(source, R.id.tv_user_name_sub, "field 'userNameSub'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_shangjia, "field 'ivShangjia' and method 'onClick'");
    target.ivShangjia = Utils.castView(view, R.id.iv_shangjia, "field 'ivShangjia'", ImageView.class);
    ivShangjiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'mTvShopAddress'", TextView.class);
    // The cast here is to RelativeLayout, not LinearLayout as for the order entries.
    view = Utils.findRequiredView(source, R.id.rl_mine, "field 'rlMine' and method 'onClick'");
    target.rlMine = Utils.castView(view, R.id.rl_mine, "field 'rlMine'", RelativeLayout.class);
    rlMineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mTvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'mTvShopName'", TextView.class);
    target.ivPerformanceInfo = Utils.findRequiredViewAsType(source, R.id.iv_performance_info, "field 'ivPerformanceInfo'", ImageView.class);
    target.ivIncomeInfo = Utils.findRequiredViewAsType(source, R.id.iv_income_info, "field 'ivIncomeInfo'", ImageView.class);
    // rcvFunction is the only RecyclerView bound here; the binding attaches no adapter or layout
    // manager to it.
    target.rcvFunction = Utils.findRequiredViewAsType(source, R.id.rcv_function, "field 'rcvFunction'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_invite_share, "field 'ivInviteShare' and method 'onClick'");
    target.ivInviteShare = Utils.castView(view, R.id.iv_invite_share, "field 'ivInviteShare'", ImageView.class);
    ivInviteShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llPerformance = Utils.findRequiredViewAsType(source, R.id.ll_performance, "field 'llPerformance'", LinearLayout.class);
    target.llMyIncome = Utils.findRequiredViewAsType(source, R.id.ll_my_income, "field 'llMyIncome'", LinearLayout.class);
    target.llHeaderView = Utils.findRequiredViewAsType(source, R.id.ll_header_view, "field 'llHeaderView'", LinearLayout.class);
    target.djTag = Utils.findRequiredViewAsType(source, R.id.iv_dj_tag, "field 'djTag'", ImageView.class);
    target.bzTag = Utils.findRequiredViewAsType(source, R.id.iv_bz_tag, "field 'bzTag'", ImageView.class);
    // scanCode is the one id here in camel case; the field shares its name.
    view = Utils.findRequiredView(source, R.id.scanCode, "field 'scanCode' and method 'onClick'");
    target.scanCode = Utils.castView(view, R.id.scanCode, "field 'scanCode'", LinearLayout.class);
    scanCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Field pickCode is the image iv_pick_code; its caption tv_pick_code is bound below as
    // pickText with no click handler.
    view = Utils.findRequiredView(source, R.id.iv_pick_code, "field 'pickCode' and method 'onClick'");
    target.pickCode = Utils.castView(view, R.id.iv_pick_code, "field 'pickCode'", ImageView.class);
    ivPickCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.pickText = Utils.findRequiredViewAsType(source, R.id.tv_pick_code, "field 'pickText'", TextView.class);
    target.mLlCouponHintContainer = Utils.findRequiredViewAsType(source, R.id.ll_coupon_hint_container, "field 'mLlCouponHintContainer'", LinearLayout.class);
    target.mTvCouponCountHint = Utils.findRequiredViewAsType(source, R.id.tv_coupon_count_hint, "field 'mTvCouponCountHint'", TextView.class);
    target.llName = Utils.findRequiredViewAsType(source, R.id.ll_name, "field 'llName'", LinearLayout.class);
    // Cast to RoundedImageView from the makeramen library, so the layout must declare iv_userImage
    // with that class.
    target.userImage = Utils.findRequiredViewAsType(source, R.id.iv_userImage, "field 'userImage'", RoundedImageView.class);
    target.bannerViewTop = Utils.findRequiredViewAsType(source, R.id.banner_view_top, "field 'bannerViewTop'", RelativeLayout.class);
    // Banner comes from the youth banner library; tvBannerIndex next to it is a separate text
    // view.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.tvBannerIndex = Utils.findRequiredViewAsType(source, R.id.tv_banner_index, "field 'tvBannerIndex'", TextView.class);
    // From here on each view is a click target only: there is no castView, so any View subclass in
    // the layout is accepted.
    view = Utils.findRequiredView(source, R.id.ll_order_list_5, "method 'onClick'");
    llOrderList5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon, "method 'onClick'");
    llCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_show_coupon_page, "method 'onClick'");
    tvShowCouponPageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_withdraw has no field and is reachable afterwards only through llWithdrawView.
    view = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'onClick'");
    llWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // iv_msg_btn and iv_msg_text both lead to the same onClick, which gets whichever of the two
    // was tapped.
    view = Utils.findRequiredView(source, R.id.iv_msg_btn, "method 'onClick'");
    ivMsgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_msg_text, "method 'onClick'");
    ivMsgTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_balance is clickable while the balance amount itself, tv_balance, was bound above as a
    // field without a listener.
    view = Utils.findRequiredView(source, R.id.ll_balance, "method 'onClick'");
    llBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_change_shop, "method 'onClick'");
    llChangeShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two check-detail links under income and performance are click-only; their info icons
    // iv_income_info and iv_performance_info were bound above without listeners.
    view = Utils.findRequiredView(source, R.id.tv_income_check_detail, "method 'onClick'");
    tvIncomeCheckDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_performance_check_detail, "method 'onClick'");
    tvPerformanceCheckDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Last of the 23 listeners; a view added here also needs a holder field and the matching lines
    // in unbind().
    view = Utils.findRequiredView(source, R.id.location_navigation, "method 'onClick'");
    locationNavigationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this returns, any use of the fragment's bound fields, such as tvBalance, throws
   * NullPointerException until a new binding is made.
   */
  @Override
  public void unbind() {
    MineFragment target = this.target;
    // A second call throws, because this.target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the fragment even if a later
    // line throws.
    this.target = null;

    // Clears all 45 fragment fields, including the twelve that are also click sources; their
    // listeners are removed separately below through the holders.
    target.llOrderList = null;
    target.goLoginBtn = null;
    target.llOrderList1 = null;
    target.llOrderList2 = null;
    target.llOrderList3 = null;
    target.llOrderList4 = null;
    target.dotCount1 = null;
    target.dotCount2 = null;
    target.dotCount3 = null;
    target.viewFlipper = null;
    target.userName = null;
    target.tvBalance = null;
    target.tvCouponAmount = null;
    target.tvNotSettlementAmount = null;
    target.tvArriveAmount = null;
    target.tvPredictionAmount = null;
    target.tvSaleAmount = null;
    target.tvSaleCount = null;
    target.tvCountdownM = null;
    target.llCountDown = null;
    target.llNoSettingPwd = null;
    target.userNameSub = null;
    target.ivShangjia = null;
    target.mTvShopAddress = null;
    target.rlMine = null;
    target.mTvShopName = null;
    target.ivPerformanceInfo = null;
    target.ivIncomeInfo = null;
    target.rcvFunction = null;
    target.ivInviteShare = null;
    target.llPerformance = null;
    target.llMyIncome = null;
    target.llHeaderView = null;
    target.djTag = null;
    target.bzTag = null;
    target.scanCode = null;
    target.pickCode = null;
    target.pickText = null;
    target.mLlCouponHintContainer = null;
    target.mTvCouponCountHint = null;
    target.llName = null;
    target.userImage = null;
    target.bannerViewTop = null;
    target.banner = null;
    target.tvBannerIndex = null;

    // Detaching matters because each listener captured the constructor's final target parameter,
    // not this.target, so nulling the field above would not stop it calling onClick.
    llOrderListView.setOnClickListener(null);
    llOrderListView = null;
    llOrderList1View.setOnClickListener(null);
    llOrderList1View = null;
    llOrderList2View.setOnClickListener(null);
    llOrderList2View = null;
    llOrderList3View.setOnClickListener(null);
    llOrderList3View = null;
    llOrderList4View.setOnClickListener(null);
    llOrderList4View = null;
    // For the eleven click-only views this holder is the sole reference the binding has, so this
    // is the only place their listener can be removed.
    llOrderList5View.setOnClickListener(null);
    llOrderList5View = null;
    llCouponView.setOnClickListener(null);
    llCouponView = null;
    tvShowCouponPageView.setOnClickListener(null);
    tvShowCouponPageView = null;
    llWithdrawView.setOnClickListener(null);
    llWithdrawView = null;
    ivMsgBtnView.setOnClickListener(null);
    ivMsgBtnView = null;
    ivMsgTextView.setOnClickListener(null);
    ivMsgTextView = null;
    llBalanceView.setOnClickListener(null);
    llBalanceView = null;
    llChangeShopView.setOnClickListener(null);
    llChangeShopView = null;
    ivInviteShareView.setOnClickListener(null);
    ivInviteShareView = null;
    rlMineView.setOnClickListener(null);
    rlMineView = null;
    tvGoLoginView.setOnClickListener(null);
    tvGoLoginView = null;
    ivShangjiaView.setOnClickListener(null);
    ivShangjiaView = null;
    ivPickCodeView.setOnClickListener(null);
    ivPickCodeView = null;
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    llNoSettingPwdView.setOnClickListener(null);
    llNoSettingPwdView = null;
    tvIncomeCheckDetailView.setOnClickListener(null);
    tvIncomeCheckDetailView = null;
    tvPerformanceCheckDetailView.setOnClickListener(null);
    tvPerformanceCheckDetailView = null;
    // Cannot be null here: findRequiredView threw in the constructor if any of the 23 views was
    // missing, so every holder was set.
    locationNavigationView.setOnClickListener(null);
    locationNavigationView = null;
  }
}
