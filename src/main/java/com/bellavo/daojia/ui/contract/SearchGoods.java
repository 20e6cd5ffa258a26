/*
 * Goods-search contract: both Presenter methods take a keyword, with the page number passed as a
 * String, and the View has one onSuccess for a List<String> and one for a SearchGoodsResp.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.SearchGoodsResp;

import java.util.List;

public interface SearchGoods {
    interface View extends BaseIView {
        void onSuccess(List<String> resp);

        void onSuccess(SearchGoodsResp resp);

        void showLoading();
    }

    interface Presenter {
        void searchItemNameList(String keyword);

        void searchItemListByName(String keyword, String pageNo);
    }
}
