/*
 * Shows a payment-failure result screen with two actions: retry the payment, or open the order's
 * detail page. start() puts the order id, trade and ship types, activity and group ids, and the
 * price string into intent extras, and initView reads them back. Retrying fetches the order's
 * available pay types, shows them in a bottom popup and, when the user confirms, hands the chosen
 * type to PayHelpUtil and logs a repay event. A successful payment response is cached in
 * mPayResult, which survives recreation as JSON. When a "wx_pay" bus event arrives with "0", the
 * screen opens a group page or the success page and then closes.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import butterknife.OnClick;

import com.google.gson.Gson;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.analyse.YpAnalyseShipType;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.response.PaymentOrderResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.view.PayPopDialog;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.PayHelpUtil;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@YpAnalyse(name = "自提支付失败", freeShippingName = "包邮支付失败")
public class PayFailureActivity extends BaseActivity<BasePresenter> {
    @Override
    protected int inflateContentView() {
        // The layout must contain ll_parent, which anchors the popup, plus tv_go_pay and
        // tv_go_order, which the binding looks up.
        return R.layout.activity_pay_failure;
    }

    /**
     * The screen uses no presenter, and all network work is done directly in queryPayList().
     */
    @Override
    protected void initPresenter() {

    }

    private String orderId;
    /**
     * A numeric string. goPayNow divides it by 100 for display, and it is parsed with
     * Double.valueOf in two places, so a non-numeric value throws there.
     */
    private String payPrice;
    /**
     * Compared against 1 and 2 in payResults to pick the follow-up screen.
     */
    @YpAnalyseShipType
    private int mShipType;
    private int mTradeType;
    private String mActivityId;
    private String mGroupId;
    PayPopDialog payPopDialog;
    /**
     * Overwritten from the popup's checked item before each payment. The analytics mapping treats
     * "1" as alipay, "2" as wechat and anything else as balance.
     */
    private String payWay = "2";
    boolean hasPassword = false;

    //支付结果页数据
    private PaymentOrderResp.Result mPayResult;

    /**
     * The extra keys here must match the ones initView reads. The price travels as a string, while
     * both types travel as ints.
     */
    public static void start(Context context, String orderId, int trade_type, int ship_type, String activity_id, String group_id,String price) {
        Intent intent = new Intent(context, PayFailureActivity.class);
        intent.putExtra("order_id", orderId);
        intent.putExtra("trade_type", trade_type);
        intent.putExtra("ship_type", ship_type);
        intent.putExtra("activity_id", activity_id);
        intent.putExtra("group_id", group_id);
        intent.putExtra("order_price",price);
        context.startActivity(intent);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("支付结果");
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Missing extras fall back to defaults: empty ids, price "0" and types 0.
            orderId = bundle.getString("order_id", "");
            payPrice = bundle.getString("order_price", "0");
            mShipType = bundle.getInt("ship_type",0);
            mTradeType = bundle.getInt("trade_type",0);
            mActivityId = bundle.getString("activity_id", "");
            mGroupId = bundle.getString("group_id", "");
        }
        // Restores the cached result after recreation. A missing or empty value leaves mPayResult
        // null.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("pay_result")) {
                String result = savedInstanceState.getString("pay_result");
                if (!TextUtils.isEmpty(result)) {
                    mPayResult = new Gson().fromJson(result, PaymentOrderResp.Result.class);
                }
            }
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saved only when present, so the restore step finds no key when nothing was cached.
        if (mPayResult != null) {
            outState.putString("pay_result", new Gson().toJson(mPayResult));
        }
        super.onSaveInstanceState(outState);
    }

    @OnClick({R.id.tv_go_pay, R.id.tv_go_order})
    public void onClick(View view) {
        // A repeat click on the same id that AntiShake rejects is dropped before any branch runs.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_go_pay:
                // The request is asynchronous, so the click event below is logged before the
                // pay-type list is known to have loaded.
                queryPayList();
                Map<String, Object> map = new HashMap<>();
                map.put("click_button", "重新去支付");
                StatisticalManager.onEvent(mContext, "pay_result_click", map);
                break;
            case R.id.tv_go_order:
                Intent intent1 = new Intent(mContext, OrderDetailActivity.class);
                intent1.putExtra("position", 0);
                intent1.putExtra("order_id", orderId);
                startActivity(intent1);

                Map<String, Object> map2 = new HashMap<>();
                map2.put("click_button", "查看订单");
                StatisticalManager.onEvent(mContext, "pay_result_click", map2);
                // Closing this screen means Back from the order detail page does not return to the
                // failure page.
                finish();
                break;
        }
    }

    /**
     * 弹去支付列表
     */
    public void queryPayList() {
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        GwApi.get().queryPayTypeList(map).compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<OrderPreviewResp.payType>>(mContext, null) {
                    @Override
                    public void _onNext(List<OrderPreviewResp.payType> data) {
                        // The response can arrive after the user has left. Building and showing a
                        // popup on a closing window is skipped.
                        if (isFinishing() || isDestroyed()) {
                            return;
                        }
                        // A new popup is built on every successful response. The raw price is
                        // parsed here without the division by 100 used in goPayNow.
                        payPopDialog = new PayPopDialog(PayFailureActivity.this, Double.valueOf(payPrice), data, 2);
                        if (payPopDialog != null && !payPopDialog.isShowing()) {
                            payPopDialog.showAtLocation((View) findViewById(R.id.ll_parent), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                        }
                        // goPayNow runs before dismiss because it reads the checked pay type from
                        // this popup's list.
                        payPopDialog.PayButton().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                goPayNow();
                                payPopDialog.dismiss();
                            }
                        });

                    }

                    @Override
                    public void _onError(String e) {
                        T.show(e);
                    }
                });
    }

    public void goPayNow() {
        // Requires the popup created in queryPayList. Both values come from whichever item is
        // checked at the moment of confirmation.
        payWay = payPopDialog.getPayListView().PayChecked().getPayType();
        hasPassword = payPopDialog.getPayListView().PayChecked().isHasPayPwd();
        Map<String, Object> payMap = new HashMap<>();
        payMap.put("orderId", orderId);
        payMap.put("payType", payWay);
        PayHelpUtil payHelpUtil = new PayHelpUtil(PayFailureActivity.this);
        payHelpUtil.setOnPayResultListener(new PayHelpUtil.OnPayResultListener() {
            @Override
            public void onResult(PaymentOrderResp response) {
                // Only a successful response that carries a result replaces the cache. Failures
                // leave any earlier value untouched.
                if (response != null && response.getResult() != null && response.getSuccess()) {
                    mPayResult = response.getResult();
                }
            }

            @Override
            public void onError(String error) {
                T.show(error);
            }

            @Override
            public void onAppNotInstall(boolean isAliPay) {

            }
        });
        // Example: payPrice "1990" gives 1990 / 100 = 19.9, which formats as "¥ 19.90".
        String price = "¥ " + String.format("%.2f", Double.valueOf(payPrice) / 100);
        payHelpUtil.goToPay(payMap, getSupportFragmentManager(), hasPassword, price, orderId);
        // Analytics run after payment has started. Any exception here is caught so it cannot
        // affect the payment flow.
        try {
            String payType = "wechat";
            if (TextUtils.equals(payWay, "1")) {
                payType = "alipay";
            } else if (TextUtils.equals(payWay, "2")) {
                payType = "wechat";
            } else {
                payType = "balance";
            }
            HashMap<String, String> pointMap = new HashMap<>();
            pointMap.put("source_id", "payresult");
            pointMap.put("order_no", orderId);
            pointMap.put("pay_price", payPrice);
            pointMap.put("pay_way", payType);
            StatisticalManager.onEvent(mContext, "repay", pointMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only the parameter "0" triggers navigation. Any other value is ignored and the screen stays
     * open.
     */
    @Subscribe(tags = {@Tag("wx_pay")})
    public void payResults(String param) {
        if (param.equals("0")) {
            // Ship type 1 with a user group-buy, or ship type 2 with a postal group, goes to the
            // group page. Every other combination goes to the success page.
            if ((mShipType == 1 && mTradeType == OrderTradeType.USER_GROUP_BUY.getType())
                    || (mShipType == 2 && mTradeType == OrderTradeType.POSTAL_GROUP.getType())) {
                //跳转自提拼团或包邮拼团页
                Intent intent = new Intent(mContext, PayGroupActivity.class);
                if (!TextUtils.isEmpty(mActivityId)){
                    intent.putExtra("activity_id", mActivityId);
                }
                if (!TextUtils.isEmpty(mGroupId)){
                    intent.putExtra("group_id", mGroupId);
                }
                // The ship type is passed as a string here, unlike the int extras used elsewhere
                // in this class.
                intent.putExtra("ship_type", String.valueOf(mShipType));
                intent.putExtra("group_back" , true);
                startActivity(intent);
            } else {
                // With no cached result, the success page is skipped, but the screen still
                // finishes below.
                if (mPayResult != null) {
                    PaySuccessActivity.start(mContext, mPayResult.getStoreName(),mPayResult.getGetDateMax(),
                            orderId, mShipType,
                            mTradeType,
                            mPayResult.getItemId(),
                            mPayResult.getShopId());
                }
            }
            finish();
        }
    }
}
