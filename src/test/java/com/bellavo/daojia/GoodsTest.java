package com.bellavo.daojia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavo.daojia.flutter.MyFlutterActivity;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.NomalGoodsListActivity;
import com.bellavo.daojia.ui.activity.OrderSettlementActivity;
import com.bellavo.daojia.ui.activity.SearchGoodsActivity;
import com.bellavo.daojia.ui.fragment.CategoryNewFragment;
import com.bellavo.daojia.ui.marketpeferential.MarketPreferentialActivity;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppPrefs;

import io.reactivex.android.plugins.RxAndroidPlugins;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 7, 8 and 20: browse categories and layout lists, search, goods detail, wet-market deals. */
public class GoodsTest extends AppTest {

    /** A user who agreed on an earlier start. AntiShake keeps the last tap time in statics, while the fake clock starts again for every test. */
    @Before
    public void returningUser() throws Exception {
        AppPrefs.getInstance().putBoolean("isShowPrivacy", true);
        RxAndroidPlugins.reset();   // answers reach the screen on the main looper, after its views are set up, as on a device
        ((MyApplication) RuntimeEnvironment.getApplication()).initializeAll();
        for (String f : new String[]{"lastFastClickTime", "lastFast2ClickTime", "instance"}) {
            Field field = AntiShake.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, f.equals("instance") ? null : (Object) 0L);
        }
    }

    @Test
    public void job6_categoryTabSortsCheaperFirstAndItsStepperChangesTheCart() {
        String token = loginAs("13900000601");
        // Tab 1 as MainActivity shows it; MainActivity itself can't start here (its home tab's HotSaleResp
        // holds a java.lang.Error, which Gson can't reflect on Java 17 without --add-opens java.base/java.lang).
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryNewFragment tab = CategoryNewFragment.Companion.newInstance();
        tab.setUserVisibleHint(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        View category = tab.getView();
        assertOrder(category, "新鲜水果", "时令蔬菜", "肉禽蛋", "粮油调味");
        assertOrder(category, "烟台红富士苹果", "砀山酥梨");
        tap(row(category, "粮油调味"));
        assertOrder(category, "五常大米", "有机黑米");          // 大米: default order, best sellers first

        tap(category.findViewById(R.id.cbv_no_move).findViewById(R.id.tv_cheaper));
        assertOrder(category, "有机黑米", "五常大米");          // cheaper first
        show("category 大米, cheaper first", category, "goods-category");

        tap(row(category, "五常大米").findViewById(R.id.tv_add_cart));
        assertEquals("1", cartCount(token));
        tap(row(category, "五常大米").findViewById(R.id.iv_add_cart));
        assertEquals("2", cartCount(token));
        tap(row(category, "五常大米").findViewById(R.id.iv_sub_cart));
        assertEquals("1", cartCount(token));
    }

    @Test
    public void job6_layoutGoodsListShowsTheLayoutsGoodsAndAddsToCart() {
        String token = loginAs("13900000602");
        Activity list = Robolectric.buildActivity(NomalGoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NomalGoodsListActivity.class).putExtra("layoutId", "hot").putExtra("layoutName", "热卖")).setup().get();
        idle();
        View root = list.getWindow().getDecorView();
        assertOrder(root, "烟台红富士苹果", "砀山酥梨", "赣南脐橙", "本地小白菜", "土猪五花肉", "农家土鸡蛋");
        assertTrue(!textOf(root).contains("厦门沙茶酱"));      // another shop's goods
        tap(row(root, "赣南脐橙").findViewById(R.id.iv_add_cart));
        assertEquals("1", cartCount(token));
    }

    @Test
    public void job7_searchBarOpensFlutterSearchAndNativeSearchFindsGoods() {
        Activity detail = detail("1001");
        tap(((ViewGroup) detail.findViewById(R.id.tb_search_text)).getChildAt(0));
        MyFlutterActivity search = (MyFlutterActivity) follow(detail, MyFlutterActivity.class);
        assertEquals("yp://flutterSearch", search.getUrl());
        assertTrue(String.valueOf(search.getUrlParams().get("keyword")).contains("苹果"));

        Activity nativeSearch = Robolectric.buildActivity(SearchGoodsActivity.class).setup().get();
        EditText input = nativeSearch.findViewById(R.id.et_search);
        input.setText("苹果");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertTrue(textOf(nativeSearch.getWindow().getDecorView()).contains("烟台红富士苹果"));
    }

    @Test
    public void job8_goodsDetailClaimsACouponAddsToCartAndBuysNow() {
        String token = loginAs("13900000801");
        Activity detail = detail("3001");
        View root = detail.getWindow().getDecorView();
        String seen = textOf(root);
        assertTrue(seen, seen.contains("土猪五花肉") && seen.contains("28.90") && seen.contains("猪肋排")); // recommended: same category

        tap(detail.findViewById(R.id.couponsLayout));
        Dialog coupons = ShadowDialog.getLatestDialog();
        tap(row(coupons.getWindow().getDecorView(), "五花肉立减3元").findViewById(R.id.couponsListItemCouponsToGet));
        assertTrue(callOp("store.user.couponList", "{}", token).toString().contains("P201"));
        coupons.dismiss();

        tap(detail.findViewById(R.id.groupLeftLayout));
        assertEquals("1", cartCount(token));
        tap(detail.findViewById(R.id.groupRightLayout));
        Intent buy = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderSettlementActivity.class.getName(), buy.getComponent().getClassName());
        assertTrue(buy.getExtras().toString().contains("3001"));
        tap(detail.findViewById(R.id.iv_share));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void job20_wetMarketDealsListItsGoodsWithCartButtons() {
        String token = loginAs("13900002001");
        Activity market = Robolectric.buildActivity(MarketPreferentialActivity.class).setup().get();
        idle();
        View root = market.getWindow().getDecorView();
        assertOrder(root, "琯溪蜜柚", "本地小白菜", "上海青");
        show("wet market", root, "goods-market");
        tap(row(root, "上海青").findViewById(R.id.goodInfoCartTo));
        assertEquals("1", cartCount(token));
    }

    // ---- helpers

    private static Activity detail(String itemId) {
        Activity a = Robolectric.buildActivity(GoodsDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailsActivity.class).putExtra("item_id", itemId)).setup().get();
        idle();
        return a;
    }

    private static void idle() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void tap(View v) {
        idle();
        assertTrue(v.performClick());
        idle();
    }

    private static String cartCount(String token) {
        return callOp("store.cart.count", "{}", token).getAsJsonObject("result").get("result").getAsString();
    }

    /** The texts appear in this order under root. */
    private static void assertOrder(View root, String... texts) {
        lay(root);
        String all = textOf(root);
        int at = -1;
        for (String t : texts) {
            int i = all.indexOf(t);
            assertTrue(t + " after " + at + " in: " + all, i > at);
            at = i;
        }
    }

    /** The list row (a child of a RecyclerView) that shows {@code text}. */
    private static View row(View root, String text) {
        lay(root);
        View v = find(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View find(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View r = find(((ViewGroup) v).getChildAt(i), text);
                if (r != null) return r;
            }
        return null;
    }

    private static void lay(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
    }
}
