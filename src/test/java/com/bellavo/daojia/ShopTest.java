/*
 * Drives the shop-picking and contact flows end to end under Robolectric against the test gateway.
 * Each test logs in through GwApi, clicks through the address, search, city, map and goods
 * screens, and checks both the shop id stored in AppPrefs and the one the gateway returns for the
 * user. Activities are built directly, the intents they start are opened with follow, and queued
 * main-thread work is drained with ShadowLooper after each click. The @Before fixture grants
 * location permissions and sets the daojia.location system property, and @After clears that
 * property so it does not leak into other tests.
 */
package com.bellavo.daojia;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavo.daojia.common.ShopInfoManager;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.WxLoginResp;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.LookMapActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.OrderDetailActivity;
import com.bellavo.daojia.ui.activity.SelectCityActivity;
import com.bellavo.daojia.ui.activity.SelectStoresHomeActivity;
import com.bellavo.daojia.ui.activity.SearchStoresActivity;
import com.bellavo.daojia.ui.activity.ShopDetailsActivity;
import com.bellavo.daojia.ui.activity.ShopMapActivity;
import com.bellavo.daojia.ui.activity.WebViewActivity;
import com.bellavo.daojia.ui.address.NearbyAddressActivity;
import com.bellavo.daojia.ui.address.RecentlyAddressActivity;
import com.bellavo.daojia.ui.address.SearchAddressActivity;
import com.bellavo.daojia.ui.home.HomeLocationAdapter;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.UserInfoUtils;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 4 (pick or switch the pick-up shop) and 26 (contact service, call or navigate to the shop). */
public class ShopTest extends AppTest {
    @Before
    public void newUserWithLocation() {
        // Both location permissions are granted, so screens that check them go on to read a
        // location.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        System.setProperty("daojia.location", "26.0605,119.3140"); // a few hundred metres from 台江万达店
    }

    @After
    public void noLocation() {
        System.clearProperty("daojia.location");
    }

    /**
     * Returns the tv_shop_name text of the row at that adapter position. row() lays the list out
     * first; a position with no bound holder makes this throw NullPointerException.
     */
    private static String name(RecyclerView list, int row) {
        return ((TextView) row(list, row).findViewById(R.id.tv_shop_name)).getText().toString();
    }

