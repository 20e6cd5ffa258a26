/*
 * Shows one order's detail screen. Each onStart asks the presenter for the order named by the
 * "order_id" extra. onSuccess stores the response in mOrderGoodsDetailResp and mShipType, then
 * fills the status text, action buttons, goods list, group-buy member row, times, addresses, price
 * breakdown and discounts. The goods adapter and the click handlers read that stored response, so
 * they rely on onSuccess having run. Payment runs queryPayList, then the pay pop-up, then
 * goPayNow; the outcome arrives on the "wx_pay" bus tag in payResult, which opens a group, success
 * or failure page or reloads. Cancel and confirm-receipt callbacks reload the detail.
 */
package com.bellavo.daojia.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.iwgang.countdownview.CountdownView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.wang.avi.AVLoadingIndicatorView;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.analyse.YpAnalyseParams;
import com.bellavo.daojia.analyse.YpAnalyseShipType;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.request.BuyAgainRequestProductInfo;
import com.bellavo.daojia.data.response.DiscountListBean;
import com.bellavo.daojia.data.response.NoticeInfo;
import com.bellavo.daojia.data.response.OrderGoodsDetailResp;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.response.PaymentOrderResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.contract.OrderDetails;
import com.bellavo.daojia.ui.enmu.ActivityType;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.fragment.PayFragment;
import com.bellavo.daojia.ui.presenter.OrderDetailsPresenter;
import com.bellavo.daojia.ui.view.PayPopDialog;
import com.bellavo.daojia.ui.view.ShadowLayout;
import com.bellavo.daojia.ui.widget.LinearDecoration;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.ColorUtil;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.PayHelpUtil;
import com.bellavo.daojia.utils.ScreenUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.ViewAddToParent;
import com.bellavo.daojia.utils.WxShareUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import pub.devrel.easypermissions.EasyPermissions;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

