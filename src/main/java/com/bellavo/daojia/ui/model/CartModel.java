/*
 * Sends shopping-cart requests to the gateway and hands each result to a subscriber supplied by
 * the caller, so the presenter decides what happens on success or failure. The list calls build
 * their parameters from the shop and city saved in app preferences. The select and deselect calls
 * forward the caller's map unchanged. All four requests pass through RxHelper.handleResultGw2()
 * before subscribing.
 */
package com.bellavo.daojia.ui.model;

import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.response.ShoppingCartListResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.ShoppingCart;
import com.bellavo.daojia.utils.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class CartModel implements ShoppingCart.Model{


    @Override
    public void cartList(RxSubscribe<ShoppingCartListResp> rxSubscribe) {
        Map<String, String> map = new HashMap<String, String>();
        // Shop and city are read from preferences at call time, so a change of store affects the
        // next request; fixed defaults are used when nothing is saved.
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id","362"));
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code","C350100"));
        GwApi.get().cartList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(rxSubscribe);
    }

    @Override
    public void cartNewList(RxSubscribe<ShoppingCartListResp> rxSubscribe) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id","362"));
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code","C350100"));
        GwApi.get().cartList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(rxSubscribe);
    }

    @Override
    public void cartDeselectGoods(Map params, RxSubscribe<NoResp> rxSubscribe) {
        GwApi.get().cartDeselectGoods(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(rxSubscribe);
    }

    @Override
    public void cartSelectGoods(Map params, RxSubscribe<NoResp> rxSubscribe) {
        GwApi.get().cartSelectGoods(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(rxSubscribe);
    }
}
