/*
 * Robolectric tests that drive the app's wallet screens: recharge and gift-card binding, home
 * pop-ups and coupons, group buy, merchants solitaire, and share income with account opening. They
 * check both what the views show and what the server side reports through callOp or the gateway
 * balance. Each test logs in through loginAs, which returns the token later calls pass on, builds
 * activities with Robolectric and presses views through tap. The @Before method prepares the app
 * before every test. The helpers at the end place orders and pay them from the balance, sealing
 * the password with a key and nonce fetched at each call.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellavo.daojia.common.DialogManager;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.activity.BindIdentityActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.OrderSettlementActivity;
import com.bellavo.daojia.ui.activity.PaySuccessActivity;
import com.bellavo.daojia.ui.activity.PayGroupActivity;
import com.bellavo.daojia.ui.activity.RechargeActivity;
import com.bellavo.daojia.ui.activity.RechargeBindCardActivity;
import com.bellavo.daojia.ui.activity.RechargeResultActivity;
import com.bellavo.daojia.ui.activity.WebViewActivity;
import com.bellavo.daojia.ui.coupons.CouponsDialog;
import com.bellavo.daojia.ui.dialog.MineBindBankDialog;
import com.bellavo.daojia.ui.home.NewUserPromotionDialog;
import com.bellavo.daojia.ui.home.merchantssolitaire.MerchantsSolitaireDetailActivity;
import com.bellavo.daojia.ui.order.OrderResultCouponDialog;
import com.bellavo.daojia.ui.view.PayPopDialog;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.PasswordUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 16-19 and 22: recharge and gift cards, coupons, group buy, merchants solitaire, share income. */
public class WalletTest extends AppTest {

    /** Job 16: the recharge page shows cards and balance, orders a card (trade type 3), a gift card binds and the balance grows. */
    @Test
    public void job16RechargeAndBindGiftCard() {
        // The returned token is what callOp uses below, so the order query runs as this user.
        String token = loginAs("13900000016");
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        // Runs tasks queued on the main looper during setup, so the views read next show what the
        // page posted.
        ShadowLooper.idleMainLooper();
        assertEquals("0.00", ((TextView) page.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(3, ((RecyclerView) page.findViewById(R.id.rv_list_view)).getAdapter().getItemCount());
        // Records the image shown for the rules tick before the tap, so the change can be checked
        // by comparing bitmaps.
        Bitmap unticked = shownImage(page.getWindow().getDecorView(), R.id.iv_sel, R.id.iv_no_sel);
        tap(page.findViewById(R.id.ll_rule_yp));
        // The tick must change after tapping the rules row; the refusals test shows that paying
        // without it only brings a reminder toast.
        assertFalse(unticked.sameAs(shownImage(page.getWindow().getDecorView(), R.id.iv_sel, R.id.iv_no_sel)));
        tap(page.findViewById(R.id.tv_pay_btn));
        JsonObject orders = callOp("store.order.queryOrderList", "{}", token);
        // The order list should contain the card order just placed; tradeType is matched as the
        // string "3" in the JSON text.
        assertTrue(orders.toString(), orders.toString().contains("\"tradeType\":\"3\""));
        // The pay choice is a popup window, not a dialog, so it is taken from the application's
        // latest popup and cast.
        PayPopDialog pay = (PayPopDialog) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        show("RechargeActivity pay", pay.getContentView(), "wallet-recharge");
        tap(pay.PayButton());
        // Robolectric has no WeChat installed, so this toast is the expected end of the pay tap
        // and proves the pay button was reached.
        assertEquals("您尚未安装微信", ShadowToast.getTextOfLatestToast());

        tap(page.findViewById(R.id.tv_charge));
        Activity bind = follow(page, RechargeBindCardActivity.class);
        ((EditText) bind.findViewById(R.id.et_card_code)).setText("YP8800000001");
        tap(bind.findViewById(R.id.ll_deal));
        tap(bind.findViewById(R.id.tv_pay_btn));
        Activity result = follow(bind, RechargeResultActivity.class);
        // The result page shows ¥50.00 and the gateway reports 5000 for the same user, so the two
        // figures are read in different units.
        assertEquals("¥50.00", ((TextView) result.findViewById(R.id.tv_balance)).getText().toString());
        assertEquals(5000, gateway.balance("13900000016"));
    }

    /** Job 17: home pop-ups in turn (new-user gift, ad, daily red packet), the packet opened; the coupon dialog after paying; claimed coupons held and not offered again. */
    @Test
    public void job17HomePopupsAndCoupons() {
        String token = loginAs("13900000017");
        // Reset before MainActivity is built so state left by an earlier test cannot change which
        // home pop-ups appear or in what order.
        DialogManager.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Dialog gift = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(gift), gift instanceof NewUserPromotionDialog && gift.isShowing());
        // Closing the gift dialog must bring up the next pop-up; the check that ad differs from
        // gift proves a new dialog was shown.
        tap(gift.findViewById(R.id.iv_close_dialog));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad != gift && ad.isShowing() && ad.findViewById(R.id.iv_image_view) != null);
        tap(ad.findViewById(R.id.cancel_btn));
        Dialog packet = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(packet), packet instanceof CouponsDialog && packet.isShowing());
        tap(packet.findViewById(R.id.redPack1Open));
        // The packet's text is updated only after delayed tasks, so the clock is advanced four
        // seconds before reading it.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals("2张优惠券", ((TextView) packet.findViewById(R.id.redPack2Txt)).getText().toString());
        show("CouponsDialog", packet.getWindow().getDecorView(), "wallet-red-packet");
        // Opening the packet shows two coupons, yet the server's coupon list is still expected to
        // be empty at this point.
        assertEquals(0, callOp("marketing.couponService.queryCouponList", "{}", token).getAsJsonObject("result").getAsJsonArray("result").size());

