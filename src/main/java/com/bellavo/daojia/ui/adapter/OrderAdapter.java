/*
 * Binds each order row in a list: it resets the row's buttons, then shows status text,
 * status-specific buttons and a nested goods list. The nested list shows at most three goods until
 * the row is expanded, and the expand state sits in listLook, indexed by layout position. Tapping
 * pay runs a chain: queryPayList fetches pay types and opens a PayPopDialog, and its confirm
 * button calls goPayNow. goPayNow hands off to PayHelpUtil and stores a successful result in
 * paymentResult. The hosting screen reads that result and the order being paid through
 * getPaymentResult and getToPayOrderLi.
 */
package com.bellavo.daojia.ui.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.request.BuyAgainRequestProductInfo;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.response.OrderGoodsDetailResp;
import com.bellavo.daojia.data.response.OrderLi;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.response.PaymentOrderResp;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.OrderDetailActivity;
import com.bellavo.daojia.ui.activity.OrderListActivity;
import com.bellavo.daojia.ui.activity.PickGoodsActivity;
import com.bellavo.daojia.ui.enmu.ActivityType;
import com.bellavo.daojia.ui.view.PayPopDialog;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.L;
import com.bellavo.daojia.utils.PayHelpUtil;
import com.bellavo.daojia.utils.StringUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.WxShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pay fields (payPopDialog, payWay, hasPassword, mOrderLi, paymentResult) are shared by all
 * rows, so they hold state for whichever order was last tapped or paid.
 */
public class OrderAdapter extends BaseQuickAdapter<OrderLi, BaseViewHolder> {
    private static final String TAG = "OrderAdapter";
    private IWXAPI mWxapi;
    /**
     * Must be an Activity for several flows. Paying casts it to AppCompatActivity and then to
     * OrderListActivity, and confirming receipt works only when it is a BaseActivity.
     */
    private Context mContext;
    /**
     * Replaced on every successful queryPayList. goPayNow dereferences it, so goPayNow only works
     * after a pay-type query has opened a dialog.
     */
    PayPopDialog payPopDialog;
    /**
     * Starts as "2", which the tracking in goPayNow maps to "wechat". goPayNow overwrites it from
     * the dialog's checked entry before use.
     */
    private String payWay = "2";
    boolean hasPassword = false;
    /**
     * Reassigned on every bind, so it refers only to the nested goods adapter of the row bound
     * last.
     */
    private BaseQuickAdapter<OrderGoodsDetailResp.GoodsItem, BaseViewHolder> mAdapter;

    /**
     * Set only when a payment response reports success with a non-null result. Otherwise it keeps
     * its earlier value, or null if no payment has succeeded yet.
     */
    private PaymentOrderResp.Result paymentResult;

    /**
     * 商品超过此数量时显示展开收起
     */
    private final int LOOK_OPEN_CLOSE = 3;

    /**
     * data must be non-null because its size seeds listLook. The listLook field initializer runs
     * before this body, even though it is declared below, so the clear and add calls operate on a
     * real list.
     */
    public OrderAdapter(Context context, int layoutResId, List<OrderLi> data) {
        super(layoutResId, data);
        mContext = context;
        mWxapi = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        //初始化展开收起状态
        clearLookList();
        // One collapsed (false) flag per initial row, so that listLook index i matches layout
        // position i.
        addLookList(data.size());
    }

    /**
     * 展开收起状态存储
     */
    private List<Boolean> listLook = new ArrayList<>();

    /**
     * Appends collapsed flags. When rows are appended to the adapter, call this with the number
     * added so the flags stay aligned with positions. Rows beyond the list's size get neither a
     * toggle nor a bound goods list.
     */
    public void addLookList(int size) {
        for (int i = 0; i < size; i++) {
            listLook.add(false);
        }
    }

    /**
     * Empties all expand flags. Follow it with addLookList for the new row count, or no row will
     * pass the bounds check in convert.
     */
    public void clearLookList() {
        listLook.clear();
    }

