/*
 * Opens each listed activity under Robolectric with the extras its callers pass, and fails when a
 * screen throws or lays out no visible leaf view. The @Before step writes a hint count and stores
 * the pick-up shop parsed from SHOP. The logged-out test initialises the application. The
 * logged-in test first logs in and creates orders, a pay code and a post through callOp, so their
 * ids can go in as extras. Both tests hand a table of class and Intent pairs to open. It builds
 * each activity in turn, passes its decor view to show under screens-NAME, and gathers every
 * failure into one assertion at the end, so one broken screen does not hide the rest.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.flutter.MyFlutterActivity;
import com.bellavo.daojia.ui.activity.*;
import com.bellavo.daojia.ui.address.*;
import com.bellavo.daojia.ui.friendcircle.CameraActivity;
import com.bellavo.daojia.ui.friendcircle.PublishActivity;
import com.bellavo.daojia.ui.friendcircle.detail.FriendCircleDetailActivity;
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome;
import com.bellavo.daojia.ui.friendcircle.mypost.FriendCircleMyPostActivity;
import com.bellavo.daojia.ui.home.merchantssolitaire.MerchantsSolitaireDetailActivity;
import com.bellavo.daojia.ui.marketpeferential.MarketPreferentialActivity;
import com.bellavo.daojia.ui.notice.NoticePageActivity;
import com.bellavo.daojia.ui.storequalification.StoreQualificationActivity;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.zxing.android.ScanActivity;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.idlefish.flutterboost.containers.FlutterBoostActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Every activity of the manifest opens from the intent its callers build, with no missing resource (target/screens-NAME.png). */
public class ScreensTest extends AppTest {
    /**
     * The JSON is used three ways: parsed into CityNearByShopResp for the stored shop, and passed
     * as raw text in the city_near_shop extra to the details and look-map screens. Its id and city
     * codes match the city and place intents built in the logged-out test.
     */
    private static final String SHOP = "{\"id\":\"362\",\"shopName\":\"鼓楼温泉店\",\"shopAddress\":\"福州市鼓楼区温泉路12号\",\"shopLat\":\"26.0895\","
            + "\"shopLng\":\"119.3001\",\"cityCode\":\"C350100\",\"realCode\":\"350100\",\"cityName\":\"福州市\",\"merchantScope\":\"0\",\"status\":\"1\",\"phone\":\"0591-87650362\"}";

    /** As the app is after its start: a pick-up shop chosen, the home tip (an endless shake) seen six times. */
    @Before
    public void started() {
        // Both values are written before any activity is built, so screens that read the hint
        // count or the stored shop when they are created find them already set.
        AppPrefs.getInstance().putInt("banner_hint_count", 6);
        ShopInfoManager.saveOnlyShopInfo(new Gson().fromJson(SHOP, CityNearByShopResp.class));
    }

    @Test
    public void screensOpen_loggedOut() {
        // This Application instance is also the context that the FlutterBoost intent builder
        // receives below.
        Application app = RuntimeEnvironment.getApplication();
        ((MyApplication) app).initializeAll();
        // city carries the shop's city codes for the store search and store list screens. place
        // carries latitude_type 1 plus the coordinates as Doubles, which x stores as double
        // extras.
        Intent city = x("cityCode", "C350100", "realCode", "350100", "cityName", "福州市");
        Intent place = x("latitude_type", 1, "latitude", 26.0895, "longitude", 119.3001, "city_name", "福州市", "real_city_code", "350100",
                "address", "福州市鼓楼区温泉路12号");
        // Rows are opened in this order, each as {Activity class, Intent}. open sets the component
        // on every intent, so the x() rows need no class. MyFlutterActivity's intent comes from
        // FlutterBoost's cached-engine builder instead, with destroyEngineWithActivity(false) so
        // the engine is kept when open destroys the activity.
        open(new Object[][]{
                {LunchActivity.class, x()}, {AdvertisementActivity.class, x()}, {WelcomeGuideActivity.class, x()},
                {LoginActivity.class, x()}, {WechatAuthorizationActivity.class, x()}, {BindPhoneActivity.class, x()},
                {GoodsDetailsActivity.class, x("item_id", "1001", "pageSource", "home")}, {GoodsListActivity.class, x()},
                {NomalGoodsListActivity.class, x("layoutId", "hot", "layoutName", "热卖")}, {SearchGoodsActivity.class, x()},
                {SelectStoresHomeActivity.class, x()}, {ShopMapActivity.class, x()}, {SelectCityActivity.class, x()},
                {SearchStoresActivity.class, city}, {StoresListActivity.class, city},
                {ShopDetailsActivity.class, x("city_near_shop", SHOP)}, {LookMapActivity.class, x("city_near_shop", SHOP)},
                {TestApiActivity.class, x()}, {ToolsActivity.class, x()},
                {WebViewActivity.class, x("webUrl", AppConstant.H5_HOST_MARKET + "/static.html#/pickerAgreement")},
                {FreeShipDefaultActivity.class, x()}, {RecentlyAddressActivity.class, x()},
                {NearbyAddressActivity.class, place}, {SearchAddressActivity.class, place},
                {MarketPreferentialActivity.class, x()},
                {StoreQualificationActivity.class, x("merchantId", "", "merchantimgUrl", gateway.url() + "/img/shop-362.png")},
                {MyFlutterActivity.class, new FlutterBoostActivity.CachedEngineIntentBuilder(MyFlutterActivity.class)
                        .destroyEngineWithActivity(false).url("yp://flutterEditInformationPage").build(app)},
                {MipushTestActivity.class, x("router_url", "yp://nativeGoodsPage?id=1003")}, {MainActivity.class, x("sel_index", 0)},
        });
    }