@YpAnalyse(name = "自提订单详情页", freeShippingName = "包邮订单详情页", pvKey = "v2_order_details_pv")
public class OrderDetailActivity extends BaseActivity<OrderDetailsPresenter>
        implements EasyPermissions.PermissionCallbacks, OrderDetails.View {

    @BindView(R.id.ll_call_phone)
    LinearLayout llCallPhone;
    /**
     * Background loading layer; initView disables it so it takes no touches.
     */
    @BindView(R.id.fl_bg_loading)
    FrameLayout flBgLoading;
    /**
     * Goods list, fed by mAdapter; it holds either the collapsed first three items or the full
     * list, depending on the "查看更多" toggle.
     */
    @BindView(R.id.rv_list_view_goods)
    RecyclerView mListView;
    /**
     * Horizontal row of group-buy member avatars, fed by userAdapter in onSuccess while the group
     * is still forming.
     */
    @BindView(R.id.rv_user_list_view)
    RecyclerView userListView;
    @BindView(R.id.tv_buy_again)
    TextView mTvBuyAgain;
    /**
     * Expand/collapse toggle for the goods list; onClick chooses the direction by comparing its
     * current text, so the label is the toggle's state.
     */
    @BindView(R.id.tv_look_more)
    TextView lookMore;
    /**
     * Left action button; onSuccess shows it only for cancelable, ARRIVED or STRANDED orders, and
     * onClick opens logistics or cancels depending on the same statuses.
     */
    @BindView(R.id.tv_first_operation)
    TextView mTvFirstOperation;
    /**
     * Right action button; its label and its click action are both picked from the order status,
     * in onSuccess and onClick respectively.
     */
    @BindView(R.id.tv_second_operation)
    TextView mTvSecondOperation;
    @BindView(R.id.tv_order_detail_state)
    TextView tvOrderDetailState;
    @BindView(R.id.tv_order_num)
    TextView orderNum;
    @BindView(R.id.tv_order_time)
    TextView orderTime;
    @BindView(R.id.tv_order_paytime)
    TextView tvOrderPaytime;
    @BindView(R.id.tv_pick_time)
    TextView pickTime;
    @BindView(R.id.tv_complete_time)
    TextView tvCompleteTime;
    @BindView(R.id.tv_shop_address)
    TextView shopAddress;
    @BindView(R.id.tv_notice_tips)
    TextView tvNoticeTips;
    @BindView(R.id.tv_origin_prices)
    TextView tvOriginPrices;
    @BindView(R.id.location_navigation)
    TextView locationNavigation;
    @BindView(R.id.shop_name)
    TextView shopName;
    @BindView(R.id.sl_kefu)
    ShadowLayout slKefu;
    /**
     * Status remark line under the status text, shown only when the response has a remark; trade
     * type "3" hides it again at the end of onSuccess.
     */
    @BindView(R.id.tv_state_str_c)
    TextView stateTitle3;
    @BindView(R.id.tv_state_line1)
    LinearLayout stateView;
    /**
     * Container for the refund-detail and change rows that onSuccess builds in code; it is emptied
     * before each rebuild.
     */
    @BindView(R.id.ll_parent_b)
    LinearLayout llParentB;
    /**
     * Pay-time row, hidden when the response has no pay time and for trade type "4".
     */
    @BindView(R.id.ll_parent10)
    LinearLayout llParent10;
    /**
     * Pick-up-time row, hidden when empty and for trade types "3" and "4".
     */
    @BindView(R.id.ll_parent11)
    LinearLayout llParent11;
    /**
     * Completion-time row, hidden when empty and for trade type "4".
     */
    @BindView(R.id.ll_parent12)
    LinearLayout llParent12;
    @BindView(R.id.av_loading)
    AVLoadingIndicatorView avLoading;
    @BindView(R.id.rl_shop_detail)
    RelativeLayout rlShopDetail;
    @BindView(R.id.all_price)
    TextView allPrice;
    @BindView(R.id.tv_group_count)
    TextView groupCount;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.tv_tip_connect)
    TextView tvTipConnect;
    @BindView(R.id.rl_parent_tip_text)
    RelativeLayout rlParentTipText;
    @BindView(R.id.ll_root_circulation_hint)
    LinearLayout mLlRootCirculationHint;
    @BindView(R.id.tv_circulation_hint)
    TextView mTvCirculationHint;
    @BindView(R.id.ll_root_order_remark)
    LinearLayout mLlRootOrderRemark;
    @BindView(R.id.tv_order_remark)
    TextView mTvOrderRemark;
    /**
     * Group-buy countdown started in onSuccess; when it ends it closes the screen, and onDestroy
     * stops it.
     */
    @BindView(R.id.countdown)
    CountdownView countdown;
    /**
     * Discount block filled by ViewAddToParent when the first activity discount is at least 1.
     */
    @BindView(R.id.orderDetailDiscount)
    LinearLayout orderDetailDiscount;

    PayFragment fragment;
    /**
     * Payment pop-up created in queryPayList; goPayNow reads the selected method from it, so it
     * must exist before goPayNow runs.
     */
    PayPopDialog payPopDialog;

    /**
     * Goods shown while collapsed: at most the first three items of the response. It is still null
     * when mAdapter is built, so rows arrive only through setNewData.
     */
    private List<OrderGoodsDetailResp.GoodsItem> goodse;
    private BaseQuickAdapter<OrderGoodsDetailResp.GoodsItem, BaseViewHolder> mAdapter;
    private BaseQuickAdapter<OrderGoodsDetailResp.Users, BaseViewHolder> userAdapter;
    /**
     * Initial data for userAdapter; still null when the adapter is built, so members appear only
     * after onSuccess calls setNewData.
     */
    private List imgs;
    /**
     * Created in initPresenter; every network request and result callback of this screen goes
     * through it.
     */
    private OrderDetailsPresenter presenter;
    /**
     * Order id from the launching intent, also reported to page analytics under the key "orderId";
     * all requests of this screen use it.
     */
    @YpAnalyseParams(key = "orderId")
    private String orderId;
    /**
     * Last loaded order detail; null until the first onSuccess, and the adapter and click handlers
     * dereference it.
     */
    private OrderGoodsDetailResp mOrderGoodsDetailResp;
    @YpAnalyseShipType
    private String mShipType;

    /**
     * Result of the latest successful payment, set by the goPayNow listener; payResult needs it
     * before it opens the pay-success page.
     */
    private PaymentOrderResp.Result paymentResult;

    @Override
    protected void initPresenter() {
        // Passes this activity as the presenter's view, so the presenter's results come back
        // through onSuccess, onCancleSuccess, onError and confirmReceiptSuccess.
        presenter = new OrderDetailsPresenter(this, this);

    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_order_detail_new;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // WeChat API handle created with this app id.
        mWxapi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        // List position extra from the launching intent, 0 when absent.
        listPostion = getIntent().getIntExtra("position", 0);
        Bundle bundle = getIntent().getExtras();
        // Without extras orderId stays null; with extras but no "order_id" key it becomes "".
        if (bundle != null)
            orderId = bundle.getString("order_id", "");
        flBgLoading.setEnabled(false);
        navView.setTitle("订单详情");
        lookMore.setText("查看更多");
        // Both lists get their layout managers and adapters here, before any data arrives;
        // onSuccess only swaps in data.
        initListView();
        initUserListView();
        locationNavigation.setTextColor(getResources().getColor(R.color.color_969696));
        locationNavigation.setBackground(getResources().getDrawable(R.drawable.bg_stroke_hint));
        locationNavigation.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.mipmap.location_navigation_detail), null, null, null);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading on every onStart refreshes the order whenever the user comes back, for example
        // from a refund, payment or map page.
        presenter.orderDetailNormal(orderId);
    }

    /**
     * True while a forming group still lacks members; it chooses which "more" icon the fifth
     * avatar slot shows.
     */
    private boolean mGroupIsLack;


    private void initListView() {
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        // Binds one goods row. Apart from the item, it reads mOrderGoodsDetailResp for the trade
        // type and group, so rows are only bound after onSuccess has stored the response. Trade
        // type "4" switches refund labels, link targets and the price layout.
        mAdapter = new BaseQuickAdapter<OrderGoodsDetailResp.GoodsItem, BaseViewHolder>(R.layout.item_order_detail_goodslist, goodse) {

            @Override
            protected void convert(BaseViewHolder helper, final OrderGoodsDetailResp.GoodsItem item) {
                TextView promotionText = helper.getView(R.id.orderDetailGoodsPremiumBuy);
                // The promotion label shows only when ActivityType maps the item's activity type
                // to a non-empty name.
                promotionText.setVisibility(TextUtils.isEmpty(ActivityType.getName(item.getActivityType())) ? GONE : VISIBLE);
                if (!TextUtils.isEmpty(ActivityType.getName(item.getActivityType()))) {
                    promotionText.setText(ActivityType.getName(item.getActivityType()));
                }
                if (!TextUtils.isEmpty(item.getMerchantItemSkuId())) {
                    // A listener is set only for items with a sku id, and a tap opens the product
                    // page only for trade type "4"; for other trade types it does nothing.
                    helper.itemView.setOnClickListener(view -> {
                        if (TextUtils.equals(mOrderGoodsDetailResp.getTradeType(), "4")) {
                            PageRouter.openPageByUrl(mContext, "yp://nativeFreeShippingProductDetailPage?id=" + item.getMerchantItemSkuId());
                        }
                    });
                }
                // Group orders label the price as the group price, others as the unit price; a
                // unit price of "9.9" in an order with a non-empty group id gives "拼团价9.9".
                String priceText = mOrderGoodsDetailResp.getGroup() != null && mOrderGoodsDetailResp.getGroup().getGroupId() != null && mOrderGoodsDetailResp.getGroup().getGroupId().length() > 0 ? "拼团价" + item.getUnitPrice() : "单价" + item.getUnitPrice();
                String specWord = !TextUtils.isEmpty("") ? "规格： " + item.getSpecDesc() : "";
                if (!TextUtils.isEmpty(specWord)) {
                    item.getSpecUnitDesc();
                }

                // tv_after_sales is registered as a child click, so its taps reach
                // onItemChildClick; the other calls set name, "x " + quantity, "¥ " + total and
                // the spec line.
                helper.addOnClickListener(R.id.tv_after_sales).setText(R.id.tv_goodsname, item.getItemName()).setText(R.id.tv_count, "x " + item.getQuantity()).setText(R.id.tv_price, "¥ " + item.getTotalPrice()).setText(R.id.tv_item_unit_price, priceText).setText(R.id.tv_weight, "规格：" + item.getSpecDesc() + " 单位：" + item.getSpecUnitDesc());
                // When an actual paid price exists it replaces the total shown in tv_price and the
                // label becomes "实付".
                if (!TextUtils.isEmpty(item.getPayPrice())) {
                    helper.setText(R.id.tv_total_p, "实付");
                    helper.setText(R.id.tv_price, "¥ " + item.getPayPrice());
                }
                final TextView applyForRefund = helper.getView(R.id.tv_apply_refund);
                final TextView applyForRefundNo = helper.getView(R.id.tv_apply_refund_no);
                final TextView tv_close_btn = helper.getView(R.id.tv_close_btn);
                final ImageView ivRightArrow = helper.getView(R.id.iv_rigjt_arrow);
                // Refund state decides the row's refund buttons. With no refund, no status or a
                // status missing from the cases, these views are not touched in this binding.
                if (item.getRefund() != null && item.getRefund().getRefundStatus() != null)
                    switch (item.getRefund().getRefundStatus()) {
                        // Status "0": no refund action is offered.
                        case "0":
                            applyForRefund.setVisibility(GONE);
                            break;
                        // Status "1": a refund can be requested; trade type "4" calls it
                        // after-sales and hides the arrow, others call it a refund.
                        case "1":
                            applyForRefund.setVisibility(VISIBLE);
                            applyForRefund.setTextColor(Color.WHITE);
                            applyForRefund.setBackgroundResource(R.drawable.bg_a14eff_30);
                            if (mOrderGoodsDetailResp.getTradeType().equals("4")) {
                                applyForRefund.setText("申请售后");
                                ivRightArrow.setVisibility(GONE);
                            } else
                                applyForRefund.setText("申请退款");

                            applyForRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // When post-sale tips exist, the tap only shows them in a
                                    // dialog and the refund flow is not opened.
                                    if (item.getRefund().getPostsaleTips() != null && !TextUtils.isEmpty(item.getRefund().getPostsaleTips())) {
                                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                                        builder.setMessage(item.getRefund().getPostsaleTips());
                                        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                            }
                                        });
                                        builder.setCancelable(true);
                                        AlertDialog alertDialog1 = builder.create();
                                        alertDialog1.show();
                                    } else {
                                        // Trade type "4" opens the refund page by route with order
                                        // and item ids; other types open the native
                                        // ApplyForRefundActivity with the same two extras.
                                        if (mOrderGoodsDetailResp.getTradeType().equals("4"))
                                            PageRouter.openPageByUrl(mContext, "yp://flutterInitRefundOrderPage?orderId=" + orderId + "&itemId=" + item.getItemId());
                                        else {
                                            Intent intent = new Intent(OrderDetailActivity.this, ApplyForRefundActivity.class);
                                            intent.putExtra("orderId", orderId);
                                            intent.putExtra("itemId", item.getItemId());
                                            startActivity(intent);
                                        }
                                    }

                                }
                            });
                            break;
                        // Status "2": the normal button is hidden. For types other than "4" a
                        // second button shows the post-sale tips, and a tap with empty tips does
                        // nothing.
                        case "2":
                            applyForRefund.setVisibility(GONE);
                            if (!TextUtils.equals(mOrderGoodsDetailResp.getTradeType(), "4")) {
                                applyForRefundNo.setVisibility(VISIBLE);
                                applyForRefundNo.setText("申请退款");
                                applyForRefundNo.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        String tips = item.getRefund().getPostsaleTips();
                                        if (TextUtils.isEmpty(tips)) return;
                                        boolean isShowCsh = item.getRefund().isShowCsh();
                                        AlertDialog.Builder builder = new AlertDialog.Builder(OrderDetailActivity.this);
                                        builder.setMessage(tips);
                                        // The customer-service button is added only when isShowCsh
                                        // is true, and the dismiss button's label changes with it.
                                        if (isShowCsh)
                                            builder.setPositiveButton("联系客服", (dialog, which) -> {
                                                jumpCustomService();
                                                dialog.dismiss();
                                            });
                                        builder.setNegativeButton(isShowCsh ? "返回" : "我知道了", (dialog, which) -> {
                                            dialog.dismiss();
                                        });
                                        builder.setCancelable(true);
                                        AlertDialog alertDialog = builder.create();
                                        alertDialog.show();
                                    }
                                });
                            }

                            break;
                        // Statuses "3", "7", "8", "9" and "11" share an in-progress look. A tap
                        // opens the after-sale H5 page for trade type "4", else the refund-detail
                        // page, both keyed by the refund id, e.g. "/afterSale.html#/?refundId=" +
                        // id.
                        case "3":
                        case "7":
                        case "8":
                        case "9":
                        case "11":
                            applyForRefund.setVisibility(VISIBLE);
                            if (mOrderGoodsDetailResp.getTradeType().equals("4")) {
                                applyForRefund.setTextColor(getResources().getColor(R.color.color_ffa14eff));
                                applyForRefund.setText("售后处理中");
                                applyForRefund.setBackground(new ColorDrawable(Color.TRANSPARENT));
                                ivRightArrow.setVisibility(VISIBLE);
                            } else {
                                applyForRefund.setText("查看进度");
                                applyForRefund.setTextColor(Color.WHITE);
                                applyForRefund.setBackgroundResource(R.drawable.bg_a14eff_30);
                            }
                            applyForRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOrderGoodsDetailResp.getTradeType().equals("4"))
                                        PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + item.getRefund().getRefundId());
                                    else
                                        PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/applyRefund.html#/refundDetail?refundId=" + item.getRefund().getRefundId());
                                }
                            });
                            break;

                        case "4"://退款成功
                            // Status "4" (refund done): a tap opens the refund page unless the
                            // refund id is "0", in which case nothing happens.
                            tv_close_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (TextUtils.equals(item.getRefund().getRefundId(), "0"))
                                        return;
                                    if (mOrderGoodsDetailResp.getTradeType().equals("4"))
                                        PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + item.getRefund().getRefundId());
                                    else
                                        PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/applyRefund.html#/refundDetail?refundId=" + item.getRefund().getRefundId());
                                }
                            });
                            // Trade type "4" makes the apply button INVISIBLE so it keeps its
                            // space; other types use GONE.
                            if (mOrderGoodsDetailResp.getTradeType().equals("4")) {
                                applyForRefund.setVisibility(INVISIBLE);
                                tv_close_btn.setVisibility(VISIBLE);
                                tv_close_btn.setText("退款成功");
                                tv_close_btn.setTextColor(getResources().getColor(R.color.color_ffff4400));
                                tv_close_btn.setBackground(new ColorDrawable(Color.TRANSPARENT));
                                ivRightArrow.setVisibility(VISIBLE);
                            } else {
                                applyForRefund.setVisibility(GONE);
                                tv_close_btn.setVisibility(VISIBLE);
                                tv_close_btn.setText("已退款");
                            }
                            break;

                        // Status "5": refunded by customer service, shown as refunded; a tap only
                        // shows a toast.
                        case "5"://客服已退款
                            tv_close_btn.setVisibility(VISIBLE);
                            tv_close_btn.setText("已退款");
                            tv_close_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    T.show("客服已退款");
                                }
                            });
                            break;

                        // Status "6": trade type "4" shows the failure on the apply button with an
                        // arrow; other types show "审核关闭" on the close button. Both open the refund
                        // page by refund id.
                        case "6":
                            if (TextUtils.equals(mOrderGoodsDetailResp.getTradeType(), "4")) {
                                applyForRefund.setVisibility(VISIBLE);
                                applyForRefund.setText("审核失败");
                                applyForRefund.setBackground(new ColorDrawable(Color.TRANSPARENT));
                                ivRightArrow.setVisibility(VISIBLE);
                                applyForRefund.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOrderGoodsDetailResp.getTradeType().equals("4"))
                                            PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + item.getRefund().getRefundId());
                                        else
                                            PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/applyRefund.html#/refundDetail?refundId=" + item.getRefund().getRefundId());
                                    }
                                });
                            } else {
                                tv_close_btn.setVisibility(VISIBLE);
                                tv_close_btn.setText("审核关闭");
                                tv_close_btn.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (mOrderGoodsDetailResp.getTradeType().equals("4"))
                                            PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + item.getRefund().getRefundId());
                                        else
                                            PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/applyRefund.html#/refundDetail?refundId=" + item.getRefund().getRefundId());
                                    }
                                });
                            }
                            break;
                        // Status "10": audit failed; the transparent background and arrow apply
                        // only to trade type "4".
                        case "10"://审核失败
                            applyForRefund.setVisibility(VISIBLE);
                            applyForRefund.setText("审核失败");
                            if (mOrderGoodsDetailResp.getTradeType().equals("4")) {
                                applyForRefund.setBackground(new ColorDrawable(Color.TRANSPARENT));
                                ivRightArrow.setVisibility(VISIBLE);

                            }
                            applyForRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOrderGoodsDetailResp.getTradeType().equals("4"))
                                        PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + item.getRefund().getRefundId());
                                    else
                                        PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/applyRefund.html#/refundDetail?refundId=" + item.getRefund().getRefundId());
                                }
                            });
                            break;
                        // Status "12": trade type "4" shows a not-returned-in-time label that
                        // links to the after-sale page; other types offer to restart the refund in
                        // ApplyForRefundActivity.
                        case "12":
                            applyForRefund.setVisibility(VISIBLE);
                            if (mOrderGoodsDetailResp.getTradeType().equals("4")) {
                                applyForRefund.setBackground(new ColorDrawable(Color.TRANSPARENT));
                                ivRightArrow.setVisibility(VISIBLE);
                                applyForRefund.setText("超时未寄回");
                            } else {
                                applyForRefund.setText("重新发起");
                            }
                            applyForRefund.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (mOrderGoodsDetailResp.getTradeType().equals("4"))
                                        PageRouter.openH5Page(OrderDetailActivity.this, AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + item.getRefund().getRefundId());
                                    else {
                                        Intent intent = new Intent(OrderDetailActivity.this, ApplyForRefundActivity.class);
                                        intent.putExtra("orderId", orderId);
                                        intent.putExtra("itemId", item.getItemId());
                                        startActivity(intent);
                                    }
                                }
                            });
                            break;
                    }

                // Trade type "3" hides the spec line with INVISIBLE, which keeps the row height;
                // all other types show it.
                if (!mOrderGoodsDetailResp.getTradeType().equals("3"))
                    helper.getView(R.id.tv_weight).setVisibility(VISIBLE);
                else
                    helper.getView(R.id.tv_weight).setVisibility(INVISIBLE);
                // 退款提示，按条数依次显示
                switch (item.getRefundList().size()) {
                    // The cases fall through, so up to three tips fill from the highest slot down:
                    // size 3 or 4 fills tip3, tip2 and tip1 from entries 2, 1 and 0; size 2 fills
                    // tip2 and tip1; size 1 fills only tip1; 0 or more than 4 shows none.
                    case 3:
                    case 4:
                        helper.getView(R.id.ll_tip3).setVisibility(VISIBLE);
                        helper.setText(R.id.tv_tip3, item.getRefundList().get(2).getDesc());
                        helper.getView(R.id.ll_tip3).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Each tip line opens that entry's refund tips through the
                                // presenter's alert dialog.
                                presenter.showAlertDialog(item.getRefundList().get(2).getRefundTips());
                            }
                        });
                        // fall through
                    case 2:
                        helper.getView(R.id.ll_tip2).setVisibility(VISIBLE);
                        helper.setText(R.id.tv_tip2, item.getRefundList().get(1).getDesc());
                        helper.getView(R.id.ll_tip2).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.showAlertDialog(item.getRefundList().get(1).getRefundTips());
                            }
                        });
                        // fall through
                    case 1:
                        helper.getView(R.id.ll_tip1).setVisibility(VISIBLE);
                        helper.setText(R.id.tv_tip1, item.getRefundList().get(0).getDesc());
                        helper.getView(R.id.ll_tip1).setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                presenter.showAlertDialog(item.getRefundList().get(0).getRefundTips());
                            }
                        });
                        break;
                    default:
                        break;
                }

                Glide.with(mContext).load(item.getImage()).into((ImageView) helper.getView(R.id.iv_shop_image));
                // For trade type "4" the spec line is rebuilt from one to three attribute values,
                // e.g. ["红色", "XL"] gives "规格:红色   XL"; with no attributes or more than three the
                // earlier text stays. The price moves to the baoyou pair: the paid price when
                // present, else the total.
                if (mOrderGoodsDetailResp.getTradeType().equals("4")) {
                    if (item.getAttributes().size() == 1)
                        helper.setText(R.id.tv_weight, "规格:" + item.getAttributes().get(0).getValue());
                    else if (item.getAttributes().size() == 2)
                        helper.setText(R.id.tv_weight, "规格:" + item.getAttributes().get(0).getValue() + "   " + item.getAttributes().get(1).getValue());
                    else if (item.getAttributes().size() == 3)
                        helper.setText(R.id.tv_weight, "规格:" + item.getAttributes().get(0).getValue() + "   " + item.getAttributes().get(1).getValue() + " " + item.getAttributes().get(2).getValue());
                    helper.getView(R.id.tv_total_p).setVisibility(GONE);
                    helper.getView(R.id.tv_price).setVisibility(GONE);
                    helper.getView(R.id.tv_baoyou_total).setVisibility(VISIBLE);
                    helper.getView(R.id.tv_baoyou_price).setVisibility(VISIBLE);
                    if (!TextUtils.isEmpty(item.getPayPrice())) {
                        helper.setText(R.id.tv_baoyou_total, "实付");
                        helper.setText(R.id.tv_baoyou_price, "¥ " + item.getPayPrice());
                    } else {
                        helper.setText(R.id.tv_baoyou_total, "共计");
                        helper.setText(R.id.tv_baoyou_price, "¥ " + item.getTotalPrice());
                    }
                }
            }
        };
        // Turning off nested scrolling lets the list move with the enclosing page instead of
        // scrolling by itself.
        mListView.setNestedScrollingEnabled(false);
        mListView.setAdapter(mAdapter);
        // Child clicks registered in convert arrive here. It returns early when AntiShake.check
        // reports true for the view id, and again when no detail is loaded.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.getInstance().check(view.getId())) {
                    return;
                }
                if (mOrderGoodsDetailResp == null || mOrderGoodsDetailResp.getItems() == null || mOrderGoodsDetailResp.getItems().size() < position) {
                    return;
                }
                OrderGoodsDetailResp.GoodsItem item = mOrderGoodsDetailResp.getItems().get(position);
                switch (view.getId()) {
                }
            }
        });

    }

    /**
     * Sets up the horizontal avatar row with 10dp transparent gaps between items.
     */
    private void initUserListView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        userListView.setLayoutManager(linearLayoutManager);
        LinearDecoration linearDecoration = new LinearDecoration(LinearLayoutManager.HORIZONTAL, ScreenUtil.dip2Px(10), ContextCompat.getColor(mContext, R.color.transparent));
        userListView.addItemDecoration(linearDecoration);
        userAdapter = new BaseQuickAdapter<OrderGoodsDetailResp.Users, BaseViewHolder>(R.layout.item_new_user_icon_group, imgs) {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                BaseViewHolder baseViewHolder = super.onCreateViewHolder(parent, viewType);
                // Makes each avatar a square one fifth of the screen width minus 100dp; on a
                // 1080px screen where 100dp is 300px that gives (1080 - 300) / 5 = 156px. A
                // non-positive result keeps the layout's own size.
                int width = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2Px(100)) / 5;
                if (width > 0) {
                    baseViewHolder.itemView.setLayoutParams(new ViewGroup.LayoutParams(width, width));
                }
                return baseViewHolder;
            }

            @Override
            protected void convert(BaseViewHolder helper, OrderGoodsDetailResp.Users item) {
                // The slot at position 4 shows a "more" icon instead of an avatar, chosen by
                // mGroupIsLack; the owner's slot also shows the head marker.
                int position = helper.getLayoutPosition();
                if (item.getIsOwner() != null && item.getIsOwner()) {
                    helper.getView(R.id.tv_head).setVisibility(VISIBLE);
                } else {
                    helper.getView(R.id.tv_head).setVisibility(GONE);
                }
                ImageView imageView = helper.getView(R.id.iv_user_icon);
                if (position == 4) {
                    if (mGroupIsLack) {
                        imageView.setImageResource(R.drawable.user_ic_more_2);
                    } else {
                        imageView.setImageResource(R.drawable.user_ic_more_1);
                    }
                } else {
                    // Padding entries that onSuccess adds for missing members have no image, so
                    // they show the placeholder icon.
                    if (TextUtils.isEmpty(item.getImage())) {
                        imageView.setImageResource(R.drawable.user_ic_replace);
                    } else {
                        Glide.with(mContext).load(item.getImage()).into(imageView);
                    }
                }
            }
        };
        userListView.setAdapter(userAdapter);
    }


    /**
     * Shared handler for the bound buttons; each case reads the loaded detail, which is present
     * once onSuccess has run.
     */
    @OnClick({R.id.ll_call_phone, R.id.tv_second_operation, R.id.tv_first_operation, R.id.location_navigation, R.id.tv_look_more, R.id.tv_buy_again, R.id.tv_tip_connect})
    public void onClick(View v) {
        // Returns early when AntiShake.check reports true for the id, which filters rapid repeat
        // taps.
        if (AntiShake.getInstance().check(v.getId())) {
            return;
        }
        switch (v.getId()) {
            case R.id.ll_call_phone://呼叫
                // Acts only when a detail with a shop phone is loaded. ACTION_DIAL only opens the
                // dialer with the number filled in, so no call permission is needed here.
                if (mOrderGoodsDetailResp != null && !TextUtils.isEmpty(mOrderGoodsDetailResp.getShopTel())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    //设置提示框的标题
                    builder.setTitle("呼叫").setMessage(mOrderGoodsDetailResp.getShopTel()).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse("tel:" + mOrderGoodsDetailResp.getShopTel()));
                            startActivity(intent);
                        }
                    });
                    builder.create().show();
                }
                break;
            case R.id.location_navigation://去地图
                if (mContext != null && mOrderGoodsDetailResp != null) {
                    // Opens the map page with the shop's name, address and coordinates.
                    LookMapActivity.showStart(mContext, mOrderGoodsDetailResp.getShopName(), mOrderGoodsDetailResp.getShopAddress(), mOrderGoodsDetailResp.getShopLat(), mOrderGoodsDetailResp.getShopLng());
                }
                break;
            case R.id.tv_buy_again:
                processBuyAgain();
                break;
            case R.id.tv_first_operation:
                //查看物流按钮被点击
                if (TextUtils.equals(mOrderGoodsDetailResp.getStatus(), "ARRIVED") || TextUtils.equals(mOrderGoodsDetailResp.getStatus(), "STRANDED")) {
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/inventory.html#/logisticsList?orderId=" + mOrderGoodsDetailResp.getOrderId());
                    return;
                }


                //取消订单
                if (orderId != null) {
                    // Otherwise the button cancels: after confirmation the presenter cancels the
                    // order and onCancleSuccess reloads the page.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    //设置提示框的标题
                    builder.setTitle("确定要取消订单吗").setMessage("").setNegativeButton("点错了", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                        }
                    }).setPositiveButton("取消订单", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            presenter.cancleOrder(orderId);
                        }
                    }).create().show();

                }
                break;
            case R.id.tv_look_more:
                //查看更多
                if (TextUtils.equals(lookMore.getText(), "查看更多")) {
                    if (mOrderGoodsDetailResp != null && mOrderGoodsDetailResp.getItems() != null) {
                        mAdapter.setNewData(mOrderGoodsDetailResp.getItems());
                        lookMore.setText("收起");
                    }
                } else {
                    mAdapter.setNewData(goodse);
                    lookMore.setText("查看更多");
                }
                break;
            case R.id.tv_second_operation://第二个按钮被点击
                // Second-button actions mirror the labels set in onSuccess. For a canceled order,
                // trade type "4" or a saved "home_merchantscope" of "1" (the default) clears the
                // activity stack and opens the free-shipping page; otherwise it opens tab 0 of
                // MainActivity.
                if (mOrderGoodsDetailResp.getStatus().equals("CANCELED")) {
                    String tradeType = AppPrefs.getInstance().getString("home_merchantscope", "1");
                    if (mOrderGoodsDetailResp.getTradeType().equals("4") || tradeType.equals("1")) {
                        AppManager.getInstance().killAllActivity();
                        PageRouter.openPageByUrl(mContext, "yp://nativeFreeShippingPage");
                    } else {
                        MainActivity.show(mContext, 0);
                    }
                } else if (mOrderGoodsDetailResp.getStatus().equals("UNPAID")) {
                    //去付款
                    queryPayList();
                } else if (mOrderGoodsDetailResp.getStatus().equals("UNSHARED")) {
                    //去分享
                    String coverImage = mOrderGoodsDetailResp.getItems().get(0).getImage();
                    // Builds the share card from the first item: a pay price of "19.9" and item
                    // "苹果" give "快来抢，19.9元拼苹果". Ship type "1" uses a path with group id, activity
                    // id and saved city code; other ship types pass only the group id.
                    String groupTitle = "快来抢，" + mOrderGoodsDetailResp.getPayPrice() + "元拼" + mOrderGoodsDetailResp.getItems().get(0).getItemName();
                    String path = TextUtils.equals(mShipType, "1")
                            ? "pages/assembleLand/main?groupId=" + mOrderGoodsDetailResp.getGroup().getGroupId() + "&id=" + mOrderGoodsDetailResp.getGroup().getActivityId() + "&cityCode=" + AppPrefs.getInstance().getString("home_city_code", "")
                            : "subPages/assembleLand/main?groupId=" + mOrderGoodsDetailResp.getGroup().getGroupId();
                    WxShareUtil.getInstance(this).shareWxXcx(coverImage, path, "www", groupTitle);
                } else if (mOrderGoodsDetailResp.getStatus().equals("UNPICKED")) {
                    // An UNPICKED order goes to pick-up when it can be picked up, else back to the
                    // home screen.
                    if (mOrderGoodsDetailResp.getCanPickUp()) {
                        Intent intent = new Intent(mContext, PickGoodsActivity.class);
                        mContext.startActivity(intent);
                    } else {
                        MainActivity.show(this, 0);
                    }
                } else if (mOrderGoodsDetailResp.getStatus().equals("COMPLETED")) {
                    MainActivity.show(this, 0);
                } else if (mOrderGoodsDetailResp.getStatus().equals("WAITINGDELIVERY")) {
                    // WAITINGDELIVERY opens the H5 logistics list for this order.
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/inventory.html#/logisticsList?orderId=" + mOrderGoodsDetailResp.getOrderId());
                } else if (TextUtils.equals(mOrderGoodsDetailResp.getStatus(), "ARRIVED")) {
                    // ARRIVED asks for receipt confirmation; CANCELED, UNPAID, UNSHARED, UNPICKED,
                    // COMPLETED, WAITINGDELIVERY and ARRIVED are the only statuses with their own
                    // action.
                    processConfirmTheProduct();
                } else {
                    MainActivity.show(this, 0);
                }
                break;
            case R.id.tv_tip_connect:
                // Same confirm-then-dial dialog as the shop call, but with the fixed number
                // written here.
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                //设置提示框的标题
                builder1.setTitle("呼叫").setMessage("4000000000").setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + "4000000000"));
                        startActivity(intent);
                    }
                });
                builder1.create().show();
                break;
        }
    }

    /**
     * 处理再来一单
     */
    private void processBuyAgain() {
        // Does nothing without a loaded detail or with an empty item list.
        if (mOrderGoodsDetailResp == null || ListUtil.isEmpty(mOrderGoodsDetailResp.getItems())) {
            return;
        }
        List<OrderGoodsDetailResp.GoodsItem> allGoodsList = mOrderGoodsDetailResp.getItems();
        List<BuyAgainRequestProductInfo> buyAgainRequestProductInfoList = new ArrayList<>();
        // Each item becomes one request entry with sku id, quantity and shop id; repeated skus
        // stay as separate entries.
        for (OrderGoodsDetailResp.GoodsItem itemsBean : allGoodsList) {
            BuyAgainRequestProductInfo buyAgainRequestProductInfo = new BuyAgainRequestProductInfo();
            buyAgainRequestProductInfo.setMerchantItemSkuId(itemsBean.getMerchantItemSkuId());
            buyAgainRequestProductInfo.setQuantity(itemsBean.getQuantity());
            buyAgainRequestProductInfo.setShopId(itemsBean.getShopId());
            buyAgainRequestProductInfoList.add(buyAgainRequestProductInfo);
        }
        // GlobalAPITools handles the reorder itself with the ship type and order id; afterwards
        // the tap is logged as an analytics event carrying the order id.
        GlobalAPITools.processBuyAgain(mContext, mShipType, mOrderGoodsDetailResp.getOrderId(), buyAgainRequestProductInfoList);
        HashMap<String, String> extrasMap = new HashMap<>();
        extrasMap.put("orderId", orderId);
        AnalyseManager.INSTANCE.onEvent(mContext, "v2_order_details_another_one_click", extrasMap);
    }

    /**
     * 处理确认收货的逻辑
     */
    private void processConfirmTheProduct() {
        // Asks for confirmation first; the presenter's confirmReceipt result comes back through
        // confirmReceiptSuccess, which reloads the order.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        //设置提示框的标题
        builder.setTitle("确认收到货了吗").setMessage("为了保障您的售后权益，请收到商品检查无误后再确认收货").setNegativeButton("取消", null).setPositiveButton("确认收货", (dialog, which) -> {
            presenter.confirmReceipt(orderId);
        }).create().show();
    }

    private boolean haveRightCallPhone = false;

    @Subscribe(tags = {
            @Tag("wx_pay")
    })
    public void payResult(String result) {
        try {
            // Success for ship type 1 with USER_GROUP_BUY, or ship type 2 with POSTAL_GROUP, opens
            // the group page with whichever group ids are present and group_back set.
            if (mOrderGoodsDetailResp != null && "0".equals(result) && (new BigDecimal(mOrderGoodsDetailResp.getShipType()).intValue() == 1 && new BigDecimal(mOrderGoodsDetailResp.getTradeType()).intValue() == OrderTradeType.USER_GROUP_BUY.getType() || new BigDecimal(mOrderGoodsDetailResp.getShipType()).intValue() == 2 && new BigDecimal(mOrderGoodsDetailResp.getTradeType()).intValue() == OrderTradeType.POSTAL_GROUP.getType())) {
                Intent intent1 = new Intent(mContext, PayGroupActivity.class);
                if (mOrderGoodsDetailResp.getGroup() != null && !TextUtils.isEmpty(mOrderGoodsDetailResp.getGroup().getActivityId())) {
                    intent1.putExtra("activity_id", mOrderGoodsDetailResp.getGroup().getActivityId());
                }
                if (mOrderGoodsDetailResp.getGroup() != null && !TextUtils.isEmpty(mOrderGoodsDetailResp.getGroup().getGroupId())) {
                    intent1.putExtra("group_id", mOrderGoodsDetailResp.getGroup().getGroupId());
                }
                intent1.putExtra("ship_type", mOrderGoodsDetailResp.getShipType());
                intent1.putExtra("group_back", true);
                startActivity(intent1);
                // Each redirect closes the order list and this screen, so going back does not
                // return to an outdated order.
                AppManager.getInstance().killActivity(OrderListActivity.class);
                finish();
            } else if (mOrderGoodsDetailResp != null && "0".equals(result) && new BigDecimal(mOrderGoodsDetailResp.getShipType()).intValue() == 1 && paymentResult != null) {
                PaySuccessActivity.start(mContext, paymentResult.getStoreName(), paymentResult.getGetDateMax(), orderId, new BigDecimal(mOrderGoodsDetailResp.getShipType()).intValue(), new BigDecimal(mOrderGoodsDetailResp.getTradeType()).intValue(), paymentResult.getItemId(), paymentResult.getShopId());
                AppManager.getInstance().killActivity(OrderListActivity.class);
                finish();
            } else if (mOrderGoodsDetailResp != null && new BigDecimal(mOrderGoodsDetailResp.getShipType()).intValue() == 1) {
                String activityId = mOrderGoodsDetailResp.getGroup() != null ? mOrderGoodsDetailResp.getGroup().getActivityId() : "";
                String groupId = mOrderGoodsDetailResp.getGroup() != null ? mOrderGoodsDetailResp.getGroup().getGroupId() : "";
                PayFailureActivity.start(mContext, orderId, new BigDecimal(mOrderGoodsDetailResp.getTradeType()).intValue(), new BigDecimal(mOrderGoodsDetailResp.getShipType()).intValue(), activityId, groupId, mOrderGoodsDetailResp.getPayPrice());
                AppManager.getInstance().killActivity(OrderListActivity.class);
                finish();
            } else {
                // For remaining cases, such as ship type 2 outside the postal-group branch, the
                // order is only reloaded.
                presenter.orderDetailNormal(orderId);
            }
        } catch (Exception e) {

        }
    }

    int listPostion = 0;

    @Override
    public void onSuccess(OrderGoodsDetailResp orderGoodsDetailResp) {
        // The response is stored before anything else because the adapter's convert and the click
        // handlers read these fields.
        mOrderGoodsDetailResp = orderGoodsDetailResp;
        mShipType = orderGoodsDetailResp.getShipType();
        NoticeInfo noticeInfo = orderGoodsDetailResp.getNotice();
        // 流通预告处理
        if (noticeInfo != null && noticeInfo.isHave() && !TextUtils.isEmpty(noticeInfo.getContent())) {
            mLlRootCirculationHint.setVisibility(VISIBLE);
            String hintWord = TextUtils.isEmpty(noticeInfo.getTitle()) ? noticeInfo.getContent() : noticeInfo.getTitle() + "："
                    + noticeInfo.getContent();
            mTvCirculationHint.setText(hintWord);
        } else {
            mLlRootCirculationHint.setVisibility(View.GONE);
        }
        // Both views are made visible first; some status branches below hide the second button
        // again.
        mTvSecondOperation.setVisibility(VISIBLE);
        stateView.setVisibility(VISIBLE);
        tvOrderDetailState.setText(orderGoodsDetailResp.getOrderStatusDesc());
        if (!TextUtils.isEmpty(orderGoodsDetailResp.getOrderStatusRemark())) {
            stateTitle3.setText(orderGoodsDetailResp.getOrderStatusRemark());
            stateTitle3.setVisibility(VISIBLE);
        } else {
            stateTitle3.setVisibility(View.GONE);
        }
        goodse = new ArrayList<>();
        // More than three items: goodse gets items 0 to 2 and the toggle shows, so 5 items show 3.
        // Three or fewer: goodse is the response's own list and the toggle hides.
        if (orderGoodsDetailResp.getItems().size() > 3) {
            for (int i = 0; i < 3; i++) {
                goodse.add(orderGoodsDetailResp.getItems().get(i));
            }
            lookMore.setVisibility(VISIBLE);
        } else {
            goodse = orderGoodsDetailResp.getItems();
            lookMore.setVisibility(GONE);
        }
        mAdapter.setNewData(goodse);

        // The refund tip is reset each load, then shown when any item of a trade-type-"4" order
        // has refund status "4".
        rlParentTipText.setVisibility(View.GONE);
        // 说明 是包邮订单
        if (TextUtils.equals(orderGoodsDetailResp.getTradeType(), "4") && !ListUtil.isEmpty(orderGoodsDetailResp.getItems())) {
            for (OrderGoodsDetailResp.GoodsItem itemsBean : orderGoodsDetailResp.getItems()) {
                if (itemsBean.getRefund() != null && TextUtils.equals(itemsBean.getRefund().getRefundStatus(), "4")) {
                    rlParentTipText.setVisibility(VISIBLE);
                }
            }
        }

        if (orderGoodsDetailResp != null && orderGoodsDetailResp.getGroup() != null && !TextUtils.isEmpty(orderGoodsDetailResp.getGroup().getActivityId())) {
            // The group end time is read as epoch milliseconds and the current time is subtracted;
            // an end 60000 ms ahead starts the countdown at 60000 ms.
            long second = Long.parseLong(orderGoodsDetailResp.getGroup().getEffectiveTimeEnd()) - new Date().getTime();
            countdown.start(second);
            countdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                @Override
                public void onEnd(CountdownView cv) {
                    OrderDetailActivity.this.finish();
                }
            });
        }
        // Chooses the second button's label from the order status; unknown statuses fall to
        // "再去逛逛".
        if (orderGoodsDetailResp.getStatus().equals("CANCELED")) {
            mTvSecondOperation.setText("再去逛逛");
        } else if (orderGoodsDetailResp.getStatus().equals("UNPAID")) {
            mTvSecondOperation.setVisibility(View.VISIBLE);
            countdown.setVisibility(INVISIBLE);
            mTvSecondOperation.setText("去支付");
        } else if (orderGoodsDetailResp.getStatus().equals("UNSHARED")) {
            countdown.setVisibility(View.VISIBLE);
            mTvSecondOperation.setText("去分享");
        } else if (orderGoodsDetailResp.getStatus().equals("UNPICKED")) {
            if (orderGoodsDetailResp.getCanPickUp()) {
                mTvSecondOperation.setText("去取货");
            } else {
                mTvSecondOperation.setText("再去逛逛");
            }
        } else if (orderGoodsDetailResp.getStatus().equals("UNDELIVERED")) {
            // 待备货
            mTvSecondOperation.setVisibility(View.GONE);
        } else if (orderGoodsDetailResp.getStatus().equals("WAITINGDELIVERY")) {
            // 待配送
            mTvSecondOperation.setText("查看物流");
        } else if (TextUtils.equals(orderGoodsDetailResp.getStatus(), "ARRIVED")) {
            // 待收货
            mTvFirstOperation.setText("查看物流");
            mTvSecondOperation.setText("确认收货");
        } else if (TextUtils.equals(orderGoodsDetailResp.getStatus(), "STRANDED")) {
            mTvFirstOperation.setText("查看物流");
            mTvSecondOperation.setVisibility(View.GONE);
        } else {
            // 除去以上所有状态
            mTvSecondOperation.setText("再去逛逛");
        }
        // UNPAID and ARRIVED get the filled highlight style; every other status gets the outlined
        // style with #FF4400 text.
        if (!TextUtils.equals(orderGoodsDetailResp.getStatus(), "UNPAID") && !TextUtils.equals(orderGoodsDetailResp.getStatus(), "ARRIVED")) {
            mTvSecondOperation.setBackgroundResource(R.drawable.bg_ffffff_radius_14_stroke_a34ffd);
            mTvSecondOperation.setTextColor(ColorUtil.parseColor("#FF4400"));
        } else {
            mTvSecondOperation.setBackgroundResource(R.drawable.bg_a34ffd_radius_14);
            mTvSecondOperation.setTextColor(ColorUtil.parseColor("#FFFFFF"));
        }
        // These conditions match onClick's first-button branches: cancel when cancelable,
        // logistics for ARRIVED and STRANDED.
        if (orderGoodsDetailResp.getCanCancel() || TextUtils.equals(orderGoodsDetailResp.getStatus(), "ARRIVED") || TextUtils.equals(orderGoodsDetailResp.getStatus(), "STRANDED")) {
            mTvFirstOperation.setVisibility(View.VISIBLE);
        } else {
            mTvFirstOperation.setVisibility(View.GONE);
        }

        if (orderGoodsDetailResp.isCanComeAgainOrder()) {
            mTvBuyAgain.setVisibility(View.VISIBLE);
        } else {
            mTvBuyAgain.setVisibility(View.GONE);
        }
        // The member row is filled only for activity groups whose status is not INIT, and only
        // GROUPING shows it.
        if (orderGoodsDetailResp.getGroup() != null && !TextUtils.isEmpty(orderGoodsDetailResp.getGroup().getActivityId()) && !orderGoodsDetailResp.getGroup().getGroupStatus().equals("INIT")) {
            if (orderGoodsDetailResp.getGroup().getGroupStatus().equals("GROUPING")) {
                userListView.setVisibility(View.VISIBLE);
                llGroup.setVisibility(View.VISIBLE);
                groupCount.setText(orderGoodsDetailResp.getGroup().getLackMans() + "人");
                // lackMans is parsed with MathUtil; more than 0 marks the group as lacking, which
                // switches the fifth avatar's icon.
                mGroupIsLack = MathUtil.parseInt(orderGoodsDetailResp.getGroup().getLackMans()) > 0;
                if (orderGoodsDetailResp.getGroup() != null && orderGoodsDetailResp.getGroup().getUsers().size() > 0) {
                    List<OrderGoodsDetailResp.Users> users = new ArrayList<>();
                    users.addAll(orderGoodsDetailResp.getGroup().getUsers());
                    // Pads with empty users up to needMans: need 5 with 2 joined adds 3 blanks,
                    // giving five slots whose last shows the "more" icon. With no joined users the
                    // adapter is not updated.
                    int needMans = MathUtil.parseInt(orderGoodsDetailResp.getGroup().getNeedMans());
                    if (users.size() < needMans) {
                        int lackCount = needMans - users.size();
                        for (int i = 0; i < lackCount; i++) {
                            users.add(new OrderGoodsDetailResp.Users());
                        }
                    }
                    userAdapter.setNewData(users);
                }

            } else if (orderGoodsDetailResp.getGroup().getGroupStatus().equals("GROUPED")) {

            } else if (orderGoodsDetailResp.getGroup().getGroupStatus().equals("SUCCESS") && !orderGoodsDetailResp.getStatus().equals("completed")) {
                // A successful group whose order status is not "completed" keeps the second button
                // visible.
                mTvSecondOperation.setVisibility(View.VISIBLE);

            } else if (orderGoodsDetailResp.getGroup().getGroupStatus().equals("SUCCESS") && orderGoodsDetailResp.getStatus().equals("completed")) {

            } else if (orderGoodsDetailResp.getGroup().getGroupStatus().equals("FAILED")) {

            } else if (orderGoodsDetailResp.getGroup().getGroupStatus().equals("CANCEL")) {

            }
        }
        orderNum.setText(orderGoodsDetailResp.getOrderId());
        //订单备注
        if (!TextUtils.isEmpty(orderGoodsDetailResp.getRemark())) {
            mLlRootOrderRemark.setVisibility(View.VISIBLE);
            mTvOrderRemark.setText(orderGoodsDetailResp.getRemark());
        } else {
            mLlRootOrderRemark.setVisibility(View.GONE);
        }

        orderTime.setText(orderGoodsDetailResp.getOrderTime());
        // Pay, pick-up and completion rows hide when their time is empty; trade types "3" and "4"
        // can hide them again below.
        if (TextUtils.isEmpty(orderGoodsDetailResp.getPayTime())) {
            llParent10.setVisibility(View.GONE);
        } else {
            llParent10.setVisibility(View.VISIBLE);
            tvOrderPaytime.setText(orderGoodsDetailResp.getPayTime());
        }
        if (TextUtils.isEmpty(orderGoodsDetailResp.getPickUpTime())) {
            llParent11.setVisibility(View.GONE);
        } else {
            llParent11.setVisibility(View.VISIBLE);
            pickTime.setText(orderGoodsDetailResp.getPickUpTime());
        }
        if (!TextUtils.isEmpty(orderGoodsDetailResp.getCompleteTime())) {
            llParent12.setVisibility(VISIBLE);
            tvCompleteTime.setText(orderGoodsDetailResp.getCompleteTime());
        } else {
            llParent12.setVisibility(View.GONE);
        }
        // Runs only when a shop name is present; trade type "4" shows the consignee's name, mobile
        // and delivery address in place of the shop's.
        if (orderGoodsDetailResp.getShopName() != null) {
            if (orderGoodsDetailResp.getTradeType().equals("4")) {
                shopName.setText(orderGoodsDetailResp.getDeliveryAddressVO().getConsigneeName() + "  " + orderGoodsDetailResp.getDeliveryAddressVO().getConsigneeMobile());
                shopAddress.setText(orderGoodsDetailResp.getDeliveryAddressVO().getAddressInfo());
            } else {
                shopName.setText(orderGoodsDetailResp.getShopName());
                shopAddress.setText(orderGoodsDetailResp.getShopAddress());
            }
        }
        allPrice.setText("¥ " + orderGoodsDetailResp.getPayPrice());
        tvOriginPrices.setText("¥ " + orderGoodsDetailResp.getTotalPrice());
        // The pick-up tips line is shown only when the response has tips.
        if (!TextUtils.isEmpty(orderGoodsDetailResp.getPickUpTips())) {
            tvNoticeTips.setVisibility(VISIBLE);
            tvNoticeTips.setText(orderGoodsDetailResp.getPickUpTips());
        }
        // Types other than "4" get a price breakdown rebuilt in code; removeAllViews first keeps
        // reloads from stacking rows.
        if (!TextUtils.equals(orderGoodsDetailResp.getTradeType(), "4")) {
            llParentB.setVisibility(View.VISIBLE);
            Map refundDetail = orderGoodsDetailResp.getRefundDetail();
            llParentB.removeAllViews();
            if (refundDetail != null) {
                Set<String> keys = refundDetail.keySet();

                Iterator<String> it = keys.iterator();
                // One 45dp row per map entry, in the map's iteration order; an entry {"优惠券": "5"}
                // shows "优惠券" on the left and "- ¥5" on the right, and entries with an empty value
                // are skipped.
                while (it.hasNext()) {
                    RelativeLayout layout = new RelativeLayout(this);
                    layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) CommonUtil.dip2px(45)));
                    TextView tvLeft = new TextView(this);
                    tvLeft.setTextColor(Color.parseColor("#474245"));
                    TextView tvRight = new TextView(this);
                    tvRight.setTextColor(Color.parseColor("#474245"));

                    RelativeLayout.LayoutParams layoutParamsLeft = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsLeft.setMargins((int) CommonUtil.dip2px(15), (int) CommonUtil.dip2px(5), (int) CommonUtil.dip2px(0), (int) CommonUtil.dip2px(0));
                    layoutParamsLeft.addRule(RelativeLayout.CENTER_VERTICAL);

                    RelativeLayout.LayoutParams layoutParamsRight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParamsRight.setMargins(0, (int) CommonUtil.dip2px(5), (int) CommonUtil.dip2px(15), (int) CommonUtil.dip2px(0));
                    layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL);

                    String key = it.next();
                    String value = (String) refundDetail.get(key);
                    if (!TextUtils.isEmpty(value)) {
                        tvLeft.setLayoutParams(layoutParamsLeft);
                        tvLeft.setText(key);
                        tvRight.setLayoutParams(layoutParamsRight);
                        tvRight.setText("- ¥" + value);
                        layout.addView(tvLeft);
                        layout.addView(tvRight);
                        llParentB.addView(layout);
                    }
                }
            }

            View view = new View(this);
            RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 1);
            lineLayoutParams.setMargins((int) CommonUtil.dip2px(15), 0, (int) CommonUtil.dip2px(15), 0);
            view.setBackgroundColor(Color.parseColor("#20000000"));
            view.setLayoutParams(lineLayoutParams);
            // With a non-empty refund price a change row is added; its label is aligned right with
            // a 60dp margin so it sits left of the red amount at 15dp.
            if (!TextUtils.isEmpty(orderGoodsDetailResp.getRefundPrice())) {

                RelativeLayout layout = new RelativeLayout(this);
                layout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) CommonUtil.dip2px(45)));
                TextView tvLeft = new TextView(this);
                TextView tvRight = new TextView(this);

                tvLeft.setText("找零");
                tvLeft.setTextColor(Color.parseColor("#474245"));
                RelativeLayout.LayoutParams layoutParamsRight = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsRight.setMargins(0, (int) CommonUtil.dip2px(5), (int) CommonUtil.dip2px(60), (int) CommonUtil.dip2px(0));
                layoutParamsRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParamsRight.addRule(RelativeLayout.CENTER_VERTICAL);
                tvLeft.setLayoutParams(layoutParamsRight);


                RelativeLayout.LayoutParams layoutParamsRightWx = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsRightWx.setMargins(0, (int) CommonUtil.dip2px(5), (int) CommonUtil.dip2px(15), (int) CommonUtil.dip2px(0));
                layoutParamsRightWx.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParamsRightWx.addRule(RelativeLayout.CENTER_VERTICAL);

                tvRight.setText("¥" + orderGoodsDetailResp.getRefundPrice());
                tvRight.setTextColor(Color.parseColor("#DE2424"));
                tvRight.setLayoutParams(layoutParamsRightWx);
                layout.addView(tvLeft);
                layout.addView(tvRight);
                llParentB.addView(layout);
            }

        } else {
            llParentB.setVisibility(View.GONE);
        }

        // The discount block shows only when the first activity discount is at least 1; then every
        // discount is converted and added, not just the first.
        if (orderGoodsDetailResp.getActivityDiscountList() != null && orderGoodsDetailResp.getActivityDiscountList().size() >= 1 && orderGoodsDetailResp.getActivityDiscountList().get(0).getDiscountPrice() >= 1) {
            orderDetailDiscount.setVisibility(VISIBLE);
            List<DiscountListBean> discountListBean = new ArrayList<>();
            discountListBean.clear();
            for (OrderGoodsDetailResp.DiscountList d : orderGoodsDetailResp.getActivityDiscountList()) {
                DiscountListBean bean = new DiscountListBean(d.getDiscountName(), d.getDiscountPrice());
                discountListBean.add(bean);
            }
            ViewAddToParent.addOrderSettlementPreferential(mContext, orderDetailDiscount, discountListBean);
        } else {
            orderDetailDiscount.setVisibility(GONE);
        }
        // These trade-type overrides run last so they win over the visibility set above: type "3"
        // hides shop details, the status remark and pick-up time; type "4" hides call, navigation
        // and all three time rows.
        if (orderGoodsDetailResp.getTradeType().equals("3")) {
            rlShopDetail.setVisibility(View.GONE);
            stateTitle3.setVisibility(View.INVISIBLE);
            llParent11.setVisibility(View.GONE);
        } else if (orderGoodsDetailResp.getTradeType().equals("4")) {
            llCallPhone.setVisibility(View.GONE);
            locationNavigation.setVisibility(View.GONE);
            llParent10.setVisibility(View.GONE);
            llParent11.setVisibility(View.GONE);
            llParent12.setVisibility(View.GONE);
        } else {
            // 自提
            rlShopDetail.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onCancleSuccess() {
        // After a successful cancel the order is reloaded so the status and buttons update.
        T.show("取消成功");
        presenter.orderDetailNormal(orderId);
    }

    @Override
    public void onError() {
        // The presenter's error callback closes the screen.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown together with the screen.
        countdown.stop();
    }

    private IWXAPI mWxapi;

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passes the result to EasyPermissions, which calls back onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // Once granted, calls the loaded shop number through the presenter; an exception from the
        // call shows a toast.
        if (mOrderGoodsDetailResp != null && mOrderGoodsDetailResp.getShopTel() != null) {
            try {
                presenter.callPhone(mOrderGoodsDetailResp.getShopTel());
            } catch (Exception e) {
                T.show("请打开允许打电话");
            }
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        T.show("请打开允许打电话权限");
    }

    private void requestCallPhonePermission() {
        // Android 6.0以下,不需要动态申请权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] perms = {
                    Manifest.permission.CALL_PHONE
            };
            if (checkSelfPermission(perms[0]) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(perms, 0);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handlers to this activity's views.
        ButterKnife.bind(this);
    }

    @OnClick(R.id.sl_kefu)
    public void onKeFuClick() {
        jumpCustomService();
    }

    private void jumpCustomService() {
        try {
            // mShipType is parsed as an int; a null or non-numeric value throws, the exception is
            // caught, and no page opens.
            GlobalAPITools.jumpCustomService(this, Integer.parseInt(mShipType), orderId, "", "");
        } catch (Exception e) {

        }
    }

    //查看支付列表
    public void queryPayList() {
        Map<String, String> param = new HashMap<>();
        param.put("orderId", orderId);
        // Asks the gateway for the payment methods available to this order; results pass through
        // RxHelper before reaching the subscriber.
        GwApi.get().queryPayTypeList(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<OrderPreviewResp.payType>>(mContext, null) {
                    @Override
                    public void _onNext(List<OrderPreviewResp.payType> payTypeList) {
                        // The reply can arrive after the screen has closed, so it is dropped then.
                        if (isFinishing() || isDestroyed()) return;
                        // The amount given is the pay price times 100, so "10.5" becomes 1050.0;
                        // the pop-up is shown at the bottom of rl_parent.
                        payPopDialog = new PayPopDialog(OrderDetailActivity.this, Double.valueOf(mOrderGoodsDetailResp.getPayPrice()) * 100, payTypeList, 3);
                        if (payPopDialog != null && !payPopDialog.isShowing()) {
                            payPopDialog.showAtLocation((View) findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        // The pop-up's pay button starts the payment and then closes the pop-up,
                        // so goPayNow can still read its selection.
                        payPopDialog.PayButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goPayNow();
                                payPopDialog.dismiss();
                            }
                        });
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }


                });
    }

    /**
     * Defaults before any selection; goPayNow overwrites both from the pop-up's checked option.
     */
    private String payWay = "2";
    boolean hasPassword = false;

    /**
     * Lets other code set the method and password flag; goPayNow replaces both with the pop-up's
     * checked option before paying.
     */
    public void setPayWay(String type, boolean hasPwd) {
        this.payWay = type;
        this.hasPassword = hasPwd;
    }

    /**
     * Requires payPopDialog from queryPayList. Reads the checked method and whether it needs a
     * password, then PayHelpUtil runs the payment with the amount shown as "¥ " + pay price.
     */
    public void goPayNow() {
        payWay = payPopDialog.getPayListView().PayChecked().getPayType();
        hasPassword = payPopDialog.getPayListView().PayChecked().isHasPayPwd();

        HashMap<String, Object> param = new HashMap<>();
        param.put("orderId", orderId);
        param.put("payType", payWay);
        PayHelpUtil payHelpUtil = new PayHelpUtil(this);
        payHelpUtil.goToPay(param, getSupportFragmentManager(), hasPassword, "¥ " + mOrderGoodsDetailResp.getPayPrice(), orderId);
        payHelpUtil.setOnPayResultListener(new PayHelpUtil.OnPayResultListener() {
            @Override
            public void onResult(PaymentOrderResp data) {
                // paymentResult is stored only for a successful result; payResult later needs it
                // to open the pay-success page.
                if (data != null && data.getResult() != null) {
                    if (data.getSuccess())
                        paymentResult = data.getResult();
                }
            }

            @Override
            public void onError(String msg) {
                T.show("" + msg);
            }

            @Override
            public void onAppNotInstall(boolean type) {

            }
        });
        try {
            String payWayName = "balance";
            // Method codes map to analytics names: "1" is alipay, "2" is wechat, anything else is
            // balance.
            if (TextUtils.equals(payWay, "1")) {
                payWayName = "alipay";
            } else if (TextUtils.equals(payWay, "2")) {
                payWayName = "wechat";
            }

            HashMap<String, String> params = new HashMap<>();
            params.put("source_id", "orderdetail");
            params.put("order_no", orderId);
            params.put("pay_price", mOrderGoodsDetailResp.getPayPrice());
            params.put("pay_way", payWayName);
            // Logs a "repay" event with this screen as source, the order id, pay price and method
            // name; an exception here is only printed.
            StatisticalManager.onEvent(mContext, "repay", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Resets the toggle label while paused; onStart reloads and onSuccess sets the collapsed
        // list, so label and list match again.
        lookMore.setText("查看更多");
    }

    @Override
    public void confirmReceiptSuccess() {
        // After receipt is confirmed the order is reloaded to show its new status.
        presenter.orderDetailNormal(orderId);
    }
}
