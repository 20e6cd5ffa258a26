/*
 * Drives the cart, settlement and payment screens under Robolectric the way a user would, tapping
 * real views. Each test then checks what the screen shows and what the test gateway stored: cart
 * lines, orders, balances and claimed coupons. Logins put their token in AppPrefs, and settlement
 * screens are built directly from the order_body extra that the goods pages pass. The private
 * helpers at the end model the user's steps. Each tap and add first calls later(), which moves the
 * main looper's clock one second on, and then idle(), which runs the work that the step queued, so
 * results arrive in the app's own order.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.OrderSettlementActivity;
import com.bellavo.daojia.ui.activity.PayFailureActivity;
import com.bellavo.daojia.ui.activity.PaySuccessActivity;
import com.bellavo.daojia.ui.cart.CartHelper;
import com.bellavo.daojia.ui.fragment.CartFragment;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import io.reactivex.android.plugins.RxAndroidPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 9-11: the cart tab, settling and submitting an order, paying it; and job 17's coupon list on the cart. */
public class CartTest extends AppTest {

    /** Main-thread results come through the looper as on a device, so callbacks keep the app's order. */
    @Before
    public void looperMainThread() {
        // Undoes AppTest's trampoline for the main-thread scheduler, so main-thread Rx results
        // queue on the looper and run at idle().
        RxAndroidPlugins.setMainThreadSchedulerHandler(null);
        // Shop 362 is the home shop, and the gateway cart checks below read that shop.
        AppPrefs.getInstance().putString("home_shop_id", "362");
    }

    @Test
    public void job9_cartTabListsTicksEditsAddsOnDeletesAndEmpties() {
        String phone = "13900000091";
        loginAs(phone);
        MainActivity main = cartTab();
        add(main, "1001");
        add(main, "3001");
        idle();
        View cart = cartView(main), rows = cart.findViewById(R.id.list_view2);
        assertTrue(textOf(rows), textOf(rows).contains("烟台红富士苹果") && textOf(rows).contains("土猪五花肉"));
        // The apple and the pork, one each, come to 38.80, and the badge counts 2 items.
        assertEquals("38.80", text(cart, R.id.all_price));
        assertEquals("2", badge("购物车"));

        tap(inRow(rows, "烟台红富士苹果", R.id.fl_plus));
        // The rise from 38.80 to 48.70 prices the apple at 9.90 each.
        assertEquals("48.70", text(cart, R.id.all_price));
        assertEquals("3", badge("购物车"));
        tap(inRow(rows, "土猪五花肉", R.id.fl_real_cb));
        // Unticking the pork takes its 38.80 - 9.90 = 28.90 off, leaving the two apples at 19.80.
        assertEquals("19.80", text(cart, R.id.all_price));
        tap(inRow(cart.findViewById(R.id.additionalPurchaseRecyclerView), "本地小白菜", R.id.additionalGoodsIcon));
        // Adding from the add-on strip stores one 2001 in the gateway cart for shop 362, and the
        // ticked total rises by 2.90.
        assertEquals(Integer.valueOf(1), gateway.cart(phone, "362").get("2001"));
        assertEquals("22.70", text(cart, R.id.all_price));

        tap(cart.findViewById(R.id.tv_edit_all));
        tap(cart.findViewById(R.id.tv_delete_cart));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        tap(inRow(rows, "土猪五花肉", R.id.fl_decrease));
        // Decreasing the pork line brings up a confirmation dialog, and its positive button
        // accepts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Arrays.asList("2001"), Arrays.asList(gateway.cart(phone, "362").keySet().toArray()));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_root_empty).getVisibility());
        assertEquals("去首页逛逛", text(cart, R.id.tv_empty_hint));
        show("cart tab", cart, "cart-empty");
    }

