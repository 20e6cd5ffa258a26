/*
 * Presenter for choosing a store: it asks the gateway for the user's latest shop, for shops
 * matching a search text, and for a city's first shop plus nearby shops. Each request is built
 * from the saved home latitude, longitude, city code and merchant scope. Results go to separate
 * view callbacks (onMyShopSuccess, onSuccess, onNearBySuccess), and errors are shown as toasts. It
 * can also open the system app-details settings page for this app's package.
 */
package com.bellavo.daojia.ui.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.bellavo.daojia.base.BasePresenter;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.SearchShopResp;
import com.bellavo.daojia.data.response.ShopListResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.contract.SelectStores;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectStoresPresenter extends BasePresenter<SelectStores.View> implements SelectStores.Presenter {
    public SelectStoresPresenter(Activity context, SelectStores.View view) {
        super(context, view);
    }

    @Override
    public void getNearestShopList(double latitude, double longitude, String cityCode, String cityName) {

    }

    @Override
    public void getUserLatestShop() {
        Map<String, Object> map = new HashMap<>();
        // Coordinates are stored as strings and parsed here with no catch, so a stored value that
        // is not a number makes Double.valueOf throw NumberFormatException out of this method
        // before any request is sent.
        map.put("lat", Double.valueOf(AppPrefs.getInstance().getString("home_latitude_self", "0.0")));
        map.put("lng", Double.valueOf(AppPrefs.getInstance().getString("home_longitude_self", "0.0")));
        map.put("merchantScope", AppPrefs.getInstance().getString("home_merchantscope", "5"));
        if (map.get("merchantScope") == null || map.get("merchantScope").toString().length() < 1) map.put("merchantScope", AppPrefs.getInstance().getString("home_merchantscope", "5"));

        GwApi.get().getUserLatestShop(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<CityNearByShopResp>>(null, null) {
                    @Override
                    public void _onNext(List<CityNearByShopResp> resp) {
                        if (mView != null) {
                            mView.onMyShopSuccess(resp);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    @Override
    public void getShopReadSearchShopList(String cityCode, String cityName, String searchParams) {
        Map<String, String> map = new HashMap<>();
        map.put("cityCode", cityCode);
        map.put("cityName", cityName);
        // Latitude and longitude are sent as the raw stored strings here, while the other two
        // requests parse them to Double.
        map.put("latitude", AppPrefs.getInstance().getString("home_latitude_self", "0.0"));
        map.put("longitude", AppPrefs.getInstance().getString("home_longitude_self", "0.0"));
        map.put("searchParams", searchParams);

        GwApi.get().shopReadSearchShop(map)

                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<List<SearchShopResp>>(mContext, mView) {
                    @Override
                    public void _onNext(List<SearchShopResp> resp) {
                        if (mView != null) {
                            mView.onSuccess(resp);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                    }
                });
    }

    @Override
    public void getCityFirstShopAndNearByShopList(String cityCode) {
        Map<String, Object> map = new HashMap<>();
        // A code longer than two characters is used as given; otherwise the real_city_code
        // preference is tried.
        if (cityCode != null && cityCode.length() > 2) {
            map.put("cityCode", cityCode);
        } else {

            map.put("cityCode", AppPrefs.getInstance().getString("real_city_code", ""));

        }
        // If either coordinate fails to parse, the catch skips the remaining puts, leaving lat,
        // lng and merchantScope out of the map; the merchantScope check below adds the scope back,
        // but the coordinates stay absent.
        try {
            map.put("lat", Double.valueOf(AppPrefs.getInstance().getString("home_latitude_self", "0.0")));
            map.put("lng", Double.valueOf(AppPrefs.getInstance().getString("home_longitude_self", "0.0")));
            map.put("merchantScope", AppPrefs.getInstance().getString("home_merchantscope", "5"));
        } catch (Exception ignored) {
        }
        // A city code shorter than five characters falls back to home_city_code. For example, an
        // argument of "AB" fails the length check above, so real_city_code is read; if that is
        // empty, its length 0 is under 5, and home_city_code or its literal default is sent.
        if (map.get("cityCode") == null || map.get("cityCode").toString().length() < 5)
            map.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
        if (map.get("merchantScope") == null || map.get("merchantScope").toString().length() < 1)
            map.put("merchantScope", AppPrefs.getInstance().getString("home_merchantscope", "5"));

        GwApi.get().getNearestShopListV2(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<ShopListResp>(null, null) {
                    @Override
                    public void _onNext(ShopListResp resp) {
                        if (mView != null) {
                            // A null response passes null instead of calling getResult, and the
                            // error path below also passes null, so the view handles an empty or
                            // failed lookup through the same callback.
                            mView.onNearBySuccess(resp == null ? null : resp.getResult());
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show(msg);
                        if (mView != null) {
                            mView.onNearBySuccess(null);
                        }
                    }
                });
    }



    @Override
    public void getNearestShopInfo(double mLatitude, double mLongitude) {

    }

    @Override
    public void getAppDetailSettingIntent() {
        Intent localIntent = new Intent();
        localIntent.addFlags(268435456);
        // From API level 9 the app-details settings action is opened with a package URI; the lower
        // branch targets the settings app's InstalledAppDetails activity by class name, with the
        // package name as an extra.
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", mContext.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", mContext.getPackageName());
        }
        mContext.startActivity(localIntent);
    }

    @Override
    public void getLocationRequestPermissions() {

    }
}
