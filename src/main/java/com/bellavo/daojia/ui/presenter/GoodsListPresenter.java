/*
 * Loads the grouped product layout for the saved city and shop and passes the groups to the view,
 * or shows a toast and the view's error state on failure.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.GroupGoodsResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.GoodsList;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListPresenter extends BasePresenter<GoodsList.View> implements GoodsList.Presenter {


    public GoodsListPresenter(Activity context, GoodsList.View v) {
        super(context, v);
    }

    @Override
    public void layoutPage() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        // handleResultGw2() unwraps the response into a List<GroupGoodsResp>, which reaches
        // onSuccess as received; shop and city fall back to fixed defaults when preferences hold
        // none.
        GwApi.get().queryGroupList(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<GroupGoodsResp>>(mContext,mView) {
                    @Override
                    public void _onNext(List<GroupGoodsResp> resp) {
                        mView.onSuccess(resp);
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                        mView.showErrorView();
                    }
                });
    }
}
