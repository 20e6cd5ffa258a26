/*
 * Loads data for the category screen: the first-level category list, the products of a chosen
 * category, and search hot words. The public fields are shared state. mRightCurrentPage is never
 * changed in this class, so whoever pages through products must set it before
 * requestSecondCategory reads it. sorts holds the chosen sort order and goes back to 1 whenever
 * the first-level list is reloaded. The category and product callbacks check mView because their
 * subscribers are given null as the view.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.CategoryItemDetail;
import com.bellavo.daojia.data.response.FirstClassCategoryList;
import com.bellavo.daojia.data.response.SearchHotWordResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.Category;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CategoryPresenter extends BasePresenter<Category.View> implements Category.Presenter {



    /**
     * Page number sent with the product request; page 1 counts as a fresh load, and only then does
     * an error switch the view to its error state.
     */
    public int mRightCurrentPage;

    public int sorts = 1; //商品排序
    public CategoryPresenter(Activity context, Category.View view) {
        super(context, view);
    }



    @Override
    public void requestFirstCategory() {
        // Reloading the first-level categories restores the initial sort value of 1.
        sorts = 1;
        Map<String, String> map = new HashMap<String, String>();
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code","C350100"));
        map.put("tenantId", "2");
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id","362"));
        GwApi.get().queryCategoryList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<FirstClassCategoryList>(mContext,null) {
                    @Override
                    public void _onNext(FirstClassCategoryList firstClassCategoryList) {
                        if (mView == null){
                            return;
                        }
                        mView.showFirstCategory(firstClassCategoryList);
                    }

                    @Override
                    public void _onError(String msg) {
                        if (mView == null){
                            return;
                        }
                        mView.showError();
                        T.show(msg);
                    }
                });
    }



    @Override
    public void requestSecondCategory(long fristCatId,int sort,long firstCategoryId) {
        this.sorts = sort;
        // The sort bar is updated before the request, so it shows the new sort even if loading
        // fails.
        mView.changeCategoryBarSort(sorts);
        Map<String, String> map = new HashMap<String, String>();
        // Unlike the other requests here, city and shop fall back to empty strings when unset.
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", ""));
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", ""));
        map.put("categoryId", fristCatId + "");
        map.put("page", mRightCurrentPage+"");
        map.put("sort", sort+"");
        map.put("firstCategoryId", firstCategoryId+"");
        GwApi.get().queryCategoryItemList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<CategoryItemDetail>(mContext,null) {
                    @Override
                    public void _onNext(CategoryItemDetail categoryItemDetail) {
                        if (mView == null){
                            return;
                        }
                        mView.showSecondCategory(categoryItemDetail);
                    }

                    @Override
                    public void _onError(String msg) {
                        if (mView == null){
                            return;
                        }
                        T.show(msg);
                        // On a later page such as 2 the error is only toasted and the view keeps
                        // what it already shows; on page 1 the error view is shown.
                        if (mRightCurrentPage == 1){
                            mView.showError();
                        }
                    }
                });
    }

    @Override
    public void getSearchHotWords() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        map.put("shipType", "1");
        map.put("searchWordsType", "1");
        GwApi.get().searchHotWordList(map).compose(RxHelper.handleResultGw2()).subscribe(new RxSubscribe<SearchHotWordResp>(mContext,mView) {
            // Held by the subscriber so both callbacks share it; it starts empty, so a failed or
            // empty response still gives showHotWords a non-null list.
            private List<SearchHotWordResp.HotWord> mHotWords = new ArrayList<>();
            @Override
            public void _onNext(SearchHotWordResp searchHotWordResp) {
                if (mView == null){
                    return;
                }
                if (searchHotWordResp != null && !ListUtil.isEmpty(searchHotWordResp.getBottomWords())){
                    mHotWords = searchHotWordResp.getBottomWords();
                }
                mView.showHotWords(mHotWords);
            }

            @Override
            public void _onError(String msg) {
                if (mView == null){
                    return;
                }
                T.show(msg);
                mView.showHotWords(mHotWords);
            }
        });
    }
}
