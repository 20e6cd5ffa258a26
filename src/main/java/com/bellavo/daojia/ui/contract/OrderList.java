/*
 * Paged order-list contract: getOrderList takes page, size and a userPreferences string, and the
 * View receives one OrderListResp.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.OrderListResp;

public interface OrderList {
    interface View extends BaseIView {
        void onSuccess(OrderListResp resp);
        void showLoading();
    }

    interface Presenter {
        void getOrderList(int page, String userPreferences, int size);
    }


}
