/*
 * Presenter for the Lunch contract that reads the saved home city code and shop id, sends them to
 * the gateway's index-config query, and passes the reply through RxHelper.handleResultGw2 to an
 * RxSubscribe bound to this presenter's context and view.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.Lunch;
import com.bellavo.daojia.utils.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class LunchPresenter extends BasePresenter<Lunch.View> implements Lunch.Presenter {
    /**
     * The mContext and mView handed to the subscriber below are not set in this class and come
     * through this superclass call.
     */
    public LunchPresenter(Activity context, Lunch.View view) {
        super(context, view);
    }

    @Override
    public void appIndex() {
        Map map = new HashMap();
        // Sends C350100 when no home city code has been saved.
        map.put("cityCode",AppPrefs.getInstance().getString("home_city_code", "C350100"));
        // Sends shop id 362 when no home shop id has been saved.
        map.put("shopId",AppPrefs.getInstance().getString("home_shop_id", "362"));

        GwApi.get()
                .queryIndexConfig(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<HomeFloorResp>(mContext, mView) {
                    @Override
                    public void _onNext(HomeFloorResp homeFloorResp) {
                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    @Override
    public void layoutList() {

    }

}