    @Test
    public void job10_settleFromCartWithChosenCouponStoresOrderAndEmptiesCart() {
        String phone = "13900000092";
        // Claims coupons P200 and P201 at the gateway before the cart opens, so the settlement
        // screen can offer them.
        claim(loginAs(phone), "P200", "P201");
        MainActivity main = cartTab();
        add(main, "1003");
        add(main, "1001");
        add(main, "3001");
        tap(cartView(main).findViewById(R.id.tv_submit));
        OrderSettlementActivity settle = (OrderSettlementActivity) follow(main, OrderSettlementActivity.class);
        idle();
        View root = settle.getWindow().getDecorView();
        assertEquals("¥85.70", text(root, R.id.tv_all_price));
        // Before any coupon is picked, the pay price is 22.00 below the shown total of 85.70.
        assertEquals("¥63.70", text(root, R.id.tv_pay_price));

        tap(root.findViewById(R.id.ll_preferential_view));
        Dialog coupons = ShadowDialog.getLatestDialog();
        // Picking the pork coupon in the dialog updates the pay price on the settlement screen
        // beneath it.
        tap(inRow(coupons.getWindow().getDecorView(), "五花肉立减3元", R.id.fl_content));
        // The order stored below has itemPrice 6870 cents; the coupon's 300 off leaves 6570, the
        // 65.70 shown here.
        assertEquals("¥65.70", text(root, R.id.tv_pay_price));
        show("order settlement", root, "settle-coupon");

        tap(root.findViewById(R.id.ll_go_pay));
        // Confirming the pick-up shop dialog stores the order at the gateway.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_one_key_receive));
        List<Map<String, Object>> orders = gateway.orders(phone);
        assertEquals(1, orders.size());
        Map<String, Object> order = orders.get(0);
        assertEquals(6870, order.get("itemPrice"));
        assertEquals(300, order.get("discountPrice"));
        assertEquals(6570, order.get("payPrice"));
        // Only the chosen P201 goes with the order, although P200 was claimed too.
        assertEquals(Arrays.asList("P201"), order.get("promotionIds"));
        // Settling from the cart leaves the shop's gateway cart empty.
        assertTrue(gateway.cart(phone, "362").isEmpty());
    }

    /** Job 10 from the quick-settle bar (category tab): it shows the cart's count and total and settles the ticked lines. */
    @Test
    public void job10_quickSettleBarOnCategoryTabSettlesTheTickedCartLines() {
        loginAs("13900000093");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        add(main, "1001");
        add(main, "3001");
        tap(tab("分类"));
        View bar = main.findViewById(R.id.layout_category_quick);
        assertEquals(View.VISIBLE, bar.findViewById(R.id.layout_quick).getVisibility());
        // The bar reflects the two goods added before switching tabs: a count of 2 and the ticked
        // total 38.80.
        assertEquals("共2件商品 38.80", text(bar, R.id.total_num) + " " + text(bar, R.id.tv_all_price));
        tap(bar.findViewById(R.id.order_settlement));
        OrderSettlementActivity settle = (OrderSettlementActivity) follow(main, OrderSettlementActivity.class);
        idle();
        // isListStyle is removed before comparing, so the check holds whether or not the bar sends
        // it.
        assertEquals("{\"items\":[{\"itemId\":\"1001\",\"quantity\":1},{\"itemId\":\"3001\",\"quantity\":1}],\"shipType\":1,\"tradeType\":2}",
                settle.getIntent().getStringExtra("order_body").replace("\"isListStyle\":false,", ""));
        assertEquals("¥45.80", text(settle.getWindow().getDecorView(), R.id.tv_all_price));   // the two at their original prices
    }