    /**
     * Measures and lays out the list at exactly 1080 by 1920 pixels, because
     * findViewHolderForAdapterPosition finds holders only for rows that have been laid out. A
     * freshly filled list that was never laid out would return null.
     */
    private static View row(RecyclerView list, int row) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(row).itemView;
    }

    /** Logs in as the login screen does with a voice code: the code the stand-in sent, then mobileLogin; the session is saved. */
    private static void login(String mobile) {
        Map<String, Object> p = new HashMap<>();
        p.put("mobile", mobile);
        // The verify-code request must complete first, so the gateway has a code for this mobile
        // that smsCode can return.
        GwApi.get().callVerifyCode(p).blockingFirst();
        p.put("verifyCode", gateway.smsCode(mobile));
        // The result is unwrapped twice before it is a WxLoginResp.
        WxLoginResp r = GwApi.get().mobileLogin(p).blockingFirst().getResult().getResult();
        // Saving the user and token makes later GwApi calls and UserInfoUtils.getUserToken act as
        // this user.
        UserInfoUtils.saveUserInfo(r.getUser(), r.getToken());
    }

    /** The pick-up shop the stand-in holds for the logged-in user. */
    private static String shopTheGatewayHolds() {
        // Takes the first entry of the returned list; an empty list would throw
        // IndexOutOfBoundsException.
        return GwApi.get().getUserLatestShop(new HashMap<>()).blockingFirst().getResult().getResult().get(0).getId();
    }

    /**
     * Clicks, then drains the main looper, so work posted by the click, including results
     * delivered there, finishes before the caller asserts.
     */
    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void job4PickAShopNearMeOrByCityAndKeyword() {
        ShopInfoManager.setShopInfo(); // the default shop a first start stores
        login("13800000002");
        // The recent-address screen is expected to name the shop stored by setShopInfo above.
        RecentlyAddressActivity recent = Robolectric.buildActivity(RecentlyAddressActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("鼓楼温泉店", ((TextView) recent.findViewById(R.id.tv_shop_name)).getText().toString());

        click(recent, R.id.tv_more_address);
        Activity nearby = follow(recent, NearbyAddressActivity.class);
        RecyclerView list = nearby.findViewById(R.id.rcv);
        assertEquals("鼓楼温泉店", name(list, 0)); // around the stored shop
        // Refresh searches around the daojia.location point instead, so the nearer shop moves to
        // row 0 and the stored shop drops to row 1.
        click(nearby, R.id.ivRefresh);
        assertEquals("台江万达店", name(list, 0)); // around my location, nearest first
        assertEquals("鼓楼温泉店", name(list, 1));

        click(nearby, R.id.tvOtherAddress);
        Activity search = follow(nearby, SearchAddressActivity.class);
        // The city picker opens as a dialog and is read with getLatestDialog. Row 3 is checked to
        // be the wanted city before it is clicked.
        click(search, R.id.tvCity);
        Dialog cities = ShadowDialog.getLatestDialog();
        RecyclerView cityList = cities.findViewById(R.id.rcv);
        View xiamen = row(cityList, 3);
        assertEquals("厦门市", ((TextView) xiamen.findViewById(R.id.tvCityName)).getText().toString());
        xiamen.performClick();
        ((EditText) search.findViewById(R.id.etSearch)).setText("中山");
        ShadowLooper.idleMainLooper();
        RecyclerView found = search.findViewById(R.id.rcv);
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0).performClick();

        Activity around = follow(search, NearbyAddressActivity.class);
        RecyclerView aroundList = around.findViewById(R.id.rcv);
        assertEquals("思明中山路店", name(aroundList, 0));
        // The enter button inside the row confirms the shop; the row's own click does not do that
        // here.
        row(aroundList, 0).findViewById(R.id.tv_enter).performClick();
        ShadowLooper.idleMainLooper();

        // Three effects of the choice are checked: MainActivity starts, the prefs hold shop id
        // 365, and the gateway returns 365 as the user's latest shop.
        assertEquals(MainActivity.class.getName(), shadowOf(around).getNextStartedActivity().getComponent().getClassName());
        assertEquals("365", AppPrefs.getInstance().getString("home_shop_id", ""));
        assertEquals("365", shopTheGatewayHolds());
        // A new HomeLocationAdapter bound at position 0 reads the newly stored shop, showing that
        // the home header would now name it.
        HomeLocationAdapter header = new HomeLocationAdapter(around);
        HomeLocationAdapter.ViewHolder holder = header.onCreateViewHolder(new FrameLayout(around), 0);
        header.onBindViewHolder(holder, 0);
        assertEquals("思明中山路店", ((TextView) holder.itemView.findViewById(R.id.tv_location)).getText().toString());
    }

    /** M9: after a city change the map waited behind its loading dialog for a list that was never asked for. */
    @Test
    public void job4ShopMapCityChangeSelectsThatCitysShop() {
        AppPrefs.getInstance().putString("home_merchantscope", "0");
        login("13800000003");
        ShopMapActivity map = Robolectric.buildActivity(ShopMapActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the first list came
        assertEquals("台江万达店", ((TextView) map.findViewById(R.id.tv_shop_name)).getText().toString()); // with no shop yet, its first shop

        click(map, R.id.tv_city_name);
        // peek leaves the intent in the queue for follow, and the same intent is needed later to
        // route the city screen's result back through receiveResult.
        Intent toCity = shadowOf(map).peekNextStartedActivity();
        Activity city = follow(map, SelectCityActivity.class);
        // Clicking row 1 of the city list sets the result that receiveResult passes back to the
        // map.
        row(city.findViewById(R.id.rv_list_view), 1).performClick();
        shadowOf(map).receiveResult(toCity, shadowOf(city).getResultCode(), shadowOf(city).getResultIntent());
        ShadowLooper.idleMainLooper();
        // With the loading dialog gone after the result, the map has asked for and received the
        // new city's list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("厦门市", ((TextView) map.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals("思明中山路店", ((TextView) map.findViewById(R.id.tv_shop_name)).getText().toString());
        // The camera target's latitude shows the map moved to the chosen shop, compared within
        // 1e-6.
        LatLng centre = ((MapView) map.findViewById(R.id.map_view)).getMap().getCameraPosition().target;
        assertEquals(24.456, centre.latitude, 1e-6);

        // Confirming takes two clicks: the OK button, then the positive button of the AlertDialog
        // it shows. Only after both does the map finish with shop 365 stored.
        click(map, R.id.tv_map_ok);
        ((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(map.isFinishing());
        assertEquals("365", AppPrefs.getInstance().getString("home_shop_id", ""));
        assertEquals("365", shopTheGatewayHolds());
    }

    /** The map's store search: a keyword in the map's city, the found shop centred, its details page stores it. */
    @Test
    public void job4ShopMapSearchAStoreAndOpenItsDetails() {
        AppPrefs.getInstance().putString("home_merchantscope", "0");
        login("13800000003");
        ShopMapActivity map = Robolectric.buildActivity(ShopMapActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        click(map, R.id.et_search);
        // peek keeps the intent for follow; its copy is used below to deliver the search screen's
        // result to the map.
        Intent toSearch = shadowOf(map).peekNextStartedActivity();
        Activity search = follow(map, SearchStoresActivity.class);
        EditText keyword = search.findViewById(R.id.et_search);
        keyword.setText("万达");
        // onEditorAction with IME_ACTION_SEARCH acts as the keyboard's search key, which runs the
        // keyword search.
        keyword.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ShadowLooper.idleMainLooper();
        RecyclerView found = search.findViewById(R.id.rv_list_view);
        assertEquals(1, found.getAdapter().getItemCount());
        row(found, 0).performClick();
        // Clicking a found row finishes the search screen with a result. receiveResult then
        // delivers it to the map by hand.
        assertTrue(search.isFinishing());
        shadowOf(map).receiveResult(toSearch, shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        ShadowLooper.idleMainLooper();
        assertEquals("台江万达店", ((TextView) map.findViewById(R.id.tv_shop_name)).getText().toString());

        click(map, R.id.tv_shop_desc);
        Activity details = follow(map, ShopDetailsActivity.class);
        assertEquals("台江万达店", ((TextView) details.findViewById(R.id.tv_shop_name)).getText().toString());
        // The details page's OK button stores the shown shop, checked through its short name.
        click(details, R.id.tv_shop_ok);
        assertEquals("台江万达店", AppPrefs.getInstance().getString("home_short_name", ""));

        // the map opened again shows the shop now picked
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);      // its answer comes on the main looper, as on a device
        ShopMapActivity again = Robolectric.buildActivity(ShopMapActivity.class).setup().get();
        TextView picked = again.findViewById(R.id.tv_shop_name);
        // The text is polled with waitFor because, under the default main-thread scheduler, the
        // answer arrives only after setup has returned.
        waitFor(() -> "台江万达店".equals(picked.getText().toString()));
    }

    /** With no shop yet the user picks a city tab and a shop of it; the stand-in answers scope "99" with every city. */
    @Test
    public void job4NoShopYetPickFromCityTabs() {
        SelectStoresHomeActivity home = Robolectric.buildActivity(SelectStoresHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView tabs = home.findViewById(R.id.rv_list_horizontal);
        // Three tabs are expected for the every-city answer. Clicking tab 1 lists that city's
        // single shop.
        assertEquals(3, tabs.getAdapter().getItemCount());
        row(tabs, 1).performClick();
        RecyclerView shops = home.findViewById(R.id.rv_list_vertical);
        assertEquals(1, shops.getAdapter().getItemCount());
        View xiamen = row(shops, 0);
        assertEquals("思明中山路店", ((TextView) xiamen.findViewById(R.id.tv_title)).getText().toString());
        xiamen.performClick();
        // Clicking the shop finishes the screen and stores its short name.
        assertTrue(home.isFinishing());
        assertEquals("思明中山路店", AppPrefs.getInstance().getString("home_short_name", ""));
    }

    @Test
    public void job26ContactServiceCallTheShopAndNavigateToIt() {
        login("13800000001");
        // The shop id is set directly, so the goods page's service link carries it.
        AppPrefs.getInstance().putString("home_shop_id", "362");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsActivity.class).putExtra("item_id", "1001");
        GoodsDetailsActivity detail = Robolectric.buildActivity(GoodsDetailsActivity.class, open).setup().get();
        ShadowLooper.idleMainLooper();
        click(detail, R.id.view_tools_go_kefu);
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), chat.getComponent().getClassName());
        // The URL itself is the assertion message, so a failure prints it.
        assertTrue(chat.getStringExtra("webUrl"), chat.getStringExtra("webUrl").contains("/h5/customer-service?shopId=362"));
        // from an order of another shop, which names no shop: that shop's service
        String order = callOp("store.order.createOrder", "{\"shopId\":\"363\",\"shipType\":\"1\",\"tradeType\":\"0\",\"items\":[{\"itemId\":\"1002\",\"quantity\":\"1\"}]}",
                UserInfoUtils.getUserToken()).getAsJsonObject("result").getAsJsonObject("result").get("orderId").getAsString();
        Activity orderPage = Robolectric.buildActivity(OrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("order_id", order)).setup().get();
        ShadowLooper.idleMainLooper();
        click(orderPage, R.id.sl_kefu);
        chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(chat.getStringExtra("webUrl"), chat.getStringExtra("webUrl").contains("/h5/customer-service?shopId=363&orderId=" + order));

        // The call route shows a confirm dialog. Its confirm button starts an ACTION_DIAL intent
        // whose tel: URI holds the same number.
        PageRouter.openPageByUrl(detail, "yp://appCallPhone?phone=4008000000");
        Dialog call = ShadowDialog.getLatestDialog();
        assertTrue(textOf(call.getWindow().getDecorView()).contains("400"));
        call.findViewById(R.id.tv_confirm).performClick();
        Intent dial = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008000000", dial.getDataString());

        // The shop JSON in the URL query reaches LookMapActivity, which shows its address and
        // centres the map on its longitude.
        PageRouter.openPageByUrl(detail, "yp://nativeLookMapActivity?shop={\"shopName\":\"鼓楼温泉店\",\"shopAddress\":\"福州市鼓楼区温泉路12号\","
                + "\"shopLat\":\"26.0895\",\"shopLng\":\"119.3001\"}");
        LookMapActivity look = (LookMapActivity) follow(detail, LookMapActivity.class);
        assertTrue(textOf(look.getWindow().getDecorView()).contains("福州市鼓楼区温泉路12号"));
        assertEquals(119.3001, ((MapView) look.findViewById(R.id.map_view)).getMap().getCameraPosition().target.longitude, 1e-6);
        // Opening the list and choosing the map app option ends in the not-installed toast checked
        // below.
        click(look, R.id.iv_show_list);
        click(look, R.id.tv_show_tx_map);
        assertEquals("尚未安装腾讯地图", ShadowToast.getTextOfLatestToast());
    }
}