    @Override
    protected void convert(BaseViewHolder holder, final OrderLi item) {
        // Row views are recycled, so every optional button is hidden first and then re-shown only
        // by the branches below that apply to this order.
        holder.getView(R.id.tv_lack_mans).setVisibility(View.GONE);
        holder.getView(R.id.tv_share_btn).setVisibility(View.GONE);
        holder.getView(R.id.tv_code_btn).setVisibility(View.GONE);
        holder.getView(R.id.tv_pay_btn).setVisibility(View.GONE);
        holder.addOnClickListener(R.id.tv_pay_btn);

        // Trade type "4" orders hide the location icon; INVISIBLE keeps its space here, and the
        // later check switches it to GONE.
        if (item.getTradeType().equals("4")) {//活动商品
            holder.getView(R.id.iv_loca_icon).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.iv_loca_icon).setVisibility(View.VISIBLE);
        }

        holder.getView(R.id.tv_pay_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /**设置要支付的订单*/
                mOrderLi = item;
                // Converts the displayed price to hundredths before querying. For example, "12.5"
                // becomes 1250.0, and goPayNow divides it back to show "¥ 12.50". A null or
                // non-numeric pay price throws here.
                queryPayList(item.getOrderId(), Double.valueOf(item.getPayPrice()) * 100);
            }
        });

        TextView tv_buy_again = holder.getView(R.id.tv_buy_again);
        // Buy-again copies each goods line's SKU id, quantity and shop id into request entries. It
        // passes them with the ship type and order id to GlobalAPITools, then logs an analytics
        // event keyed by order id.
        if (item.isCanComeAgainOrder()) {
            tv_buy_again.setVisibility(View.VISIBLE);
            tv_buy_again.setOnClickListener(v -> {
                List<OrderGoodsDetailResp.GoodsItem> items = item.getItems();
                List<BuyAgainRequestProductInfo> productInfo = new ArrayList<>();
                for (OrderGoodsDetailResp.GoodsItem goodsItem : items) {
                    BuyAgainRequestProductInfo buyAgainRequestProductInfo = new BuyAgainRequestProductInfo();
                    buyAgainRequestProductInfo.setMerchantItemSkuId(goodsItem.getMerchantItemSkuId());
                    buyAgainRequestProductInfo.setQuantity(goodsItem.getQuantity());
                    buyAgainRequestProductInfo.setShopId(goodsItem.getShopId());
                    productInfo.add(buyAgainRequestProductInfo);
                }
                GlobalAPITools.processBuyAgain(mContext, item.getShipType(), item.getOrderId(), productInfo);

                HashMap<String, String> map = new HashMap<>();
                map.put("orderId", item.getOrderId());
                AnalyseManager.INSTANCE.onEvent(mContext, "v2_order_another_one_click", map);
            });
        } else {
            tv_buy_again.setVisibility(View.GONE);
        }

        TextView tvState = holder.getView(R.id.tv_state);
        tvState.setText(StringUtils.strEmptyFormat(item.getOrderStatusDesc()));
        // 订单状态颜色值
        if (!TextUtils.isEmpty(item.getOrderStatusDesc())) {
            if (item.getOrderStatusDesc().equals("已取消") || item.getOrderStatusDesc().equals("已过期")) {
                // 文本灰色
                tvState.setTextColor(Color.parseColor("#969696"));
            } else {
                if (item.getOrderStatusDesc().contains("今天取") || item.getOrderStatusDesc().equals("即将过期")) {
                    // 文本红色
                    tvState.setTextColor(mContext.getResources().getColor(R.color.color_ff4400));
                } else {
                    // 文本红色
                    tvState.setTextColor(Color.parseColor("#FF4400"));
                }
            }
        }

        if (item.getTradeType().equals("4")) {//活动商品
            holder.getView(R.id.iv_loca_icon).setVisibility(View.GONE);
        }

        // Cancelled orders get no action buttons from this block. UNPAID shows pay, UNSHARED shows
        // share plus an optional shortfall line, UNPICKED wires the home and code buttons, and
        // COMPLETED adds nothing.
        if (!(item.getOrderStatus().equals("CANCELED"))) {//取消的不显示按钮
            if (item.getOrderStatus().equals("UNPAID")) {
                // 待支付
                holder.getView(R.id.tv_pay_btn).setVisibility(View.VISIBLE);
            } else if (item.getOrderStatus().equals("UNSHARED")) {//待分享
                // The "still short by N people" line appears only when the order has a group with
                // a non-empty lack-mans value.
                if (item.getGroup() != null && !TextUtils.isEmpty(item.getGroup().getLackMans())) {
                    holder.getView(R.id.tv_lack_mans).setVisibility(View.VISIBLE);
                    holder.setText(R.id.tv_lack_mans, "还差" + item.getGroup().getLackMans() + "人拼团成功");
                }
                holder.getView(R.id.tv_share_btn).setVisibility(View.VISIBLE);
                holder.getView(R.id.tv_share_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {//微信分享小程序
                        // At click time the order needs at least one image and a non-null group,
                        // because both are read here without a check.
                        String shareImage = item.getItemImgs().get(0);
                        String shareTitle = "快来抢，" + item.getGroup().getUnitPrice() + "元拼" + item.getGroup().getItemName();
                        // Trade type "4" links to the subPages landing with only the group id.
                        // Other types use the pages landing with group id, activity id and the
                        // saved home_city_code, which is empty when unset.
                        String sharePath = TextUtils.equals(item.getTradeType(), "4") ? "subPages/assembleLand/main?groupId=" + item.getGroup().getGroupId()
                                : "pages/assembleLand/main?groupId="+item.getGroup().getGroupId()+"&id="+item.getGroup().getActivityId()+"&cityCode="+AppPrefs.getInstance().getString("home_city_code", "");
                        WxShareUtil.getInstance(mContext).shareWxXcx(shareImage, sharePath, "www", shareTitle);
                    }
                });
            } else if (item.getOrderStatus().equals("UNPICKED")) {//待提货
                holder.getView(R.id.tv_go_home_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainActivity.show(mContext, 0);
                    }
                });
                // Opens PickGoodsActivity with no extras. Whether this button shows is decided
                // later by getCanPickUp, not by the order status.
                holder.getView(R.id.tv_code_btn).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PickGoodsActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else if (item.getOrderStatus().equals("COMPLETED")) {//已完成
            }
        }

        holder.setText(R.id.tv_order_num, StringUtils.strEmptyFormat(item.getShopName()));
        holder.setText(R.id.itemOrderTime, StringUtils.strEmptyFormat(item.getOrderTime()));

        // Quantities are strings, and any that fail to parse are skipped. For example, "2", "x"
        // and "3" give "共 5 件".
        int sum = 0;
        List<OrderGoodsDetailResp.GoodsItem> mList = item.getItems();
        for (OrderGoodsDetailResp.GoodsItem goodsItem : mList) {
            try {
                sum += Integer.parseInt(goodsItem.getQuantity());
            } catch (Exception e) {
            }
        }
        holder.setText(R.id.itemOrderTotleNum, "共 " + sum + " 件");
        holder.setText(R.id.itemOrderTotlePrice, "实付：¥ " + (StringUtils.strEmptyFormat(item.getPayPrice())));
        holder.addOnClickListener(R.id.rv_list_view);


        if (item.getOrderStatus().equals("UNPICKED")) {
            holder.getView(R.id.tv_go_home_btn).setVisibility(View.GONE);
        } else {
            holder.getView(R.id.tv_go_home_btn).setVisibility(View.GONE);
        }
        // Pick-up button visibility follows getCanPickUp alone, whatever the order status.
        if (item.getCanPickUp()) {
            holder.getView(R.id.tv_code_btn).setVisibility(View.VISIBLE);
        } else {
            holder.getView(R.id.tv_code_btn).setVisibility(View.GONE);
        }

        TextView tvConfirmReceipt = holder.getView(R.id.tv_confirm_receipt);
        // Only ARRIVED orders show confirm-receipt, which opens the confirmation dialog for this
        // order.
        if (TextUtils.equals(item.getOrderStatus(), "ARRIVED")) {
            tvConfirmReceipt.setVisibility(View.VISIBLE);
            tvConfirmReceipt.setOnClickListener(v -> processConfirmTheProduct(item));
        } else {
            tvConfirmReceipt.setVisibility(View.GONE);
        }

        //点击事件-跳转详情
        holder.getView(R.id.ll_item_order).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An order with a refund id opens the after-sale H5 page instead of order details.
                // The id is parsed as an integer, so "0012" becomes 12, and a non-numeric id
                // throws.
                if (!TextUtils.isEmpty(item.getRefundId())) {
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + Integer.valueOf(item.getRefundId()));
                } else {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    // The outer row passes both its adapter position and the order id. The nested
                    // goods-list click passes only the order id.
                    intent.putExtra("position", holder.getAdapterPosition());
                    intent.putExtra("order_id", item.getOrderId());
                    mContext.startActivity(intent);
                }
            }
        });

        //视图展开收起
        int positionLook = holder.getLayoutPosition();
        // Logs the bound position with the full expand-flag list to trace whether positions and
        // flags line up.
        L.d(TAG, "positionLook=" + positionLook + "=========" + listLook.size() + "===" + listLook.toString());
        TextView textViewLook = holder.getView(R.id.itemOrderLook);
        textViewLook.setVisibility(View.GONE);
        // Positions outside listLook hide the toggle and skip rebinding the nested goods list for
        // this row.
        if (positionLook >= 0 && positionLook < listLook.size()) {
            // The toggle shows only with more than three goods, the same threshold as
            // LOOK_OPEN_CLOSE.
            textViewLook.setVisibility(item.getItems().size() > 3 ? View.VISIBLE : View.GONE);
            // The flag is read once at bind time. The click handler updates the label at once,
            // flips the stored flag and calls notifyDataSetChanged, so every row rebinds and this
            // row's goods list is rebuilt from the new flag.
            final boolean hadLook = listLook.get(positionLook);
            textViewLook.setText(hadLook ? "收起" : "展开");
            textViewLook.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(hadLook ? R.mipmap.look_close : R.mipmap.look_open), null);
            textViewLook.setOnClickListener(v -> {
                textViewLook.setText(hadLook ? "展开" : "收起");
                textViewLook.setCompoundDrawablesWithIntrinsicBounds(null, null, mContext.getResources().getDrawable(hadLook ? R.mipmap.look_open : R.mipmap.look_close), null);
                listLook.set(positionLook, !listLook.get(positionLook));
                notifyDataSetChanged();
            });

            List<OrderGoodsDetailResp.GoodsItem> list = new ArrayList<>();
            // With five goods, a collapsed row lists the first three and an expanded row lists all
            // five. With three or fewer goods, all are listed and the toggle stays hidden.
            if (item.getItems().size() <= LOOK_OPEN_CLOSE) {
                list = item.getItems();
            } else {
                if (listLook.get(holder.getLayoutPosition())) {//判断是否有展开收起
                    list = item.getItems();
                } else {
                    for (int i = 0; i < LOOK_OPEN_CLOSE; i++) {
                        list.add(item.getItems().get(i));
                    }
                }
            }

            // A fresh nested adapter is built on each bind from the list chosen above, so
            // expanding or collapsing takes effect through the rebind.
            mAdapter = new BaseQuickAdapter<OrderGoodsDetailResp.GoodsItem, BaseViewHolder>(
                    R.layout.item_order_goods, list) {
                @Override
                protected void convert(BaseViewHolder holder, OrderGoodsDetailResp.GoodsItem item) {
                    TextView tv = holder.getView(R.id.itemOrderGoodsPremiumBuy);
                    // The promotion tag shows only when ActivityType.getName maps the item's
                    // activity type to a non-empty name.
                    tv.setVisibility(TextUtils.isEmpty(ActivityType.getName(item.getActivityType())) ? View.GONE : View.VISIBLE);


                    if (!TextUtils.isEmpty(ActivityType.getName(item.getActivityType()))) {
                        tv.setText(ActivityType.getName(item.getActivityType()));
                    }

                    // Appending "" turns a null image or name into the text "null" instead of
                    // passing null on.
                    GlideUtils.load(mContext, item.getImage() + "", holder.getView(R.id.itemOrderGoodsImg));
                    holder.setText(R.id.itemOrderGoodsName, item.getItemName() + "");
                    String Spec = "";
                    // Without attributes, the spec is the spec description plus its unit. With
                    // attributes, the values are joined, each followed by a space; for example,
                    // "Red" and "L" give "规格: Red L ".
                    if (item.getAttributes() == null || item.getAttributes().size() == 0) {
                        Spec = item.getSpecDesc() + "  " + "单位: " + item.getSpecUnitDesc();
                    } else {
                        for (OrderGoodsDetailResp.Attributes attr : item.getAttributes()) {
                            Spec += (attr.getValue() + " ");
                        }
                    }
                    holder.setText(R.id.itemOrderGoodsSpecifications, "规格: " + Spec);
                    holder.setText(R.id.itemOrderGoodsPrice, "¥ " + item.getUnitPrice());
                    holder.setText(R.id.itemOrderGoodsNum, "x " + item.getQuantity());
                }
            };
            // Tapping a goods line mirrors the row tap: the after-sale page when a refund id
            // exists, otherwise order details.
            mAdapter.setOnItemClickListener((adapter, view, position) -> {
                if (!TextUtils.isEmpty(item.getRefundId())) {
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + Integer.valueOf(item.getRefundId()));
                } else {
                    Intent intent = new Intent(mContext, OrderDetailActivity.class);
                    intent.putExtra("order_id", item.getOrderId());
                    mContext.startActivity(intent);
                }
            });

            LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            RecyclerView rvListView = holder.getView(R.id.rv_list_view);
            rvListView.setLayoutManager(layoutManager);
            rvListView.setAdapter(mAdapter);
        }

        //延迟100毫秒,等布局完成后再根据底部高度决定是否显示
        //竖着的2个LinearLayout-其中一个底部的竖线
        try {
            LinearLayout linearLayout = holder.getView(R.id.itemOrderBottomLayout);
            RelativeLayout relativeLayout = holder.getView(R.id.itemOrderLineLayout);
            // The bottom layout's height is known only after layout, so the check waits 100 ms.
            // The divider layout shows only when the bottom layout ended up taller than zero. Any
            // exception from looking up or casting these views is swallowed.
            linearLayout.postDelayed(() -> relativeLayout.setVisibility(linearLayout.getHeight() > 0 ? View.VISIBLE : View.GONE), 100L);
        } catch (Exception e) {
        }
    }

    /**
     * 确认收到货
     *
     * @param orderLi
     */
    private void processConfirmTheProduct(OrderLi orderLi) {
        // Cancel only dismisses. Confirm sends the order id to confirmReceipt.
        new AlertDialog.Builder(mContext)
                .setTitle("确认收到货了吗")
                .setMessage("为了保障您的售后权益，请收到商品检查无误后再确认收货")
                .setNegativeButton("取消", null)
                .setPositiveButton("确认收货",
                        (dialog, which) -> {
                            Context context = this.mContext;
                            // When the context is not a BaseActivity, confirming closes the dialog
                            // without sending any request.
                            if (context instanceof BaseActivity) {
                                BaseActivity activity = (BaseActivity) context;
                                String orderId = orderLi.getOrderId();
                                Map<String, String> requestMap = new HashMap<>();
                                requestMap.put("orderId", orderId);

                                GwApi.get().confirmReceipt(requestMap)
                                        .compose(RxHelper.handleResultGw2())
                                        .subscribe(new RxSubscribe<NoResp>(this.mContext, activity) {

                                            @Override
                                            public void _onNext(NoResp t) {
                                                // Posts "refresh_order_list" with 2 through RxBus so
                                                // that subscribers reload the list. On failure, the
                                                // server message is shown instead.
                                                RxBus.get().post("refresh_order_list", 2);
                                            }

                                            @Override
                                            public void _onError(String message) {
                                                T.show(message);
                                            }
                                        });
                            }
                        })
                .create().show();
    }

    /**
     * 查询支付方式
     */
    public void queryPayList(String orderId, double payPrice) {
        Map<String, String> requestMap = new HashMap<>();
        requestMap.put("orderId", orderId);
        // The subscriber gets a null activity here, unlike the confirm-receipt call, which passes
        // the hosting BaseActivity.
        GwApi.get().queryPayTypeList(requestMap).compose(RxHelper.handleResultGw2()).subscribe(new RxSubscribe<List<OrderPreviewResp.payType>>(mContext, null) {
            @Override
            public void _onNext(List<OrderPreviewResp.payType> payTypeList) {
                /** 支付页 */
                payPopDialog = new PayPopDialog(mContext, payPrice, payTypeList, 4);
                // The context must be an AppCompatActivity whose layout has a view with id
                // rl_parent; the dialog anchors to it at the bottom centre.
                AppCompatActivity activity1 = (AppCompatActivity) mContext;
                if (payPopDialog != null && !payPopDialog.isShowing()) {
                    payPopDialog.showAtLocation((View) activity1.findViewById(R.id.rl_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }

                /**支付方式选择操作*/
                payPopDialog.getPayListView().getPayListView(0).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payWay = payPopDialog.getPayListView().PayChangeCheck(0).getPayType();
                        hasPassword = payPopDialog.getPayListView().PayChangeCheck(0).isHasPayPwd();
                    }
                });
                payPopDialog.getPayListView().getPayListView(1).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        payWay = payPopDialog.getPayListView().PayChangeCheck(1).getPayType();
                        hasPassword = payPopDialog.getPayListView().PayChangeCheck(1).isHasPayPwd();
                    }
                });

                //支付确认按钮
                payPopDialog.PayButton().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Pay runs before the dialog is dismissed because goPayNow reads the
                        // selection from this dialog. payPrice is stringified as a double, for
                        // example 1250.0 becomes "1250.0".
                        goPayNow(orderId, String.valueOf(payPrice));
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
     * Set when a row's pay button is tapped, before the pay-type query, so it names the order
     * behind the latest payment attempt.
     */
    private OrderLi mOrderLi;

    /**
     * Requires a dialog from queryPayList and an OrderListActivity context, whose fragment manager
     * PayHelpUtil uses for its payment UI.
     */
    public void goPayNow(String orderId, String payPrice) {
        payWay = payPopDialog.getPayListView().PayChecked().getPayType();
        hasPassword = payPopDialog.getPayListView().PayChecked().isHasPayPwd();

        HashMap<String, Object> mParams = new HashMap<>();
        mParams.put("orderId", orderId);
        mParams.put("payType", payWay);

        OrderListActivity activity = (OrderListActivity) mContext;
        // Turns hundredths back into a two-decimal amount: "1250.0" becomes 12.5, which displays
        // as "¥ 12.50".
        String format = "¥ " + String.format("%.2f", Double.valueOf(payPrice) / 100);
        PayHelpUtil payHelpUtil = new PayHelpUtil(mContext);
        payHelpUtil.goToPay(mParams, activity.getSupportFragmentManager(), hasPassword, format, orderId);
        payHelpUtil.setOnPayResultListener(new PayHelpUtil.OnPayResultListener() {
            @Override
            public void onResult(PaymentOrderResp payRequestResponse) {
                // Only a successful response with a result updates paymentResult. Errors show the
                // message, and the not-installed callback does nothing.
                if (payRequestResponse != null && payRequestResponse.getResult() != null && payRequestResponse.getSuccess()) {
                    paymentResult = payRequestResponse.getResult();
                }
            }

            @Override
            public void onError(String msg) {
                T.show("" + msg);
            }

            @Override
            public void onAppNotInstall(boolean notInstall) {
            }
        });

        try {
            String pay_way = "";
            // For tracking, "1" maps to "alipay", "2" to "wechat" and any other pay type to
            // "balance". The event runs after payment has started, and its exceptions are
            // swallowed.
            if (TextUtils.equals(payWay, "1")) {
                pay_way = "alipay";
            } else if (TextUtils.equals(payWay, "2")) {
                pay_way = "wechat";
            } else {
                pay_way = "balance";
            }
            HashMap<String, String> trackParams = new HashMap<>();
            trackParams.put("source_id", "orderlist");
            trackParams.put("order_no", orderId);
            trackParams.put("pay_price", payPrice);
            trackParams.put("pay_way", pay_way);
            StatisticalManager.onEvent(mContext, "repay", trackParams);
        } catch (Exception e) {
        }
    }

    /**
     * Returns the last successful payment result, or null when none has succeeded.
     */
    public PaymentOrderResp.Result getPaymentResult() {
        return paymentResult;
    }

    /**
     * Returns the order whose pay button was tapped last, or null before any tap.
     */
    public OrderLi getToPayOrderLi() {
        return mOrderLi;
    }
}
