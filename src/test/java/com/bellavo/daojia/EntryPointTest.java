/*
 * Robolectric tests that trigger the app's entry points that are not screens and check where each
 * one leads. Each test builds a bare host activity or the screen it needs, then fires the entry
 * point: a route string, a message sent from the Dart side of a Flutter channel, a push intent,
 * tab switches, or a package broadcast. It then reads back the started intent, the toast,
 * AppPrefs, ACache or the events the gateway received. The router, channel and analytics tests
 * call initializeAll on the application first, while the push and receiver tests do not.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bellavo.daojia.receiver.UpdateReceiver;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.LoginActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.MipushTestActivity;
import com.bellavo.daojia.ui.activity.OrderListActivity;
import com.bellavo.daojia.ui.activity.RechargeActivity;
import com.bellavo.daojia.ui.activity.WebViewActivity;
import com.bellavo.daojia.flutter.MyFlutterActivity;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;
import com.idlefish.flutterboost.FlutterBoost;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.StandardMethodCodec;
import io.flutter.plugin.common.StringCodec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The entry points that are no screen: router, Flutter channels, push click, update receiver. */
public class EntryPointTest extends AppTest {

    /** PageRouter: each yp:// route opens the page the code names, with its extras. */
    @Test
    public void router_ypRoutesOpenTheirPages() {
        ((MyApplication) RuntimeEnvironment.getApplication()).initializeAll();
        // Routing runs with the session that MineTest.login sets up for this account.
        MineTest.login("13800000003");
        // A plain AppCompatActivity serves as the starting context, and its shadow records each
        // intent the router starts.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Web routes are expected to build their webUrl on the gateway's base URL, so the expected
        // values below are derived from it.
        String h5 = gateway.url();
        // Each row is {route, expected activity class, extra key or null, expected value}. For
        // example, nativeGoCategory?id=2 expects MainActivity with sel_index "1", so the id is not
        // passed through as the index. The https row expects the URL unchanged in WebViewActivity,
        // and the flutterSearch row expects the query to be dropped from the url extra.
        String[][] routes = {
                {"yp://nativeLogin?source=cart", LoginActivity.class.getName(), "fromWhere", "cart"},
                {"yp://nativeGoodsPage?id=1001", GoodsDetailsActivity.class.getName(), "item_id", "1001"},
                {"yp://nativeGoRechargePage?page_source=mine", RechargeActivity.class.getName(), "pageSource", "mine"},
                {"yp://nativeFreeShipOrderListPage", OrderListActivity.class.getName(), null, null},
                {"yp://nativeGoCategory?id=2", MainActivity.class.getName(), "sel_index", "1"},
                {"yp://nativeShoppingCart", MainActivity.class.getName(), "sel_index", "3"},
                {"yp://webViewShoppingCartPage", WebViewActivity.class.getName(), "webUrl", h5 + "/inventory.html#/shoppingCart"},
                {"yp://webViewActivityPage?id=7", WebViewActivity.class.getName(), "webUrl", h5 + "/promotion.html#/?activityId=7"},
                {"yp://nativeGoodsList", WebViewActivity.class.getName(), "webUrl", h5 + "/assemble.html?cityCode=&shopId="},
                {"https://example.org/a", WebViewActivity.class.getName(), "webUrl", "https://example.org/a"},
                {"yp://flutterSearch?shipType=1", MyFlutterActivity.class.getName(), "url", "yp://flutterSearch"},
        };
        for (String[] r : routes) {
            PageRouter.openPageByUrl(host, r[0]);
            // getNextStartedActivity removes the intent it returns, so each route is checked
            // against the one intent it just started. A route that started nothing gives null and
            // fails on getComponent.
            Intent next = shadowOf(host).getNextStartedActivity();
            assertEquals(r[0], r[1], next.getComponent().getClassName());
            if (r[2] != null) {
                Object extra = next.getExtras().get(r[2]);
                // String.valueOf makes the check independent of the extra's type, so an int extra
                // still matches its text form.
                assertEquals(r[0], r[3], String.valueOf(extra));
            }
        }
        // Routes that open no page are checked through the latest toast; nativeToast shows its msg
        // parameter.
        PageRouter.openPageByUrl(host, "yp://nativeToast?msg=hi");
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
        // An unknown yp route starts nothing and shows the upgrade prompt toast instead.
        PageRouter.openPageByUrl(host, "yp://noSuchPage");
        assertEquals("请升级到最新版本!", ShadowToast.getTextOfLatestToast());
    }

