/*
 * Robolectric tests that drive the account tab, settings, tools, free-shipping, live-route and
 * web-page screens against the gateway inherited from AppTest. Each test first puts state on the
 * server through call and login (login also saves the session locally), then builds a bare host
 * activity or a screen, taps views with tap so queued main-looper work runs, and checks view text,
 * started intents, toasts and dialogs. The session and AppPrefs are shared across screens, so a
 * logout in one activity shows in another. Account values are read only after the host is paused
 * and resumed and the looper is idled, so those steps come before the asserts.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.app.AlertDialog;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.flutter.MyFlutterActivity;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.address.FreeShipDefaultActivity;
import com.bellavo.daojia.utils.StringUtils;
import com.bellavo.daojia.data.response.UserInfoResp;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.LookMapActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.OrderSettlementActivity;
import com.bellavo.daojia.ui.activity.SettingActivity;
import com.bellavo.daojia.ui.activity.ToolsActivity;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.ui.activity.WebViewActivity;
import com.bellavo.daojia.ui.fragment.MineFragment;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 23, 24, 25, 27, 28: my page, settings, free-shipping mode, live, web pages. */
public class MineTest extends AppTest {

    /** The H5 hosts, as LunchActivity sets them at start. */
    /** Job 23: tab 4 logged out offers login; logged in it shows name, badges, coupons, balance; the grid opens its pages. */
    @Test
    public void job23_minePageShowsAccountSummaryAndOpensGridEntries() {
        // An empty AppCompatActivity taken through setup hosts the fragment, so the tab can be
        // tested without building MainActivity.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        MineFragment mine = MineFragment.newInstance();
        // commitNow attaches the fragment synchronously, which is why getView returns the inflated
        // view on the very next line.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        View v = mine.getView();
        // No login has happened yet in this test, so the page must show the login prompt and the
        // "--" balance placeholder and hide the performance and income rows.
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_go_login).getVisibility());
        assertEquals("--", text(v, R.id.tv_balance));
        assertEquals(View.GONE, v.findViewById(R.id.ll_performance).getVisibility());
        assertEquals(View.GONE, v.findViewById(R.id.ll_my_income).getVisibility());
        // getNextStartedActivity removes the intent it returns from the queue, so each assert
        // below reads only the start caused by the tap just before it.
        tap(v.findViewById(R.id.tv_go_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        // no shop saved yet: the map entry still opens the map page
        tap(v.findViewById(R.id.location_navigation));
        // The map page must come up and stay open even though no shop has been saved.
        Activity map = follow(host.get(), LookMapActivity.class);
        assertFalse(map.isFinishing());

        String token = login("13800000001");
        // These calls give the account one received promotion and one order carrying a gift-card
        // config id; the asserts below expect one coupon, a badge of "1" and a balance of 200.00.
        call("store.promotion.receivePromotion", "{\"promotion\":[{\"promotionId\":\"P200\"}]}", token);
        call("store.order.createOrder", "{\"tradeType\":\"3\",\"giftCardConfigId\":\"GC50\"}", token);
        // The fragment is checked for the new account values only after a pause, a resume and an
        // idle main looper.
        host.pause().resume();
        ShadowLooper.idleMainLooper();
        assertEquals("林小鲜", text(v, R.id.tv_user_name));
        assertEquals("200.00", text(v, R.id.tv_balance));
        assertEquals(View.GONE, v.findViewById(R.id.tv_go_login).getVisibility());
        assertEquals("1", text(v, R.id.tv_dot_count1));
        assertEquals(View.VISIBLE, v.findViewById(R.id.tv_dot_count1).getVisibility());
        assertEquals("1张", text(v, R.id.tv_coupon_count_hint));
        show("MineFragment", v, "mine-tab");

        // A RecyclerView creates item views only when it is measured and laid out; clickItem walks
        // the attached children, so without this step it would find nothing.
        RecyclerView grid = v.findViewById(R.id.rcv_function);
        // measure(0, 0) passes UNSPECIFIED specs with size 0, letting the grid size itself; the
        // layout that follows gives it a 1080x1920 frame.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 1920);
        assertEquals(9, grid.getAdapter().getItemCount());
        clickItem(grid, "设置");
        assertEquals(SettingActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        clickItem(grid, "收货地址");
        Intent web = shadowOf(host.get()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The expected address page is built on gateway.url(), because in these tests the H5 host
        // is the gateway.
        assertEquals(gateway.url() + "/address.html#/index", web.getStringExtra("webUrl"));

        // logged out in settings, the page drops the name and the coupon hint; the order entries stay to see and tap
        tap(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.tv_login_out));
        host.pause().resume();
        ShadowLooper.idleMainLooper();
        show("MineFragment logged out", v, "mine-logged-out");
        // withText returns null when no view in the tree shows that text, so both strings must be
        // gone.
        assertTrue(withText(v, "林小鲜") == null && withText(v, "1张") == null);
        for (int id : new int[]{R.id.ll_order_list_1, R.id.ll_order_list_2, R.id.ll_order_list_3, R.id.ll_order_list_4}) {
            // Each order entry must still be on screen with a real height; with no session, a tap
            // is expected to open LoginActivity instead of an order list.
            assertTrue(v.findViewById(id).isShown() && v.findViewById(id).getHeight() > 0);
            tap(v.findViewById(id));
            assertEquals(LoginActivity.class.getName(), shadowOf(host.get()).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /** Job 24: settings checks for an update, clears the cache, opens privacy, pay password and cancel pages, logs out; tools switch api_num. */
    @Test
    public void job24_settingsUpdateCacheH5PagesLogoutAndToolsSwitchApi() {
        // The session is saved before the settings page is built, so the page starts in its
        // logged-in state.
        login("13800000002");
        ActivityController<SettingActivity> c = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity set = c.get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, set.findViewById(R.id.iv_go_setting).getVisibility());
        // Setting the newest server version to the running one makes the update check answer with
        // the "already latest" toast.
        gateway.newestVersion(com.bellavo.daojia.utils.AppUtils.getVersionName());   // the version the app runs
        tap(set.findViewById(R.id.ll_check_update));
        assertEquals("已经是最新版本~!", ShadowToast.getTextOfLatestToast());
        tap(set.findViewById(R.id.ll_clean_btn));
        assertEquals("清除成功!", ShadowToast.getTextOfLatestToast());
        // After a successful clear the size label is expected to read exactly "0MB".
        assertEquals("0MB", text(set.getWindow().getDecorView(), R.id.tv_memory));
        // A version higher than the installed one makes the same tap show an update dialog, whose
        // text must contain the release notes.
        gateway.newestVersion("99.0.0");
        tap(set.findViewById(R.id.ll_check_update));
        android.app.Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        assertTrue(textOf(update.getWindow().getDecorView()).contains("修复已知问题"));
        update.dismiss();
        show("SettingActivity", set.getWindow().getDecorView(), "mine-settings");

        String h5 = gateway.url();
        // Each row pairs a view id with the exact webUrl it must send; the mobile number in two of
        // the addresses is the one logged in above.
        Object[][] pages = {{R.id.userPrivacy, h5 + "/static.html#/agreement"},
                {R.id.ll_pay_password, h5 + "/password.html#/?mobile=13800000002"},
                {R.id.ll_user_write_off, h5 + "/pages/cancel/index?mobile=13800000002"}};
        for (Object[] p : pages) {
            // The id is stored boxed in the Object array, so it is cast back to Integer before
            // findViewById.
            tap(set.findViewById((Integer) p[0]));
            Intent web = shadowOf(set).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
            assertEquals(p[1], web.getStringExtra("webUrl"));
        }
        // Logging out must clear the saved session and finish the settings page.
        tap(set.findViewById(R.id.tv_login_out));
        assertFalse(UserInfoUtils.getUserIsLogin());
        assertTrue(set.isFinishing());

        ToolsActivity tools = Robolectric.buildActivity(ToolsActivity.class).setup().get();
        // The label is expected to name the production environment before any choice is made.
        assertEquals("正式环境", text(tools.getWindow().getDecorView(), R.id.test_tv4));
        tap(tools.findViewById(R.id.test_tv3));
        // clickOnItem(2) picks the third entry of the list dialog; confirming it stores api_num 2,
        // and the 4 passed to getInt is only the fallback for a missing key.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        tap(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(2, AppPrefs.getInstance().getInt("api_num", 4));
        assertEquals("test环境", text(tools.getWindow().getDecorView(), R.id.test_tv4));
        assertTrue(tools.isFinishing());
        // the process is ended 100 ms later: the looper is not run that far here
    }

    /** Job 25: choosing a shop of scope "1" opens the free-shipping page with shop, balance and its Flutter routes. */
    @Test
    public void job25_freeShipShopOpensFreeShipPageAndItsFlutterRoutes() {
        ((MyApplication) RuntimeEnvironment.getApplication()).initializeAll();
        // Shop 366 is fetched without a token; the shop object sits two levels down, under
        // result.result.
        login("13800000001");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CityNearByShopResp shop = new Gson().fromJson(call("store.shop.getShopById", "{\"id\":\"366\"}", "")
                .getAsJsonObject("result").get("result"), CityNearByShopResp.class);
        // Saving this shop from the host is expected to start the free-shipping page, which follow
        // then picks up.
        ShopInfoManager.saveShopInfo(host, shop);
        Activity free = follow(host, FreeShipDefaultActivity.class);
        ShadowLooper.idleMainLooper();
        View root = free.getWindow().getDecorView();
        assertEquals(shop.getShopName(), text(root, R.id.tvShopName));
        assertEquals("200.00", text(root, R.id.tvBalanceAmount));
        show("FreeShipDefaultActivity", root, "mine-freeship");
        tap(root.findViewById(R.id.llFreeshipHome));
        Activity flutter = follow(free, MyFlutterActivity.class);
        // The Flutter page is checked by its visible text containing the free-shipping route, not
        // by its intent.
        assertTrue(textOf(flutter.getWindow().getDecorView()).contains("yp://nativeFreeShippingPage"));
    }

    /** Job 27: a live route asks first, then takes the code's path with no WeChat app here (nothing opens). */
    @Test
    public void job27_wxLiveAsksThenGoesNowhereWithoutWeChat() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // A live route must ask for confirmation before doing anything.
        PageRouter.openPageByUrl(host, "yp://wxLive?id=12");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("即将前往小程序", shadowOf(ask).getMessage());
        // Confirming closes the dialog; with no matching app installed under Robolectric, nothing
        // may be started, which is why the next started activity must be null.
        tap(ask.getButton(AlertDialog.BUTTON_POSITIVE));
        assertFalse(ask.isShowing());
        assertEquals(null, shadowOf(host).getNextStartedActivity());
    }

    /** Job 28: yp://webViewPage opens the H5 page; the page's ypsxBridge sets cookies and title, opens login, cart and goods. */
    @Test
    public void job28_webPageLoadsAndItsBridgeActs() throws Exception {
        String token = login("13800000001");
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        String page = gateway.url() + "/h5/promo.html";
        // The page address is encoded into the url parameter so its own ':' and '/' characters
        // survive the route parsing and come back as the exact address asserted below.
        PageRouter.openPageByUrl(host, "yp://webViewPage?url=" + StringUtils.encoder(page));
        Activity web = follow(host, WebViewActivity.class);
        // ShadowWebView records the last loaded URL and the objects registered with
        // addJavascriptInterface, which is what the asserts read.
        ShadowWebView view = shadowOf((WebView) web.findViewById(R.id.web_view));
        assertEquals(page, view.getLastLoadedUrl());
        Object bridge = view.getJavascriptInterface("ypsxBridge");
        // refreshCookie is expected to write the session token into a cookie for the shop's
        // domain; the looper is idled before the cookie is read.
        js(bridge, "refreshCookie");
        ShadowLooper.idleMainLooper();
        String cookies = CookieManager.getInstance().getCookie(".fresh-shop.example");
        assertTrue(cookies, cookies.contains(token));
        // setNativeTitle takes three strings; only the first, the title, is checked on screen.
        js(bridge, "setNativeTitle", "周末特惠", "", "");
        ShadowLooper.idleMainLooper();
        assertTrue(textOf(web.getWindow().getDecorView()).contains("周末特惠"));
        // Each bridge call below queues one start, and each assert pops it, so the order of calls
        // and asserts must match.
        js(bridge, "toLogin", true);
        assertEquals(LoginActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
        js(bridge, "goShopCar");
        // sel_index picks the MainActivity tab: 3 is expected for the cart, 0 for home.
        assertEquals(3, shadowOf(web).getNextStartedActivity().getIntExtra("sel_index", -1));
        js(bridge, "openPageByUrl", "yp://nativeGoodsPage?id=1001");
        assertEquals("1001", shadowOf(web).getNextStartedActivity().getStringExtra("item_id"));
        js(bridge, "goPageHome");
        assertEquals(0, shadowOf(web).getNextStartedActivity().getIntExtra("sel_index", -1));
        js(bridge, "goShare", "", "周末特惠", "pages/promo");
        // With no sharing app installed, goShare only shows a toast.
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
        js(bridge, "goOrderCommit", "{\"items\":[{\"itemId\":\"1001\",\"quantity\":1}]}", false);
        Intent settle = shadowOf(web).getNextStartedActivity();
        assertEquals(OrderSettlementActivity.class.getName(), settle.getComponent().getClassName());
        assertTrue(settle.getStringExtra("order_other_from_data").contains("1001"));
        js(bridge, "callPhone", "4008000000");
        // The phone number must be confirmed in a dialog; only after the positive button and an
        // idle looper is the tel: intent started.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("tel:4008000000", shadowOf(web).getNextStartedActivity().getDataString());
        // a link to an outside site loads without the bridge; back on the page, the bridge is there again
        WebView webView = web.findViewById(R.id.web_view);
        view.pushEntryToHistory(page);                        // the history a WebView keeps of its loads
        // The client's shouldOverrideUrlLoading is called directly, because the shadow does not
        // navigate on its own; pushing the entries gives the back key a page to return to.
        view.getWebViewClient().shouldOverrideUrlLoading(webView, "https://example.org/a");
        view.pushEntryToHistory("https://example.org/a");
        assertEquals("https://example.org/a", view.getLastLoadedUrl());
        // After leaving for an outside site, the bridge must no longer be registered.
        assertNull(view.getJavascriptInterface("ypsxBridge"));
        web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key returns to the page, and the bridge must be registered again.
        assertNotNull(view.getJavascriptInterface("ypsxBridge"));
        // changeShopAndEnter receives the shop as JSON; it must store the shop id as home_shop_id
        // and open MainActivity.
        js(bridge, "changeShopAndEnter", "{\"id\":\"365\",\"shopName\":\"思明中山路店\",\"cityCode\":\"350200\",\"merchantScope\":\"0\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("365", AppPrefs.getInstance().getString("home_shop_id", ""));
        assertEquals(MainActivity.class.getName(), shadowOf(web).getNextStartedActivity().getComponent().getClassName());
    }

    /** Calls a ypsxBridge method as the page's script would. */
    static void js(Object bridge, String name, Object... args) throws Exception {
        // The method is matched by name alone, so if names were overloaded the first of
        // getDeclaredMethods would be used; the arguments must fit that method's parameters, with
        // reflection unboxing values such as true.
        for (java.lang.reflect.Method m : bridge.getClass().getDeclaredMethods())
            if (m.getName().equals(name)) {
                // setAccessible lets non-public bridge methods be called as well.
                m.setAccessible(true);
                m.invoke(bridge, args);
                return;
            }
        // A name with no match fails the test, listing the missing method.
        throw new AssertionError("no bridge method " + name);
    }

    // ---- helpers

    /** A user's tap: ButterKnife's debounce lets the next click through once the main looper has run. */
    static void tap(View view) {
        view.performClick();
        // Idling runs whatever the click posted, so the effects of the tap are visible once tap
        // returns.
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        // The view must exist and be a TextView; a missing id or another view type throws here.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static void clickItem(RecyclerView grid, String title) {
        // Only children currently attached are scanned, so an item scrolled out of the laid-out
        // area would not be found; each child must contain a tvTitle.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            if (title.equals(text(item, R.id.tvTitle))) {
                tap(item);
                return;
            }
        }
        // The failure message carries all of the grid's text, showing the titles that were there.
        throw new AssertionError("no item " + title + " in " + textOf(grid));
    }

    /**
     * One client serves every call in the class, so connections can be reused.
     */
    private static final OkHttpClient HTTP = new OkHttpClient();

    static JsonObject call(String api, String params, String token) {
        // The body is built by joining strings: params must already be valid JSON, and api and
        // token must not contain quotes; each request gets a fresh random nonce.
        String body = "{\"api\":\"" + api + "\",\"token\":\"" + token + "\",\"nonce\":\"" + UUID.randomUUID() + "\",\"params\":" + params + "}";
        try (okhttp3.Response r = HTTP.newCall(new Request.Builder().url(gateway.url() + "/request")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).execute()) {
            // The response is closed by try-with-resources; an IOException is rethrown unchecked
            // so that callers need not declare it.
            return JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Logs in by SMS code at the stand-in and keeps the session as the login page does. */
    static String login(String mobile) {
        // The code is requested first, so that gateway.smsCode has a code to hand back for this
        // mobile.
        call("usercenter.sms.sendVerifyCode", "{\"mobile\":\"" + mobile + "\"}", "");
        JsonObject r = call("userceneter.login.mobileLogin", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\"" + gateway.smsCode(mobile) + "\"}", "")
                .getAsJsonObject("result").getAsJsonObject("result");
        String token = r.get("token").getAsString();
        // The user and token from result.result are saved as the session, which the screens then
        // read as logged in.
        UserInfoUtils.saveUserInfo(new Gson().fromJson(r.get("user"), UserInfoResp.class), token);
        return token;
    }
}
