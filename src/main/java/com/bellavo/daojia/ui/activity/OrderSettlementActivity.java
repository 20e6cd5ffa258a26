/*
 * Runs the checkout screen. It reads an order request from the launching intent and asks the
 * presenter for a price preview. It then shows the goods, prices, coupons and activity discounts,
 * plus either a pick-up shop (ship type 1) or a delivery address (ship type 2). Each preview
 * response replaces orderPreviewResp and copies its prices back into orderPreviewReq, the shared
 * request that every later preview or submit sends. Quantity, coupon and address changes, and some
 * error codes, all loop back through presenter.orderPreview. Pick-up orders go through orderSubmit
 * and delivery orders through processCreateOrder; goToPay then hands payment to PayHelpUtil, and
 * pay results from the listener or RxBus tags open the success, group or failure page.
 */
package com.bellavo.daojia.ui.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseItemInfo;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.analyse.YpAnalyseParams;
import com.bellavo.daojia.analyse.YpAnalyseShipType;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.request.GoodsItem;
import com.bellavo.daojia.data.request.GoodsModel;
import com.bellavo.daojia.data.request.OrderSubmitReq;
import com.bellavo.daojia.data.response.AddressModel;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.DiscountListBean;
import com.bellavo.daojia.data.Gw.GwBaseResp;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.response.OrderSubmitResp;
import com.bellavo.daojia.data.response.PaymentOrderResp;
import com.bellavo.daojia.data.response.WxPayResp;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.adapter.OrderCouponAdapter;
import com.bellavo.daojia.ui.contract.OrderSubmit;
import com.bellavo.daojia.ui.dialog.OrderCouponDialog;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.fragment.PayFragment;
import com.bellavo.daojia.ui.presenter.OrderSubmitPresenter;
import com.bellavo.daojia.ui.view.ConfirmAddressDialog;
import com.bellavo.daojia.ui.view.OrderSubmitHintDialog;
import com.bellavo.daojia.ui.view.PaymentListView;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.PayHelpUtil;
import com.bellavo.daojia.utils.SystemUtil;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.ViewAddToParent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

@YpAnalyse(name = "自提订单结算页",
        pvKey = "v2_pay_pv",
        freeShippingName = "包邮订单结算页",
        freeShippingPvKey = "v2_commodity_payment_pv"

)
public class OrderSettlementActivity extends BaseActivity<OrderSubmitPresenter> implements OrderSubmit.View, PaymentListView.SeletePayType {

    /**
     * Shows the total piece count computed in onSuccess(OrderPreviewResp), for example "共5件".
     */
    @BindView(R.id.tv_count)
    TextView goodsCount;
    @BindView(R.id.iv_icon)
    ImageView goodsIcon;
    @BindView(R.id.tv_goods_name)
    TextView goodsName;
    @BindView(R.id.tv_go_bind)
    TextView tvGoBind;
    @BindView(R.id.tv_sub_desc)
    TextView desc;
    @BindView(R.id.tv_group_price)
    TextView price;
    /**
     * Holds the single-goods quantity; the plus and minus handlers parse this text as the current
     * count, so it must always hold a plain integer.
     */
    @BindView(R.id.tv_group_shop_count)
    TextView goodsCountGroup;
    @BindView(R.id.tv_pick_time)
    TextView pickTimeGroup;
    @BindView(R.id.tv_phone)
    TextView shopPhone;
    /**
     * Horizontal strip of goods thumbnails, used only in the pick-up multi-goods layout.
     */
    @BindView(R.id.goods_list_view) //多商品展示的时候的list
            RecyclerView goodsList;
    /**
     * Only visible for ship type 2; processCreateOrder sends its text as the remark only while it
     * is visible and non-empty.
     */
    @BindView(R.id.et_order_remark)
    EditText mEtOrderRemark;
    @BindView(R.id.tv_name_phone)
    TextView tvNamePhone;
    @BindView(R.id.iv_coupon_arrow)
    ImageView ivCouponArrow;