    @Test
    public void screensOpen_loggedIn() {
        // The returned token is sent with every callOp below.
        String token = loginAs("13800000001");
        AppPrefs.getInstance().putString("noticeMessageTtile", "停业通知");
        AppPrefs.getInstance().putString("noticeMessageContent", "本店今日盘点，暂停营业。");
        String body = "{\"shopId\":\"362\",\"shipType\":\"1\",\"tradeType\":\"0\",\"items\":[{\"itemId\":\"1004\",\"quantity\":\"1\"}]}";
        // Two orders come from the same body. The first stays unpaid and feeds the pay-failure
        // screen its order id and payPrice. The second is paid from balance and serves the detail,
        // refund and pay-success screens.
        JsonObject unpaid = WalletTest.result(callOp("store.order.createOrder", body, token));
        String paid = WalletTest.result(callOp("store.order.createOrder", body, token)).get("orderId").getAsString();
        WalletTest.payByBalance(token, paid, "123456");
        // The group order uses numeric tradeType 1 and an activity id. Its groupId is passed to
        // PayGroupActivity together with the same activity id.
        String group = WalletTest.result(callOp("store.order.createOrder", "{\"tradeType\":1,\"shipType\":1,\"activityId\":\"group-1003\","
                + "\"items\":[{\"itemId\":\"1003\",\"quantity\":1}]}", token)).get("groupId").getAsString();
        String payCode = WalletTest.result(callOp("store.order.generatePayCode", "{}", token)).get("payCode").getAsString();
        // The preview's item element is passed as its JSON text (toString of the element) under
        // goodsArry.
        String goods = WalletTest.result(callOp("store.order.preViewOrder", body, token)).get("previewItemVO").toString();
        // The first post of the shop's list is parsed into FriendCircleHome. x stores it through
        // its Serializable branch under DETAIL_DATA.
        FriendCircleHome post = new Gson().fromJson(WalletTest.result(callOp("community.post.queryPostList", "{\"shopId\":\"362\"}", token))
                .getAsJsonArray("list").get(0), FriendCircleHome.class);
        // ITEM_IDS is an ArrayList, so x stores it through the Serializable branch. ship_type is
        // an int for most rows but a String for PayGroupActivity, and x keeps whichever type it is
        // given.
        open(new Object[][]{
                {NoticePageActivity.class, x()}, {BalancePayActivity.class, x()}, {AttentionCoverActivity.class, x("PayCode", payCode)}, {OneCodeActivity.class, x("PayCode", payCode)},
                {OrderListActivity.class, x("ship_type", 1, "order_state", 1)}, {NewOrderListActivity.class, x("order_state", 0)},
                {OrderDetailActivity.class, x("order_id", paid, "position", 0)}, {ApplyForRefundActivity.class, x("orderId", paid, "itemId", "1004")},
                {OrderSettlementActivity.class, x("order_body", body)}, {OrderGoodListScanActivity.class, x("goodsArry", goods)},
                {PayFailureActivity.class, x("order_id", unpaid.get("orderId").getAsString(), "trade_type", 0, "ship_type", 1, "activity_id", "",
                        "group_id", "", "order_price", unpaid.get("payPrice").getAsString())},
                {PaySuccessActivity.class, x("store_name", "鼓楼温泉店", "get_date_max", "", "order_id", paid, "ship_type", 1, "trade_type", 0,
                        PaySuccessActivity.ITEM_IDS, new ArrayList<>(Arrays.asList("1004")), PaySuccessActivity.SHOP_ID, "362")},
                {PayGroupActivity.class, x("activity_id", "group-1003", "group_id", group, "ship_type", "1")},
                {PickGoodsActivity.class, x()}, {CouponActivity.class, x()}, {BindIdentityActivity.class, x()}, {MyPhotoActivity.class, x("type", 1)},
                {RechargeActivity.class, x("pageSource", "mine")}, {RechargeBindCardActivity.class, x()}, {ScanActivity.class, x()},
                {RechargeResultActivity.class, x("has_pwd", true, "recharge_balance", "50.00")}, {SettingActivity.class, x()},
                {MerchantsSolitaireDetailActivity.class, x()}, {PublishActivity.class, x()}, {CameraActivity.class, x("capture_mode", 259)},
                {FriendCircleMyPostActivity.class, x()}, {FriendCircleDetailActivity.class, x(FriendCircleDetailActivity.DETAIL_DATA, post)},
        });
    }