    /** Flutter channels, driven from the Dart end: a getter answers, a page name opens, "login" opens the login page, the event channel tells of the login and its result is replied. */
    @Test
    public void channel_flutterMethodAndMessageChannelsAnswer() {
        ((MyApplication) RuntimeEnvironment.getApplication()).initializeAll();
        AppPrefs.getInstance().putString("home_shop_id", "363");
        // Both values are stored as strings, so the getters below are expected to answer the
        // strings "363" and "3".
        AppPrefs.getInstance().putString("cart_count", "3");          // as the cart calls store it
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        PageRouter.openPageByUrl(host, "yp://flutterEditInformationPage");
        // follow yields the MyFlutterActivity the route started; its shadow later records the
        // intents that the channel handlers start.
        Activity flutter = follow(host, MyFlutterActivity.class);
        // Messages sent on the Dart end reach the native handlers as if Dart had sent them.
        BinaryMessenger dart = FlutterBoost.instance().getEngine().getDartExecutor().getDartEnd();
        MethodChannel method = new MethodChannel(dart, "com.yp.flutter.method/plugin");
        // Each result callback appends to this list, so the list's order shows which call got
        // which answer.
        List<Object> answers = new ArrayList<>();
        method.invokeMethod("yp://flutterToNativeGetShopId", null, result(answers));
        method.invokeMethod("yp://flutterToNativeGetShoppingCartNum", null, result(answers));
        assertEquals(java.util.Arrays.asList("363", "3"), answers);
        // the page asks a native call that has no answer here, then saves the edited avatar and nickname: both calls are answered
        method.invokeMethod("yp://flutterToNativeIsTopVc", null, result(answers));
        Map<String, Object> info = new java.util.HashMap<>();
        info.put("avatar", gateway.url() + "/img/avatar-u3.png");
        info.put("nickName", "王师傅");
        method.invokeMethod("yp://flutterToNativeSaveUserInfo", info, result(answers));
        // The native IsTopVc call answers notImplemented, while SaveUserInfo succeeds with a null
        // value.
        assertEquals(java.util.Arrays.asList("363", "3", "notImplemented", null), answers);
        // The saved profile lands in AppPrefs under key_nickName and key_avatar.
        assertEquals("王师傅", AppPrefs.getInstance().getString("key_nickName", ""));
        assertEquals(gateway.url() + "/img/avatar-u3.png", AppPrefs.getInstance().getString("key_avatar", ""));
        // A page route sent as the method name, with a map of arguments, opens goods details from
        // the Flutter activity, and the id is passed on as item_id.
        method.invokeMethod("yp://nativeGoodsPage", Collections.singletonMap("id", "1002"), result(answers));
        assertEquals("1002", shadowOf(flutter).getNextStartedActivity().getStringExtra("item_id"));

        List<Object> events = new ArrayList<>();
        // The handler on the Dart end decodes each envelope the native side emits and collects it
        // in events.
        dart.setMessageHandler("event_channel", (m, r) -> events.add(StandardMethodCodec.INSTANCE.decodeEnvelope(m)));
        // Sends listen as a Dart EventChannel would, so the native side has a listener before the
        // login happens.
        dart.send("event_channel", StandardMethodCodec.INSTANCE.encodeMethodCall(new MethodCall("listen", null)), null);
        List<String> replies = new ArrayList<>();
        // The string "login" on the basic message channel starts LoginActivity. The reply callback
        // fills replies only after the login result comes back.
        new BasicMessageChannel<>(dart, "yp://BasicMessageChannelPlugin", StringCodec.INSTANCE).send("login", replies::add);
        Intent login = shadowOf(flutter).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // the user logs in on that page (agreement, phone, captcha, SMS code); the event channel tells Dart
        Activity page = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        page.findViewById(R.id.fl_agreement_status).performClick();
        ((TextView) page.findViewById(R.id.et_phone)).setText("13800000004");
        page.findViewById(R.id.tv_get_code).performClick();
        // Confirms the dialog that the code request shows. Idling the looper then runs the posted
        // work before the SMS code is typed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) page.findViewById(R.id.et_code)).setText(gateway.smsCode("13800000004"));
        page.findViewById(R.id.tv_login_btn).performClick();
        ShadowLooper.idleMainLooper();
        // Exactly one event, nativeLoginSuccess, reached the Dart side.
        assertEquals(Collections.singletonList("yp://nativeLoginSuccess"), events);
        // Handing RESULT_OK for the login intent back to the Flutter activity makes it answer the
        // pending message with "1".
        shadowOf(flutter).receiveResult(login, Activity.RESULT_OK, null);
        assertEquals(Collections.singletonList("1"), replies);
    }

