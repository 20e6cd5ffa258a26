/*
 * Fetches one page of orders for a ship type and tab and passes it to the OrderList view. Request
 * errors go to T.show.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.OrderListResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.OrderList;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.Map;

public class OrderListPresenter extends BasePresenter<OrderList.View> implements OrderList.Presenter {

    public OrderListPresenter(Activity context, OrderList.View view) {
        super(context, view);
    }

    /**
     * Every value is sent as a string; pageSize is fixed at "20" and version at "1". A null or
     * empty tab becomes "ALL", so getOrderList(1, "", 2) asks for page "2" of tab "ALL" with
     * shipType "1".
     */
    @Override
    public void getOrderList(int shipType, String tab, int page) {
        Map<String, Object> map = new HashMap<>();
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", ""));
        map.put("shipType", String.valueOf(shipType));
        map.put("page", String.valueOf(page));
        if (tab == null || tab.length() == 0) {
            map.put("tab", "ALL");
        } else {
            map.put("tab", tab);
        }
        map.put("pageSize", "20");
        map.put("version", "1");

        GwApi.get().orderList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<OrderListResp>(mContext, mView) {
                    @Override
                    public void _onNext(OrderListResp orderListResp) {
                        mView.onSuccess(orderListResp);
                    }

                    @Override
                    public void _onError(String message) {
                        T.show(message);
                    }
                });
    }
}
