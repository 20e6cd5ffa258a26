/*
 * Keeps the currently selected shop in AppPrefs and moves the user on once a shop is chosen.
 * saveOnlyShopInfo is the shared writer: saveShopInfo and groupOrderGetShop both go through it,
 * while setShopInfo writes a fixed default into a subset of the same keys. saveShopInfo also
 * reports the choice to the gateway for logged-in users and then picks the next screen from the
 * merchant scope. The two network helpers send requests whose results are handled only inside
 * their subscriber callbacks.
 */
package com.bellavo.daojia.common;

import android.content.Context;
import android.content.Intent;

import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.address.FreeShipDefaultActivity;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.Map;

public class ShopInfoManager {

    /**
     * Copies the response field by field into preferences and also stores the whole object under
     * city_near_shop. home_default_v2 is cleared here, whereas setShopInfo sets it true, so that
     * flag separates a chosen shop from the fixed default.
     */
    public static void saveOnlyShopInfo(CityNearByShopResp resp) {
        AppPrefs.getInstance().putString("home_short_name", resp.getShopName());
        AppPrefs.getInstance().putString("home_latitude", resp.getShopLat());
        AppPrefs.getInstance().putString("home_longitude", resp.getShopLng());
        AppPrefs.getInstance().putString("home_city_code", resp.getCityCode());
        AppPrefs.getInstance().putString("real_city_code", resp.getRealCode());
        AppPrefs.getInstance().putString("home_merchantscope", resp.getMerchantScope());
        AppPrefs.getInstance().putString("home_status", resp.getStatus());
        AppPrefs.getInstance().putString("home_address", resp.getShopAddress());
        AppPrefs.getInstance().putString("home_shop_id", resp.getId());
        AppPrefs.getInstance().putFloat("home_distance", resp.getDistance());
        AppPrefs.getInstance().putBoolean("home_default_v2", false);
        AppPrefs.getInstance().putObject("city_near_shop", resp);

        AppPrefs.getInstance().putLong("businessDepartmentId",resp.getBusinessDepartmentId());
        AppPrefs.getInstance().putLong("operationGroupId ",resp.getOperationGroupId());

        // A null or empty city name never erases the stored one. The value under home_city_name_tm
        // is copied instead, and if that is empty too, home_city_name keeps whatever it held
        // before.
        if (resp.getCityName() != null && resp.getCityName().length() > 0) {
            AppPrefs.getInstance().putString("home_city_name", resp.getCityName());
        } else {
            String cityName = AppPrefs.getInstance().getString("home_city_name_tm", "");
            if (cityName.length() > 0) {
                AppPrefs.getInstance().putString("home_city_name", cityName);
            }
        }
    }


    public static void saveShopInfo(Context context, CityNearByShopResp resp) {
        saveShopInfo(context, resp, true);
    }

    /**
     * Preferences are written first, before the gateway call, the sel_shop post or any activity
     * start.
     */
    public static void saveShopInfo(Context context, CityNearByShopResp resp, boolean isGotoMain) {

        saveOnlyShopInfo(resp);
        modifyLastLoginInfo(context, resp.getId(), resp.getCityCode());

        // Merchant scope "1" takes its own route: the activity stack is cleared and
        // FreeShipDefaultActivity is opened. No sel_shop event is posted on this route, and
        // isGotoMain has no effect.
        if (resp.getMerchantScope() != null && resp.getMerchantScope().equals("1")) {
            AppManager.getInstance().killAllActivity();
            context.startActivity(new Intent(context, FreeShipDefaultActivity.class));
        } else {
            // Subscribers on the sel_shop channel receive the response. When isGotoMain is false,
            // this post is the only notice of the change.
            RxBus.get().post("sel_shop", resp);

            if (isGotoMain) {
                // When no main activity is alive, all activities are finished first so
                // MainActivity starts alone. Otherwise MainActivity is started without finishing
                // the others.
                if (!AppManager.getInstance().hasMantivity()) {
                    AppManager.getInstance().killAllActivity();
                    context.startActivity(new Intent(context, MainActivity.class));
                } else {
                    context.startActivity(new Intent(context, MainActivity.class));
                }
            }
        }
    }

    public static void modifyLastLoginInfo(Context context, String shopId, String cityCode) {

        // Users who are not logged in are skipped and no request is sent.
        if (!UserInfoUtils.getUserIsLogin()) return;
        Map request = new HashMap();

        request.put("merchantId", shopId);
        request.put("cityCode", cityCode);

        // Both callbacks are empty, so neither a recorded selection nor an error changes anything
        // in this method.
        GwApi.get().recordSelectedShop(request)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<NoResp>(context, null) {
                    @Override
                    public void _onNext(NoResp o) {

                    }

                    @Override
                    public void _onError(String msg) {
                    }
                });
    }

    /**
     * Fetches one shop by id. A status other than "1" shows the failure dialog, but the shop is
     * saved right after anyway, so the dialog does not stop the preferences from switching.
     */
    public static void groupOrderGetShop(Context mContext, String shopId) {

        Map request = new HashMap();
        request.put("id", shopId);

        GwApi.get().getShopById(request)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<CityNearByShopResp>(mContext, null) {
                    @Override
                    public void _onNext(CityNearByShopResp o) {

                        if (!"1".equals(o.getStatus()))
                            DialogManager.getInstance().showFailureShopAlertDialog(mContext);

                        ShopInfoManager.saveOnlyShopInfo(o);
                    }

                    @Override
                    public void _onError(String msg) {

                    }
                });
    }

    /**
     * Writes fixed default shop values and sets home_default_v2 true. Fewer keys are touched than
     * in saveOnlyShopInfo, so home_status, home_distance, city_near_shop and the two id longs keep
     * their previous values.
     */
    public static void setShopInfo() {
        AppPrefs.getInstance().putString("home_city_name", "福州市");
        AppPrefs.getInstance().putString("home_short_name", "示例门店");
        AppPrefs.getInstance().putString("home_latitude", "26.094471");
        AppPrefs.getInstance().putString("home_longitude", "119.30826");
        AppPrefs.getInstance().putString("home_city_code", "C350100");
        AppPrefs.getInstance().putString("real_city_code", "C350100");
        AppPrefs.getInstance().putString("home_address", "示例省示例市示例区示例路1号");
        AppPrefs.getInstance().putString("home_shop_id", "362");
        AppPrefs.getInstance().putBoolean("home_default_v2", true);
        AppPrefs.getInstance().putString("home_merchantscope", "5");

    }


}