    /** Job 10 from a group buy (trade type 1) and the shop solitaire (11): the screen with the body each page passes stores the order; a group paid opens the group page. */
    @Test
    public void job10_settleGroupBuyAndSolitaireStoreTheirTradeTypes() {
        String token = loginAs("13800000001");
        // Trade type 1 with an activity id settles a group buy of one 1003.
        OrderSettlementActivity group = settleBody("{\"activityId\":\"group-1003\",\"items\":[{\"itemId\":\"1003\",\"quantity\":1}],\"shipType\":1,\"tradeType\":1}");
        submit(group);
        typePassword(group, "123456");
        // Paying a group buy starts PayGroupActivity, and its group_id extra is the order id
        // checked against the order list below.
        android.content.Intent page = shadowOf(group).getNextStartedActivity();
        assertEquals(com.bellavo.daojia.ui.activity.PayGroupActivity.class.getName(), page.getComponent().getClassName());
        // Two 3002 bought by solitaire (trade type 11) and never paid, so the order stays UNPAID
        // at 79.80.
        OrderSettlementActivity solitaire = settleBody("{\"activityId\":\"S1\",\"isListStyle\":true,\"items\":[{\"itemId\":\"3002\",\"quantity\":2}],\"shipType\":1,\"tradeType\":11}");
        submit(solitaire);
        // Reads the user's orders through the gateway's order-list op, using the token from the
        // login.
        String orders = callOp("store.order.queryOrderList", "{}", token).toString();
        assertTrue(orders, orders.contains("\"orderId\":\"" + page.getStringExtra("group_id") + "\",\"orderStatus\":\"UNSHARED\",\"payPrice\":\"19.90\",\"tradeType\":\"1\"")
                && orders.contains("\"orderStatus\":\"UNPAID\",\"payPrice\":\"79.80\",\"tradeType\":\"11\""));
    }

    /** Job 17 on the cart: its coupon entry lists the coupons for the cart's goods; one claimed is held by the user and shows as taken when listed again. */
    @Test
    public void job17_cartCouponListClaimsACouponOnce() {
        String token = loginAs("13900000094");
        MainActivity main = cartTab();
        add(main, "3001");
        tap(cartView(main).findViewById(R.id.cartCouponsLayout));
        // The claim button is looked up in the row that shows the pork coupon's name.
        TextView get = (TextView) inRow(couponList(main), "五花肉立减3元", R.id.couponsListItemCouponsToGet);
        assertEquals("立即领取", get.getText().toString());
        tap(get);
        // The trailing space is part of the label; the assert compares the whole text.
        assertEquals("已领取 ", get.getText().toString());
        String held = callOp("store.user.couponList", "{}", token).toString();
        assertTrue(held, held.contains("P201"));
        ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tagCart")).dismiss();
        // Reopening the coupon list rebuilds it, and the coupon still shows as taken.
        tap(cartView(main).findViewById(R.id.cartCouponsLayout));
        TextView again = (TextView) inRow(couponList(main), "五花肉立减3元", R.id.couponsListItemCouponsToGet);
        assertEquals("已领取 ", again.getText().toString());
        tap(again);
        // Tapping a taken coupon leaves the gateway's list of held coupons unchanged, string for
        // string.
        assertEquals(held, callOp("store.user.couponList", "{}", token).toString());

        // the screen rebuilt while the list is open (a rotation, or a restore) brings the list back
        ActivityController<MainActivity> rebuilt = Robolectric.buildActivity(MainActivity.class).setup();
        tap(tab("购物车"));
        tap(cartView(rebuilt.get()).findViewById(R.id.cartCouponsLayout));
        // recreate destroys and rebuilds the activity, and the coupon dialog fragment is restored
        // under its tag.
        rebuilt.recreate();
        assertNotNull(rebuilt.get().getSupportFragmentManager().findFragmentByTag("tagCart"));
    }

