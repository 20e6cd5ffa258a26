/*
 * Fetches the coupon list for the saved city and shop and passes it to the view, showing the error
 * message as a toast on failure.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.NewComResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.CouponList;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CouponPresenter extends BasePresenter<CouponList.View> implements CouponList.Presenter {


    public CouponPresenter(Activity context, CouponList.View view) {
        super(context, view);
    }





    @Override
    public void getCouponList() {
        Map<String,Object> map = new HashMap<String,Object>();
        // Requests only the first page of up to 30 coupons; page values are numbers, which is why
        // the map holds Object values.
        map.put("page", 1);
        map.put("pageSize", 30);
        map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        GwApi.get().getCouponList(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<NewComResp>>(mContext,mView) {
                    @Override
                    public void _onNext(List<NewComResp> list) {
                        // The list is handed on as received, with no filtering or empty check.
                        mView.onSuccess(list);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }
}
