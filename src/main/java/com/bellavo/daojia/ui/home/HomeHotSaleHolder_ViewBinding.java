/*
 * Binds the views of one home-list item layout to the fields of a HomeHotSaleHolder, and later
 * releases them, under ButterKnife's Unbinder contract. The constructor walks a fixed list of
 * resource ids under the given source view. For each id it looks the view up, checks its class and
 * stores it in the matching holder field. unbind then clears the same fields in the same order.
 * The only state is the target reference, set once by the constructor and nulled by the first
 * unbind, so the expected call order is construct, use the holder, then unbind exactly once.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.view.MyTextView;

/**
 * The binding keeps no references to the views themselves, only to the holder, so dropping this
 * object alone does not release anything; unbind must be called.
 */
public class HomeHotSaleHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, after which its null value also acts as the
   * already-unbound marker.
   */
  private HomeHotSaleHolder target;

  /**
   * source must be the inflated item root, or an ancestor of it, that contains every id below. The
   * holder fields are assigned from this class, so they cannot be private in HomeHotSaleHolder. A
   * missing id or a view of the wrong class throws IllegalStateException from ButterKnife's Utils,
   * and the holder is then left filled only up to the failing lookup.
   */
  public HomeHotSaleHolder_ViewBinding(HomeHotSaleHolder target, View source) {
    // Stored before any lookup so that unbind later reaches the same holder; if a lookup below
    // throws, the constructor never returns this binding.
    this.target = target;

    // Each call is a required lookup followed by a checked cast to the given class; the quoted
    // text is only used in the error message, so it should be kept in step with the field name
    // when a field is renamed. The first eight ids carry no variant suffix.
    target.llGoodsItem = Utils.findRequiredViewAsType(source, R.id.ll_goods_item, "field 'llGoodsItem'", LinearLayout.class);
    target.tvSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'tvSource'", TextView.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.svp_video_player, "field 'videoPlayer'", StandardGSYVideoPlayer.class);
    target.ivMainImage = Utils.findRequiredViewAsType(source, R.id.iv_main_image, "field 'ivMainImage'", ImageView.class);
    target.ivTagImage = Utils.findRequiredViewAsType(source, R.id.iv_tag_image, "field 'ivTagImage'", ImageView.class);
    target.flSaleOut = Utils.findRequiredViewAsType(source, R.id.fl_sale_out, "field 'flSaleOut'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNumAttention = Utils.findRequiredViewAsType(source, R.id.tv_num_attention, "field 'tvNumAttention'", TextView.class);
    // Root containers are bound like leaf views, as their layout classes (LinearLayout here), so a
    // layout edit that changes a root's element type must be matched in the class argument.
    target.llRootTimeInfo = Utils.findRequiredViewAsType(source, R.id.ll_root_time_info, "field 'llRootTimeInfo'", LinearLayout.class);
    target.llRootOtherStyle = Utils.findRequiredViewAsType(source, R.id.ll_root_other_style, "field 'llRootOtherStyle'", LinearLayout.class);
    target.llSingleCouponHint = Utils.findRequiredViewAsType(source, R.id.ll_single_coupon_hint, "field 'llSingleCouponHint'", LinearLayout.class);
    target.tvSingleCouponHint = Utils.findRequiredViewAsType(source, R.id.tv_single_coupon_hint, "field 'tvSingleCouponHint'", TextView.class);
    // Ids with the presale prefix, ending with the RelativeLayout root. The price view here is
    // requested as MyTextView, so the layout must declare that class or a subclass of it for the
    // cast to pass.
    target.tvPresaleTime = Utils.findRequiredViewAsType(source, R.id.tv_presale_time, "field 'tvPresaleTime'", TextView.class);
    target.tvTimeDate = Utils.findRequiredViewAsType(source, R.id.tv_time_date, "field 'tvTimeDate'", TextView.class);
    target.tvPresalePrice = Utils.findRequiredViewAsType(source, R.id.tv_presale_price, "field 'tvPresalePrice'", MyTextView.class);
    target.tvPresaleUnit = Utils.findRequiredViewAsType(source, R.id.tv_presale_unit, "field 'tvPresaleUnit'", TextView.class);
    target.tvPresaleOriginalPrice = Utils.findRequiredViewAsType(source, R.id.tv_presale_original_price, "field 'tvPresaleOriginalPrice'", TextView.class);
    target.tvPresaleLimitSum = Utils.findRequiredViewAsType(source, R.id.tv_presale_limit_sum, "field 'tvPresaleLimitSum'", TextView.class);
    target.tvPresalePurchasedNum = Utils.findRequiredViewAsType(source, R.id.tv_presale_purchased_num, "field 'tvPresalePurchasedNum'", TextView.class);
    target.llPresaleAddCart = Utils.findRequiredViewAsType(source, R.id.ll_presale_add_cart, "field 'llPresaleAddCart'", LinearLayout.class);
    target.rlRootPresaleInfo = Utils.findRequiredViewAsType(source, R.id.rl_root_presale_info, "field 'rlRootPresaleInfo'", RelativeLayout.class);
    // From here to ll_root_add_or_minus_has_btn every id ends in _has_btn. The _no_btn lines below
    // bind a parallel set with mostly the same stems, and both sets are looked up unconditionally,
    // so the layout must contain both sets at once.
    target.tvPriceHasBtn = Utils.findRequiredViewAsType(source, R.id.tv_price_has_btn, "field 'tvPriceHasBtn'", MyTextView.class);
    target.tvSkuHasBtn = Utils.findRequiredViewAsType(source, R.id.tv_sku_has_btn, "field 'tvSkuHasBtn'", TextView.class);
    target.tvPriceDeleteHasBtn = Utils.findRequiredViewAsType(source, R.id.tv_price_delete_has_btn, "field 'tvPriceDeleteHasBtn'", TextView.class);
    // Three numbered RoundedImageView slots, each required, so the layout must hold all three
    // whatever the data later shown in them.
    target.ivIconUser1HasBtn = Utils.findRequiredViewAsType(source, R.id.iv_icon_user1_has_btn, "field 'ivIconUser1HasBtn'", RoundedImageView.class);
    target.ivIconUser2HasBtn = Utils.findRequiredViewAsType(source, R.id.iv_icon_user2_has_btn, "field 'ivIconUser2HasBtn'", RoundedImageView.class);
    target.ivIconUser3HasBtn = Utils.findRequiredViewAsType(source, R.id.iv_icon_user3_has_btn, "field 'ivIconUser3HasBtn'", RoundedImageView.class);
    target.llUserListHasBtn = Utils.findRequiredViewAsType(source, R.id.ll_user_list_has_btn, "field 'llUserListHasBtn'", LinearLayout.class);
    // The class argument decides the check, not the field's prefix: this id and
    // ll_today_sku_has_btn are requested as TextView, so in the layout they must be TextView or a
    // subclass of it.
    target.llTodayHasBtn = Utils.findRequiredViewAsType(source, R.id.ll_today_has_btn, "field 'llTodayHasBtn'", TextView.class);
    target.tvCountHasBtn = Utils.findRequiredViewAsType(source, R.id.tv_count_has_btn, "field 'tvCountHasBtn'", TextView.class);
    target.llTodaySkuHasBtn = Utils.findRequiredViewAsType(source, R.id.ll_today_sku_has_btn, "field 'llTodaySkuHasBtn'", TextView.class);
    target.tvBtnTitle = Utils.findRequiredViewAsType(source, R.id.tv_btn_title, "field 'tvBtnTitle'", TextView.class);
    target.llGoPage = Utils.findRequiredViewAsType(source, R.id.ll_go_page, "field 'llGoPage'", LinearLayout.class);
    target.tvAddCartHasBtn = Utils.findRequiredViewAsType(source, R.id.tv_add_cart_has_btn, "field 'tvAddCartHasBtn'", TextView.class);
    target.tvGoGoodsHasBtn = Utils.findRequiredViewAsType(source, R.id.tv_go_goods_has_btn, "field 'tvGoGoodsHasBtn'", TextView.class);
    target.tvNoSaleHasBtn = Utils.findRequiredViewAsType(source, R.id.tv_no_sale_has_btn, "field 'tvNoSaleHasBtn'", TextView.class);
    target.flRootOperationHasBtn = Utils.findRequiredViewAsType(source, R.id.fl_root_operation_has_btn, "field 'flRootOperationHasBtn'", FrameLayout.class);
    target.llHasBtn = Utils.findRequiredViewAsType(source, R.id.ll_has_btn, "field 'llHasBtn'", LinearLayout.class);
    // Minus button, count text and add button, followed by the container that holds them.
    target.ivProductMinusHasBtn = Utils.findRequiredViewAsType(source, R.id.iv_product_minus_has_btn, "field 'ivProductMinusHasBtn'", ImageView.class);
    target.tvCartNumHasBtn = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_has_btn, "field 'tvCartNumHasBtn'", TextView.class);
    target.ivProductAddHasBtn = Utils.findRequiredViewAsType(source, R.id.iv_product_add_has_btn, "field 'ivProductAddHasBtn'", ImageView.class);
    target.llRootAddOrMinusHasBtn = Utils.findRequiredViewAsType(source, R.id.ll_root_add_or_minus_has_btn, "field 'llRootAddOrMinusHasBtn'", LinearLayout.class);
    // The _no_btn set starts here. It has no btn-title or go-page entries, and its today count
    // sits under ll_root_today_num_no_btn instead of the two TextView ids of the _has_btn set.
    target.tvPriceNoBtn = Utils.findRequiredViewAsType(source, R.id.tv_price_no_btn, "field 'tvPriceNoBtn'", MyTextView.class);
    target.tvSkuNoBtn = Utils.findRequiredViewAsType(source, R.id.tv_sku_no_btn, "field 'tvSkuNoBtn'", TextView.class);
    target.tvPriceDeleteNoBtn = Utils.findRequiredViewAsType(source, R.id.tv_price_delete_no_btn, "field 'tvPriceDeleteNoBtn'", TextView.class);
    target.ivIconUser1NoBtn = Utils.findRequiredViewAsType(source, R.id.iv_icon_user1_no_btn, "field 'ivIconUser1NoBtn'", RoundedImageView.class);
    target.ivIconUser2NoBtn = Utils.findRequiredViewAsType(source, R.id.iv_icon_user2_no_btn, "field 'ivIconUser2NoBtn'", RoundedImageView.class);
    target.ivIconUser3NoBtn = Utils.findRequiredViewAsType(source, R.id.iv_icon_user3_no_btn, "field 'ivIconUser3NoBtn'", RoundedImageView.class);
    target.llUserListNoBtn = Utils.findRequiredViewAsType(source, R.id.ll_user_list_no_btn, "field 'llUserListNoBtn'", LinearLayout.class);
    target.tvCountNoBtn = Utils.findRequiredViewAsType(source, R.id.tv_count_no_btn, "field 'tvCountNoBtn'", TextView.class);
    target.llRootTodayNumNoBtn = Utils.findRequiredViewAsType(source, R.id.ll_root_today_num_no_btn, "field 'llRootTodayNumNoBtn'", LinearLayout.class);
    target.tvAddCartNoBtn = Utils.findRequiredViewAsType(source, R.id.tv_add_cart_no_btn, "field 'tvAddCartNoBtn'", TextView.class);
    target.tvGoGoodsNoBtn = Utils.findRequiredViewAsType(source, R.id.tv_go_goods_no_btn, "field 'tvGoGoodsNoBtn'", TextView.class);
    target.tvNoSaleNoBtn = Utils.findRequiredViewAsType(source, R.id.tv_no_sale_no_btn, "field 'tvNoSaleNoBtn'", TextView.class);
    target.flRootOperationNoBtn = Utils.findRequiredViewAsType(source, R.id.fl_root_operation_no_btn, "field 'flRootOperationNoBtn'", FrameLayout.class);
    target.llNoBtn = Utils.findRequiredViewAsType(source, R.id.ll_no_btn, "field 'llNoBtn'", LinearLayout.class);
    target.ivProductMinusNoBtn = Utils.findRequiredViewAsType(source, R.id.iv_product_minus_no_btn, "field 'ivProductMinusNoBtn'", ImageView.class);
    target.tvCartNumNoBtn = Utils.findRequiredViewAsType(source, R.id.tv_cart_num_no_btn, "field 'tvCartNumNoBtn'", TextView.class);
    target.ivProductAddNoBtn = Utils.findRequiredViewAsType(source, R.id.iv_product_add_no_btn, "field 'ivProductAddNoBtn'", ImageView.class);
    target.llRootAddOrMinusNoBtn = Utils.findRequiredViewAsType(source, R.id.ll_root_add_or_minus_no_btn, "field 'llRootAddOrMinusNoBtn'", LinearLayout.class);
    // The new-presale set is bound last and ends with its root ll_root_new_presale_style. It
    // repeats the price, sku, three-avatar and count pattern with _new_presale ids.
    target.llRootNewPresaleHint = Utils.findRequiredViewAsType(source, R.id.ll_root_new_presale_hint, "field 'llRootNewPresaleHint'", LinearLayout.class);
    target.tvNewPresaleHintPrefix = Utils.findRequiredViewAsType(source, R.id.tv_new_presale_hint_prefix, "field 'tvNewPresaleHintPrefix'", TextView.class);
    // RecyclerCountdownView has no import, so it resolves to the class of that name in this
    // package, and the layout must use that class.
    target.rcvNewPresaleCountdown = Utils.findRequiredViewAsType(source, R.id.rcv_new_presale_countdown, "field 'rcvNewPresaleCountdown'", RecyclerCountdownView.class);
    target.tvNewPresaleLimit = Utils.findRequiredViewAsType(source, R.id.tv_new_presale_limit, "field 'tvNewPresaleLimit'", TextView.class);
    target.tvNewPresaleTitle = Utils.findRequiredViewAsType(source, R.id.tv_new_presale_title, "field 'tvNewPresaleTitle'", TextView.class);
    target.tvNewPresaleTime = Utils.findRequiredViewAsType(source, R.id.tv_new_presale_time, "field 'tvNewPresaleTime'", TextView.class);
    target.tvPriceNewPresale = Utils.findRequiredViewAsType(source, R.id.tv_price_new_presale, "field 'tvPriceNewPresale'", MyTextView.class);
    target.tvSkuNewPresale = Utils.findRequiredViewAsType(source, R.id.tv_sku_new_presale, "field 'tvSkuNewPresale'", TextView.class);
    target.tvPriceDeleteNewPresale = Utils.findRequiredViewAsType(source, R.id.tv_price_delete_new_presale, "field 'tvPriceDeleteNewPresale'", TextView.class);
    target.ivIconUser1NewPresale = Utils.findRequiredViewAsType(source, R.id.iv_icon_user1_new_presale, "field 'ivIconUser1NewPresale'", RoundedImageView.class);
    target.ivIconUser2NewPresale = Utils.findRequiredViewAsType(source, R.id.iv_icon_user2_new_presale, "field 'ivIconUser2NewPresale'", RoundedImageView.class);
    target.ivIconUser3NewPresale = Utils.findRequiredViewAsType(source, R.id.iv_icon_user3_new_presale, "field 'ivIconUser3NewPresale'", RoundedImageView.class);
    target.llUserListNewPresale = Utils.findRequiredViewAsType(source, R.id.ll_user_list_new_presale, "field 'llUserListNewPresale'", LinearLayout.class);
    target.tvCountNewPresale = Utils.findRequiredViewAsType(source, R.id.tv_count_new_presale, "field 'tvCountNewPresale'", TextView.class);
    target.llRootNewPresaleNum = Utils.findRequiredViewAsType(source, R.id.ll_root_new_presale_num, "field 'llRootNewPresaleNum'", LinearLayout.class);
    // These two views and the container after them make up the bottom row of the new-presale set;
    // like every other id here, both are required.
    target.tvReserveAtOnce = Utils.findRequiredViewAsType(source, R.id.tv_reserve_at_once, "field 'tvReserveAtOnce'", TextView.class);
    target.tvPresaleNotSale = Utils.findRequiredViewAsType(source, R.id.tv_presale_not_sale, "field 'tvPresaleNotSale'", TextView.class);
    target.llNewPresaleBottom = Utils.findRequiredViewAsType(source, R.id.ll_new_presale_bottom, "field 'llNewPresaleBottom'", LinearLayout.class);
    target.llRootNewPresaleStyle = Utils.findRequiredViewAsType(source, R.id.ll_root_new_presale_style, "field 'llRootNewPresaleStyle'", LinearLayout.class);
  }

  /**
   * Drops the holder's view references so the holder no longer points at the views. It does not
   * touch the views themselves.
   */
  @Override
  public void unbind() {
    // Copied into a local so the field can be cleared first while the resets below still reach the
    // holder.
    HomeHotSaleHolder target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this before the resets is what makes any repeat call fail the check above.
    this.target = null;

    // Resets follow the constructor's order. Every field assigned there must also be reset here,
    // or the holder keeps that view after unbind. Holder code that reads a field after this point
    // gets null.
    target.llGoodsItem = null;
    target.tvSource = null;
    target.videoPlayer = null;
    target.ivMainImage = null;
    target.ivTagImage = null;
    target.flSaleOut = null;
    target.tvTitle = null;
    target.tvNumAttention = null;
    target.llRootTimeInfo = null;
    target.llRootOtherStyle = null;
    target.llSingleCouponHint = null;
    target.tvSingleCouponHint = null;
    target.tvPresaleTime = null;
    target.tvTimeDate = null;
    target.tvPresalePrice = null;
    target.tvPresaleUnit = null;
    target.tvPresaleOriginalPrice = null;
    target.tvPresaleLimitSum = null;
    target.tvPresalePurchasedNum = null;
    target.llPresaleAddCart = null;
    target.rlRootPresaleInfo = null;
    // The _has_btn fields, cleared in the same order they were bound.
    target.tvPriceHasBtn = null;
    target.tvSkuHasBtn = null;
    target.tvPriceDeleteHasBtn = null;
    target.ivIconUser1HasBtn = null;
    target.ivIconUser2HasBtn = null;
    target.ivIconUser3HasBtn = null;
    target.llUserListHasBtn = null;
    target.llTodayHasBtn = null;
    target.tvCountHasBtn = null;
    target.llTodaySkuHasBtn = null;
    target.tvBtnTitle = null;
    target.llGoPage = null;
    target.tvAddCartHasBtn = null;
    target.tvGoGoodsHasBtn = null;
    target.tvNoSaleHasBtn = null;
    target.flRootOperationHasBtn = null;
    target.llHasBtn = null;
    target.ivProductMinusHasBtn = null;
    target.tvCartNumHasBtn = null;
    target.ivProductAddHasBtn = null;
    target.llRootAddOrMinusHasBtn = null;
    // The _no_btn fields.
    target.tvPriceNoBtn = null;
    target.tvSkuNoBtn = null;
    target.tvPriceDeleteNoBtn = null;
    target.ivIconUser1NoBtn = null;
    target.ivIconUser2NoBtn = null;
    target.ivIconUser3NoBtn = null;
    target.llUserListNoBtn = null;
    target.tvCountNoBtn = null;
    target.llRootTodayNumNoBtn = null;
    target.tvAddCartNoBtn = null;
    target.tvGoGoodsNoBtn = null;
    target.tvNoSaleNoBtn = null;
    target.flRootOperationNoBtn = null;
    target.llNoBtn = null;
    target.ivProductMinusNoBtn = null;
    target.tvCartNumNoBtn = null;
    target.ivProductAddNoBtn = null;
    target.llRootAddOrMinusNoBtn = null;
    // The new-presale fields, including the countdown view.
    target.llRootNewPresaleHint = null;
    target.tvNewPresaleHintPrefix = null;
    target.rcvNewPresaleCountdown = null;
    target.tvNewPresaleLimit = null;
    target.tvNewPresaleTitle = null;
    target.tvNewPresaleTime = null;
    target.tvPriceNewPresale = null;
    target.tvSkuNewPresale = null;
    target.tvPriceDeleteNewPresale = null;
    target.ivIconUser1NewPresale = null;
    target.ivIconUser2NewPresale = null;
    target.ivIconUser3NewPresale = null;
    target.llUserListNewPresale = null;
    target.tvCountNewPresale = null;
    target.llRootNewPresaleNum = null;
    target.tvReserveAtOnce = null;
    target.tvPresaleNotSale = null;
    target.llNewPresaleBottom = null;
    // This is the last field bound in the constructor, so a lookup added there needs a matching
    // reset added here.
    target.llRootNewPresaleStyle = null;
  }
}
