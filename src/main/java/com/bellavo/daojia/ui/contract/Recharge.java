/*
 * Recharge contract: the Presenter queries payment types for a shop, creates an order, reads the
 * account balance and lists gift cards, and the View gets each result through its own callback,
 * with one shared onFailure.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.AccountBalanceResp;
import com.bellavo.daojia.data.response.GiftCardResp;
import com.bellavo.daojia.data.response.OrderCreateResponse;
import com.bellavo.daojia.data.response.OrderPreviewResp;
import com.bellavo.daojia.data.response.PaymentOrderResp;

import java.util.List;

public interface Recharge {

    interface View extends BaseIView {
        void onPayListSuccess(List<OrderPreviewResp.payType> orderListResp);
        void onCreateOrderSuccess(OrderCreateResponse orderListResp);
        void onFailure();
        void onSuccess(PaymentOrderResp orderListResp);
        void showLoading();

        void onSuccess(AccountBalanceResp accountBalanceResp);

        /**
         * Generics are erased, so another onSuccess overload taking any List would clash with this
         * one and not compile.
         */
        void onSuccess(List<GiftCardResp> giftCardResps);
    }

    interface Presenter {
        void queryPayList(String shopId);
        void createOrder(String shopId, String type);
        void getUserAccountBalance();
        void queryGiftCardList();
    }
}
