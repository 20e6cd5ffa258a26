/*
 * Order-detail contract: the Presenter acts on one order by id, loading, cancelling or confirming
 * receipt, and the View has a callback for each outcome plus a generic onError.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.OrderGoodsDetailResp;

public interface OrderDetails {

    interface View extends BaseIView {
        void onSuccess(OrderGoodsDetailResp detailResp);

        void onCancleSuccess();

        void onError();

        void confirmReceiptSuccess();

        void showLoading();
    }

    interface Presenter {
        //拨打电话
        void callPhone(String phone);
        //取消订单
        void cancleOrder(String orderId);

        //获取订单详情
        void orderDetailNormal(String orderId);

        //确认收货
        void confirmReceipt(String orderId);

        void showAlertDialog(String id);
    }
}
