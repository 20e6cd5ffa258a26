/*
 * Checkout contract spanning preview, order creation, submission and payment: the Presenter takes
 * OrderSubmitReq objects or a raw parameter map, and the View receives preview, submit, WxPayResp,
 * payment and shop results, with separate failure callbacks.
 */
package com.bellavo.daojia.ui.contract;

import android.content.Context;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.request.OrderSubmitReq;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.Gw.GwBaseResp;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.response.OrderSubmitResp;
import com.bellavo.daojia.data.response.PaymentOrderResp;
import com.bellavo.daojia.data.response.WxPayResp;

import java.util.Map;

public interface OrderSubmit {

    interface View extends BaseIView {
        void onSuccess(OrderPreviewResp resp);
        void onSubmitFailure();
        void onFailure(GwBaseResp.ErrorModel resp);
        /**
         * This receives a bare int code, not the ErrorModel that onFailure gets.
         */
        void onErrorCodeNeedDeal(int errorCode);
        void showLoading();
        void onOrderSubmitSuccess(OrderSubmitResp resp);
        /**
         * Three onSuccess overloads take unrelated response types, so a bare null argument is
         * ambiguous and does not compile.
         */
        void onSuccess(WxPayResp resp);
        void onPaySuccess(PaymentOrderResp resp);
        void onPayFailure();
        void goToPay(Map<String, Object> params);
        void onSuccess(CityNearByShopResp resp);
    }

    interface Presenter {


        void orderPreview(OrderSubmitReq req);

        void createOrder(Map<String, Object> params);

        //拨打电话
        void callPhone(String phone, Context context);

        //提交订单
        void orderSubmit(OrderSubmitReq orderSubmitReq, String type);
        //获取门店
        void groupOrderGetShop();

    }
}
