package com.bellavo.daojia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bellavo.daojia.flutter.MyFlutterActivity;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.NomalGoodsListActivity;
import com.bellavo.daojia.ui.activity.OrderSettlementActivity;
import com.bellavo.daojia.ui.activity.PayGroupActivity;
import com.bellavo.daojia.ui.activity.SearchGoodsActivity;
import com.bellavo.daojia.ui.fragment.CategoryNewFragment;
import com.bellavo.daojia.ui.dialog.ShareBottomDialog;
import com.bellavo.daojia.ui.marketpeferential.MarketPreferentialActivity;
import com.bellavo.daojia.ui.storequalification.StoreQualificationActivity;
import com.bellavo.daojia.utils.AppPrefs;

import io.reactivex.android.plugins.RxAndroidPlugins;


import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 6, 7, 8 and 20: browse categories and layout lists, search, goods detail, wet-market deals. */
public class GoodsTest extends AppTest {

    /** A user who agreed on an earlier start. */
    @Before
    public void returningUser() {
        AppPrefs.getInstance().putBoolean("isShowPrivacy", true);
        RxAndroidPlugins.reset();   // answers reach the screen on the main looper, after its views are set up, as on a device
        ((MyApplication) RuntimeEnvironment.getApplication()).initializeAll();
    }

    @Test
    public void job6_categoryTabSortsCheaperFirstAndItsStepperChangesTheCart() {
        String token = loginAs("13900000601");
        // Tab 1 as MainActivity shows it; MainActivity itself can't start here (its home tab's HotSaleResp
        // holds a java.lang.Error, which Gson can't reflect on Java 17 without --add-opens java.base/java.lang).
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        CategoryNewFragment tab = CategoryNewFragment.Companion.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        tab.setUserVisibleHint(true);
        idle();
        View category = tab.getView();
        assertOrder(category, "新鲜水果", "时令蔬菜", "肉禽蛋", "粮油调味");
        assertOrder(category, "烟台红富士苹果", "砀山酥梨");
        tap(row(category, "粮油调味"));
        assertOrder(category, "五常大米", "有机黑米");          // 大米: default order, best sellers first

        tap(category.findViewById(R.id.cbv_no_move).findViewById(R.id.tv_cheaper));
        assertOrder(category, "有机黑米", "五常大米");          // cheaper first
        show("category 大米, cheaper first", category, "goods-category");
        View unbought = row(category, "有机黑米");              // none in the cart: its stepper is hidden, and all in it
        for (int id : new int[]{R.id.iv_sub_cart, R.id.tv_cart_num, R.id.iv_add_cart}) assertTrue(!unbought.findViewById(id).isShown());

        tap(row(category, "五常大米").findViewById(R.id.tv_add_cart));
        assertEquals("1", cartCount(token));
        tap(row(category, "五常大米").findViewById(R.id.iv_add_cart));
        assertEquals("2", cartCount(token));
        tap(row(category, "五常大米").findViewById(R.id.iv_sub_cart));
        assertEquals("1", cartCount(token));

        tap(row(category, "休闲零食"));                         // 21 biscuits, a page holds 20
        tap(category.findViewById(R.id.cbv_no_move).findViewById(R.id.tv_cheaper));
        RecyclerView goods = category.findViewById(R.id.sec_category_rcv);
        assertOrder(goods, "苏打饼干 01", "苏打饼干 02");
        assertTrue(!textOf(atEnd(goods)).contains("苏打饼干 21"));
        pullUp(category.findViewById(R.id.refreshLayout));     // at the list's end: the next page, same sort
        assertOrder(atEnd(goods), "苏打饼干 19", "苏打饼干 20", "苏打饼干 21");
        pullUp(category.findViewById(R.id.refreshLayout));     // the last category's last page: nothing more to load
        goods.scrollToPosition(0);
        assertOrder(goods, "苏打饼干 01");
        pullDown(category.findViewById(R.id.refreshLayout));   // at the top the user pulls down: the category before opens
        idle();
        assertOrder(goods, "五常大米", "有机黑米");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")   // a phone: 1080x1920 px, the size the screen is laid out at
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

        // layout 501 holds 21 goods, a page 20: at the list's end the user pulls up and the 21st comes
        Activity more = Robolectric.buildActivity(NomalGoodsListActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                NomalGoodsListActivity.class).putExtra("layoutId", "501")).setup().get();
        idle();
        RecyclerView goods = more.findViewById(R.id.rv_list_view);
        assertTrue(!textOf(atEnd(goods)).contains("苏打饼干 21"));
        assertTrue(more.findViewById(R.id.fl_go_shopping_cart).getGlobalVisibleRect(new Rect()));   // below the list, on screen
        pullUp(more.findViewById(R.id.refreshLayout));
        assertOrder(atEnd(goods), "苏打饼干 20", "苏打饼干 21");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")   // a phone: 1080x1920 px, the size the screen is laid out at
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

