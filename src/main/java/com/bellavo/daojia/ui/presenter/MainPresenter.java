/*
 * Finds the shop nearest to the device and stores it as the current shop. startLocation asks
 * LocationUtil for a position and passes it to getNearestShopList, which queries nearby shops and
 * saves the first one through ShopInfoManager. A failed location always opens
 * SelectStoresHomeActivity. A failed or empty shop query opens it only when the home_default_v2
 * flag is set, and in that case all other activities are closed first.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;
import android.content.Intent;

import com.tencent.map.geolocation.TencentLocation;
import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.activity.SelectStoresHomeActivity;
import com.bellavo.daojia.ui.address.model.NearbyAddressList;
import com.bellavo.daojia.ui.contract.Main;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.LocationUtil;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.Map;

public class MainPresenter extends BasePresenter<Main.View> implements Main.Presenter {

	/**
	 * Created on the first startLocation call and reused afterwards, so its listener is attached
	 * once.
	 */
	private LocationUtil locationUtil;

	public MainPresenter(Activity activity, Main.View view) {
		super(activity, view);
	}

	@Override
	public void getWelfareList(boolean hideLoading) {
	}

	@Override
	public void getNearestShopList(double latitude, double longitude) {
		// Read before the request, so the flag's value at call time decides the fallback.
		final boolean isDefault = AppPrefs.getInstance().getBoolean("home_default_v2", false);
		Map<String, Object> map = new HashMap<>();
		map.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
		map.put("latitudeType", 1);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("page", 1);
		map.put("pageSize", 20);
		GwApi.get().getNearByAddress(map).compose(RxHelper.<NearbyAddressList>handleResultGw2()).subscribe(new RxSubscribe<NearbyAddressList>(mContext, null) {
			@Override
			public void _onNext(NearbyAddressList model) {
				// The first shop in the list is saved. With the flag unset, an empty list leaves
				// the stored shop unchanged.
				if (model != null && !model.getShopList().isEmpty()) {
					CityNearByShopResp shopModel = model.getShopList().get(0);
					ShopInfoManager.saveShopInfo(mContext, shopModel);
				} else {
					if (isDefault) {
						// Every activity is killed before the store picker starts, so the picker
						// becomes the only screen.
						AppManager.getInstance().killAllActivity();
						Intent intent = new Intent(mContext, SelectStoresHomeActivity.class);
						mContext.startActivity(intent);
					}
				}

			}

			@Override
			public void _onError(String msg) {
				if (isDefault) {
					AppManager.getInstance().killAllActivity();
					Intent intent = new Intent(mContext, SelectStoresHomeActivity.class);
					mContext.startActivity(intent);
				}

			}
		});
	}

	@Override
	public void getUpdateInfo() {

	}

	@Override
	public void startLocation() {
		if (null == locationUtil) {
			locationUtil = new LocationUtil(mContext, new LocationUtil.LocationListener() {
				@Override
				public void onSuccess(TencentLocation tencentLocation) {
					getNearestShopList(tencentLocation.getLatitude(), tencentLocation.getLongitude());
				}

				@Override
				public void onError() {
					// A location failure opens the picker without checking the flag and without
					// closing other activities.
					T.show(mContext, "定位失败");
					Intent intent = new Intent(mContext, SelectStoresHomeActivity.class);
					mContext.startActivity(intent);
				}
			});
		}
		locationUtil.startLocation();
	}

	@Override
	public void isNotifyPermissionOpen() {
	}
}
