/*
 * Builds and sends the checkout requests: loading the current shop, previewing an order's prices,
 * submitting an order from an OrderSubmitReq, and creating one from a map the caller builds.
 * orderPreview and orderSubmit copy the same request fields into a map and derive isNewEdition the
 * same way. orderSubmit also adds shipping price, total price, pay type and two timestamps. Both
 * create paths turn the server result into an OrderSubmitResp, pass it to onOrderSubmitSuccess,
 * and then give goToPay a map of orderId and payType. The create and preview responses go through
 * handleResultGw and are then checked with isSuccess, which sends business errors to onFailure.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.request.OrderSubmitReq;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.OrderCreateBasicResponse;
import com.bellavo.daojia.data.response.OrderCreateResponse;
import com.bellavo.daojia.data.response.OrderPreviewBasicResponse;
import com.bellavo.daojia.data.response.OrderSubmitResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.cart.CartHelper;
import com.bellavo.daojia.ui.contract.OrderSubmit;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderSubmitPresenter extends BasePresenter<OrderSubmit.View> implements OrderSubmit.Presenter {

    public OrderSubmitPresenter(Activity context, OrderSubmit.View view) {
        super(context, view);
    }

    /**
     * Loads the shop whose id is stored as home_shop_id; an empty id is sent when none is stored.
     */
    @Override
    public void groupOrderGetShop() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", AppPrefs.getInstance().getString("home_shop_id", ""));
        GwApi.get().getShopById(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<CityNearByShopResp>(mContext, mView) {
                    @Override
                    public void _onNext(CityNearByShopResp cityNearByShopRespList) {
                        mView.onSuccess(cityNearByShopRespList);
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });
    }

    /**
     * Values from the request getters go into the map as they are, nulls included, except
     * addressId and promotionIds, which get defaults below. Compared with orderSubmit it also
     * sends addressId, but it omits shipPrice, totalPrice, payType and the timestamps.
     */
    @Override
    public void orderPreview(OrderSubmitReq orderPreviewRequest) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", orderPreviewRequest.getActivityId());//活动id
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", ""));
        map.put("deliveryShopId", orderPreviewRequest.getDeliveryShopId());
        map.put("discountPrice", orderPreviewRequest.getDiscountPrice());
        map.put("extraPrice", orderPreviewRequest.getExtraPrice());
        map.put("groupId", orderPreviewRequest.getGroupId());
        map.put("itemPrice", orderPreviewRequest.getItemPrice());
        map.put("items", orderPreviewRequest.getItems());
        map.put("payPrice", orderPreviewRequest.getPayPrice());
        map.put("pickUpTimeRanges", orderPreviewRequest.getPickUpTimeRanges());
        map.put("shipType", orderPreviewRequest.getShipType());
        map.put("tradeType", orderPreviewRequest.getTradeType());//交易类型
        // A null or empty addressId is sent as "0".
        if (!TextUtils.isEmpty(orderPreviewRequest.getAddressId())) {//收货地址ID
            map.put("addressId", orderPreviewRequest.getAddressId());
        } else {
            map.put("addressId", "0");
        }
        // A null or empty promotion list is replaced with a new empty list, so the map never holds
        // null under promotionIds.
        if (orderPreviewRequest.getPromotionIds() == null || orderPreviewRequest.getPromotionIds().size() == 0) {
            map.put("promotionIds", new ArrayList<Integer>());//促销活动ID集合
        } else {
            map.put("promotionIds", orderPreviewRequest.getPromotionIds());//促销活动ID集合
        }
        //判断是否是“新版拼团”
        if (TextUtils.equals(orderPreviewRequest.getShipType(), "1")
                && (orderPreviewRequest.getTradeType() == 2 || orderPreviewRequest.getTradeType() == 9)) {
            // isNewEdition is "1" only when shipType is "1" and tradeType is 2 or 9. For example,
            // shipType "1" with tradeType 9 gives "1", while shipType "2" with tradeType 9 gives
            // "0".
            map.put("isNewEdition", "1");
        } else {
            map.put("isNewEdition", "0");
        }

        GwApi.get().orderPreview(map)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<OrderPreviewBasicResponse>(mContext, mView) {
                    @Override
                    public void _onNext(OrderPreviewBasicResponse orderPreviewListResp) {
                        // A response that reaches this point can still be a business failure.
                        // isSuccess decides whether its result goes to onSuccess or its error
                        // object goes to onFailure.
                        if (orderPreviewListResp.isSuccess()) {
                            mView.onSuccess(orderPreviewListResp.getResult());
                        } else {
                            mView.onFailure(orderPreviewListResp.getError());
                        }
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });
    }

    /**
     * payType is final because the subscriber below reads it after the request returns, both for
     * the OrderSubmitResp and for the goToPay map.
     */
    @Override
    public void orderSubmit(final OrderSubmitReq orderPreviewRequest, final String payType) {
        Map<String, Object> map = new HashMap<>();
        map.put("activityId", orderPreviewRequest.getActivityId());//活动id
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", ""));
        map.put("deliveryShopId", orderPreviewRequest.getDeliveryShopId());
        map.put("discountPrice", orderPreviewRequest.getDiscountPrice());
        map.put("extraPrice", orderPreviewRequest.getExtraPrice());
        map.put("groupId", orderPreviewRequest.getGroupId());
        map.put("itemPrice", orderPreviewRequest.getItemPrice());
        map.put("items", orderPreviewRequest.getItems());
        map.put("payPrice", orderPreviewRequest.getPayPrice());
        map.put("pickUpTimeRanges", orderPreviewRequest.getPickUpTimeRanges());
        map.put("shipPrice", orderPreviewRequest.getShipPrice());

        map.put("shipType", orderPreviewRequest.getShipType());
        map.put("totalPrice", orderPreviewRequest.getTotalPrice());
        map.put("tradeType", orderPreviewRequest.getTradeType());
        map.put("payType", payType);//支付类型
        if (orderPreviewRequest.getPromotionIds() == null || orderPreviewRequest.getPromotionIds().size() == 0) {
            map.put("promotionIds", new ArrayList<Integer>());//促销活动ID集合
        } else {
            map.put("promotionIds", orderPreviewRequest.getPromotionIds());//促销活动ID集合
        }
        //判断是否是“新版拼团”
        if (TextUtils.equals(orderPreviewRequest.getShipType(), "1")
                && (orderPreviewRequest.getTradeType() == 2 || orderPreviewRequest.getTradeType() == 9)) {
            map.put("isNewEdition", "1");
        } else {
            map.put("isNewEdition", "0");
        }
        map.put("pickUpTimestamp", orderPreviewRequest.getPickUpTimestamp());
        map.put("previewTimestamp", orderPreviewRequest.getPreviewTimestamp());
        GwApi.get().createOrder(map)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<OrderCreateBasicResponse>(mContext, mView) {
                    @Override
                    public void _onNext(OrderCreateBasicResponse orderSubmitListResp) {
                        // The cart refresh at the end of this handler runs after both success and
                        // business failure, but it does not run when the request itself errors.
                        if (orderSubmitListResp.isSuccess()) {
                            OrderSubmitResp submitResp = new OrderSubmitResp();
                            // orderId, groupId and payPrice are taken from the server result, not
                            // from the request, so the pay step uses the server's payPrice.
                            submitResp.setOrderId(orderSubmitListResp.getResult().getOrderId());
                            submitResp.setGroupId(orderSubmitListResp.getResult().getGroupId());
                            submitResp.setPayPrice(orderSubmitListResp.getResult().getPayPrice());
                            //选好的支付方式
                            submitResp.setPayType(payType);

                            HashMap<String, Object> payHashMap = new HashMap<>();
                            payHashMap.put("orderId", submitResp.getOrderId());
                            payHashMap.put("payType", payType);
                            // onOrderSubmitSuccess runs before goToPay. Both are skipped when the
                            // view is null, but the statistics event and the cart refresh still
                            // run.
                            if (mView != null) {
                                mView.onOrderSubmitSuccess(submitResp);
                                mView.goToPay(payHashMap);
                            }
                            // 统计：添加购物车
                            HashMap<String, Object> mPointCartHashMap = new HashMap<>();
                            // The "__add_cart" event carries an empty userid, the new order id,
                            // and the items and pay price turned into text with + "".
                            // Concatenation turns a null value into the text "null".
                            mPointCartHashMap.put("userid", "");
                            mPointCartHashMap.put("orderid", submitResp.getOrderId() + "");
                            mPointCartHashMap.put("item", orderPreviewRequest.getItems() + "");
                            mPointCartHashMap.put("amount", orderPreviewRequest.getPayPrice() + "");
                            StatisticalManager.onEvent(mContext, "__add_cart", mPointCartHashMap);
                        } else {
                            mView.onFailure(orderSubmitListResp.getError());
                        }
                        //通知购物车刷新
                        CartHelper.notifyOrderSubmitChanged(orderPreviewRequest.getItems());
                    }

                    // A request error passes the message to T.show and then calls onSubmitFailure,
                    // a different callback from the onFailure used for business errors.
                    @Override
                    public void _onError(String message) {
                        T.show(message);
                        mView.onSubmitFailure();
                    }
                });
    }

    //创建订单
    @Override
    public void createOrder(Map<String, Object> map) {
        // The caller's map is changed in place: cityCode and deliveryShopId are overwritten from
        // stored preferences, replacing any values the caller set. The map must contain payType,
        // because on success it is read back and converted with toString.
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", ""));
        map.put("deliveryShopId", AppPrefs.getInstance().getString("home_shop_id", ""));
        GwApi.get().createOrder(map)
                .compose(RxHelper.handleResultGw())
                .subscribe(new RxSubscribe<OrderCreateBasicResponse>(mContext, mView) {
                    @Override
                    public void _onNext(OrderCreateBasicResponse response) {
                        if (response.isSuccess()) {
                            OrderCreateResponse orderCreateResp = response.getResult();
                            //订单Id
                            String orderId = orderCreateResp.getOrderId();
                            //订单支付的价格
                            String payPrice = orderCreateResp.getPayPrice();
                            //拼团的团ID
                            String groupId = orderCreateResp.getGroupId();
                            //型参map
                            Map<String, Object> paramMap = new HashMap<>();
                            paramMap.put("orderId", orderId);
                            // The same payType object goes into the goToPay map, while the
                            // OrderSubmitResp receives its string form.
                            paramMap.put("payType", map.get("payType"));
                            //新建一个OrderSubmitResp
                            OrderSubmitResp submitResp = new OrderSubmitResp();
                            submitResp.setOrderId(orderId);
                            submitResp.setGroupId(groupId);
                            //这个是支付方式
                            submitResp.setPayType(map.get("payType").toString());
                            submitResp.setPayPrice(payPrice);

                            if (mView != null) {
                                mView.onOrderSubmitSuccess(submitResp);
                                mView.goToPay(paramMap);
                            }
                        } else {
                            // Business failures reach onFailure. Unlike orderSubmit, this path
                            // sends no statistics event and does not refresh the cart.
                            mView.onFailure(response.getError());
                        }
                    }

                    // Request errors only go to T.show; no view callback runs.
                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });
    }

    /**
     * Matches OrderDetailsPresenter.callPhone, except that the call Intent is started on the
     * passed-in context while the dialog itself is built on mContext.
     */
    @Override
    public void callPhone(final String phoneNum, final Context context) {
        new AlertDialog.Builder(mContext).setTitle("呼叫")
                .setMessage(phoneNum)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 点击"确认"后的操作
                        Intent intent = new Intent(Intent.ACTION_CALL);
                        Uri data = Uri.parse("tel:" + phoneNum);
                        intent.setData(data);
                        context.startActivity(intent);
                    }
                })
                .create().show();
    }
}