    @Test
    public void job11_payByBalanceWithPasswordOpensSuccessAndTakesBalanceOnce() {
        String phone = "13800000001";
        loginAs(phone);
        // Balance in cents; formatted to two decimals, it must appear in the balance pay-way
        // label.
        int before = gateway.balance(phone);
        OrderSettlementActivity settle = settle("1002");
        View root = settle.getWindow().getDecorView();
        assertTrue(textOf(root), textOf(root).contains("余额支付（余额¥" + String.format("%.2f", before / 100.0) + "）"));
        submit(settle);
        // 123456 is this user's pay password at the gateway; entering it pays the order from the
        // balance.
        typePassword(settle, "123456");
        Activity success = follow(settle, PaySuccessActivity.class);
        show("pay success", success.getWindow().getDecorView(), "pay-success");
        assertTrue(settle.isFinishing());
        List<Map<String, Object>> orders = gateway.orders(phone);
        assertEquals("UNPICKED", orders.get(orders.size() - 1).get("status"));
        // 1290 cents is the price of item 1002, the 12.90 that the refusal test also meets.
        assertEquals(before - 1290, gateway.balance(phone));
    }

    /** Job 11 by WeChat: the order goes to WeChat (the app's path for a missing WeChat runs here); WeChat's answer "paid" opens the pay result page. */
    @Test
    public void job11_weChatPayAnswerOpensThePayResultPage() {
        loginAs("13800000002");
        OrderSettlementActivity settle = settle("1002");
        tap(inRow(settle.getWindow().getDecorView(), "微信支付", R.id.ll_payment_way1));
        submit(settle);
        // Robolectric has no WeChat app, so the app shows its not-installed toast.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        // Hands WXPayEntryActivity the answer WeChat would send; a new PayResp has errCode 0,
        // which it posts as paid.
        LoginTest.weChatAnswers(WXPayEntryActivity.class, new PayResp());
        Activity success = follow(settle, PaySuccessActivity.class);
        show("pay success by WeChat", success.getWindow().getDecorView(), "pay-success-wechat");
        assertTrue(settle.isFinishing());
    }

