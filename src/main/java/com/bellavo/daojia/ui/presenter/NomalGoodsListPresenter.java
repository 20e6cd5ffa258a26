/*
 * Loads one page of goods for a layout and passes it to NomalGoodsList.View. layoutPage sends the
 * stored city code and shop id with the layout id and page number, at a fixed 20 items per page.
 * Success goes to onSuccess; failure shows a toast and the view's error state.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.NomalGoodsResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.NomalGoodsList;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.Map;

public class NomalGoodsListPresenter extends BasePresenter<NomalGoodsList.View> implements NomalGoodsList.Presenter {
	public NomalGoodsListPresenter(Activity activity, NomalGoodsList.View view) {
		super(activity, view);
	}

	@Override
	public void layoutPage(String layoutId, String page) {
		Map<String,String> map = new HashMap<>();
		String cityCode = AppPrefs.getInstance().getString("home_city_code", "C350100");
		map.put("cityCode",cityCode);
		map.put("layoutId",layoutId);
		map.put("page",page);
		map.put("pageSize","20");
		String shopId = AppPrefs.getInstance().getString("home_shop_id", "362");
		map.put("shopId",shopId);
		// Uses handleResultGw, like the hot-sale request, rather than handleResultGw2.
		GwApi.get().secondListCategory(map).compose(RxHelper.<NomalGoodsResp>handleResultGw()).
				subscribe(new RxSubscribe<NomalGoodsResp>(mContext,mView) {

					@Override
					public void _onNext(NomalGoodsResp secondCategoryResp) {
						mView.onSuccess(secondCategoryResp);
					}

					@Override
					public void _onError(String msg) {
						T.show(msg);
						mView.showErrorView();
					}
				});
	}
}
