/*
 * Gathers app-wide helpers for picking environment hosts and for the shared cart, customer-service
 * and buy-again requests. Each host getter returns the gateway() value when that system property
 * is set. Otherwise it reads the api_num preference, which defaults to 4, and maps 0–3 to the
 * matching constant; any other value falls to the index-4 constant. The request helpers check
 * login where they need to and build a parameter map from preferences and arguments. They send it
 * through GwApi with RxHelper.handleResultGw2, and the subscriber then caches the cart count,
 * posts it on RxBus, animates, or opens a page.
 */
package com.bellavo.daojia.common;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bellavo.daojia.MyApplication;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.request.BuyAgainRequestProductInfo;
import com.bellavo.daojia.data.response.AddCartResp;
import com.bellavo.daojia.data.response.BuyAgainResponse;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.cart.CartHelper;
import com.bellavo.daojia.utils.AddCartAnimation;
import com.bellavo.daojia.utils.AppManager;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.T;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GlobalAPITools {
    /**
     * The suffixes 0–4 are the environment index stored in api_num; getNewGwApiHost chooses among
     * these five.
     */
    public static final String Gw_ROOT_URL0 = "https://apigw-sit.shopco.example";
    public static final String Gw_ROOT_URL1 = "https://apigw-dev.shopco.example";
    public static final String Gw_ROOT_URL2 = "https://apigw-test.shopco.example";
    public static final String Gw_ROOT_URL3 = "https://apigw-pre.shopco.example";
    public static final String Gw_ROOT_URL4 = "https://apigw.shopco.example";

    //h5
    public static final String WEB_HOST0 = "https://sit-h5.shopco.example/";
    /**
     * Web hosts end with a slash, unlike the other groups, so getWebUrlHost adds a slash to the
     * gateway value to match them.
     */
    public static final String WEB_HOST1 = "https://dev-h5.shopco.example/";
    public static final String WEB_HOST2 = "https://test-h5.shopco.example/";
    public static final String WEB_HOST3 = "https://pre-h5.shopco.example/";
    public static final String WEB_HOST4 = "https://h5.shopco.example/";

    private static final String H5_MARKET_HOST0 = "https://sit-h5-market.shopco-internal.example";
    private static final String H5_MARKET_HOST1 = "https://dev-h5-market.shopco-internal.example";
    private static final String H5_MARKET_HOST2 = "https://test-h5-market.shopco-internal.example";
    private static final String H5_MARKET_HOST3 = "https://pre-h5-market.shopco-internal.example";
    private static final String H5_MARKET_HOST4 = "https://h5-market.shopco.example";

    public static final String UPDATE_IMAGE0 = "https://sit-api-resource.shopco.example";
    public static final String UPDATE_IMAGE1 = "https://172.16.4.183:8070";
    public static final String UPDATE_IMAGE2 = "https://test-api-resource.shopco.example";
    public static final String UPDATE_IMAGE3 = "https://pre-api-resource.shopco.example";
    public static final String UPDATE_IMAGE4 = "https://api-resource.shopco.example";

    /**
     * There is no index-0 entry: getApiHost has no branch for 0, so api_num 0 resolves to
     * ROOT_URL4 in that getter.
     */
    public static final String ROOT_URL1 = "https://dev-miniapp.shopco.example";
    public static final String ROOT_URL2 = "https://test-miniapp.shopco.example";
    public static final String ROOT_URL3 = "https://pre-miniapp.shopco.example";
    public static final String ROOT_URL4 = "https://api-miniapp.shopco.example";

    private static final String H5_PAGE_SQUARE_SIT = "https://sit-pagesquare.shopco-internal.example";
    private static final String H5_PAGE_SQUARE_DEV = "https://dev-pagesquare.shopco-internal.example";
    private static final String H5_PAGE_SQUARE_TEST = "https://test-pagesquare.shopco-internal.example";
    private static final String H5_PAGE_SQUARE_PRE = "https://pre-pagesquare.shopco-internal.example";
    private static final String H5_PAGE_SQUARE_RELEASE = "https://pagesquare.shopco.example";

    /** Host of the local gateway stand-in when the system property daojia.gateway is set, else null. */
    public static String gateway() {
        return System.getProperty("daojia.gateway");
    }

    public static String getUpdateImage() {
        if (gateway() != null) return gateway();
        // Example: api_num 2 returns UPDATE_IMAGE2. An unset preference reads as 4, and values
        // such as -1 or 9 miss every branch, so they also return UPDATE_IMAGE4.
        int api = AppPrefs.getInstance().getInt("api_num", 4);
        if (api == 0) {
            return UPDATE_IMAGE0;
        } else if (api == 1) {
            return UPDATE_IMAGE1;
        } else if (api == 2) {
            return UPDATE_IMAGE2;
        } else if (api == 3) {
            return UPDATE_IMAGE3;
        }
        return UPDATE_IMAGE4;
    }

    public static String getWebUrlHost() {
        // The trailing slash lets callers append paths to the gateway value in the same way as to
        // the WEB_HOST constants.
        if (gateway() != null) return gateway() + "/";
        int api = AppPrefs.getInstance().getInt("api_num", 4);
        if (api == 0) {
            return WEB_HOST0;
        } else if (api == 1) {
            return WEB_HOST1;
        } else if (api == 2) {
            return WEB_HOST2;
        } else if (api == 3) {
            return WEB_HOST3;
        }
        return WEB_HOST4;
    }

    public static String getH5MarketHost() {
        if (gateway() != null) return gateway();
        int api = AppPrefs.getInstance().getInt("api_num", 4);
        if (api == 0) {
            return H5_MARKET_HOST0;
        } else if (api == 1) {
            return H5_MARKET_HOST1;
        } else if (api == 2) {
            return H5_MARKET_HOST2;
        } else if (api == 3) {
            return H5_MARKET_HOST3;
        }
        return H5_MARKET_HOST4;
    }

    public static String getH5PageSquare() {
        if (gateway() != null) return gateway();
        int api = AppPrefs.getInstance().getInt("api_num", 4);
        if (api == 0) {
            return H5_PAGE_SQUARE_SIT;
        } else if (api == 1) {
            return H5_PAGE_SQUARE_DEV;
        } else if (api == 2) {
            return H5_PAGE_SQUARE_TEST;
        } else if (api == 3) {
            return H5_PAGE_SQUARE_PRE;
        }
        return H5_PAGE_SQUARE_RELEASE;
    }

    public static String getNewGwApiHost() {
        if (gateway() != null) return gateway();
        int api = AppPrefs.getInstance().getInt("api_num", 4);
        if (api == 0) {
            return Gw_ROOT_URL0;
        } else if (api == 1) {
            return Gw_ROOT_URL1;
        } else if (api == 2) {
            return Gw_ROOT_URL2;
        } else if (api == 3) {
            return Gw_ROOT_URL3;
        }
        return Gw_ROOT_URL4;
    }

    public static String getApiHost() {
        if (gateway() != null) return gateway();
        int api = AppPrefs.getInstance().getInt("api_num", 4);
        if (api == 1) {
            return ROOT_URL1;
        } else if (api == 2) {
            return ROOT_URL2;
        } else if (api == 3) {
            return ROOT_URL3;
        }
        return ROOT_URL4;
    }

    /***
     *加入购物车
     */
    public static void cartAddGoods(final String goodsId, Context context) {
        // The shorter overloads pass null for the missing views, which selects the toast-and-RxBus
        // path instead of the animation.
        cartAddGoods(goodsId, context, null, null, null);
    }

    public static void cartAddGoods(final String goodsId, Context context, ImageView start, View target) {
        cartAddGoods(goodsId, context, start, target, null);
    }

    public static void cartAddGoods(final String goodsId, Context context, ImageView start, View target, TextView numTextView) {
        cartAddGoods(goodsId, context, start, target, numTextView, null);
    }

    public static void cartAddGoods(final String goodsId, final Context mContext, final ImageView start, final View target, final TextView numTextView, final RelativeLayout rl) {
        // Logged-out users are sent to LoginActivity with the goods id and a FROM_SHOPPINGCAR
        // origin; in that case no request is sent and no statistics event is logged.
        boolean isLogin = UserInfoUtils.getUserIsLogin();
        if (!isLogin) {//未登录
            Intent intent = new Intent(mContext, LoginActivity.class);
            intent.putExtra("fromWhere", "FROM_SHOPPINGCAR");
            intent.putExtra("goodsId", goodsId);
            mContext.startActivity(intent);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("itemId", goodsId);
            // Each call adds exactly one unit. Shop and city come from the home preferences, with
            // fixed defaults when none are stored.
            params.put("num", "1");
            params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
            params.put("cityCode", AppPrefs.getInstance().getString("home_city_code", "C350100"));
            GwApi.get()
                    .cartAddGoods(params)
                    .compose(RxHelper.<AddCartResp>handleResultGw2())
                    .subscribe(new RxSubscribe<AddCartResp>(null, null) {
                        @Override
                        public void _onNext(AddCartResp r) {
                            // CartHelper receives the goods id, the returned cart id, the added
                            // quantity 1 and the server's quantity before the total count is
                            // handled.
                            CartHelper.notifyCartNormalChanged(goodsId, r.getCartId(), 1, r.getQuantity());
                            String count = r.getCartTotalCount();
                            // An empty or null total is stored as "0", so the cached cart_count
                            // and the RxBus value are never empty.
                            if (TextUtils.isEmpty(count)) {
                                count = "0";
                            }
                            // cart_count is written before any UI work, so the cached total is
                            // already updated even if the animation later fails.
                            AppPrefs.getInstance().putString("cart_count", count);
                            // Without a context, a start view and a target view there is nothing
                            // to animate, so the user gets a toast and shopping_cart_count
                            // listeners get the new total.
                            if (mContext == null || start == null || target == null) {
                                T.show("添加购物车成功");
                                RxBus.get().post("shopping_cart_count", count);
                            } else {
                                // Exceptions from the animation are caught and ignored; the count
                                // has already been saved at that point.
                                try {
                                    // The badge text is updated only when a RelativeLayout is also
                                    // given. With numTextView but no rl, the three-argument
                                    // animation runs and the text stays as it was.
                                    if (numTextView != null && rl != null) {
                                        numTextView.setText(count);
                                        AddCartAnimation.AddToCart(start, target, mContext, rl, 0.5f);
                                    } else if (rl != null) {
                                        AddCartAnimation.AddToCart(start, target, mContext, rl, 0.5f);
                                    } else {
                                        AddCartAnimation.AddToCart(start, target, mContext);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        }

                        @Override
                        public void _onError(String msg) {
                            // "" + msg turns a null message into the text "null" before it is
                            // shown.
                            T.show("" + msg);
                        }
                    });
            // This runs right after subscribing, so the add-to-cart event is logged for every
            // logged-in attempt, whether or not the request succeeds.
            StatisticalManager.onEvent(mContext, "__add_cart", params);//埋点 - 添加购物车
        }


    }

    /**
     * 获取购物车数量
     */
    public static void getCartCount() {
        // With all arguments null, the fetched count is only cached and posted on RxBus, with no
        // animation.
        getCartCount(null, null, null, null, null);
    }

    /**
     * The views are used only on success, to choose between an RxBus post and an animation with
     * optional badge text.
     */
    public static void getCartCount(final Context mContext, final ImageView start, final View target, final TextView numTextView, final RelativeLayout rl) {
        Map<String, String> params = new HashMap<>();
        params.put("shopId", AppPrefs.getInstance().getString("home_shop_id", "362"));
        GwApi.get()
                .cartCount(params)
                .compose(RxHelper.<String>handleResultGw2())
                .subscribe(new RxSubscribe<String>(null, null) {
                    @Override
                    public void _onNext(String t) {
                        // The server string is cached exactly as received; unlike cartAddGoods, an
                        // empty value is not replaced with "0".
                        AppPrefs.getInstance().putString("cart_count", t);
                        // Same dispatch as in cartAddGoods, except that no toast is shown on the
                        // RxBus path.
                        if (mContext == null || start == null || target == null) {
                            RxBus.get().post("shopping_cart_count", t);
                        } else {
                            try {
                                if (numTextView != null && rl != null) {
                                    numTextView.setText(t);
                                    AddCartAnimation.AddToCart(start, target, mContext, rl, 0.5f);
                                } else if (rl != null) {
                                    AddCartAnimation.AddToCart(start, target, mContext, rl, 0.5f);
                                } else {
                                    AddCartAnimation.AddToCart(start, target, mContext);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show("" + msg);
                    }
                });
    }


    /**
     * 跳转到客服系统
     */
    public static void jumpCustomService(Context mContext, int shipType, String orderId, String itemId, String shopId) {
        // Logged-out users go straight to LoginActivity and no request is sent.
        if (UserInfoUtils.getUserIsLogin()) {
            Map<String, String> params = new HashMap<>();
            // Only meaningful arguments are sent: shipType 0 and empty or null ids are left out,
            // so (0, "", "42", null) sends only itemId.
            if (shipType != 0) params.put("shipType", shipType + "");
            if (!TextUtils.isEmpty(orderId)) params.put("orderId", orderId);
            if (!TextUtils.isEmpty(itemId)) params.put("itemId", itemId);
            if (!TextUtils.isEmpty(shopId)) params.put("shopId", shopId);
            GwApi.get()
                    .getCustomerService(params)
                    .compose(RxHelper.<Map<String, String>>handleResultGw2())
                    .subscribe(new RxSubscribe<Map<String, String>>(null, null) {
                        @Override
                        public void _onNext(Map<String, String> list) {
                            // A response without a url key opens nothing. The page is opened with
                            // the application context rather than mContext.
                            if (list.containsKey("url")) {
                                String urls = list.get("url");
                                PageRouter.openPageByUrl(MyApplication.getContext(), urls);
                            }
                        }

                        @Override
                        public void _onError(String msg) {
                            // When the request fails, a fixed web chat page opens instead, so the
                            // user still reaches a chat screen.
                            PageRouter.openPageByUrl(MyApplication.getContext(),
                                    "https://im.7x24cc.com/phone_webChat.html?accountId=YOUR_ACCOUNT_ID" +
                                            "&chatId=YOUR_CHAT_ID&merchantId=YOUR_MERCHANT_ID");
                        }
                    });
        } else {
            AppManager.start(mContext, LoginActivity.class);
        }
    }

    //再次购买
    public static void processBuyAgain(Context mContext, String shipType, String orderId, List<BuyAgainRequestProductInfo> infoList) {
        // A raw HashMap is used because the values mix strings and the item list.
        HashMap params = new HashMap();
        params.put("shipType", shipType);
        // currentShopId falls back to an empty string when no home shop is stored, unlike the
        // "362" default used by the cart calls.
        params.put("currentShopId", AppPrefs.getInstance().getString("home_shop_id", ""));
        params.put("orderId", orderId);
        params.put("items", infoList);
        GwApi.get()
                .buyAgain(params)
                .compose(RxHelper.<BuyAgainResponse>handleResultGw2())
                .subscribe(new RxSubscribe<BuyAgainResponse>(null, null) {
                    @Override
                    public void _onNext(BuyAgainResponse buyAgainResponse) {
                        // Tips are shown only when both the response and its text are present; the
                        // navigation below happens either way.
                        if (buyAgainResponse != null && !TextUtils.isEmpty(buyAgainResponse.getTips())) {
                            T.show(buyAgainResponse.getTips(), true);
                        }
                        //要跳到对应购物车页面
                        if (TextUtils.equals("2", shipType)) {
                            PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/inventory.html#/shoppingCart");
                        } else {
                            MainActivity.show(mContext, 3);
                        }
                    }

                    @Override
                    public void _onError(String msg) {
                        T.show("" + msg);
                    }
                });
    }
}
