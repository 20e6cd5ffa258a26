/*
 * Store-selection contract: the Presenter looks up the latest shop, a city's shops, keyword search
 * and nearest shops by coordinates, plus settings and location-permission steps, and the View
 * receives shop lists through distinct callbacks.
 */
package com.bellavo.daojia.ui.contract;

import com.bellavo.daojia.base.BaseIView;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.SearchShopResp;

import java.util.List;

public interface SelectStores {
    interface View extends BaseIView {
        void onSuccess(String cityCode, String cityName, String shopCode);

        void showLoading();

        void onMyShopSuccess(List<CityNearByShopResp> resp);

        void onNearBySuccess(List<CityNearByShopResp> resp);

        void onSuccess(List<SearchShopResp> resp);
    }

    interface Presenter {
        void getUserLatestShop();

        void getCityFirstShopAndNearByShopList(String cityId);

        void getAppDetailSettingIntent();

        void getLocationRequestPermissions();

        void getShopReadSearchShopList(String keyword, String size, String cityId);

        /**
         * The paging values page and size are Strings here, while the coordinates are doubles.
         */
        void getNearestShopList(double latitude, double longitude, String page, String size);

        void getNearestShopInfo(double latitude, double longitude);

    }


}
