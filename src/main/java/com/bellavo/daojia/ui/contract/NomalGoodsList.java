/*
 * Goods-list contract keyed by shop and category: layoutPage takes both as strings, and the View
 * receives one NomalGoodsResp.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.NomalGoodsResp;

public interface NomalGoodsList {

    interface View extends BaseIView {
        void onSuccess(NomalGoodsResp resp);
        void showLoading();
    }

    interface Presenter {
        void layoutPage(String shopId, String categoryId);
    }

}