        // An empty order id with ship type 2, trade type 4 and item 1002, the extras
        // PaySuccessActivity needs to offer coupons.
        Intent paid = new Intent().putExtra("order_id", "").putExtra("ship_type", 2).putExtra("trade_type", 4)
                .putStringArrayListExtra(PaySuccessActivity.ITEM_IDS, new java.util.ArrayList<>(java.util.Arrays.asList("1002")));
        Robolectric.buildActivity(PaySuccessActivity.class, paid).setup();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(offer), offer instanceof OrderResultCouponDialog && offer.isShowing());
        tap(offer.findViewById(R.id.tv_coupon_dialog_confirm));
        // After confirming the offer the valid-coupon count comes back as the string "3".
        assertEquals("3", callOp("store.user.validCouponCount", "{}", token).getAsJsonObject("result").get("result").getAsString());
        Robolectric.buildActivity(PaySuccessActivity.class, paid).setup();
        ShadowLooper.idleMainLooper();
        // A second success page shows no new dialog: the latest dialog is still the first offer,
        // so claimed coupons are not offered again.
        assertSame(offer, ShadowDialog.getLatestDialog());
    }

    /** Job 18: a group another user opened and paid; a new user sees it with its members, joins (settle, trade type 1); the owner shares. */
    @Test
    public void job18GroupBuyJoinAndShare() {
        String owner = loginAs("13800000001");
        // GROUP_1003 lacks its closing brace, so "}" is appended here; the order id returned
        // serves as the group id.
        String groupId = paidOrder(owner, "123456", GROUP_1003 + "}");

        loginAs("13900000018");
        Intent extras = new Intent().putExtra("activity_id", "group-1003").putExtra("group_id", groupId).putExtra("ship_type", "1");
        // The extras use ship_type as a string here, unlike the int ship_type given to
        // PaySuccessActivity above.
        PayGroupActivity group = Robolectric.buildActivity(PayGroupActivity.class, extras).setup().get();
        String seen = textOf(group.getWindow().getDecorView());
        assertTrue(seen, seen.contains("2人团") && seen.contains("一键参团") && seen.contains("1"));
        show("PayGroupActivity", group.getWindow().getDecorView(), "wallet-group");
        tap(group.findViewById(R.id.tv_share_btn2));
        // Joining does not pay on this page; it starts OrderSettlementActivity with the order as
        // JSON in order_body.
        Intent settle = shadowOf(group).getNextStartedActivity();
        assertEquals(OrderSettlementActivity.class.getName(), settle.getComponent().getClassName());
        JsonObject body = JsonParser.parseString(settle.getStringExtra("order_body")).getAsJsonObject();
        assertEquals(1, body.get("tradeType").getAsInt());
        assertEquals(groupId, body.get("groupId").getAsString());

        loginAs("13800000001");
        // The owner opens the same group with the same extras, and the owner's view offers sharing
        // instead of joining.
        PayGroupActivity mine = Robolectric.buildActivity(PayGroupActivity.class, extras).setup().get();
        tap(mine.findViewById(R.id.ll_share_btn));
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** Job 19: the shop solitaire with its goods, quantities chosen, settle with trade type 11, share poster. */
    @Test
    public void job19MerchantsSolitaire() {
        String neighbour = loginAs("13800000001");
        // A paid solitaire order from another user is why the page's order list below holds
        // exactly one entry.
        paidOrder(neighbour, "123456", "{\"tradeType\":11,\"shipType\":1,\"activityId\":\"S1\",\"payType\":\"4\","
                + "\"items\":[{\"itemId\":\"3002\",\"quantity\":1}]}");
        loginAs("13900000019");
        MerchantsSolitaireDetailActivity page = Robolectric.buildActivity(MerchantsSolitaireDetailActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView goods = page.findViewById(R.id.solitaireGoods);
        assertEquals(3, goods.getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) page.findViewById(R.id.solitaireOrder)).getAdapter().getItemCount());
        show("MerchantsSolitaireDetailActivity", page.getWindow().getDecorView(), "wallet-solitaire");
        tap(goods.getChildAt(0).findViewById(R.id.solitaireItemGoodsBuy));
        // Buy puts one of the first goods in the cart and Add raises it to two, giving "共2件商品" and
        // quantity 2 in the order body.
        tap(goods.getChildAt(0).findViewById(R.id.solitaireItemGoodsBuyAdd));
        assertEquals("共2件商品", ((TextView) page.findViewById(R.id.merchantsSolitaireCartHint)).getText().toString());
        tap(page.findViewById(R.id.merchantsSolitaireCartToPay));
        Intent settle = shadowOf(page).getNextStartedActivity();
        JsonObject body = JsonParser.parseString(settle.getStringExtra("order_body")).getAsJsonObject();
        assertEquals(11, body.get("tradeType").getAsInt());
        assertEquals(2, body.getAsJsonArray("items").get(0).getAsJsonObject().get("quantity").getAsInt());
        tap(page.findViewById(R.id.solitaireShare));
        assertEquals("用户未安装微信", ShadowToast.getTextOfLatestToast());
    }

    /** Job 22: a friend buys through the user's share; the Mine tab shows the income; withdrawing without an account asks to bind a bank card;
     *  the account form filled (ID photos uploaded) opens the account and leads to its status page. */
    @Test
    public void job22ShareIncomeAndWithdraw() throws Exception {
        loginAs("13900000022");
        // The sharer's id is read from preferences while the sharer is logged in; the next login
        // replaces the current user.
        String sharer = AppPrefs.getInstance().getString("key_user_id", "");
        String friend = loginAs("13800000001");
        paidOrder(friend, "123456", "{\"tradeType\":2,\"shipType\":1,\"payType\":\"4\",\"shareUserId\":\"" + sharer + "\","
                + "\"items\":[{\"itemId\":\"1002\",\"quantity\":2}]}");

        // Logs the sharer in again so MainActivity and the later queries run as the sharer.
        String token = loginAs("13900000022");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 4 is selected through MainActivity's static navigation bar, then the looper is idled
        // so the tab can load.
        MainActivity.getNavigationBar().selectTab(4);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_my_income).getVisibility());
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_sale_count)).getText().toString());
        assertTrue(!"0.00".equals(((TextView) main.findViewById(R.id.tv_prediction_amount)).getText().toString()));
        show("MainActivity tab 4", main.getWindow().getDecorView(), "wallet-income");
        tap(main.findViewById(R.id.ll_withdraw));
        Dialog bank = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(bank), bank instanceof MineBindBankDialog && bank.isShowing());

        // the share page opens the account form: name, phone, ID number and both ID photos, then the account opens
        tap(bank.findViewById(R.id.ivClose));
        // The account info fetched from the server is URL-encoded into the deep link that opens
        // the identity form.
        String info = callOp("elsa.share.getShareUserInfo", "{}", token).getAsJsonObject("result").getAsJsonObject("data").toString();
        PageRouter.openPageByUrl(main, "yp://nativeBindIdentity?info=" + Uri.encode(info));
        Activity form = follow(main, BindIdentityActivity.class);
        ((EditText) form.findViewById(R.id.etName)).setText("张三");
        ((EditText) form.findViewById(R.id.etPhone)).setText("13900000022");
        ((EditText) form.findViewById(R.id.etIdCard)).setText("11010119900307123X");
        // A 60 by 40 PNG written to the cache directory serves as the photo for both ID sides.
        File photo = new File(form.getCacheDir(), "id.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // For each side: tap the image, pick the album option in the chooser dialog, then hand
        // back the started activity's result with the file's URI.
        for (int side : new int[]{R.id.ivIdFront, R.id.ivIdBack}) {
            tap(form.findViewById(side));
            ArrayList<View> album = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(album, "从手机相册选择", View.FIND_VIEWS_WITH_TEXT);
            tap(album.get(0));
            shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // Idling lets the form process the returned image before the next side or the submit.
            ShadowLooper.idleMainLooper();
        }
        show("BindIdentityActivity", form.getWindow().getDecorView(), "wallet-bind-identity");
        tap(form.findViewById(R.id.tvSubmit));
        // A successful submit opens a web page whose URL ends in status=1.
        assertTrue(shadowOf(form).getNextStartedActivity().getStringExtra("webUrl").endsWith("/h5/share-account?status=1"));
        JsonObject account = callOp("elsa.share.getShareUserInfo", "{}", token).getAsJsonObject("result").getAsJsonObject("data");
        assertEquals(1, account.get("openAccountStatus").getAsInt());
        // Both ID images are expected to be uploaded, each stored under a path containing
        // "/files/".
        assertTrue(account.toString(), account.get("idCardImageA").getAsString().contains("/files/") && account.get("idCardImageB").getAsString().contains("/files/"));
    }

    /** Refusals (jobs 16, 18, 19, 22): a used or unknown gift card, recharge without the rules ticked, an account form with a bad ID number, a solitaire settled with nothing chosen, joining a full group. */
    @Test
    public void refusals() {
        loginAs("13900000099");
        RechargeActivity page = Robolectric.buildActivity(RechargeActivity.class).setup().get();
        tap(page.findViewById(R.id.tv_pay_btn));
        // The rules are not ticked on this page, so paying only gives the reminder toast.
        assertEquals("请勾选示例商城礼品卡规则", ShadowToast.getTextOfLatestToast());
        StringBuilder said = new StringBuilder();
        // The latest toast is read after each try; a bind that raises no toast of its own leaves
        // the previous text in place, and the expected list begins with the rules reminder.
        for (String code : new String[]{"YP8800000002", "YP8800000002", "NOSUCHCARD"}) {
            RechargeBindCardActivity bind = Robolectric.buildActivity(RechargeBindCardActivity.class).setup().get();
            ((EditText) bind.findViewById(R.id.et_card_code)).setText(code);
            tap(bind.findViewById(R.id.ll_deal));
            tap(bind.findViewById(R.id.tv_pay_btn));
            said.append(ShadowToast.getTextOfLatestToast()).append('|');
        }
        // The same code used a second time is refused as already bound, and an unknown code as not
        // existing.
        assertEquals("请勾选示例商城礼品卡规则|该礼品卡已被绑定|礼品卡不存在|", said.toString());
        assertEquals(10000, gateway.balance("13900000099"));

        Activity form = Robolectric.buildActivity(BindIdentityActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.etIdCard)).setText("1101011990");
        tap(form.findViewById(R.id.tvSubmit));
        // A ten-digit ID number is refused on the form itself, read from its title and subtitle
        // texts.
        assertEquals("开户失败|身份证号格式错误", ((TextView) form.findViewById(R.id.tvTitle)).getText() + "|" + ((TextView) form.findViewById(R.id.tvSubTitle)).getText());

        MerchantsSolitaireDetailActivity solitaire = Robolectric.buildActivity(MerchantsSolitaireDetailActivity.class).setup().get();
        tap(solitaire.findViewById(R.id.merchantsSolitaireCartToPay));
        assertEquals("请加购商品", ShadowToast.getTextOfLatestToast());

        // a group of two already full: a newcomer is sent to other group goods, not to settle
        String owner = loginAs("13800000001"), second = loginAs("13800000003");
        String groupId = paidOrder(owner, "123456", GROUP_1003 + "}");
        // The second user binds a gift card, its code sealed like the pay password, and the bind
        // must report success before that user pays below.
        assertTrue(callOp("store.user.bindGiftCard", "{\"cardCode\":\"" + sealed(second, "YP8800000003") + "\"}", second).getAsJsonObject("result").get("success").getAsBoolean());
        // Joining with the owner's group id puts a second member into the group of two.
        paidOrder(second, "654321", GROUP_1003 + ",\"groupId\":\"" + groupId + "\"}");
        loginAs("13900000099");
        PayGroupActivity full = Robolectric.buildActivity(PayGroupActivity.class, new Intent().putExtra("activity_id", "group-1003")
                .putExtra("group_id", groupId).putExtra("ship_type", "1")).setup().get();
        // A full group turns the join button into a link to other goods, and tapping it opens
        // WebViewActivity instead of settlement.
        assertEquals("去看看其他商品", ((TextView) full.findViewById(R.id.tv_share_btn2)).getText().toString());
        tap(full.findViewById(R.id.tv_share_btn2));
        assertEquals(WebViewActivity.class.getName(), shadowOf(full).getNextStartedActivity().getComponent().getClassName());
    }

    @org.junit.Before
    public void returningUser() {
        // the privacy consent given on the first start (MyApplication sets up WeChat etc. then), and no tap just before
        AppPrefs.getInstance().putBoolean("isShowPrivacy", true);
        com.bellavo.daojia.MyApplication.getInstance().initializeAll();
        // Each test starts with AntiShake's check called with 0 and isFastClick called once.
        com.bellavo.daojia.utils.AntiShake.getInstance().check(0);
        com.bellavo.daojia.utils.AntiShake.isFastClick();
    }

    // ---- helpers

    /** A group-buy order of goods 1003 (a group of two). */
    static final String GROUP_1003 = "{\"tradeType\":1,\"shipType\":1,\"activityId\":\"group-1003\",\"payType\":\"4\",\"items\":[{\"itemId\":\"1003\",\"quantity\":1}]";

    /** A user's tap: a moment after the last one (the app ignores repeated taps), then what it sets off. */
    static void tap(View v) {
        // Advancing a second first keeps this tap from being ignored as a repeat of the previous
        // one.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        v.performClick();
        // Runs the work the click posted, so callers can assert on its outcome at once.
        ShadowLooper.idleMainLooper();
    }

    static JsonObject result(JsonObject envelope) {
        // Unwraps the server reply, which nests its payload as result.result.
        return envelope.getAsJsonObject("result").getAsJsonObject("result");
    }

    /** A value sealed as the app seals the pay password (the stand-in's key and a fresh nonce). */
    static String sealed(String token, String plain) {
        // A new key and nonce are fetched on every call, so each sealed value is made with a fresh
        // nonce.
        String key = result(callOp("usercenter.pay.getPublicKey", "{}", token)).get("key").getAsString();
        String nonce = result(callOp("usercenter.pay.getNonce", "{}", token)).get("nonce").getAsString();
        return PasswordUtil.getKeyByte(plain, nonce, key);
    }

    /** An order placed at the stand-in and paid from the balance; its id. */
    static String paidOrder(String token, String pwd, String body) {
        String orderId = result(callOp("store.order.createOrder", body, token)).get("orderId").getAsString();
        // payByBalance asserts that payment succeeded, so a failed payment stops the test here
        // rather than later.
        payByBalance(token, orderId, pwd);
        return orderId;
    }

    static void payByBalance(String token, String orderId, String pwd) {
        JsonObject p = new JsonObject();
        p.addProperty("orderId", orderId);
        p.addProperty("payType", "4");
        p.addProperty("encryptPwd", sealed(token, pwd));
        // The JSON body carries the order id, pay type "4" and the sealed password; the reply must
        // report success.
        assertTrue(callOp("store.order.paymentOrder", p.toString(), token).getAsJsonObject("result").get("success").getAsBoolean());
    }
}