    /** Opens each screen; one that redirected (started another or finished by its own rule) is noted, any other must show views. */
    @SuppressWarnings("unchecked")
    private static void open(Object[][] rows) {
        Application app = RuntimeEnvironment.getApplication();
        // Failures are collected rather than thrown, so every row is tried. The final assertion
        // prints them one per line.
        List<String> broken = new ArrayList<>();
        for (Object[] r : rows) {
            Class<? extends Activity> cls = (Class<? extends Activity>) r[0];
            String name = cls.getSimpleName();
            try {
                // Empties the application's queue of started intents, so the check below sees only
                // what this screen started.
                shadowOf(app).clearNextStartedActivities();
                // setClass changes the row's Intent in place and fixes its component. setup runs
                // create, start, postCreate, resume and visible, so a crash in any of them lands
                // in the catch.
                ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, ((Intent) r[1]).setClass(app, cls)).setup();
                Activity a = c.get();
                // Only the content frame is counted, so the decor's own bars cannot make an empty
                // screen pass.
                View content = a.findViewById(android.R.id.content);
                show(name, a.getWindow().getDecorView(), "screens-" + name);
                Intent next = shadowOf(app).getNextStartedActivity();
                // A screen that is finishing or that started another counts as a redirect. It is
                // only logged and need not show views.
                if (a.isFinishing() || next != null) System.out.println("SCREEN " + name + " finishing=" + a.isFinishing() + " started " + next);
                else if (shown(content) == 0) broken.add(name + ": no visible views");
                c.pause().stop().destroy(); // ends its timers (the pay code's countdown) before the next screen
            } catch (Throwable e) {
                e.printStackTrace();
                broken.add(name + ": " + e);
            }
        }
        assertTrue(String.join("\n", broken), broken.isEmpty());
    }

    /**
     * Counts visible leaf views recursively. A view that is not VISIBLE, or has zero width or
     * height, counts 0 along with its whole subtree. A leaf or an empty ViewGroup counts 1, and a
     * group sums its children. Example: a sized content frame holding a 0-height list and two
     * sized TextViews gives 0 + 1 + 1 = 2.
     */
    private static int shown(View v) {
        if (v.getVisibility() != View.VISIBLE || v.getWidth() == 0 || v.getHeight() == 0) return 0;
        if (!(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0) return 1;
        int n = 0;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) n += shown(((ViewGroup) v).getChildAt(i));
        return n;
    }

    /**
     * Builds an Intent from alternating key and value arguments and picks the putExtra overload by
     * the value's runtime type, so receivers read int, boolean, double or String extras. Any other
     * value, such as a Long or a list, is cast to Serializable. With an odd count, the last key's
     * value index runs past the array and throws.
     */
    private static Intent x(Object... kv) {
        Intent i = new Intent();
        for (int k = 0; k < kv.length; k += 2) {
            String key = (String) kv[k];
            Object v = kv[k + 1];
            // The unboxing casts select the primitive overloads, so getIntExtra, getBooleanExtra
            // and getDoubleExtra read them directly.
            if (v instanceof Integer) i.putExtra(key, (int) v);
            else if (v instanceof Boolean) i.putExtra(key, (boolean) v);
            else if (v instanceof Double) i.putExtra(key, (double) v);
            else if (v instanceof String) i.putExtra(key, (String) v);
            else i.putExtra(key, (java.io.Serializable) v);
        }
        return i;
    }
}
