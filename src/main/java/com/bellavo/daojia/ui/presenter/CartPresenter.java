/*
 * Connects the cart screen to CartModel, turning list responses into view updates and reloading
 * the list after each selection change. selectGoods picks select or deselect. On success, either
 * call reloads the cart through cartNewList, which does nothing unless the user is logged in.
 * getNeighborBuy skips the model and fetches a small product list straight from the gateway for a
 * separate section of the view.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.response.ShoppingCartListResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.cart.NeighborBuyResponse;
import com.bellavo.daojia.ui.contract.ShoppingCart;
import com.bellavo.daojia.ui.model.CartModel;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class CartPresenter extends BasePresenter<ShoppingCart.View> implements ShoppingCart.Presenter {
    private ShoppingCart.Model model;

    public CartPresenter(Activity context, ShoppingCart.View view) {
        super(context, view);
        // The model is built here rather than passed in, so this presenter's cart requests go
        // through CartModel.
        model = new CartModel();
    }





    @Override
    public void cartList() {
        model.cartList(new RxSubscribe<ShoppingCartListResp>(mContext,mView) {
            @Override
            public void _onNext(ShoppingCartListResp resp) {
                mView.onSuccess(resp);
            }

            @Override
            public void _onError(String msg) {
                T.show(""+msg);
            }
        });
    }

    @Override
    public void cartNewList() {
        // Returns silently for logged-out users, so no request and no view callback happen,
        // including the reloads after select and deselect.
        if(!UserInfoUtils.getUserIsLogin()) return;
        model.cartNewList(new RxSubscribe<ShoppingCartListResp>(mContext,mView) {
            @Override
            public void _onNext(ShoppingCartListResp resp) {
                mView.onSuccess(resp);
            }

            @Override
            public void _onError(String msg) {
                T.show(""+msg);
            }
        });
    }

    @Override
    public void cartDeselectGoods(Map params) {
        model.cartDeselectGoods(params, new RxSubscribe<NoResp>(mContext,mView) {
            @Override
            public void _onNext(NoResp resp) {
                // Reloads the whole list so the view shows the server's state after the change.
                cartNewList();
            }

            @Override
            public void _onError(String msg) {
                T.show(""+msg);
            }
        });
    }

    @Override
    public void cartSelectGoods(Map params) {
        model.cartSelectGoods(params, new RxSubscribe<NoResp>(mContext,mView) {
            @Override
            public void _onNext(NoResp resp) {
                cartNewList();
            }

            @Override
            public void _onError(String msg) {
                T.show(""+msg);
            }
        });
    }

    @Override
    public void selectGoods(boolean isSelect, Map params) {
        if(isSelect){
            cartSelectGoods(params);
        }else{
            cartDeselectGoods(params);
        }
    }

    public void getNeighborBuy(){
        Map<String, String> map = new HashMap<String, String>();
        // Requests only the first page of four items.
        map.put("page", "1");
        map.put("pageSize", "4");
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        // The subscriber receives null instead of the view, so _onNext checks mView itself; errors
        // produce neither a toast nor a view call.
        GwApi.get().getNeighborBuy(map).compose(RxHelper.handleResultGw2()).subscribe(new RxSubscribe<NeighborBuyResponse>(mContext,null) {
            @Override
            public void _onNext(NeighborBuyResponse neighborBuyResponse) {
                if (mView!=null){
                    mView.showNeighborBuy(neighborBuyResponse);
                }

            }

            @Override
            public void _onError(String msg) {

            }
        });
    }

}