        input.setText("苏打饼干");                               // 21 goods, a page holds 20
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        RecyclerView found = nativeSearch.findViewById(R.id.rv_list_goods_search);
        for (int i = 0; i < 2; i++) {                          // at the list's end the user pulls up: the 21st, then past the last page
            atEnd(found);
            pullUp(nativeSearch.findViewById(R.id.mRefreshLayout));
        }
        assertOrder(atEnd(found), "苏打饼干 20", "苏打饼干 21");  // the goods stay, without the no-goods image
        assertTrue(!nativeSearch.findViewById(R.id.search_no_goods).isShown());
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
        Dialog share = ShadowDialog.getLatestDialog();
        tap(share.findViewById(R.id.ll_share_poster));          // the poster shows the goods
        assertTrue(share instanceof ShareBottomDialog && textOf(share.getWindow().getDecorView()).contains("土猪五花肉"));

        tap((View) withText(root, "销售者").getParent());           // the seller's licence, behind the captcha
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Activity licence = follow(detail, StoreQualificationActivity.class);
        ImageView image = licence.findViewById(R.id.storeQualificationImg);
        int screen = licence.getResources().getDisplayMetrics().widthPixels;   // the shop's licence, watermarked at the screen's width
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == screen);
        assertTrue(textOf(licence.getWindow().getDecorView()).contains("销售商资质"));
    }

    @Test
    public void job8_goodsDetailListsAnOpenGroupToJoinAndBuysAsAGroup() {
        String groupId = WalletTest.paidOrder(loginAs("13800000001"), "123456", WalletTest.GROUP_1003 + "}");
        loginAs("13900000802");
        // Paid orders give the detail a buy-hint banner that cycles without end: frames then run only as the clock moves.
        ShadowChoreographer.setPaused(true);
        Activity detail = detail("1003");
        View root = detail.getWindow().getDecorView();
        String seen = textOf(root);
        assertTrue(seen, seen.contains("1人正在拼单") && seen.contains("拼团购买"));
        tap(row(root, "林小鲜").findViewById(R.id.tv_go_group));
        Intent join = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayGroupActivity.class.getName(), join.getComponent().getClassName());
        assertEquals(groupId + "|group-1003", join.getStringExtra("group_id") + "|" + join.getStringExtra("activity_id"));
        tap(detail.findViewById(R.id.groupRightLayout));
        String body = shadowOf(detail).getNextStartedActivity().getStringExtra("order_body");
        assertTrue(body, body.contains("\"tradeType\":1") && body.contains("group-1003"));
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
        View v = withText(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The list scrolled to its end. */
    private static View atEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        lay(list);
        return list;
    }

    /** The user's finger drags up by 400 px and lets go. */
    private static void pullUp(View v) {
        long t = SystemClock.uptimeMillis();
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 550}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 200}})
            v.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 300, e[1], 0));
        idle();
    }

    private static void lay(View root) {
        View top = root.getRootView();
        top.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        top.layout(0, 0, 1080, 1920);
    }
}
