/*
 * Holds the views for one hot-sale row of the home list. The row carries several display variants
 * at once: plain and multi-buyer goods with and without an operation button, group-buy goods,
 * new-item presale, and a community group-buy price block, plus a video player. The constructor
 * runs ButterKnife over the row view, so every annotated field is filled as soon as the holder
 * exists. The three cover fields and the last three state fields keep Java defaults until other
 * code assigns them.
 */
package com.bellavo.daojia.ui.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.HotSaleResp;
import com.bellavo.daojia.ui.view.MyTextView;

/**
 * Extending the BRVAH BaseViewHolder lets an adapter from that library hold this row while the
 * fields below give typed access to its views.
 */
public class HomeHotSaleHolder extends BaseViewHolder {

    View coverRoot;
    ImageView ivCoverImg;
    ImageView ivCoverTag;
    @BindView(R.id.svp_video_player)
    StandardGSYVideoPlayer videoPlayer;//商品、多人货品
    /**
     * A field bound by a bare integer id is looked up the same way as one bound by an R.id name;
     * ButterKnife treats both as required.
     */
    @BindView(2131231104)
    FrameLayout flSaleOut;//商品、多人货品
    /**
     * The no-button and has-button groups are parallel sets of image, sku, price, struck-out price
     * and count views. Each is bound from its own id, so the row layout must contain both sets
     * even when only one variant is displayed.
     */
    @BindView(R.id.fl_root_operation_no_btn)
    FrameLayout flRootOperationNoBtn;//商品、多人货品-无按钮根布局
    @BindView(R.id.iv_main_image)
    ImageView ivMainImage;//商品、多人货品-无按钮图片
    @BindView(R.id.iv_tag_image)
    ImageView ivTagImage;//商品、多人货品-无按钮标签图片
    @BindView(R.id.tv_source)
    TextView tvSource;//商品、多人货品-无按钮来源
    @BindView(2131232655)
    TextView tvTitle;//商品、多人货品-无按钮标题
    @BindView(R.id.tv_sku_no_btn)
    TextView tvSkuNoBtn;//商品、多人货品-无按钮规格
    @BindView(R.id.tv_price_no_btn)
    MyTextView tvPriceNoBtn;//商品、多人货品-无按钮售价
    @BindView(R.id.tv_price_delete_no_btn)
    TextView tvPriceDeleteNoBtn;//商品、多人货品-无按钮市场价
    @BindView(2131232465)
    TextView tvNumAttention;//商品、多人货品-无按钮必选数量提示
    @BindView(R.id.fl_root_operation_has_btn)
    FrameLayout flRootOperationHasBtn;//商品、多人货品-有按钮根布局
    @BindView(R.id.iv_product_minus_has_btn)
    ImageView ivProductMinusHasBtn;//商品、多人货品-有按钮-减号Btn
    @BindView(R.id.iv_product_add_has_btn)
    ImageView ivProductAddHasBtn;//商品、多人货品-有按钮-加号Btn
    @BindView(R.id.iv_product_minus_no_btn)
    ImageView ivProductMinusNoBtn;
    @BindView(R.id.iv_product_add_no_btn)
    ImageView ivProductAddNoBtn;
    @BindView(R.id.tv_sku_has_btn)
    TextView tvSkuHasBtn;//商品、多人货品-有按钮规格
    @BindView(R.id.tv_price_has_btn)
    MyTextView tvPriceHasBtn;//商品、多人货品-有按钮售价
    @BindView(R.id.tv_price_delete_has_btn)
    TextView tvPriceDeleteHasBtn;//商品、多人货品-有按钮市场价
    @BindView(2131232234)
    TextView tvBtnTitle;//商品、多人货品-有按钮功能按钮标题
    @BindView(R.id.tv_count_has_btn)
    TextView tvCountHasBtn;//商品、多人货品-有按钮数量
    @BindView(R.id.tv_count_no_btn)
    TextView tvCountNoBtn;
    @BindView(R.id.ll_root_other_style)
    LinearLayout llRootOtherStyle;//拼团商品根布局
    @BindView(R.id.rl_root_presale_info)
    RelativeLayout rlRootPresaleInfo;//拼团商品根布局
    @BindView(R.id.tv_time_date)
    TextView tvTimeDate;//拼团商品-基础信息-有效期
    @BindView(R.id.tv_sku_new_presale)
    TextView tvSkuNewPresale;//拼团商品-基础信息-规格
    @BindView(R.id.tv_price_new_presale)
    MyTextView tvPriceNewPresale;//拼团商品-基础信息-售价
    @BindView(R.id.tv_price_delete_new_presale)
    TextView tvPriceDeleteNewPresale;//拼团商品-基础信息-市场价
    @BindView(R.id.tv_count_new_presale)
    TextView tvCountNewPresale;//拼团商品-基础信息-数量
    @BindView(R.id.tv_presale_not_sale)
    TextView tvPresaleNotSale;//拼团商品-基础信息-已停售
    /**
     * Although named like a layout, this field is declared as a TextView. ButterKnife casts to the
     * declared type, so the view at this id must be a TextView or binding throws.
     */
    @BindView(R.id.ll_today_sku_has_btn)
    TextView llTodaySkuHasBtn;//新品预售-基础信息-售价（折后价）
    @BindView(R.id.ll_today_has_btn)
    TextView llTodayHasBtn;//新品预售-基础信息-市场价（折扣）
    @BindView(R.id.tv_reserve_at_once)
    TextView tvReserveAtOnce;//新品预售-立即预定
    @BindView(R.id.ll_root_add_or_minus_has_btn)
    LinearLayout llRootAddOrMinusHasBtn;//新品预售-添加购物车
    @BindView(R.id.ll_root_add_or_minus_no_btn)
    LinearLayout llRootAddOrMinusNoBtn;//普通商品加减框
    @BindView(R.id.ll_root_new_presale_style)
    LinearLayout llRootNewPresaleStyle;
    @BindView(R.id.tv_new_presale_title)
    TextView tvNewPresaleTitle;//新品预售-标题
    @BindView(R.id.tv_new_presale_limit)
    TextView tvNewPresaleLimit;//新品预售-预购限量
    @BindView(R.id.tv_new_presale_time)
    TextView tvNewPresaleTime;//新品预售-预购有效期
    @BindView(2131232446)
    TextView tvNewPresaleHintPrefix;//活动仅剩时间
    /**
     * RecyclerCountdownView comes from this package, which is why it has no import.
     */
    @BindView(2131231872)
    RecyclerCountdownView rcvNewPresaleCountdown;//社区团购计时器
    @BindView(2131231649)
    LinearLayout llRootNewPresaleHint;//新品预售提示
    @BindView(R.id.ll_single_coupon_hint)
    LinearLayout llSingleCouponHint;
    @BindView(R.id.tv_single_coupon_hint)
    TextView tvSingleCouponHint;//单品优惠券提示
    @BindView(R.id.ll_root_new_presale_num)
    LinearLayout llRootNewPresaleNum;//新品预售商品数量
    @BindView(R.id.ll_root_time_info)
    LinearLayout llRootTimeInfo;
    @BindView(R.id.tv_cart_num_no_btn)
    TextView tvCartNumNoBtn;//普通商品加减框-购物车数量
    @BindView(R.id.tv_add_cart_no_btn)
    TextView tvAddCartNoBtn;//普通商品加减框-加入购物车
    @BindView(R.id.ll_root_today_num_no_btn)
    LinearLayout llRootTodayNumNoBtn;//普通商品加减框根布局
    @BindView(R.id.tv_go_goods_no_btn)
    TextView tvGoGoodsNoBtn;//普通商品加减框-去使用
    @BindView(R.id.ll_goods_item)
    LinearLayout llGoodsItem;//多人货品
    @BindView(R.id.tv_no_sale_no_btn)
    TextView tvNoSaleNoBtn;//多人货品-已停售
    @BindView(R.id.ll_no_btn)
    LinearLayout llNoBtn;//多人货品-无按钮功能框
    @BindView(R.id.ll_has_btn)
    LinearLayout llHasBtn;//多人货品-有按钮功能框
    @BindView(R.id.ll_user_list_no_btn)
    LinearLayout llUserListNoBtn;//多人货品-头像列表框
    /**
     * Each avatar list has exactly three fixed image slots, so a row shows at most three user
     * icons per variant.
     */
    @BindView(R.id.iv_icon_user1_no_btn)
    RoundedImageView ivIconUser1NoBtn;//多人货品-用户头像1
    @BindView(R.id.iv_icon_user2_no_btn)
    RoundedImageView ivIconUser2NoBtn;//多人货品-用户头像2
    @BindView(R.id.iv_icon_user3_no_btn)
    RoundedImageView ivIconUser3NoBtn;//多人货品-用户头像3
    @BindView(R.id.ll_new_presale_bottom)
    LinearLayout llNewPresaleBottom;//新品预售时-多人货品
    @BindView(R.id.ll_presale_add_cart)
    LinearLayout llPresaleAddCart;//新品预售时-加入购物车框
    @BindView(R.id.ll_user_list_has_btn)
    LinearLayout llUserListHasBtn;//多人货品-有按钮头像列表框
    @BindView(R.id.iv_icon_user1_has_btn)
    RoundedImageView ivIconUser1HasBtn;//多人货品-有按钮-用户头像列表框框1
    @BindView(R.id.iv_icon_user2_has_btn)
    RoundedImageView ivIconUser2HasBtn;//多人货品-有按钮-用户头像列表框框2
    @BindView(R.id.iv_icon_user3_has_btn)
    RoundedImageView ivIconUser3HasBtn;//多人货品-有按钮-用户头像列表框框3
    @BindView(R.id.tv_add_cart_has_btn)
    TextView tvAddCartHasBtn;//多人货品-有按钮功能按钮
    @BindView(R.id.ll_user_list_new_presale)
    LinearLayout llUserListNewPresale;//新品预售商品-头像列表框
    @BindView(R.id.tv_cart_num_has_btn)
    TextView tvCartNumHasBtn;//多人货品-有按钮功能按钮数量
    @BindView(R.id.tv_go_goods_has_btn)
    TextView tvGoGoodsHasBtn;//多人货品-有按钮-去使用
    @BindView(R.id.iv_icon_user1_new_presale)
    RoundedImageView ivIconUser1NewPresale;//新品预售商品-头像列表框框1
    @BindView(R.id.iv_icon_user2_new_presale)
    RoundedImageView ivIconUser2NewPresale;//新品预售商品-头像列表框框2
    @BindView(R.id.iv_icon_user3_new_presale)
    RoundedImageView ivIconUser3NewPresale;//新品预售商品-头像列表框框3
    @BindView(R.id.tv_presale_time)
    TextView tvPresaleTime;//社区团购次日提货
    @BindView(R.id.tv_presale_unit)
    TextView tvPresaleUnit;//元/
    @BindView(R.id.tv_presale_price)
    MyTextView tvPresalePrice;//社区团购价
    @BindView(R.id.tv_presale_original_price)
    TextView tvPresaleOriginalPrice;//社区团购原价
    @BindView(R.id.tv_presale_purchased_num)
    TextView tvPresalePurchasedNum;//社区团购已购买数量
    @BindView(R.id.tv_presale_limit_sum)
    TextView tvPresaleLimitSum;//社区团购购买上限
    @BindView(2131231535)
    LinearLayout llGoPage;//查看预售按钮框
    @BindView(R.id.tv_no_sale_has_btn)
    TextView tvNoSaleHasBtn;//多人货品-有按钮-已停售


    /**
     * Holds the response item this row shows; it stays null here because the constructor never
     * sets it.
     */
    HotSaleResp.HotSale.Content hotSaleContent;
    /**
     * Starts as false, so a row counts as out of stock until this flag is set.
     */
    boolean hasStock;//记录商品是否有货
    /**
     * Stays null until assigned; nothing in this holder creates the video helper builder.
     */
    GSYVideoHelper.GSYVideoHelperBuilder videoHelperBuilder;

    /**
     * Expects an already inflated row view that contains every id bound above.
     */
    public HomeHotSaleHolder(View itemView) {
        super(itemView);
        // Must run before any bound field is read. ButterKnife finds each annotated id inside
        // itemView and assigns it, and it throws if a required view is missing or has the wrong
        // type, so the holder never holds a partly bound layout.
        ButterKnife.bind(this,itemView);
    }
}
