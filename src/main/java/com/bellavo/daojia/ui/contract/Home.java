/*
 * Home-page contract built around a paged hot-sale list: getHotSale requests one page for a shop,
 * and the View adds pages, shows hot-sale data with its position, refreshes the main list, toggles
 * an error page and shows a bottom line.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.HotSaleResp;
import com.bellavo.daojia.data.response.SearchHotWordResp;
import com.bellavo.daojia.ui.home.model.HomeListType;
import com.bellavo.daojia.ui.home.model.HomeMainListInfo;
import com.bellavo.daojia.ui.home.model.SingleCouponHintResponse;

import java.util.List;

public interface Home {
    interface View extends BaseIView {
        void addPage(int position);

        void showHotSale(HotSaleResp hotSaleResp, int position);

        /**
         * This is the only View member that returns a value, so other code can read the list types
         * the View holds.
         */
        List<HomeListType> getHomeListTypes();

        void processRefreshMainView(HomeMainListInfo homeMainListInfo);

        void processSingleCouponHint(SingleCouponHintResponse singleCouponHintResponse);

        void showErrorPage();

        void hideErrorPage();

        void showHotWords(List<SearchHotWordResp.HotWord> hotWords);

        void showHotSaleTitle(List<HomeListType> types);

        void showLoading();

        void showBottomLine();
    }

    interface Presenter {
        void getHotSale(int page, long shopId);

        void getSearchHotWords();
    }
}
