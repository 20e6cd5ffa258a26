/*
 * Presenter for goods search with two gateway calls scoped to the saved city and shop.
 * searchItemNameList fetches name suggestions for a typed word, and searchItemListByName fetches
 * one page of matching goods after recording a search event. Both send string maps through GwApi
 * with handleResultGw2, pass the result to the view's onSuccess, and show any error message as a
 * toast.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.SearchGoodsResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.SearchGoods;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchGoodsPresenter extends BasePresenter<SearchGoods.View> implements SearchGoods.Presenter {
    public SearchGoodsPresenter(Activity context, SearchGoods.View view) {
        super(context, view);
    }

    @Override
    public void searchItemNameList(String itemName) {
        Map<String, String> map = new HashMap<>();
        // City and shop come from the home preferences with literal defaults; searchItemListByName
        // uses the same keys and defaults, so suggestions and results cover the same shop.
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("name", itemName);
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        GwApi.get().searchItemNameList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<String>>(mContext, mView) {
                    @Override
                    public void _onNext(List<String> resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    @Override
    public void searchItemListByName(String itemName, String page) {
        // The analytics event is wrapped in a try with an empty catch, so any exception while
        // logging is dropped and the search request below is still sent.
        try {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("search_name", itemName);
            StatisticalManager.onEvent(mContext, "search_click", hashMap);
        } catch (Exception e) {
        }
        Map<String, String> map = new HashMap<>();
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("name", itemName);
        map.put("page", page);
        // Page size is fixed at 20, while the caller supplies the page number as a string.
        map.put("pageSize", "20");
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        GwApi.get().searchItemListByName(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<SearchGoodsResp>(mContext, mView) {

                    @Override
                    public void _onNext(SearchGoodsResp resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    public void layoutPage(String keyword, String shopName) {

        /*keyword:搜索关键词
          shopName:当前门店*/

    }
}
