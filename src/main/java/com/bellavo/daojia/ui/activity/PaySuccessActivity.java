/*
 * Shows the payment result screen. It reads the store, pick-up time, order, ship type, trade type,
 * item ids and shop id from the launch intent, requests coupon info, and for qualifying pick-up
 * orders fetches the order detail to list its goods and build a shareable summary card.
 * Recommendations are queried through RecommendRecyclerView, paged by the refresh layout for
 * pick-up orders and loaded once otherwise. The two bottom buttons share the order card, open the
 * free-shipping page, or open the order list or detail, depending on ship type, trade type and a
 * stored flag. The item lists, share card views and expand state are fields shared by the network
 * callbacks and click handlers.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.AnalyseRecyclerViewCallback;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.analyse.YpAnalyseParams;
import com.bellavo.daojia.analyse.YpAnalyseShipType;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.OrderGoodsDetailResp;
import com.bellavo.daojia.data.response.RecommendResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.enmu.OrderListType;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.enmu.ShipType;
import com.bellavo.daojia.ui.order.OrderResultCouponDialog;
import com.bellavo.daojia.ui.order.OrderShowAdapter;
import com.bellavo.daojia.ui.order.ShareAndGetCouponView;
import com.bellavo.daojia.ui.order.model.OrderCouponResponse;
import com.bellavo.daojia.ui.view.RecommendRecyclerView;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.ImgUtils;
import com.bellavo.daojia.utils.L;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.WxShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 支付成功页面
 */
@YpAnalyse(freeShippingName = "包邮支付成功页", freeShippingPvKey = "v2_commodity_payoff_pv", name = "自提支付成功页", pvKey = "v2_pay_result")
public class PaySuccessActivity extends BaseActivity {