    @BindView(R.id.ll_go_pay)
    LinearLayout goPayBtn1;
    @BindView(R.id.ll_go_pay_txt)
    TextView ll_go_pay_txt;
    @BindView(R.id.tv_user_address)
    TextView tvUserAddress;
    @BindView(R.id.ll_order_view)
    LinearLayout goodsView1;
    @BindView(R.id.ll_group_view)
    LinearLayout goodsView2;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.ll_choose_address)
    LinearLayout llChooseAddress;
    /**
     * Filled with the pick-up shop's address when the shop lookup returns.
     */
    @BindView(2131232657)
    TextView address;
    @BindView(R.id.ll_parent_call_phone)
    LinearLayout llParentCallPhone;
    @BindView(R.id.ll_go_home)
    LinearLayout llGoHome;
    /**
     * Filled with the pick-up shop's name when the shop lookup returns.
     */
    @BindView(2131233058)
    TextView shopName;
    /**
     * Shows the goods' original total (itemPrice) in yuan, formatted to two decimals.
     */
    @BindView(2131232664)
    TextView allPrice;
    @BindView(R.id.tv_my_phone)
    TextView myPhone;
    @BindView(R.id.pickTimeHint)
    TextView pickTimeHint;
    @BindView(R.id.tv_deals)
    TextView tvDeals;

    //优惠券
    @BindView(R.id.tv_breaks_price)
    TextView tvBreaksPrice;
    @BindView(R.id.tv_deal)
    TextView tvDeal;
    @BindView(R.id.ll_pic_tip)
    LinearLayout llPicTip;
    @BindView(R.id.tv_pic_tip)
    TextView tvPicTip;
    @BindView(R.id.ll_preferential_view)
    LinearLayout llPreferentialView;
    @BindView(R.id.rv_list_view_goods)
    RecyclerView mListView;

    //订单活动优惠
    @BindView(R.id.orderSettlementPreferential)
    LinearLayout orderSettlementPreferential;

    /**
     * Empty means no usable delivery address: going to pay with ship type 2 is blocked, and
     * jumpAddAddress opens the add page instead of the edit page. setAddressUI sets it on each
     * preview.
     */
    private String deliveryAddressId;

    /**
     * Set by the shop lookup; stays null until it succeeds, and the dial button and address
     * confirmation dialog are skipped while it is null.
     */
    private CityNearByShopResp shopInfoResp;
    /**
     * These four values are filled only by a successful onPaySuccess and are passed to
     * PaySuccessActivity by payResults.
     */
    private ArrayList<String> itemIds;
    private String storeName;
    private String getDateMax;
    private String shopId;

    /**
     * Created only in the pick-up multi-goods branch of initView; onSuccess(OrderPreviewResp)
     * feeds it only under the same ship and trade type condition.
     */
    private BaseQuickAdapter<OrderPreviewResp.Good, BaseViewHolder> mAdapter;
    /**
     * Delivery goods adapter; initListView rebuilds it on every delivery preview that has goods.
     */
    private BaseQuickAdapter<OrderPreviewResp.Good, BaseViewHolder> mAdapter4;

    /**
     * Shows the amount to pay (payPrice) in yuan, formatted to two decimals.
     */
    @BindView(2131232962)
    TextView payPrice;
    private LinearLayout ll_good_parent;

    /**
     * Set by onOrderSubmitSuccess; failure-page jumps are skipped while it is null.
     */
    private OrderSubmitResp orderSubmitResp;
    @YpAnalyseParams(key = "orderId")
    private String orderId;

    /**
     * Request shared by every preview and pick-up submit; initView replaces it from the intent,
     * and each preview writes prices, group id and timestamps into it.
     */
    private OrderSubmitReq orderPreviewReq = new OrderSubmitReq();
    /**
     * Starts as an empty object and is replaced by each preview response.
     */
    private OrderPreviewResp orderPreviewResp = new OrderPreviewResp();
    private WxPayResp wxPayResp;
    /**
     * Payment channel code sent with the order; "2" is used whenever the payment list has no
     * selection.
     */
    private String payType = "2";
    @YpAnalyseParams(key = "activityId")
    private String activityId = "";
    private OrderSubmitPresenter presenter;
    private OrderSubmitHintDialog mOrderSubmitHintDialog;

    PaymentListView plv;
    PayFragment fragment;
    boolean hasPassword = false;

    /**
     * The pick-up goods list shown by mAdapter; it is still null when the adapter is built and is
     * filled by setNewData later.
     */
    private List<OrderPreviewResp.Good> goodList;
    private List<OrderPreviewResp.Good> good4List;
    /**
     * The coupon ids the server reports as selected; the coupon dialog opens with these
     * pre-checked.
     */
    private List<String> selectedPromotionId;

    /**
     * Both lists are cleared and refilled by processProductAndReturnHasNonsupport on each delivery
     * pay attempt, split by isCanPost.
     */
    ArrayList<OrderPreviewResp.Good> mSupportGoodsList = new ArrayList<>();
    ArrayList<OrderPreviewResp.Good> mNonsupportGoodsList = new ArrayList<>();


    /**
     * JSON list of the previewed item ids, rebuilt on each preview and sent with the submit
     * analytics event.
     */
    @YpAnalyseParams(key = "skuList")
    private String mSkuListStr = "";

    /**
     * 1 is the pick-up flow and 2 the free-shipping delivery flow, as the inline comments label
     * them; the layout, the preview rendering and the pay path all branch on it.
     */
    @YpAnalyseShipType
    private int mShipType = 1;
    private int mTradeType = OrderTradeType.USER_CART_BUY.getType();
    private boolean PasscodePassTag = false;
    /**
     * Recomputed from zero on each preview, so repeated previews never add up.
     */
    int toTalCount = 0;

    /**
     * Does nothing when the body is empty, so the screen is never opened without an order request.
     */
    public static void show(Context context, String orderBody) {
        if (TextUtils.isEmpty(orderBody)) return;
        Intent intent = new Intent(context, OrderSettlementActivity.class);
        intent.putExtra("order_body", orderBody);
        context.startActivity(intent);
    }


    @Override
    protected int inflateContentView() {
        return R.layout.activity_order_settlement;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {
        presenter = new OrderSubmitPresenter(this, this);
    }

    /**
     * The checkout layout depends on the ship type and trade type parsed here, so the whole intent
     * must be read before any visibility is set.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        ll_good_parent = (LinearLayout) this.findViewById(R.id.ll_good_parent);
        // On a repeated init the old payment list is removed first, so two lists are never
        // stacked.
        if (plv != null) {
            ll_good_parent.removeView(plv);
        }

        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 45dp bottom margin keeps the last payment row clear of the bottom bar.
        llp.setMargins(0, 0, 0, SystemUtil.dip2px(this, 45));
        plv = new PaymentListView(this, 1);
        plv.setLayoutParams(llp);
        ll_good_parent.addView(plv);
        plv.setOnclickSelete(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String body = bundle.getString("order_body");
            String otherFromData = bundle.getString("order_other_from_data");
            String addressIdData = bundle.getString("addressId");
            // A GoodsModel JSON under order_other_from_data is used only when order_body is empty;
            // otherwise order_body is parsed directly as an OrderSubmitReq.
            if (!TextUtils.isEmpty(otherFromData) && TextUtils.isEmpty(body)) {
                GoodsModel tempModel = new Gson().fromJson(otherFromData, GoodsModel.class);
                orderPreviewReq = new OrderSubmitReq();
                orderPreviewReq.setItems(tempModel.getOrderItems());
                orderPreviewReq.setShipType(tempModel.getShipType() + "");
                orderPreviewReq.setTradeType(tempModel.getTradeType());
                if (!TextUtils.isEmpty(tempModel.getActivityId())) {
                    orderPreviewReq.setActivityId(tempModel.getActivityId());
                    activityId = tempModel.getActivityId();
                }
            } else {
                orderPreviewReq = new Gson().fromJson(body, OrderSubmitReq.class);
                if (!TextUtils.isEmpty(orderPreviewReq.getActivityId())) {
                    activityId = orderPreviewReq.getActivityId();
                }
            }



            String tempShipType = orderPreviewReq.getShipType();
            int shipType = MathUtil.parseInt(tempShipType);
            int tradeType = orderPreviewReq.getTradeType();
            // Only positive values override the defaults (ship type 1, cart trade type); for
            // example a ship type string "2" becomes 2 and switches to the delivery layout.
            if (shipType > 0) {
                mShipType = shipType;
            }
            if (tradeType > 0) {
                mTradeType = tradeType;
            }

            // Shop id and city code always come from the saved home selection, overwriting any
            // values from the intent.
            orderPreviewReq.setDeliveryShopId(AppPrefs.getInstance().getString("home_shop_id", ""));
            orderPreviewReq.setCityCode(AppPrefs.getInstance().getString("home_city_code", ""));

            //设置addressId
            orderPreviewReq.setAddressId(addressIdData);
            // The preview and the shop lookup are both requested before the layout below is
            // chosen, and their callbacks fill it in.
            presenter.orderPreview(orderPreviewReq);
            presenter.groupOrderGetShop();
        }

        navView.setTitle("订单结算");

        mEtOrderRemark.setVisibility(View.GONE);
        if (mShipType == 1) {
            // Group buy, pre-sale in non-list style and buy-from-detail show the single-goods
            // panel with quantity controls; onSuccess(OrderPreviewResp) uses the same test, so the
            // two must change together.
            if (mTradeType == OrderTradeType.USER_GROUP_BUY.getType()//拼团下单
                    || (mTradeType == OrderTradeType.USER_PRE_SALE.getType() && !orderPreviewReq.isListStyle())
                    || mTradeType == OrderTradeType.USER_GOODS_DETAIL_TO_BUY.getType()) {//商品详情
                goodsView1.setVisibility(View.GONE);
                goodsView2.setVisibility(View.VISIBLE);
                llChooseAddress.setVisibility(View.GONE);
                llParentCallPhone.setVisibility(View.VISIBLE);
                llGoHome.setVisibility(View.VISIBLE);
            } else if (mTradeType == OrderTradeType.USER_CART_BUY.getType()//从购物车下单
                    || (mTradeType == OrderTradeType.USER_PRE_SALE.getType() && orderPreviewReq.isListStyle())//预售列表
                    || mTradeType == OrderTradeType.SHORTCUT_TRADE_SINGLE.getType()//快捷下单
                    || mTradeType == OrderTradeType.SHORTCUT_TRADE_ACTIVITY.getType()) {//快捷下单
                goodsView2.setVisibility(View.GONE);
                goodsView1.setVisibility(View.VISIBLE);
                llChooseAddress.setVisibility(View.GONE);
                llParentCallPhone.setVisibility(View.VISIBLE);
                llGoHome.setVisibility(View.VISIBLE);
                // Thumbnails only, bound to each good's image URL; the adapter starts with the
                // still-null goodList.
                mAdapter = new BaseQuickAdapter<OrderPreviewResp.Good, BaseViewHolder>(R.layout.item_image, goodList) {
                    @Override
                    protected void convert(BaseViewHolder helper, OrderPreviewResp.Good item) {
                        ImageView icon = helper.getView(R.id.goods_image);
                        Glide.with(mContext).load(item.getImgUrl()).into(icon);
                    }
                };
                goodsList.setAdapter(mAdapter);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                goodsList.setLayoutManager(layoutManager);
            }
        } else if (mShipType == 2) {
            goodsView1.setVisibility(View.GONE);
            goodsView2.setVisibility(View.GONE);
            llChooseAddress.setVisibility(View.VISIBLE);
            llParentCallPhone.setVisibility(View.GONE);
            llGoHome.setVisibility(View.GONE);
            mEtOrderRemark.setVisibility(View.VISIBLE);
        }

        StatisticalManager.onEvent(mContext, "order_pv");
    }


    private ProgressDialog progressDialog;

    /**
     * The dialog is created once and reused; it is shown only if it is not already showing and the
     * activity is not finishing, so repeated calls never stack dialogs.
     */
    public void buildProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(mContext);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        }
        progressDialog.setMessage("加载中，请耐心等待!");
        progressDialog.setCanceledOnTouchOutside(false);
        if (!progressDialog.isShowing() && !CommonUtil.isActivityFinish(this)) {
            progressDialog.show();
        }
    }

    public void cancelProgressDialog() {
        // Dismissal is wrapped in a catch because it can run from timers and bus events after the
        // window state has changed.
        try {
            if (progressDialog != null && progressDialog.isShowing() && !CommonUtil.isActivityFinish(this)) {
                progressDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any post on this tag just closes the progress dialog; the payload is ignored.
     */
    @Subscribe(tags = {
            @Tag("close_order_progress")
    })
    public void closeOrderProgress(String payResult) {
        cancelProgressDialog();
    }

    @OnClick({2131232805, 2131231792, 2131231529, 2131231613, 2131231790, 2131231877, 2131231284, 2131231864,
            2131232753, 2131232754, 2131231956, 2131231761})
    public void onClick(View view) {
        // When the anti-shake check reports a repeated tap on the same view id, the click is
        // dropped, which stops double submits and double previews.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_decrease:
                // Minus: for example a count of 3 sets quantity 2 on the first item, makes that
                // item the only one in the request, and re-previews. A count of 1 stops with a
                // toast.
                if (orderPreviewReq.getItems().size() > 0) {
                    GoodsItem goodsItem = orderPreviewReq.getItems().get(0);
                    int count = Integer.valueOf(goodsCountGroup.getText().toString());
                    if (count == 1) {
                        T.show("商品数量不能小于1");
                        return;
                    }
                    goodsItem.setQuantity(count - 1);
                    List<GoodsItem> list = new ArrayList<>();
                    list.add(goodsItem);
                    orderPreviewReq.setItems(list);
                    presenter.orderPreview(orderPreviewReq);
                }
                break;
            case R.id.iv_plus:
                if (orderPreviewReq.getItems().size() > 0) {
                    GoodsItem goodsItem = orderPreviewReq.getItems().get(0);
                    int count = Integer.valueOf(goodsCountGroup.getText().toString());
                    // Plus stops at 100 with the stock message, so the quantity never goes above
                    // 100 from this control.
                    if (count >= 100) {
                        T.show("商品数量不能大于库存");
                        return;
                    }
                    goodsItem.setQuantity(count + 1);
                    List<GoodsItem> list = new ArrayList<>();
                    list.add(goodsItem);
                    orderPreviewReq.setItems(list);
                    presenter.orderPreview(orderPreviewReq);
                }
                break;
            case R.id.go_order_goods_page://进入商品列表
                if (orderPreviewResp != null) {
                    Intent intent = new Intent(this, OrderGoodListScanActivity.class);
                    intent.putExtra("goodsArry", new Gson().toJson(orderPreviewResp.getPreviewItemVO()));
                    startActivity(intent);
                }
                break;
            case R.id.ll_choose_address://包邮选择地址
                jumpAddAddress();
                break;
            case R.id.ll_parent_call_phone://自提点拨号
                if (shopInfoResp != null && shopInfoResp.getPhone() != null) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("呼叫")
                            .setMessage(shopInfoResp.getPhone())
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            })
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Intent.ACTION_DIAL);
                                    intent.setData(Uri.parse("tel:" + shopInfoResp.getPhone()));
                                    startActivity(intent);
                                }
                            })
                            .create()
                            .show();
                }
                break;
            case R.id.ll_go_home:
                MainActivity.show(mContext, 0);
                break;
            case R.id.ll_go_pay:
                // The selected payment channel is read at tap time; with no selection, payType
                // falls back to "2".
                if (plv != null && plv.PayChecked() != null && plv.PayChecked().getPayType() != null) {
                    payType = plv.PayChecked().getPayType();
                } else {
                    payType = "2";
                }
                StatisticalManager.onEvent(mContext, "order_to_pay");
                // For delivery, a missing address opens the add-address prompt, and unpostable
                // goods stop the flow or ask for confirmation before createOrder.
                if (mShipType == 2) {
                    if (TextUtils.isEmpty(deliveryAddressId)) {
                        //提示无地址并跳转地址添加页面
                        noAddress();
                        return;
                    }
                    if (processProductAndReturnHasNonsupport()) {
                        return;
                    }
                    processCreateOrder();
                } else {
                    String confirm = AppPrefs.getInstance().getString("confirm_address", "");
                    // The confirm-shop dialog is skipped when the "confirm_address" preference is
                    // "yes" or the shop info is missing, and the order is submitted at once.
                    if (confirm.equals("yes") || shopInfoResp == null || shopInfoResp.getShopName() == null) {
                        orderSubmit();
                    } else {
                        showAddressConfirmDialog(shopInfoResp.getShopName(), shopInfoResp.getShopAddress());
                    }
                }
                break;
            case R.id.ll_preferential_view:
                if (orderPreviewResp.getPromotionList() != null && !CommonUtil.isActivityFinish(this)) {
                    OrderCouponDialog dialog = new OrderCouponDialog(mContext, orderPreviewResp.getPromotionList(), selectedPromotionId);
                    dialog.setOnCouponClickListener(new OrderCouponAdapter.OnCouponClick() {
                        @Override
                        public void onItemClick(List<String> selectedId) {
                            orderPreviewReq.setPromotionIds(selectedId);
                            presenter.orderPreview(orderPreviewReq);
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                }
                break;
            case R.id.tv_deal://提货协议
            case R.id.tv_deals:
                Intent intent = new Intent(mContext, WebViewActivity.class);
                intent.putExtra("webUrl", AppConstant.H5_HOST_MARKET + "/static.html#/pickerAgreement");
                startActivity(intent);
                break;
        }
    }

    /**
     * Returns true when the caller must stop. For example, with three goods of which one cannot be
     * posted, the hint dialog lists that one and its continue button orders the other two. With
     * none postable, only the server's remark is toasted.
     */
    private boolean processProductAndReturnHasNonsupport() {
        mSupportGoodsList.clear();
        mNonsupportGoodsList.clear();
        List<OrderPreviewResp.Good> mList = orderPreviewResp.getPreviewItemVO().getGoods();
        if (mList != null && mList.size() > 0) {
            for (OrderPreviewResp.Good good : mList) {
                if (good.isCanPost()) {
                    mSupportGoodsList.add(good);
                } else {
                    mNonsupportGoodsList.add(good);
                }
            }
        }

        if (!ListUtil.isEmpty(mNonsupportGoodsList)) {
            if (!ListUtil.isEmpty(mSupportGoodsList)) {//弹出商品提示框，可以继续下单
                // The hint dialog is built once; later attempts only refresh its list and show it
                // if it is hidden.
                if (mOrderSubmitHintDialog == null) {
                    mOrderSubmitHintDialog = new OrderSubmitHintDialog(this, R.style.CommonDialog);
                    mOrderSubmitHintDialog.setOnClickListener(OrderSettlementActivity.this::processCreateOrder);
                }
                mOrderSubmitHintDialog.setNewData(mNonsupportGoodsList);
                if (!mOrderSubmitHintDialog.isShowing()) {
                    mOrderSubmitHintDialog.show();
                }
            } else {//全都不支持配送，提示，不能下单
                T.show(orderPreviewResp.getNoPassedRemark());
            }
            return true;
        }
        return false;
    }

    /**
     * Relies on mSupportGoodsList having just been filled by processProductAndReturnHasNonsupport;
     * with an empty list no order is created.
     */
    private void processCreateOrder() {
        if (ListUtil.isEmpty(mSupportGoodsList)) {
            return;
        }

        List<GoodsItem> list = new ArrayList<>();
        for (OrderPreviewResp.Good good : mSupportGoodsList) {
            if (!good.isCanPost()) {//排除不支持配送
                continue;
            }
            GoodsItem goodsItem = new GoodsItem();
            goodsItem.setItemId(good.getItemId());
            goodsItem.setQuantity(good.getQuantity());
            list.add(goodsItem);
        }


        // The order totals come straight from the last preview response, so the server receives
        // the same figures the user saw.
        Map<String, Object> params = new HashMap<>();
        if (!TextUtils.isEmpty(activityId)) {
            params.put("activityId", activityId);
        }
        params.put("payType", payType);
        params.put("deliveryAddressId", deliveryAddressId);
        params.put("items", list);
        params.put("discountPrice", orderPreviewResp.getDiscountPrice());
        params.put("groupId", orderPreviewResp.getGroupId());
        params.put("itemPrice", orderPreviewResp.getItemPrice());
        params.put("payPrice", orderPreviewResp.getPayPrice());
        params.put("totalPrice", orderPreviewResp.getTotalPrice());
        params.put("extraPrice", orderPreviewResp.getExtPrice());
        params.put("tradeType", orderPreviewReq.getTradeType());
        params.put("shipType", orderPreviewReq.getShipType());//配送方式

        if (mEtOrderRemark.getVisibility() == View.VISIBLE && !TextUtils.isEmpty(mEtOrderRemark.getText().toString())) {
            params.put("remark", mEtOrderRemark.getText().toString());
        }
        presenter.createOrder(params);
    }

    /**
     * The WeChat pay info is kept, and the progress dialog is closed 2600 ms later on the UI
     * thread; the timer then cancels itself so its thread does not linger.
     */
    @Override
    public void onSuccess(WxPayResp resp) {
        wxPayResp = resp;
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        cancelProgressDialog();
                    }
                });
                timer.cancel();
            }
        };
        timer.schedule(timerTask, 2600);
    }

    @Override
    public void onPayFailure() {
        cancelProgressDialog();
        // The failure page needs both the submit result and the preview; without them the screen
        // stays open.
        if (orderSubmitResp != null && orderPreviewResp != null) {
            PayFailureActivity.start(mContext, orderId, mTradeType, mShipType, orderPreviewResp.getActivityId(), orderSubmitResp.getGroupId(), orderSubmitResp.getPayPrice());
            this.finish();
        }
    }

    @Override
    public void onFailure(GwBaseResp.ErrorModel errorInfo) {
        cancelProgressDialog();
        // Two codes only re-run the preview so the page shows fresh data; five codes show an alert
        // that closes the page on confirm; any other code shows a toast.
        switch (errorInfo.getCode()) {
            case -30207:
                presenter.orderPreview(orderPreviewReq);
                break;
            case -30806:
                presenter.orderPreview(orderPreviewReq);
                break;
            case -30225:
            case -30224:
            case -30215:
            case -30406:
            case -30404:
                showAlert(errorInfo.getMessage());
                break;
            default:
                T.show(errorInfo.getMessage());
                break;
        }
    }

    private void showAlert(String msg) {
        AlertDialog alert;
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示").setMessage(msg).setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                OrderSettlementActivity.this.finish();
            }
        });
        alert = builder.create();
        alert.show();
    }

    /**
     * A failed submit refreshes the preview so the prices and stock on screen match the server
     * again.
     */
    @Override
    public void onSubmitFailure() {
        cancelProgressDialog();
        presenter.orderPreview(orderPreviewReq);
    }

    @Override
    public void onPaySuccess(PaymentOrderResp resp) {
        cancelProgressDialog();
        // On success, the shop, pick-up date and item ids are stored for the success page opened
        // later by payResults.
        if (resp.getSuccess() && resp.getResult() != null) {
            storeName = resp.getResult().getStoreName();
            getDateMax = resp.getResult().getGetDateMax();
            itemIds = resp.getResult().getItemId();
            shopId = resp.getResult().getShopId();
        } else {
            // This code only shows its message and leaves the password input untouched.
            if (resp.getError().getCode() == -30801) {
                T.show(resp.getError().getMessage());
                return;
            }
            PasscodePassTag = true;
            T.show(resp.getError().getMessage());
            if (fragment != null) {
                fragment.clearInput();
            }
            // The password input is cleared after each failed check; once the verify count is
            // above 4 (for example 5) the keypad closes and the failure page opens.
            if (resp.getErrorResult() != null && resp.getErrorResult().getVerifyCount() > 4) {
                if (fragment != null) {
                    fragment.dismiss();
                }
                if (orderSubmitResp != null && orderPreviewResp != null) {
                    PayFailureActivity.start(mContext, orderId, mTradeType, mShipType, orderPreviewResp.getActivityId(), orderSubmitResp.getGroupId(), orderSubmitResp.getPayPrice());
                }
            }
        }
    }

    @Override
    public void goToPay(Map<String, Object> params) {
        // hasPassword is taken from the selected channel, so PayHelpUtil knows whether to ask for
        // a pay password.
        if (plv != null && plv.PayChecked() != null) {
            hasPassword = plv.PayChecked().isHasPayPwd();
        }

        // payPrice is in cents: 1999 becomes "¥ 19.99".
        double tempCash = orderPreviewResp.getPayPrice() / 100.00;
        String cash = "¥ " + String.format("%.2f", tempCash);
        PayHelpUtil payHelpUtil = new PayHelpUtil(mContext);
        payHelpUtil.setOnPayResultListener(new PayHelpUtil.OnPayResultListener() {
            @Override
            public void onResult(PaymentOrderResp resp) {
                if (resp.getSuccess()) {
                    // For a WeChat result (pay type 2) the delayed progress dismissal is scheduled
                    // first, then the result is stored as for any other success.
                    if (resp.getResult().getPayType() == 2) {
                        onSuccess(resp.getResult().getWeChatPayInfo());
                    }
                    onPaySuccess(resp);
                } else {
                    onPayFailure();
                }
            }

            @Override
            public void onError(String errorMessage) {
                onPayFailure();
            }

            @Override
            public void onAppNotInstall(boolean isAliPay) {
                cancelProgressDialog();
            }
        });
        payHelpUtil.goToPay(params, getSupportFragmentManager(), hasPassword, cash, orderId);
        if (params.get("payType").equals("4")) {
            StatisticalManager.onEvent(mContext, "order_balance_payway");
        }
    }

    /**
     * Central render for each preview: it feeds the payment list, counts and prices, the layout
     * for the current flow, coupons, activity discounts and pick-up time, then copies the server
     * figures into orderPreviewReq.
     */
    @Override
    public void onSuccess(OrderPreviewResp resp) {
        orderPreviewResp = resp;
        plv.setDate(resp.getPayTypeList(), resp.getPayPrice());
        if (resp.getPreviewItemVO().getGoods() != null && !resp.getPreviewItemVO().getGoods().isEmpty()) {
            ArrayList<AnalyseItemInfo> analyseItemInfo = new ArrayList<>();
            for (OrderPreviewResp.Good good : resp.getPreviewItemVO().getGoods()) {
                AnalyseItemInfo itemInfo = new AnalyseItemInfo();
                itemInfo.setSkuId(good.getItemId());
                analyseItemInfo.add(itemInfo);
            }
            mSkuListStr = new Gson().toJson(analyseItemInfo);
        }

        // Sums the quantities: goods with quantities 2 and 3 show "共5件".
        toTalCount = 0;
        if (orderPreviewResp.getPreviewItemVO().getGoods() != null) {
            for (int i = 0; i < orderPreviewResp.getPreviewItemVO().getGoods().size(); i++) {
                toTalCount += Integer.valueOf(orderPreviewResp.getPreviewItemVO().getGoods().get(i).getQuantity());
            }
        }
        goodsCount.setText("共" + toTalCount + "件");
        allPrice.setText("¥" + String.format("%.2f", resp.getItemPrice() / 100.0));   //商品原总价
        payPrice.setText("¥" + String.format("%.2f", resp.getPayPrice() / 100.0));

        // Same ship and trade type split as in initView; the pick-up multi-goods branch below uses
        // mAdapter, which exists only when initView took the matching branch.
        if (mShipType == 1
                && (mTradeType == OrderTradeType.USER_GROUP_BUY.getType()//拼团
                || (mTradeType == OrderTradeType.USER_PRE_SALE.getType() && !orderPreviewReq.isListStyle())//预售
                || (mTradeType == OrderTradeType.USER_GOODS_DETAIL_TO_BUY.getType()))) { //商品详情
            //判空要放到里面来，避免抛异常
            if (resp.getPreviewItemVO() != null && resp.getPreviewItemVO().getGoods() != null && resp.getPreviewItemVO().getGoods().size() > 0) {
                OrderPreviewResp.Good good = resp.getPreviewItemVO().getGoods().get(0);
                Glide.with(mContext).load(good.getImgUrl()).into(goodsIcon);
                goodsName.setText(good.getItemName());
                desc.setText("");
                price.setText("¥ " + String.format("%.2f", good.getUnitPrice() / 100.00));
                goodsCountGroup.setText("" + good.getQuantity());
                pickTimeGroup.setText(resp.getGetDateMax() + " ");
            }
        } else if (mShipType == 1
                && (mTradeType == OrderTradeType.USER_CART_BUY.getType()//购物车
                || (mTradeType == OrderTradeType.USER_PRE_SALE.getType() && orderPreviewReq.isListStyle()) //预售列表
                || mTradeType == OrderTradeType.SHORTCUT_TRADE_SINGLE.getType()//快捷下单
                || mTradeType == OrderTradeType.SHORTCUT_TRADE_ACTIVITY.getType())) {//快捷下单
            if (!TextUtils.isEmpty(resp.getGetDateMax())) {
                pickTimeHint.setText(resp.getGetDateMax());
            }
            List<OrderPreviewResp.Good> list = resp.getPreviewItemVO().getGoods();
            goodList = list;
            mAdapter.setNewData(list);
        } else if (mShipType == 2) {//包邮
            setAddressUI();
            if (orderPreviewResp.getPreviewItemVO() != null && orderPreviewResp.getPreviewItemVO().getGoods() != null && orderPreviewResp.getPreviewItemVO().getGoods().size() > 0) {
                good4List = orderPreviewResp.getPreviewItemVO().getGoods();
                initListView();
            }
        }

        selectedPromotionId = resp.getCouponPromotionIds();
        // The coupon row is hidden with no promotions; when the description equals the no-coupon
        // text it shows a gray arrow and gray text, otherwise red.
        if (resp.getPromotionList() == null || resp.getPromotionList().size() < 1) {
            llPreferentialView.setVisibility(View.GONE);
        } else {
            llPreferentialView.setVisibility(View.VISIBLE);
            //优惠券
            tvBreaksPrice.setText(resp.getCouponDesc());
            if (TextUtils.equals(resp.getCouponDesc(), "暂无可用")) {
                ivCouponArrow.setImageResource(R.mipmap.right_icon_gray);
                tvBreaksPrice.setTextColor(getResources().getColor(R.color.color_969696));
            } else {
                ivCouponArrow.setImageResource(R.mipmap.right_icon_red);
                tvBreaksPrice.setTextColor(getResources().getColor(R.color.color_FF4D04));
            }
        }

        //活动优惠展示
        if (resp.getActivityDiscountList() == null || resp.getActivityDiscountList().size() == 0 || resp.getActivityDiscountList().get(0).getDiscountPrice() < 1) {
            orderSettlementPreferential.setVisibility(View.GONE);
        } else {
            orderSettlementPreferential.setVisibility(View.VISIBLE);
            List<DiscountListBean> discountsList = new ArrayList<>();
            discountsList.clear();
            for (OrderPreviewResp.DiscountList bean : resp.getActivityDiscountList()) {
                discountsList.add(new DiscountListBean(bean.getDiscountName(), bean.getDiscountPrice()));
            }
            ViewAddToParent.addOrderSettlementPreferential(mContext, orderSettlementPreferential, discountsList);
        }

        // Writing the preview's prices back into the request means the next preview or submit
        // sends exactly the amounts now shown.
        orderPreviewReq.setItemPrice(orderPreviewResp.getItemPrice());
        orderPreviewReq.setPayPrice(orderPreviewResp.getPayPrice());
        orderPreviewReq.setTotalPrice(orderPreviewResp.getTotalPrice());
        orderPreviewReq.setShipPrice(orderPreviewResp.getShipPrice());
        orderPreviewReq.setDiscountPrice(orderPreviewResp.getDiscountPrice());
        orderPreviewReq.setExtraPrice(orderPreviewResp.getExtPrice());

        if (orderPreviewResp.getCouponPromotionIds() != null && orderPreviewResp.getCouponPromotionIds().isEmpty()) {
            orderPreviewReq.setPromotionIds(orderPreviewResp.getCouponPromotionIds());
        }

        // The group id and the preview timestamp go back with the submit, tying it to this
        // preview.
        orderPreviewReq.setGroupId(orderPreviewResp.getGroupId());
        orderPreviewReq.setPreviewTimestamp(orderPreviewResp.getTimestamp());

        // The first pick-up date and its first time range are chosen by default and shown together
        // as the pick-up time.
        if (!ListUtil.isEmpty(resp.getPickUpDates())) {
            OrderPreviewResp.PicUpInfo pickUpInfo = resp.getPickUpDates().get(0);
            orderPreviewReq.setPickUpTimestamp(pickUpInfo.getTimestamp());
            orderPreviewReq.setPickUpTimeRanges(pickUpInfo.getTimeRanges().get(0));
            pickTimeHint.setText(pickUpInfo.getDate() + pickUpInfo.getTimeRanges().get(0));
        }
        if (!TextUtils.isEmpty(resp.getPickUpTips())) {
            llPicTip.setVisibility(View.VISIBLE);
            tvPicTip.setText(resp.getPickUpTips());
        } else {
            llPicTip.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSuccess(CityNearByShopResp result) {
        // A null result is ignored, keeping any earlier shop info.
        if (result != null) {
            shopInfoResp = result;
            address.setText(result.getShopAddress());
            shopName.setText(result.getShopName());//门店名称
            shopPhone.setText("联系门店");
            tvGoBind.setText(UserInfoUtils.getUserMobile());
        }
    }

    @Override
    public void onOrderSubmitSuccess(OrderSubmitResp resp) {
        orderSubmitResp = resp;
        // orderId is set here and read by every later pay, success and failure step.
        orderId = resp.getOrderId();
        String eventId;
        // The click event id depends on the flow, so pick-up and delivery submits are counted
        // separately.
        if (mShipType == 1) {
            eventId = "v2_topay_click";
        } else {
            eventId = "v2_commodity_to_payment_click";
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("skuList", mSkuListStr);
        map.put("activityId", activityId);
        map.put("orderId", orderId);
        AnalyseManager.INSTANCE.onEvent(mContext, eventId, map);
    }

    @Subscribe(tags = {
            @Tag("wx_pay")
    })
    public void payResults(String payResult) {
        cancelProgressDialog();
        Map map = new HashMap<String, String>();
        // "0" means paid. Group buys in either flow open the group page with request code 2, and
        // other trades open the success page with the values stored by onPaySuccess.
        if (payResult.equals("0")) {
            if ((mShipType == 1 && mTradeType == OrderTradeType.USER_GROUP_BUY.getType())
                    || (mShipType == 2 && mTradeType == OrderTradeType.POSTAL_GROUP.getType())) {
                Intent intent = new Intent(mContext, PayGroupActivity.class);
                intent.putExtra("activity_id", orderPreviewResp.getActivityId());
                if (orderSubmitResp != null) {
                    intent.putExtra("group_id", orderSubmitResp.getGroupId());
                }
                intent.putExtra("ship_type", String.valueOf(mShipType));
                intent.putExtra("group_back", true);
                startActivityForResult(intent, 2);
            } else {
                PaySuccessActivity.start(mContext, storeName, getDateMax, orderId, mShipType, mTradeType, itemIds, shopId);
            }
            map.put("pay_succeed_page", "succeed");
        } else if (orderSubmitResp != null && orderPreviewResp != null) {//最好做个空的判断，防止直接跳转到失败页面崩溃
            PayFailureActivity.start(mContext, orderId, mTradeType, mShipType, orderPreviewResp.getActivityId(), orderSubmitResp.getGroupId(), orderSubmitResp.getPayPrice());
            map.put("pay_succeed_page", "fail");
        }

        // Analytics errors are caught so finish() below is always reached.
        try {
            if (orderSubmitResp != null) {
                map.put("order_number", orderSubmitResp.getOrderId() != null ? orderSubmitResp.getOrderId() : "");
                map.put("order_price", orderSubmitResp.getPayPrice() + " ");
                if (orderPreviewResp != null && orderPreviewResp.getCouponPromotionId().length() > 1) {
                    map.put("use_coupon", "1");
                    map.put("coupon_id", orderPreviewResp.getCouponPromotionId());
                } else {
                    map.put("use_coupon", "0");
                }
            }
            StatisticalManager.onEvent(mContext, "pay_result", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }


    /**
     * Confirming closes the dialog before submitting; dismissing it leaves the order unsent.
     */
    private void showAddressConfirmDialog(String shopName, String address) {
        ConfirmAddressDialog newPeopleWelfareDialog = new ConfirmAddressDialog(mContext, shopName, address, R.style.CommonDialog);
        newPeopleWelfareDialog.setOKClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newPeopleWelfareDialog.dismiss();
                orderSubmit();
            }
        });
        newPeopleWelfareDialog.show();
    }


    public void orderSubmit() {
        // The spinner is shown before the submit request; later pay callbacks or bus events close
        // it.
        buildProgressDialog();
        presenter.orderSubmit(orderPreviewReq, payType);
        // The submit has already been requested, and any exception while building analytics is
        // caught so it cannot affect it.
        try {
            HashMap map = new HashMap<>();
            map.put("order_no", orderId);
            map.put("order_price", orderPreviewResp.getTotalPrice());
            map.put("pay_price", orderPreviewResp.getPayPrice());
            map.put("coupon_price", orderPreviewResp.getCouponDesc());
            map.put("coupon_id", orderPreviewResp.getCouponPromotionId());
            map.put("pay_way", payType);
            StatisticalManager.onEvent(mContext, "submit", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Any event on this tag is treated as an abandoned payment and opens the failure page when
     * submit and preview data exist.
     */
    @Subscribe(tags = {
            @Tag("password_keyboard")
    })
    public void IntentPayResult(String payResult) {
        if (orderSubmitResp != null && orderPreviewResp != null) {
            PayFailureActivity.start(mContext, orderId, mTradeType, mShipType, orderPreviewResp.getActivityId(), orderSubmitResp.getGroupId(), orderSubmitResp.getPayPrice());
            this.finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 110 is the request code jumpAddAddress uses. A returned address id replaces the
        // request's address, and the preview is re-run even on cancel so the address section stays
        // current.
        if (requestCode == 110) {
            if (resultCode == RESULT_OK) {
                String result = intent.getExtras().getString("msg");
                AddressModel resultBean = new Gson().fromJson(result, AddressModel.class);
                if (resultBean != null) {
                    if (resultBean.getAddress() != null) {
                        if (!TextUtils.isEmpty(resultBean.getAddress().getId())) {//有地址
                            orderPreviewReq.setAddressId(resultBean.getAddress().getId());
                        }
                    }
                }
            }
            presenter.orderPreview(orderPreviewReq);
        }
    }

    private void setAddressUI() {
        // A missing address or id "0" clears deliveryAddressId, shows placeholder text and opens
        // the add-address prompt, so each delivery preview without an address shows it again.
        if (orderPreviewResp.getDeliveryAddressVO() == null || orderPreviewResp.getDeliveryAddressVO().getId().equals("0")) {
            tvDefault.setVisibility(View.GONE);
            deliveryAddressId = "";
            tvNamePhone.setText("请添加收货地址");
            tvUserAddress.setText("一件代发  |  包邮到家  |  服务保障");
            noAddress();
        } else {
            deliveryAddressId = orderPreviewResp.getDeliveryAddressVO().getId();
            tvDefault.setVisibility(orderPreviewResp.getDeliveryAddressVO().getIsDefault() ? View.VISIBLE : View.GONE);
            tvNamePhone.setText(orderPreviewResp.getDeliveryAddressVO().getConsigneeName() + "   " + orderPreviewResp.getDeliveryAddressVO().getConsigneeMobile());
            tvUserAddress.setText(orderPreviewResp.getDeliveryAddressVO().getAddressInfo());
        }
    }

    /**
     * With no address the H5 add page opens; otherwise the address list opens on the current id.
     * Both use request code 110 so onActivityResult re-previews.
     */
    private void jumpAddAddress() {
        if (TextUtils.isEmpty(deliveryAddressId)) {//跳转至添加收货地址页
            PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/address.html#/add?type=2", 110);
        } else {
            PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/address.html#/index?id=" + deliveryAddressId, 110);
        }
    }

    /**
     * The prompt cannot be dismissed by back or outside taps; cancel just closes it and confirm
     * opens the address page.
     */
    private void noAddress() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示")
                .setMessage("您还没有收货地址，请添加")
                .setCancelable(false)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                jumpAddAddress();
            }
        })
                .create()
                .show();
    }


    private void initListView() {
        mListView.setLayoutManager(new LinearLayoutManager(mContext));

        mAdapter4 = new BaseQuickAdapter<OrderPreviewResp.Good, BaseViewHolder>(R.layout.item_free_ship_goods, good4List) {
            @Override
            protected void convert(BaseViewHolder helper, OrderPreviewResp.Good item) {
                // Each row reads its data from the current preview by adapter position, not from
                // the bound item.
                OrderPreviewResp.Good mOrderGoodData = orderPreviewResp.getPreviewItemVO().getGoods().get(helper.getAdapterPosition());

                if (mOrderGoodData.getAttributes() != null) {
                    helper.setText(R.id.tv_AKC_goods_color_key, "规格：");
                    // Attribute values are joined with trailing spaces: "Red" and "XL" give "Red
                    // XL ".
                    String tempAttributesValue = "";
                    for (OrderPreviewResp.Attributes mOrderGoodAttributes : mOrderGoodData.getAttributes()) {
                        tempAttributesValue = tempAttributesValue + mOrderGoodAttributes.getValue() + " ";
                    }
                    helper.setText(R.id.tv_AKC_goods_color, tempAttributesValue);
                }
                // Quantity and sale unit are concatenated, for example 2 and "件" give "2件".
                helper.setText(R.id.tv_AKC_goods_count, mOrderGoodData.getQuantity() + mOrderGoodData.getSaleUnit());
                helper.setText(R.id.tv_AKC_goods_name, mOrderGoodData.getItemName());
                helper.getView(R.id.tv_nonsupport_hint).setVisibility(mOrderGoodData.isCanPost() ? View.GONE : View.VISIBLE);
                GlideUtils.loadRound(mContext, mOrderGoodData.getImgUrl(), (ImageView) helper.getView(R.id.iv_AKC_goods_image), 14);
            }
        };
        // Nested scrolling is turned off so this list scrolls together with the enclosing page.
        mListView.setNestedScrollingEnabled(false);
        mListView.setAdapter(mAdapter4);
    }

    @Override
    public void selete(String str) {
        Drawable drawable;
        // A channel of "1" shows the pay_ali_white icon on the pay button, "2" the pay_wx_white
        // icon, and other codes such as "4" the pay_vip_white icon.
        if ("1".endsWith(str)) {
            drawable = getResources().getDrawable(R.mipmap.pay_ali_white);
        } else if ("2".endsWith(str)) {
            drawable = getResources().getDrawable(R.mipmap.pay_wx_white);
        } else {
            drawable = getResources().getDrawable(R.mipmap.pay_vip_white);
        }
        ll_go_pay_txt.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }

    /**
     * Codes reported here are ignored on this screen.
     */
    @Override
    public void onErrorCodeNeedDeal(int code) {
    }
}
