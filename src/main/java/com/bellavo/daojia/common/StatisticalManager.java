/*
 * Wraps MobclickAgent calls for page, session and event analytics. Event calls send a copy of the
 * caller's map enriched with the saved city code, the shop id and the device id, so each event
 * carries the current shop context.
 */
package com.bellavo.daojia.common;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.bellavo.daojia.data.retrofit.InterceptorUtil;
import com.bellavo.daojia.utils.AppPrefs;

import java.util.HashMap;
import java.util.Map;

public class StatisticalManager {

    /***
     * decs: 页面统计切入
     */
    public static void onPageStart(String pageName) {
        MobclickAgent.onPageStart(pageName);
    }

    public static void onPageEnd(String pageName) {
        MobclickAgent.onPageEnd(pageName);
    }

    public static void onEvent(Context context, String id ) {
        onEvent(context, id, new HashMap<String, String>());
    }

    /**
     * The caller's map is copied, never changed, and a null map yields only the three context
     * keys, which overwrite caller keys of the same name. A single space is sent when no city or
     * shop is saved. Any exception is printed and the event is not sent.
     */
    public static void onEvent(Context context, String id, Map map) {
        try {

            Map<String, String> goal_map = new HashMap<>();
            if (null != map) goal_map.putAll(map);

            String cityCode = AppPrefs.getInstance().getString("home_city_code", " ");
            String shopId = AppPrefs.getInstance().getString("home_shop_id", " ");
            String deviceId = InterceptorUtil.getDeviceId();

            goal_map.put("city_code", cityCode);
            goal_map.put("shop_id", shopId);
            goal_map.put("facility_id", deviceId);

            MobclickAgent.onEvent(context, id, goal_map);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //友盟
    public static void onResume(Context mContext) {
        MobclickAgent.onResume(mContext);
    }

    public static void onPause(Context mContext) {
        MobclickAgent.onPause(mContext);
    }

}
