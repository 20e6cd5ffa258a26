/*
 * Shopping-cart contract in three layers: the Presenter offers list and select/deselect actions,
 * the Model mirrors four of them with an RxSubscribe listener that takes the result, and the View
 * gets the cart list, a bare success signal and neighbor-buy data.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.response.ShoppingCartListResp;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.cart.NeighborBuyResponse;

import java.util.Map;

public interface ShoppingCart {
    interface View extends BaseIView {
        void onSuccess();

        void onSuccess(ShoppingCartListResp shoppingCartListResp);

        void showLoading();

        void showNeighborBuy(NeighborBuyResponse shoppingCartListResp);

    }

    interface Presenter {
        void cartList();

        /**
         * params is a raw Map, so its keys and values are unchecked at compile time.
         */
        void cartSelectGoods(Map params);

        void cartDeselectGoods(Map params);

        /**
         * This is the only Presenter method with no matching Model method; isSingle is a flag
         * passed alongside the raw Map.
         */
        void selectGoods(boolean isSingle, Map params);

        void cartNewList();
    }

    interface Model {
        void cartList(RxSubscribe<ShoppingCartListResp> listener);
        void cartSelectGoods(Map params, RxSubscribe<NoResp> listener);
        void cartDeselectGoods(Map params, RxSubscribe<NoResp> listener);
        void cartNewList(RxSubscribe<ShoppingCartListResp> listener);
    }

}
