/*
 * Goods-detail contract: queryItemDetail takes the shop id and item code as strings, and the View
 * gets the item, an error string, hot words and a windows string through separate callbacks.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.NewGoodsItemResp;
import com.bellavo.daojia.data.response.SearchHotWordResp;

import java.util.List;

public interface GoodsDetails {
    interface View extends BaseIView {
        void onSuccess(NewGoodsItemResp resp);
        void onError(String accurateDelivery);
        void showLoading();
        void showHotWords(List<SearchHotWordResp.HotWord> hotWords);
        void showWindows(String windows);
    }

    interface Presenter {
        void queryItemDetail(String shopId, String itemCode);
        void getWindows();
    }

}
