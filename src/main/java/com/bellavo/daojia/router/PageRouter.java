/*
 * Turns app route strings into screen launches and actions. openPageByUrl sorts each URL by prefix
 * into one of four paths: Flutter pages opened through FlutterBoost, native screens handled by
 * openNativePageByUrl, http(s) links shown in WebViewActivity, and miscellaneous commands handled
 * by otherFunction, with unmatched native URLs falling through to otherFunction. Query parameters
 * are read by split and never decoded there. The helpers for banners, ads, live rooms and maps all
 * build a route string and feed it back into openPageByUrl, so every entry point shares the same
 * dispatch and the same catch-all error handling.
 */
package com.bellavo.daojia.router;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.FlutterBoostRouteOptions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.request.GoodsItem;
import com.bellavo.daojia.data.request.GoodsModel;
import com.bellavo.daojia.data.response.AdContentModel;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.data.response.MineSharerInfo;
import com.bellavo.daojia.ui.activity.BindIdentityActivity;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.LookMapActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.NomalGoodsListActivity;
import com.bellavo.daojia.ui.activity.OrderListActivity;
import com.bellavo.daojia.ui.activity.OrderSettlementActivity;
import com.bellavo.daojia.ui.activity.PayGroupActivity;
import com.bellavo.daojia.ui.activity.RechargeActivity;
import com.bellavo.daojia.ui.activity.RechargeBindCardActivity;
import com.bellavo.daojia.ui.activity.SelectStoresHomeActivity;
import com.bellavo.daojia.ui.activity.ShopDetailsActivity;
import com.bellavo.daojia.ui.activity.ShopMapActivity;
import com.bellavo.daojia.ui.activity.WebViewActivity;
import com.bellavo.daojia.ui.activity.WechatAuthorizationActivity;
import com.bellavo.daojia.ui.address.FreeShipDefaultActivity;
import com.bellavo.daojia.ui.enmu.OrderListType;
import com.bellavo.daojia.ui.enmu.ShipType;
import com.bellavo.daojia.ui.home.merchantssolitaire.MerchantsSolitaireDetailActivity;
import com.bellavo.daojia.ui.storequalification.StoreQualificationActivity;
import com.bellavo.daojia.ui.view.CallPhoneDialog;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.L;
import com.bellavo.daojia.utils.MathUtil;
import com.bellavo.daojia.utils.StringUtils;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.bellavo.daojia.utils.VerifyUtils;
import com.bellavo.daojia.utils.WxShareUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stateless: every member is static and reads shared state only through AppManager's activity
 * stack and AppPrefs.
 */
public class PageRouter {
    public static final String TAG = "---PageRouter---";

    public static boolean openPageByUrl(Context context, String url) {
        return openPageByUrl(context, url, new HashMap<String, Object>());
    }