    /**
     * Turns any channel outcome into one list entry: a success value as it is (null included), an
     * error as "error " plus its message, and notImplemented as that word. One list comparison can
     * then cover all three kinds.
     */
    static MethodChannel.Result result(List<Object> into) {
        return new MethodChannel.Result() {
            public void success(Object r) { into.add(r); }
            public void error(String c, String m, Object d) { into.add("error " + m); }
            public void notImplemented() { into.add("notImplemented"); }
        };
    }

    /** Push click: MipushTestActivity routes the message's router_url from the top page, then closes. */
    @Test
    public void push_clickRoutesRouterUrl() {
        // Sets home_merchantscope to "0" in AppPrefs before the push screen starts.
        AppPrefs.getInstance().putString("home_merchantscope", "0");
        // A LoginActivity is started first, so there is a top page for the push route to start
        // from.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Activity push = Robolectric.buildActivity(MipushTestActivity.class,
                new Intent().putExtra("router_url", "yp://nativeGoodsPage?id=1003")).setup().get();
        // MipushTestActivity finishes itself within setup.
        assertTrue(push.isFinishing());
        // The goods page is started from the application context, so it is read from the
        // application's shadow.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("1003", next.getStringExtra("item_id"));
    }

    /** Analytics: tab clicks and the page view of the tab left queue in greenDAO; at 20 queued they go out by dot.base.push. */
    @Test
    public void analytics_tabEventsAndPageViewsReachTheGatewayInOneBatch() {
        ((MyApplication) RuntimeEnvironment.getApplication()).initializeAll();
        Robolectric.buildActivity(MainActivity.class).setup();
        // Alternates tabs 4 and 3 (4 - i % 2: i=0 gives 4, i=1 gives 3), idling the looper each
        // round. The loop ends as soon as the gateway has any events, after at most 20 rounds.
        for (int i = 0; gateway.dots().isEmpty(); i++) {
            assertTrue("no batch sent", i < 20);
            MainActivity.getNavigationBar().selectTab(4 - i % 2);
            ShadowLooper.idleMainLooper();
        }
        List<Map<String, Object>> sent = gateway.dots();
        // The batch goes out whole: exactly 20 events in one send.
        assertEquals(20, sent.size());
        Map<String, Map<String, Object>> first = new java.util.HashMap<>();
        // putIfAbsent keeps the first event of each name, so repeated tab clicks reduce to one
        // sample per event name.
        for (Map<String, Object> e : sent) first.putIfAbsent((String) e.get("event"), e);
        assertTrue(first.get("v2_home").containsKey("viewPageTime"));
        // The tab click's custom map holds only plate "5".
        assertEquals(Collections.singletonMap("plate", "5"), first.get("v2_tabbar_click").get("custom"));
        assertTrue(first.toString(), first.containsKey("v2_my_pv"));
    }

    /** UpdateReceiver: this app's package replaced (either broadcast) drops the cached update answer; another package's leaves it. */
    @Test
    public void receiver_packageReplacedClearsCachedUpdate() {
        ACache cache = ACache.get(RuntimeEnvironment.getApplication());
        // The cache is seeded before each case that should clear it.
        cache.put("key_update", "cached");
        // delivered as the system calls the receiver the manifest names
        new UpdateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:other.app")));
        assertEquals("cached", cache.getAsString("key_update"));
        new UpdateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_PACKAGE_REPLACED, Uri.parse("package:com.bellavo.daojia")));
        assertNull(cache.getAsString("key_update"));
        // The cache is seeded again, because the previous case emptied it.
        cache.put("key_update", "cached");
        // what the system sends an app of the manifest's targetSdk: no data
        new UpdateReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(Intent.ACTION_MY_PACKAGE_REPLACED));
        assertNull(cache.getAsString("key_update"));
    }
}
