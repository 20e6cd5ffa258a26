/*
 * Category-screen contract: the Presenter requests first-level categories, second-level item
 * detail and hot search words, and the View gets each result through its own show method, plus
 * loading and error hooks.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.CategoryItemDetail;
import com.bellavo.daojia.data.response.FirstClassCategoryList;
import com.bellavo.daojia.data.response.SearchHotWordResp;

import java.util.List;

public interface Category {
    interface View extends BaseIView {
        void showFirstCategory(FirstClassCategoryList resp);

        void showSecondCategory(CategoryItemDetail resp);

        void changeCategoryBarSort(int positon);

        void showError();

        void showLoading();

        void showHotWords(List<SearchHotWordResp.HotWord> hotWords);
    }

    interface Presenter {
        void requestFirstCategory();

        /**
         * shopId and secondCategoryId are long but categoryId is int, so a caller holding a long
         * category id must narrow it.
         */
        void requestSecondCategory(long shopId, int categoryId, long secondCategoryId);

        void getSearchHotWords();
    }


}