    @Test
    public void job11_refusals_wrongPasswordTooLittleBalanceAndWeChatAlipayStayUnpaid() {
        String phone = "13800000003";                  // balance 5.00, password 654321
        loginAs(phone);
        OrderSettlementActivity settle = settle("1002");
        submit(settle);
        typePassword(settle, "111111");
        // Only the start of the message is checked.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().startsWith("支付密码错误"));
        // A wrong password leads to the failure page, and the order stays UNPAID.
        PayFailureActivity failure = (PayFailureActivity) follow(settle, PayFailureActivity.class);
        assertEquals("UNPAID", gateway.orders(phone).get(0).get("status"));

        tap(failure.findViewById(R.id.tv_go_pay));           // PayPopDialog: balance too little for 12.90
        View pop = popup();
        assertTrue(textOf(pop), textOf(pop).contains("当前余额不足"));
        // Choosing the balance, at 5.00 against a 12.90 order, only shows a toast.
        tap(inRow(pop, "余额支付（余额¥5.00）", R.id.ll_payment_way0));
        assertEquals("当前余额不足", ShadowToast.getTextOfLatestToast());
        tap(inRow(pop, "微信支付", R.id.ll_payment_way1));
        tap(pop.findViewById(R.id.tv_sure_pay));
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());
        tap(failure.findViewById(R.id.tv_go_pay));
        // The pay popup is opened afresh and looked up again for the Alipay try.
        pop = popup();
        tap(inRow(pop, "支付宝支付", R.id.ll_payment_way2));
        tap(pop.findViewById(R.id.tv_sure_pay));
        assertEquals("您尚未安装支付宝", ShadowToast.getTextOfLatestToast());
        assertEquals("UNPAID", gateway.orders(phone).get(0).get("status"));
        // After all three refusals the balance is still 500 cents, and the failure page stays
        // open.
        assertEquals(500, gateway.balance(phone));
        assertFalse(failure.isFinishing());
    }

    // ---- the user's steps

    /** Takes coupons as the goods page's coupon list does. */
    private static void claim(String token, String... ids) {
        // Fails the test unless the gateway reports success for each coupon id claimed.
        for (String id : ids)
            assertTrue(callOp("store.promotion.receivePromotion", "{\"promotion\":[{\"promotionId\":\"" + id + "\"}]}", token)
                    .getAsJsonObject("result").get("success").getAsBoolean());
    }

    /** The app's main screen (it opens on home), then the cart tab. */
    private static MainActivity cartTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(tab("购物车"));
        return main;
    }

    /** A + button elsewhere in the app. */
    private static void add(Activity on, String itemId) {
        // Moves the clock a second on before adding, as between separate user actions; idle() then
        // runs what the add queued.
        later();
        CartHelper.processAddCart(on, itemId, null);
        idle();
    }

    /** 立即购买 on the goods page: the settlement screen with the body it passes. */
    private static OrderSettlementActivity settle(String itemId) {
        return settleBody("{\"items\":[{\"itemId\":\"" + itemId + "\",\"quantity\":1}],\"shipType\":\"1\",\"tradeType\":"
                + com.bellavo.daojia.ui.enmu.OrderTradeType.USER_GOODS_DETAIL_TO_BUY.getType() + "}");
    }

    private static OrderSettlementActivity settleBody(String body) {
        // bought at another shop: a paid order at 362 would set home's buy-hint banner cycling without end for the other tests
        AppPrefs.getInstance().putString("home_shop_id", "363");
        OrderSettlementActivity a = Robolectric.buildActivity(OrderSettlementActivity.class,
                new android.content.Intent().putExtra("order_body", body)).setup().get();
        idle();
        return a;
    }

    /** 去支付, then the pick-up shop confirmation. */
    private static void submit(OrderSettlementActivity settle) {
        tap(settle.findViewById(R.id.ll_go_pay));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_one_key_receive));
    }

    private static void typePassword(FragmentActivity on, String digits) {
        // The password sheet is a DialogFragment tagged Pay, and its keypad keys are found by
        // their digit text.
        Fragment pay = on.getSupportFragmentManager().findFragmentByTag("Pay");
        assertNotNull("no password sheet", pay);
        View keys = ((DialogFragment) pay).getDialog().findViewById(R.id.inputMethodView);
        for (char d : digits.toCharArray()) tap(withText(keys, String.valueOf(d)));
    }

    /** A tab of the bottom bar: its title sits in a column beside the count badge. */
    private static ViewGroup tab(String title) {
        // Climbs two parents from the title to the tab, whose child at index 1 is the badge that
        // badge() reads.
        return (ViewGroup) withText(MainActivity.getNavigationBar(), title).getParent().getParent();
    }

    private static String badge(String title) {
        TextView badge = (TextView) tab(title).getChildAt(1);
        // A hidden badge reads as an empty string.
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : "";
    }

    private static View cartView(MainActivity main) {
        // The cart fragment is found by its type among the activity's fragments.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof CartFragment) return f.getView();
        throw new AssertionError("cart tab not shown");
    }

    /** The PayPopDialog the screen shows (a PopupWindow). */
    private static View popup() {
        // Robolectric records the latest PopupWindow shown under the application.
        PopupWindow pop = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop != null && pop.isShowing());
        return pop.getContentView();
    }

    private static void tap(View v) {
        assertNotNull(v);
        later();
        // performClick returns false when no click listener ran, which fails the test.
        assertTrue("not clickable", v.performClick());
        idle();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The coupon list dialog the cart shows. */
    private static View couponList(MainActivity main) {
        return ((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("tagCart")).getDialog().getWindow().getDecorView();
    }

    /** The view with {@code id} in the list row (or block) that shows {@code text}. */
    private static View inRow(View root, String text, int id) {
        View v = withText(root, text);
        assertNotNull("no " + text + " in " + textOf(root), v);
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    private static void later() {
        // Moves the main looper's clock one second on, running the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static void idle() {
        // Runs only the tasks that are already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