    /**
     * The map argument is passed only to the native and miscellaneous handlers; the Flutter branch
     * builds its own arguments from the query string instead. Returns false for an empty URL, a
     * missing refundId, a handler that rejects its parameters, or any Throwable thrown while
     * routing.
     */
    public static boolean openPageByUrl(Context context, String url, Map map) {
        L.d(TAG, "-------PageRouter-----------windows-openPageByUrl--" + url);
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        try {
            if (url.startsWith("yp://flutter") || url.startsWith("yp://nativeFreeShippingProductDetailPage")
                    || url.startsWith("yp://nativeBrandDetailPage") || url.startsWith("yp://nativeFreeShippingPage")) {
                // flutter
                if (url.startsWith("yp://flutterSubmitRefundOrderSuccess")) {
                    // The top two activities are finished before refundId is checked, so they are
                    // closed even when the method then returns false because the parameter is
                    // missing.
                    if (AppManager.getInstance().getTopActivity() != null) {
                        AppManager.getInstance().getTopActivity().finish();
                    }
                    if (AppManager.getInstance().getTopSecondActivity() != null) {
                        AppManager.getInstance().getTopSecondActivity().finish();
                    }
                    if (split(url).get("refundId") == null) {
                        return false;
                    }
                    // The refund page is opened as H5 rather than Flutter, by appending the raw
                    // refundId value to the after-sale page address.
                    String h5Url = AppConstant.H5_HOST_MARKET + "/afterSale.html#/?refundId=" + split(url).get("refundId");
                    openH5Page(context, h5Url);
                } else {// flutter
                    Map<String, Object> arguments = new HashMap<String, Object>();
                    String pageName = url;
                    if (url.indexOf("?") != -1) {
                        pageName = url.substring(0, url.indexOf("?"));
                        for (Map.Entry<String, String> entry : split(url).entrySet()) {
                            arguments.put("" + entry.getKey(), entry.getValue());
                        }
                    }
                    L.d(TAG, "-------PageRouter-----------flutter-PageName--" + pageName + "--------flutter-arguments-" + arguments);
                    FlutterBoostRouteOptions options = new FlutterBoostRouteOptions.Builder()
                            .pageName(pageName)
                            .arguments(arguments)
                            .build();
                    FlutterBoost.instance().open(options);
                }
                //flutter
            } else if (url.startsWith("yp://native")) {
                //native
                return openNativePageByUrl(context, url, map);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {
                // h5
                openH5Page(context, url);
                return true;
            } else {
                return otherFunction(context, url, map);
            }

        } catch (Throwable e) {
            T.show("系统错误~!");
            e.printStackTrace();
            return false;
        }
        return true;
    }

    /**
     * 引入native跳转功能
     */
    private static boolean openNativePageByUrl(Context context, String url, Map map) {
        // Branches are matched by startsWith in the order written, so the first matching prefix
        // wins and anything after the prefix, such as the query string, is ignored for matching.
        if (url.startsWith("yp://nativeFreeShipOrderListPage")) {
            OrderListActivity.show(context, ShipType.PACKAGE_MAIN.getType(), OrderListType.ALL.getType());
            return true;
        } else if (url.startsWith("yp://nativeBindIdentity")) {
//            yp://nativeBindIdentity?info=
            Intent mIntent = new Intent(context, BindIdentityActivity.class);
            try {
                System.out.println("===========" + StringUtils.decoder(url));
                // The whole URL is decoded before Uri parsing, so the info JSON can arrive
                // encoded, unlike the other branches, which read raw values through split.
                Uri data = Uri.parse(StringUtils.decoder(url));
                String shareInfo = data.getQueryParameter("info");
                if (shareInfo != null && !TextUtils.isEmpty(shareInfo)) {
                    MineSharerInfo mineSharerInfo = new Gson().fromJson(shareInfo, MineSharerInfo.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("shareInfo", mineSharerInfo);
                    mIntent.putExtras(mBundle);
                    // An openAccountStatus of 3 skips the identity screen and instead opens the
                    // share submission H5 page with the integer cash parameter. If cash is missing
                    // or not an integer, parseInt throws NumberFormatException; only
                    // JsonSyntaxException is caught here, so openPageByUrl's outer catch returns
                    // false.
                    if (mineSharerInfo.openAccountStatus != 3) {
                        context.startActivity(mIntent);
                    } else {
                        int money = Integer.parseInt(data.getQueryParameter("cash"));
                        String mUrl = AppConstant.H5_HOST_MARKET + "/share.html#/SubmitIndex?totalCommission=" + money;
                        openPageByUrl(context, mUrl);
                    }
                }

            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            // Returns true even when info is absent or the JSON fails to parse, in which case
            // nothing is opened.
            return true;
        } else if (url.startsWith("yp://nativeLogin")) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (split(url).get("source") != null) {
                intent.putExtra("fromWhere", split(url).get("source"));
            }
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("yp://nativeOrderSettlementPage")) {
            Map<String, String> params = split(url);
            String itemId = params.get("itemId");
            String tradeType = params.get("tradeType");
            String shipType = params.get("shipType");
            // All three of itemId, tradeType and shipType must be present and non-empty;
            // addressId, quantity and activityId are optional.
            if (TextUtils.isEmpty(itemId) || TextUtils.isEmpty(tradeType) || TextUtils.isEmpty(shipType)) {
                T.show("参数错误~");
                return false;
            }
            Intent intent = new Intent(context, OrderSettlementActivity.class);
            intent.putExtra("addressId", params.get("addressId"));
            GoodsItem goodsItem = new GoodsItem();
            goodsItem.setItemId(itemId);
            goodsItem.setQuantity(MathUtil.parseInt(params.get("quantity")));
            List<GoodsItem> list = new ArrayList<>();
            list.add(goodsItem);
            // The settlement screen receives a single-item order serialized to JSON under
            // "order_other_from_data", with activityId set only when given.
            GoodsModel goodsModel = new GoodsModel();
            goodsModel.setOrderItems(list);
            goodsModel.setTradeType(MathUtil.parseInt(tradeType));
            goodsModel.setShipType(MathUtil.parseInt(shipType));
            String activityId = params.get("activityId");
            if (!TextUtils.isEmpty(activityId)) {
                goodsModel.setActivityId(activityId);
            }
            intent.putExtra("order_other_from_data", new Gson().toJson(goodsModel));
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("yp://nativeSelfMentionHome")) {
            // The "home_default_v2" preference takes priority: when set, the whole activity stack
            // is cleared and the store-selection home is started.
            if (AppPrefs.getInstance().getBoolean("home_default_v2", false)) {
                AppManager.getInstance().killAllActivity();
                context.startActivity(new Intent(context, SelectStoresHomeActivity.class));
                return true;
            }
            // Otherwise the scope preference decides, defaulting to "5". Scope "1" opens the
            // free-ship home; any other value returns to an existing main screen by finishing the
            // top activity when AppManager.hasMantivity() is true, or rebuilds the stack with a
            // fresh MainActivity when it is false.
            String scope = AppPrefs.getInstance().getString("home_merchantscope", "5");
            if (scope.equals("1")) {
                context.startActivity(new Intent(context, FreeShipDefaultActivity.class));
            } else if (AppManager.getInstance().hasMantivity()) {
                AppManager.getInstance().getTopActivity().finish();
            } else {
                AppManager.getInstance().killAllActivity();
                context.startActivity(new Intent(context, MainActivity.class));
            }

            return true;
        } else if (url.startsWith("yp://nativeGoodsPage")) {

            // detectionParam shows the parameter-error message itself, so this branch only needs
            // to return false when id is missing.
            if (detectionParam(url, "id")) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("item_id", split(url).get("id"));
                intent.putExtra("activity_id", split(url).get("activityId"));
                if (split(url).get("page_source") != null) {
                    intent.putExtra("pageSource", split(url).get("page_source"));
                }
                context.startActivity(intent);
                return true;
            }
            return false;
        } else if (url.startsWith("yp://nativeGoodsList")) {
            // Any query on this route is ignored; the H5 list is keyed only by the stored city
            // code and shop id, which are empty strings when never saved.
            String cityCode = AppPrefs.getInstance().getString("home_city_code", "");
            String shopId = AppPrefs.getInstance().getString("home_shop_id", "");
            String secondUrl = AppConstant.H5_HOST_MARKET + "/assemble.html?cityCode=" + cityCode + "&shopId=" + shopId;
            openH5Page(context, secondUrl);
            return true;
        } else if (url.startsWith("yp://nativeWxLogin")) {
            Intent intent = new Intent(context, WechatAuthorizationActivity.class);
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("yp://nativeShopDetailsActivity")) {
            // The shop parameter is a raw JSON string, as built by goMapNav. Because split keeps
            // only pieces with exactly one '=', a JSON value containing '=' or '&' arrives as null
            // and is rejected here.
            if (split(url).get("shop") == null) {
                T.show("参数错误~");
                return false;
            }
            Intent intent = new Intent(context, ShopDetailsActivity.class);
            intent.putExtra("city_near_shop", split(url).get("shop"));
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("yp://nativeLookMapActivity")) {
            if (split(url).get("shop") == null) {
                T.show("参数错误~");
                return false;
            }
            Intent intent = new Intent(context, LookMapActivity.class);
            intent.putExtra("city_near_shop", split(url).get("shop"));
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("yp://nativeNormalGoodsList")) {
            if (split(url).get("id") == null) {
                T.show("参数错误~");
                return false;
            }
            Intent intent = new Intent(context, NomalGoodsListActivity.class);
            intent.putExtra("layoutId", split(url).get("id"));
            // A missing title falls back to a fixed default layout name.
            if (split(url).get("title") == null) {
                intent.putExtra("layoutName", "谊品生鲜");
            } else {
                intent.putExtra("layoutName", split(url).get("title"));
            }
            if (split(url).get("page_source") != null) {
                intent.putExtra("pageSource", split(url).get("page_source"));
            }
            context.startActivity(intent);
            return true;
        } else if (url.startsWith("yp://nativeShoppingCart")) {

            // MainActivity.show takes a tab index: 3 is used for the cart, 0 for home and 1 for
            // categories in the branches below.
            MainActivity.show(context, 3);
            return true;
        } else if (url.startsWith("yp://nativeGoHome")) {

            MainActivity.show(context, 0);
            return true;
        } else if (url.startsWith("yp://nativeGoCategory")) {
            // categoryId stays 0 when id is absent, empty or not a valid long. For example,
            // "?id=abc" is caught as NumberFormatException and the category tab opens with 0.
            long categoryId = 0L;
            if (split(url).get("id") != null && !TextUtils.isEmpty(split(url).get("id"))) {
                try {
                    categoryId = Long.parseLong(split(url).get("id"));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
            MainActivity.show(context, 1, categoryId);
            return true;
        } else if (url.startsWith("yp://nativeGoRechargePage")) {
            // Logged-out users are sent to login and the method returns false, so callers can tell
            // that the recharge page was not shown.
            if (!UserInfoUtils.getUserIsLogin()) {
                AppManager.start(context, LoginActivity.class);
                return false;
            } else {
                Intent intent = new Intent(context, RechargeActivity.class);
                if (split(url).get("page_source") != null) {
                    intent.putExtra("pageSource", split(url).get("page_source"));
                }
                context.startActivity(intent);
                return true;
            }
        } else if (url.startsWith("yp://nativeGoGiftRechargePage")) {
            if (!UserInfoUtils.getUserIsLogin()) {
                AppManager.start(context, LoginActivity.class);
                return false;
            } else {
                Intent intent = new Intent(context, RechargeBindCardActivity.class);
                intent.putExtra("code", split(url).get("code"));
                context.startActivity(intent);
                return true;
            }
        } else if (url.startsWith("yp://nativeShopMapPage")) {
            Intent intent = new Intent(context, ShopMapActivity.class);
            context.startActivity(intent);
            return true;

        } else if (url.startsWith("yp://nativeGroupBookingDetailPage")) {
            // Unlike the recharge branches, this one returns true whether it opened the group page
            // or redirected to login.
            if (UserInfoUtils.getUserIsLogin()) {
                Map<String, String> params = split(url);
                String activityId = params.get("activityId");
                String groupId = params.get("groupId");
                String shipType = params.get("shipType");
                Intent intent = new Intent(context, PayGroupActivity.class);
                intent.putExtra("activity_id", activityId);
                intent.putExtra("group_id", groupId);
                intent.putExtra("ship_type", shipType);
                context.startActivity(intent);
            } else {
                AppManager.start(context, LoginActivity.class);
            }
            return true;
        } else if (url.startsWith("yp://nativeBusinessQualificationPage")) {
            // VerifyUtils.INSTANCE.onDestroy() runs before the parameter check, so it happens even
            // when no imageURL is given and nothing opens.
            VerifyUtils.INSTANCE.onDestroy();
            Map<String, String> params = split(url);
            // split always returns a new map, so the null test never fails; the branch opens the
            // qualification screen only when imageURL is non-empty.
            if (params != null && !TextUtils.isEmpty(params.get("imageURL"))) {
                StoreQualificationActivity.Companion.start(context, "", params.get("imageURL"));
            }
            return true;
        } else if (url.startsWith("yp://nativeSolitairePage")) {
            MerchantsSolitaireDetailActivity.Companion.start(context);
            return true;
        }
        // Native-prefixed URLs that match no branch above get a second chance in the miscellaneous
        // handler.
        return otherFunction(context, url, map);
    }


    private static boolean otherFunction(Context context, String url, Map map) {
        // Both preferences are read up front for every call, though only the time-limited activity
        // branch uses them.
        String cityCode = AppPrefs.getInstance().getString("home_city_code", "");
        String shopId = AppPrefs.getInstance().getString("home_shop_id", "");
        if (url.startsWith("yp://webViewPage")) {

            // The nested page address is carried encoded in the url parameter and decoded here. A
            // raw address holding '=' or '&' would be cut or dropped by split, which is why the
            // branches below encode before building this route.
            String h5Url = StringUtils.decoder(split(url).get("url"));
            if (h5Url == null) {
                T.show("参数错误~");
                return false;
            }
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("webUrl", h5Url);
            if (split(url).get("page_source") != null) {
                intent.putExtra("pageSource", split(url).get("page_source"));
            }
            context.startActivity(intent);
            return true;

        } else if (url.startsWith("yp://webViewShoppingCartPage")) {

            String h5Url = AppConstant.H5_HOST_MARKET + "/inventory.html#/shoppingCart";
            openH5Page(context, h5Url);
            return true;

        } else if (url.startsWith("yp://wxLive")) {

            goToWxLive(context, split(url).get("id"));
            return true;

        } else if (url.startsWith("yp://webViewActivityPage")) {

            if (split(url).get("id") == null) {
                T.show("参数错误~");
                return false;
            }
            // The leading "?&" gives split an empty first piece, which it skips because it has no
            // '='. Routing back through openPageByUrl reaches the webViewPage branch above.
            openPageByUrl(context, "yp://webViewPage" + "?&url=" + StringUtils.encoder((AppConstant.H5_HOST_MARKET + "/promotion.html#/?activityId=" + split(url).get("id"))));
            return true;

        } else if (url.startsWith("yp://webViewTimeLimitActivity")) {

            openPageByUrl(context, "yp://webViewPage" + "?&url=" + StringUtils.encoder((AppConstant.H5_HOST_MARKET + "/preferential.html?cityCode=" + cityCode + "&shopId=" + shopId)));
            return true;

        } else if (url.startsWith("yp://nativeAddShoppingCart")) {
//            yp://nativeAddShoppingCart?id= 商品加入购物车
            String itemId = split(url).get("id");
            // The raw id, null if absent, is handed straight to the cart API helper.
            GlobalAPITools.cartAddGoods(itemId, context);
            return true;
        } else if (url.startsWith("yp://nativeToast")) {
            // A missing msg makes this length call throw; openPageByUrl's catch then returns
            // false. An empty msg shows nothing but still returns true.
            if (((String) split(url).get("msg")).length() > 0) {
                T.show((String) split(url).get("msg"));
            }
            return true;

        } else if (url.startsWith("yp://popPage")) {

            // Finishes whatever activity is on top of AppManager's stack, not necessarily the one
            // that sent the route.
            AppManager.getInstance().getTopActivity().finish();
            return true;

        } else if (url.startsWith("yp://appCallPhone")) {

            if (((String) split(url).get("phone")).length() > 0) {
                PageRouter.callPhone(context, ((String) split(url).get("phone")));
            }
            return true;
        } else if (url.startsWith("yp://appShare")) {
            // type is matched with contains in the order 0 to 4, so "12" shares as "1". A type
            // containing none of those digits returns false.
            String type = ((String) split(url).get("type"));
            String title = "";
            // Short values are treated as absent: title and desc need more than one character and
            // imgUrl more than three, otherwise they stay empty instead of being decoded.
            if (split(url).get("title") != null && ((String) split(url).get("title")).length() > 1) {
                title = StringUtils.decoder((String) split(url).get("title"));
            }
            String description = "";
            if (split(url).get("desc") != null && ((String) split(url).get("desc")).length() > 1) {
                description = StringUtils.decoder((String) split(url).get("desc"));
            }
            String image = "";
            if (split(url).get("imgUrl") != null && ((String) split(url).get("imgUrl")).length() > 3) {
                image = StringUtils.decoder((String) split(url).get("imgUrl"));
            }
            String shareUrl = StringUtils.decoder((String) split(url).get("shareUrl"));

            if (type.contains("0")) {
                WxShareUtil.getInstance(context).shareWxXcx(image, shareUrl, "www", title);
            } else if (type.contains("1")) {
                WxShareUtil.getInstance(context).shareUrl(shareUrl, title, description, image, WxShareUtil.WX_FIG);
            } else if (type.contains("2")) {
                WxShareUtil.getInstance(context).shareUrl(shareUrl, title, description, image, WxShareUtil.WX_PYQ_FIG);
            } else if (type.contains("3")) {
                WxShareUtil.getInstance(context).sharePic(image, WxShareUtil.WX_FIG);
            } else if (type.contains("4")) {
                WxShareUtil.getInstance(context).sharePic(image, WxShareUtil.WX_PYQ_FIG);
            } else {
                return false;
            }
            return true;
        } else if (url.startsWith(RouterConstant.POST_BUG_CRASH)) {
            return false;
        } else if (url.startsWith("yp://appSystemSetting")) {

            try {
                Intent intent = new Intent();
                // FLAG_ACTIVITY_NEW_TASK lets this start from a non-activity context. Any failure
                // to open the settings page is swallowed and still reported as true.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                intent.setData(uri);
                context.startActivity(intent);
            } catch (Exception e) {
            }
            return true;
        } else if (url.startsWith("yp://appExit")) {
            try {
                // Killing the current process ends the app at once; the System.exit call after it
                // covers the case where the kill returns.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);
            } catch (Exception e) {
            }
            return true;
        }
        // Reached for every unrecognised route: the user is prompted to upgrade and the caller
        // gets false.
        T.show("请升级到最新版本!");
        return false;
    }

    public static void openH5Page(Context context, String url) {
        openH5Page(context, url, -1);
    }

    /**
     * A requestCode of -1 means a plain launch. Any other value casts context to Activity for
     * startActivityForResult, so such callers must pass an Activity.
     */
    public static void openH5Page(Context context, String url, int requestCode) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("webUrl", url);
        // page_source is read from the target URL's own query, so an H5 link carrying it also
        // passes it to WebViewActivity as pageSource.
        if (split(url).get("page_source") != null) {
            intent.putExtra("pageSource", split(url).get("page_source"));
        }
        if (requestCode == -1) {
            context.startActivity(intent);
        } else {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 首页跳转
     */
    public static void jumpToActivity(Context activity, HomeFloorResp.Banner banner, String sourceValue) {
        // linkId is passed as both the link id and the brand id, so a type "8" banner opens the
        // brand whose id is the banner's linkId.
        jumpToActivity(activity, banner.getLinkType(), banner.getLinkId(), banner.getTitle(), sourceValue, banner.getLinkId(), banner.getLinkTarget());
    }

    /**
     * 专区页跳转
     */
    public static void jumpToActivity(Context activity, String linkType, String linkId, String title, String source, String brandId, String linkTarget) {
        // A null linkType makes this string switch throw NullPointerException, which is not caught
        // here. Unknown types do nothing.
        switch (linkType) {
            case "2":
                openPageByUrl(activity, linkTarget);
                break;
            case "1":
                // The id is appended, but the nativeGoodsList branch ignores the query and builds
                // its page from stored city and shop instead.
                openPageByUrl(activity, "yp://nativeGoodsList?id=" + linkId);
                break;
            case "3":
                // title and source are inserted unencoded, so an '&' or '=' inside them changes
                // what split recovers on the other side.
                openPageByUrl(activity, "yp://nativeNormalGoodsList?id=" + linkId + "&title=" + title + "&page_source=" + source);
                break;
            case "4":
                openPageByUrl(activity, "yp://webViewActivityPage?id=" + linkId);
                break;
            case "7":
                openPageByUrl(activity, "yp://nativeGoodsPage?id=" + linkId + "&page_source=" + source);
                break;
            case "8":
                openPageByUrl(activity, "yp://nativeBrandDetailPage?id=" + brandId);
                break;
            case "99":
                // Starts the recharge screen directly, without the login check that the
                // nativeGoRechargePage route performs.
                activity.startActivity(new Intent(activity, RechargeActivity.class));
                break;
        }
    }

    /**
     * 启屏广告和弹窗广告跳转
     */
    public static void adJumpToActivity(Context context, AdContentModel adContentModel) {
        // The jump type picks the target route, and the single jump value supplies its id, URL,
        // room id or JSON according to the type; unknown types do nothing.
        switch (adContentModel.getJumpType()) {
            case "1":
                openPageByUrl(context, "yp://webViewActivityPage?id=" + adContentModel.getJumpTypeValue());
                break;
            case "2":
                openPageByUrl(context, "yp://nativeBrandDetailPage?id=" + adContentModel.getJumpTypeValue());
                break;
            case "3":
                openPageByUrl(context, "yp://nativeGoodsPage?id=" + adContentModel.getJumpTypeValue());
                break;
            case "4":
                openPageByUrl(context, "yp://nativeFreeShippingProductDetailPage?id=" + adContentModel.getJumpTypeValue());
                break;
            case "5":
                openH5Page(context, adContentModel.getJumpTypeValue());
                break;
            case "6":
//                开启微信小程序直播间
                goToWxLive(context, adContentModel.getJumpTypeValue());
                break;
            case "7":
//                用来拼即将跳转的链接
                try {
                    String jumpTypeValue = adContentModel.getJumpTypeValue();
                    // Type "7" expects a JSON object of strings. Only its "android" entry is used,
                    // and it is routed as a full URL; malformed JSON is caught and ignored.
                    HashMap<String, String> gson = new Gson().fromJson(jumpTypeValue, new TypeToken<HashMap<String, String>>() {
                    }.getType());
                    String androidUrl = "";
                    if (gson != null && gson.containsKey("android")){
                        androidUrl = gson.get("android");
                        openPageByUrl(context, androidUrl);
                    }
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Shows a confirmation dialog first; the mini program is launched only on the positive button,
     * and the negative button just dismisses.
     */
    public static void goToWxLive(Context mContext, String id) {

        new AlertDialog.Builder(mContext).setTitle("提示").setMessage("即将前往小程序")
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).setPositiveButton("确认前往", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String appId = "YOUR_WECHAT_APP_ID"; // 填应用AppId
                // The API object is created per tap, and the room id is appended to the mini
                // program index path. The result of sendReq is not checked.
                IWXAPI api = WXAPIFactory.createWXAPI(mContext, appId);
                WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
                req.userName = "YOUR_MINI_PROGRAM_ID"; // 小程序原始id
                req.path = "/pages/index/index?roomId="+id;
                req.miniprogramType = 0;// 可选打开 开发版，体验版和正式版
                api.sendReq(req);
            }
        }).create().show();
    }

    /**
     * Either coordinate being null shows a location error instead of routing; shopName and address
     * may be null.
     */
    public static void goMapNav(Context context, String shopName, String address, String shopLat, String shopLon) {
        if ((shopLat == null) || (shopLon == null)) {
            T.show("位置信息异常~");
        } else {
            CityNearByShopResp shopInfo = new CityNearByShopResp();
            shopInfo.setShopName(shopName);
            shopInfo.setShopAddress(address);
            shopInfo.setShopLng(shopLon);
            shopInfo.setShopLat(shopLat);
            // The shop is serialized to JSON and sent unencoded in the shop parameter of the map
            // route, so it relies on the JSON holding no '=' or '&' for split to keep it.
            Gson gson = new GsonBuilder().create();
            openPageByUrl(context, "yp://nativeLookMapActivity" + "?shop=" + gson.toJson(shopInfo));
        }

    }

    /**
     * 解析url参数，转换成map
     *
     * @param url url
     * @return 参数map
     */
    public static Map<String, String> split(String url) {
        // A fresh mutable map is returned on every call, including when the URL is empty or has no
        // '?', so callers never get null.
        Map<String, String> map = new HashMap<>();
        if (TextUtils.isEmpty(url) || url.indexOf("?") == -1) {
            return map;
        }
        // Only the first '?' is cut; later '?' characters stay inside values.
        url = url.substring(url.indexOf("?") + 1);
        for (String param : url.split("&")) {
            String[] params = param.split("=");
            // Pieces without exactly one '=' are dropped. For example, "?id=5&title=&q=a=b&flag"
            // yields only {id=5}: "title=" splits to one part because Java drops trailing empty
            // strings, and "q=a=b" splits to three parts. For duplicate keys, the last one wins.
            if (params.length == 2) {
                map.put(params[0], params[1]);
            }
        }
        return map;
    }

    /**
     * 将map拼接成 key=value&key=value 形式的参数串
     */
    public static String getUrlParamsByMap(Map<String, Object> map) {
        if (map == null) {
            return "";
        }
        StringBuffer stringBuffer = new StringBuffer();
        // Entries are joined in the map's iteration order, and values are written with toString
        // and no encoding; a null value becomes "null".
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            stringBuffer.append(entry.getKey() + "=" + entry.getValue());
            stringBuffer.append("&");
        }
        String s = stringBuffer.toString();
        // Strips the single trailing separator; an empty map gives "".
        if (s.endsWith("&")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    /**
     * 检测参数，缺少时提示参数错误
     */
    private static boolean detectionParam(String url, String key) {
        // Only presence is checked: an empty value never reaches the map, because split drops
        // "key=", so it also counts as missing.
        if (split(url).get(key) == null) {
            T.show("参数错误~");
            return false;
        }
        return true;
    }

    public static void callPhone(Context context, String iphone) {

        // Skips showing the dialog when the context's activity is already destroyed, according to
        // CommonUtil.activityIsDestroy.
        if (CommonUtil.activityIsDestroy(context)) return;

        CallPhoneDialog dialog = new CallPhoneDialog(context);
        dialog.setPhoneNum(iphone);
        dialog.show();
    }


}