    /**
     * Intent extra key for the item id list; start() writes it and initView() reads it, so both
     * must use this constant.
     */
    public static final String ITEM_IDS = "item_id";
    public static final String SHOP_ID = "shop_id";
    private static final String TAG = "PaySuccessActivity";
    @BindView(R.id.tv_pick_time)
    TextView tvPickTime;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.rcv_recommend)
    RecommendRecyclerView rcvRecommend;
    @BindView(R.id.ll_pay_info)
    LinearLayout llPayInfo;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.ll_recommend)
    LinearLayout llRecommend;
    @BindView(R.id.srl)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.tv_go_home)
    TextView tvGoHome;
    @BindView(R.id.tv_go_order)
    TextView tvGoOrder;
    @BindView(R.id.sagcv_share_and_get_coupon)
    ShareAndGetCouponView mShareAndGetCouponView;
    /**
     * Pick-up time text from the intent; when it is empty, the time and address rows are made
     * invisible.
     */
    private String getDateMax;
    /**
     * Null when the caller passed no list; initView() checks for this before the pick-up
     * recommendation query.
     */
    private List<String> itemId;
    private String shopId;
    /**
     * Last recommendation page handed to the callback; only the pick-up branch assigns it, so in
     * the other branch the analytics listeners find it null and report nothing.
     */
    private List<RecommendResp.ItemRecommend> mRecommendData;
    /**
     * Created on the first direct-receive coupon response and reused for any later one.
     */
    private OrderResultCouponDialog mOrderResultCouponDialog;
    /**
     * Recommendation page index, set to 1 for the first query and raised by one on each load-more.
     */
    private int currentPage;
    @YpAnalyseParams(key = "orderId")
    private String orderId;
    private String storeName;
    private int mTradeType;
    /**
     * Every goods item of the order, cleared and refilled on each non-empty detail response.
     */
    private List<OrderGoodsDetailResp.GoodsItem> getItemsListAll;
    /**
     * The subset handed to the adapter; the adapter keeps this exact list, so it is refilled in
     * place and never reassigned.
     */
    private List<OrderGoodsDetailResp.GoodsItem> getItemsListShow;
    @BindView(R.id.paySuccessOrderLayout)
    RelativeLayout paySuccessOrderLayout;
    @BindView(R.id.paySuccessOrderLookTxt)
    TextView paySuccessOrderLookTxt;
    @BindView(R.id.paySuccessOrderRecyclerView)
    RecyclerView paySuccessOrderRecyclerView;
    @BindView(R.id.paySuccessShareLayout)
    RelativeLayout paySuccessShareLayout;
    @BindView(R.id.paySuccessShareImg)
    ImageView paySuccessShareImg;
    @BindView(R.id.paySuccessShareTxt)
    TextView paySuccessShareTxt;
    @BindView(R.id.paySuccessSharePrice)
    TextView paySuccessSharePrice;
    private OrderShowAdapter orderShowAdapter;
    /**
     * Whether the goods list is expanded; false shows at most the first two items.
     */
    private boolean isOpen;
    @YpAnalyseShipType
    private int mShipType = 1;

    {
        // Created up front so the detail callback and detailOrderShow() can clear and fill them
        // without null checks.
        getItemsListAll = new ArrayList<>();
        getItemsListShow = new ArrayList<>();
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_pay_success;
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("支付结果");
        // With no extras nothing below runs, so no coupon request, order detail or recommendations
        // are loaded.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            storeName = extras.getString("store_name", "");
            getDateMax = extras.getString("get_date_max", "");
            orderId = extras.getString("order_id", "");
            mShipType = extras.getInt("ship_type", 1);
            mTradeType = extras.getInt("trade_type", -1);
            tvPickTime.setText(getDateMax);
            tvShopName.setText(storeName);
            itemId = extras.getStringArrayList(ITEM_IDS);
            shopId = extras.getString(SHOP_ID, "");
            // INVISIBLE rather than GONE keeps the rows' space in the layout while hiding them.
            if (TextUtils.isEmpty(getDateMax)) {
                llTime.setVisibility(View.INVISIBLE);
                llAddress.setVisibility(View.INVISIBLE);

            } else {
                llTime.setVisibility(View.VISIBLE);
                llAddress.setVisibility(View.VISIBLE);
            }
            // Sent for every ship type; the shop id may be "" here, since that is its default.
            getCouponInfo();
            // Share mode needs a pick-up order with both ids and a trade type that is neither
            // shortcut type. onClick() repeats this test to decide whether the button shares, so
            // the two must be changed together.
            if (mShipType == ShipType.STORE_LIFT.getType() && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(shopId)) {
                if (mTradeType != OrderTradeType.SHORTCUT_TRADE_SINGLE.getType() && mTradeType != OrderTradeType.SHORTCUT_TRADE_ACTIVITY.getType()) {
                    tvGoHome.setText("分享订单");
                    getOrderDetail();
                }
            }
            if (mShipType == ShipType.STORE_LIFT.getType()) {
                // Paged recommendations need item ids and a shop id; otherwise the section is
                // hidden and no query or load-more listener is set up.
                if (itemId == null || itemId.isEmpty() || TextUtils.isEmpty(shopId)) {
                    llRecommend.setVisibility(View.GONE);
                } else {
                    llRecommend.setVisibility(View.VISIBLE);
                    rcvRecommend.setVertical(true);
                    rcvRecommend.setMCallback(new RecommendRecyclerView.OnRecommendCallback() {
                        @Override
                        public void onResult(List<RecommendResp.ItemRecommend> list, boolean isOver) {
                            if (list == null
                                    || list.isEmpty()) {
                                llRecommend.setVisibility(View.GONE);
                            } else {
                                llRecommend.setVisibility(View.VISIBLE);
                                mRecommendData = list;
                                // When the view reports the last page, the refresh layout stops
                                // offering load-more; otherwise it is reset so a later pull can
                                // load again.
                                if (isOver)
                                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                                else
                                    smartRefreshLayout.setNoMoreData(false);
                            }
                        }
                    });
                    rcvRecommend.setAnalyseListener(new AnalyseRecyclerViewCallback() {
                        @Override
                        public void onEvent(int position) {
                            // The position is checked against the stored page, so an index past
                            // its end is skipped instead of throwing.
                            if (mRecommendData != null && position < mRecommendData.size()) {
                                HashMap<String, String> params = new HashMap<>();
                                params.put("plate", String.valueOf(position));
                                params.put("skuId", mRecommendData.get(position).getItemId());
                                if (mRecommendData.get(position).getItemActivityBase() != null) {
                                    params.put("activityId", mRecommendData.get(position).getItemActivityBase().getActivityId());
                                }
                                // Always true inside this branch, so the pick-up event key is the
                                // one sent.
                                if (mShipType == ShipType.STORE_LIFT.getType()) {
                                    AnalyseManager.INSTANCE.onEvent(mContext, "v2_pay_result_recommend", params);
                                } else {
                                    AnalyseManager.INSTANCE.onEvent(mContext, "v2_commodity_payoff_recommend_pv", params);
                                }
                            }
                        }
                    });
                    smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
                        @Override
                        public void onLoadMore(RefreshLayout refreshLayout) {
                            // The page is advanced before querying, so the first pull after the
                            // initial page 1 requests page 2.
                            currentPage += 1;
                            rcvRecommend.queryItemDetail(itemId, shopId, currentPage, 10, 1, 1);
                            // The load-more spinner is closed at once rather than when results
                            // arrive; the result callback then sets the no-more-data state.
                            smartRefreshLayout.finishLoadMore();
                        }
                    });
                    currentPage = 1;
                    rcvRecommend.queryItemDetail(itemId, shopId, 1, 10, 1, 1);
                }
            } else {
                // Non-pick-up orders hide the pick-up info block, disable paging and issue one
                // query with an empty shop id.
                llPayInfo.setVisibility(View.GONE);
                rcvRecommend.setVertical(true);
                rcvRecommend.setIsFreeTrip(true);
                rcvRecommend.setMCallback(new RecommendRecyclerView.OnRecommendCallback() {
                    @Override
                    public void onResult(List<RecommendResp.ItemRecommend> list, boolean isOver) {
                        if (list == null
                                || list.isEmpty()) {
                            llRecommend.setVisibility(View.GONE);
                        } else {
                            llRecommend.setVisibility(View.VISIBLE);
                        }
                    }
                });
                smartRefreshLayout.setEnableLoadMore(false);
                currentPage = 1;
                // Page and size are passed as 0 here, unlike in the pick-up query.
                rcvRecommend.queryItemDetail(itemId, "", 0, 0, 3, 2);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start and replaces the analytics listener currently on the list. This one
        // always reports the pick-up event key whatever the ship type, and does nothing while
        // mRecommendData is null.
        if (rcvRecommend != null) {
            rcvRecommend.setAnalyseListener(new AnalyseRecyclerViewCallback() {
                @Override
                public void onEvent(int position) {
                    if (mRecommendData != null && position < mRecommendData.size()) {
                        HashMap<String, String> params = new HashMap<>();
                        params.put("plate", String.valueOf(position));
                        params.put("skuId", mRecommendData.get(position).getItemId());
                        if (mRecommendData.get(position).getItemActivityBase() != null) {
                            params.put("activityId", mRecommendData.get(position).getItemActivityBase().getActivityId());
                        }
                        AnalyseManager.INSTANCE.onEvent(mContext, "v2_pay_result_recommend", params);
                    }
                }
            });
        }
    }

    @Override
    protected void initData() {

    }

    /**
     * Packs the arguments under the keys initView() reads; a null item list is stored as is.
     */
    public static void start(Context context, String storeName, String getDateMax, String orderId,
                             int shipType, int tradeType, ArrayList<String> itemId, String shopId) {
        Intent intent = new Intent(context, PaySuccessActivity.class);
        intent.putExtra("store_name", storeName);
        intent.putExtra("get_date_max", getDateMax);
        intent.putExtra("order_id", orderId);
        intent.putExtra("ship_type", shipType);
        intent.putExtra("trade_type", tradeType);
        intent.putStringArrayListExtra(ITEM_IDS, itemId);
        // An empty shop id is left out, and initView() then falls back to "".
        if (!TextUtils.isEmpty(shopId))
            intent.putExtra(SHOP_ID, shopId);
        context.startActivity(intent);
    }

    private void getCouponInfo() {
        Map params = new HashMap<>();
        // The city code comes from preferences and is "" when none has been saved.
        params.put("cityCode", AppPrefs.getInstance().getString("home_city_code", ""));
        params.put("shopId", shopId);
        params.put("shipType", String.valueOf(mShipType));
        GwApi.get().getCouponInfo(params).compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<OrderCouponResponse>(mContext, null) {
                    @Override
                    public void _onNext(OrderCouponResponse response) {
                        // The response can arrive after the screen closes, so the coupon UI is
                        // touched only while the activity is still alive.
                        if (!isFinishing() && !isDestroyed() && response != null) {
                            processShowCoupon(response);
                        }
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                });
    }

    private void processShowCoupon(OrderCouponResponse response) {
        // Receive type 1 shows the coupon dialog and hides the share-coupon view; any other value
        // shows the share-coupon view filled from the response.
        if (response.getReceiveType() == 1) {//直接领券
            if (mOrderResultCouponDialog == null) {
                mOrderResultCouponDialog = new OrderResultCouponDialog(this);
            }
            mOrderResultCouponDialog.refreshNewData(response.getAvailablePromotion());
            // The reused dialog may already be visible from an earlier response, so show() is
            // called only when it is not.
            if (!mOrderResultCouponDialog.isShowing()) {
                mOrderResultCouponDialog.show();
            }
            mShareAndGetCouponView.setVisibility(View.GONE);
        } else {//分享领券
            mShareAndGetCouponView.setVisibility(View.VISIBLE);
            mShareAndGetCouponView.refreshView(response);
        }
    }

    /**
     * 获取订单详情（查看订单详情）
     */
    private void getOrderDetail() {
        // Repeats the caller's guard so the request is never sent without both ids.
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(shopId)) {
            return;
        }
        Map params = new HashMap<>();
        params.put("orderId", orderId);
        params.put("shopId", shopId);
        GwApi.get().orderDetail(params).compose(RxHelper.<OrderGoodsDetailResp>handleResultGw2())
                .subscribe(new RxSubscribe<OrderGoodsDetailResp>(null, null) {
                    @Override
                    public void _onNext(OrderGoodsDetailResp bean) {
                        // Responses without items change nothing, so the order block stays hidden.
                        if (bean != null && bean.getItems() != null && bean.getItems().size() != 0) {
                            getItemsListAll.clear();
                            getItemsListAll.addAll(bean.getItems());
                            // Runs after the full list is filled, because it reads the first
                            // item's image from getItemsListAll.
                            toCreateShareFriendView(bean);
                            detailOrderShow();
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    private synchronized void detailOrderShow() {
        paySuccessOrderLayout.setVisibility(View.VISIBLE);
        // The toggle appears only with more than two items: 3 items shows it, 2 hides it.
        paySuccessOrderLookTxt.setVisibility(getItemsListAll.size() > 2 ? View.VISIBLE : View.GONE);
        // The label and arrow are set from the old state before it flips, so opening a collapsed
        // list shows the collapse label; the list is then rebuilt.
        paySuccessOrderLookTxt.setOnClickListener(v -> {
            paySuccessOrderLookTxt.setText(isOpen ? "展开更多" : "收起");
            paySuccessOrderLookTxt.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(isOpen ? R.mipmap.arrow_down_gray : R.mipmap.arrow_up_gray), null);
            isOpen = !isOpen;
            detailOrderShow();
        });
        getItemsListShow.clear();
        // Collapsed with 5 items, only items 0 and 1 are shown; when expanded, or with 2 or fewer
        // items, all are shown.
        if (getItemsListAll.size() > 2 && !isOpen) {
            getItemsListShow.add(getItemsListAll.get(0));
            getItemsListShow.add(getItemsListAll.get(1));
        } else {
            getItemsListShow.addAll(getItemsListAll);
        }
        // The first call creates the layout manager and the adapter around getItemsListShow; later
        // calls only notify, relying on that same list object having been refilled.
        if (orderShowAdapter == null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(RecyclerView.VERTICAL);
            paySuccessOrderRecyclerView.setLayoutManager(layoutManager);
            orderShowAdapter = new OrderShowAdapter(this, getItemsListShow);
            paySuccessOrderRecyclerView.setAdapter(orderShowAdapter);
        } else {
            orderShowAdapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_go_home, R.id.tv_go_order})
    public void onClick(View view) {
        // A tap whose id the anti-shake check flags is dropped, so quick repeats do not run the
        // action twice.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_go_home:
                // Same condition as in initView(): when it holds, the button was relabeled to
                // share; otherwise the tap clears the activity stack and opens the free-shipping
                // page.
                if (mShipType == ShipType.STORE_LIFT.getType() && !TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(shopId)
                        && mTradeType != OrderTradeType.SHORTCUT_TRADE_SINGLE.getType()
                        && mTradeType != OrderTradeType.SHORTCUT_TRADE_ACTIVITY.getType()) {
                    toShareFriend();
                } else {
                    AppManager.getInstance().killAllActivity();
                    PageRouter.openPageByUrl(mContext, "yp://nativeFreeShippingPage");
                    HashMap mapPay = new HashMap<>();
                    mapPay.put("click_button", "再去逛逛");
                    StatisticalManager.onEvent(mContext, "pay_result_click", mapPay);
                    AnalyseManager.INSTANCE.onEvent(mContext, "v2_commodity_payoff_around_click");
                }
                break;
            case R.id.tv_go_order:
                // Ship type 2 opens the package order list on the waiting-for-delivery tab. Other
                // types open the pick-up order list when the isOrderSplit preference is set, and
                // otherwise this order's detail.
                if (mShipType == 2) {
                    OrderListActivity.show(mContext, ShipType.PACKAGE_MAIN.getType(), OrderListType.WAIT_TAKE_DELIVERY.getType());
                } else {
                    if (AppPrefs.getInstance().getBoolean("isOrderSplit", false)) {
                        OrderListActivity.show(mContext, ShipType.STORE_LIFT.getType(), OrderListType.ALL.getType());
                    } else {
                        Intent intent1 = new Intent(mContext, OrderDetailActivity.class);
                        intent1.putExtra("position", 0);
                        intent1.putExtra("order_id", orderId);
                        startActivity(intent1);
                    }
                }
                HashMap mapOrder = new HashMap<>();
                mapOrder.put("click_button", "查看订单");
                StatisticalManager.onEvent(mContext, "pay_result_click", mapOrder);
                // Only ship type 2 sends this second analytics event; the click statistic above is
                // sent for every type.
                if (mShipType == 2) {
                    AnalyseManager.INSTANCE.onEvent(mContext, "v2_commodity_payoff_order_click");
                }
                break;
            default:
                break;
        }
    }

    private void toCreateShareFriendView(OrderGoodsDetailResp bean) {
        try {
            if (bean != null && bean.getItems() != null && bean.getItems().size() != 0) {
                //总金额
                String totalPrice = bean.getPayPrice();
                //总商品数量
                int totalCount = 0;
                for (OrderGoodsDetailResp.GoodsItem item : bean.getItems()) {
                    // A non-numeric quantity makes parseInt throw; the catch below logs it, and
                    // the card's image and texts are then left unset.
                    totalCount += TextUtils.isEmpty(item.getQuantity()) ? 0 : Integer.parseInt(item.getQuantity());
                }
                GlideUtils.load(mContext, getItemsListAll.get(0).getImage(), paySuccessShareImg);
                String strCount = totalCount + "件";
                StringBuilder builder = new StringBuilder();
                builder.append("我在");
                builder.append("果蔬小铺");
                builder.append("\n");
                builder.append("买了");
                String strShare = builder.toString();
                SpannableString spannable = new SpannableString(strShare + strCount + "商品共");
                // The prefix built above is 2+4+1+2 = 9 characters, so the color span starts right
                // after it and covers only the count. For "3件" the span runs from 9 to 11.
                spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4400")), 9, (strShare + strCount).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                paySuccessShareTxt.setText(spannable);
                String strPrice = "¥ " + totalPrice;
                SpannableString spannableS = new SpannableString(strPrice);
                // "¥ " is two characters, so the enlarged span starts at index 2 and covers just
                // the price.
                spannableS.setSpan(new RelativeSizeSpan(1.5f), 2, strPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                paySuccessSharePrice.setText(spannableS);
            }
        } catch (Exception e) {
            // Any failure while building the card is only logged, so the share button can later
            // capture a card that was never filled in.
            L.d(TAG, e.toString());
        }
    }

    /**
     * @desc 分享给朋友
     */
    private void toShareFriend() {
        try {
            // Captures the share card layout as it currently looks; a null capture ends the share
            // with no message.
            Bitmap bitmap = ImgUtils.getBitmapFromView(paySuccessShareLayout, Bitmap.Config.RGB_565);
            if (bitmap == null) return;
            StringBuilder builder = new StringBuilder();
            // Builds the mini-program page path, appending the shop id, order id, and the user's
            // nickname and avatar as query values.
            builder.append("/pages/index/index");
            builder.append("?shareOrder=1");
            builder.append("&shopId=" + shopId);
            builder.append("&orderId=" + orderId);
            builder.append("&shareName=" + UserInfoUtils.getNickName());
            builder.append("&shareImg=" + UserInfoUtils.getUserAvatar());
            String strUrl = builder.toString();
            WxShareUtil.getInstance(this).shareWxXcx(bitmap, false, strUrl, "孤独的人都要吃饱饭!" + " 看,我买的好货!");
            // The bitmap is recycled as soon as the share call returns, so it cannot be used again
            // from here.
            bitmap.recycle();
        } catch (Exception e) {
            // Errors are only logged, and the user gets no feedback.
            L.d(TAG, e.toString());
        }
    }
}
