/*
 * Robolectric tests for the order screens: order lists, cancel, buy again, confirm receipt,
 * refunds with a photo, pick-up codes and the member pay code. Orders are created and, when asked,
 * paid through the gateway's own operations (op, order), with the pay password RSA-encrypted
 * together with a server nonce. Screens are reached from the Mine tab, hosted in a bare
 * AppCompatActivity by mine, and followed through each started activity. Server state is checked
 * again with op after UI actions. The layout and fragment helpers must run before rows are read,
 * and decode reads the drawn QR and bar codes back with ZXing.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bellavo.daojia.ui.activity.ApplyForRefundActivity;
import com.bellavo.daojia.ui.activity.AttentionCoverActivity;
import com.bellavo.daojia.ui.activity.BalancePayActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.OneCodeActivity;
import com.bellavo.daojia.ui.activity.OrderDetailActivity;
import com.bellavo.daojia.ui.activity.OrderListActivity;
import com.bellavo.daojia.ui.activity.PickGoodsActivity;
import com.bellavo.daojia.ui.fragment.MineFragment;
import com.bellavo.daojia.ui.fragment.MyOrderListFragment;
import com.bellavo.daojia.ui.fragment.RefundListFragment;
import com.bellavo.daojia.utils.AppPrefs;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import io.reactivex.android.plugins.RxAndroidPlugins;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.crypto.Cipher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 12-15: my orders, refunds, pick-up codes and the member pay code, against the gateway stand-in. */
public class OrderTest extends AppTest {
    /**
     * The application context is used to build intents, reach the cache directory and grant
     * permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** The H5 host, as LunchActivity sets it at start (refund detail, express cart). */
    @Test
    public void job12_myOrders_cancelUnpaid_buyAgain_confirmReceipt() throws Exception {
        // Two orders at shop 362: an unpaid self-pickup order (ship type "1") and a paid express
        // order (ship type "2") that is then delivered, so it is expected under waiting for
        // receipt.
        String token = login();
        String unpaid = order(token, "1", "2002", false);
        String arrived = order(token, "2", "2003", true);
        gateway.deliver(arrived);
        ActivityController<AppCompatActivity> host = mine();
        View mine = host.get().findViewById(R.id.ll_order_list_1).getRootView();
        // The badge text ends in " | " when it shows a count; stripping that suffix leaves the
        // number, e.g. "2 | " gives 2.
        int unPay = Integer.parseInt(textOf(mine.findViewById(R.id.tv_dot_count1)).replace(" | ", ""));

        // Mine 待付款 → the unpaid self-pickup order → its detail: cancel, then buy again
        click(mine.findViewById(R.id.ll_order_list_1));
        OrderListActivity list = (OrderListActivity) follow(host.get(), OrderListActivity.class);
        // The unpaid tab is the MyOrderListFragment whose arguments say UNPAID with ship type 1.
        View row = firstRow(list, "UNPAID", 1);
        assertTrue(textOf(row), textOf(row).contains("待付款") && textOf(row).contains("上海青"));
        click(row.findViewById(R.id.ll_item_order));
        OrderDetailActivity detail = (OrderDetailActivity) follow(list, OrderDetailActivity.class);
        // On an unpaid order the first operation button cancels; confirmDialog presses the
        // dialog's positive button.
        click(detail.findViewById(R.id.tv_first_operation));
        confirmDialog();
        assertEquals("已取消", textOf(detail.findViewById(R.id.tv_order_detail_state)).replace(" | ", ""));
        // The cancel is checked on the server too, and the order must now be CANCELED.
        assertEquals("CANCELED", op(token, "store.order.queryOrderDetail", "{\"orderId\":\"" + unpaid + "\"}").get("status").getAsString());
        host.pause().resume();
        // The badge is expected to drop by one and to be empty at zero: unPay 1 gives "", unPay 3
        // gives "2 | ".
        assertEquals(unPay - 1 > 0 ? unPay - 1 + " | " : "", textOf(mine.findViewById(R.id.tv_dot_count1)));
        click(detail.findViewById(R.id.tv_buy_again));
        assertEquals(MainActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        // Buy again must have put item 2002 back into shop 362's cart; the whole answer is
        // searched as a JSON string.
        assertTrue(op(token, "store.cart.list", "{\"shopId\":\"362\"}").toString().contains("\"itemId\":\"2002\""));

        // Mine 待收货 → the delivered express order: confirm receipt
        click(mine.findViewById(R.id.ll_order_list_2));
        list = (OrderListActivity) follow(host.get(), OrderListActivity.class);
        // The delivered express order is looked for under WAITINGDELIVERY with ship type 2.
        row = firstRow(list, "WAITINGDELIVERY", 2);
        show("order list", list.getWindow().getDecorView(), "orders-receipt");
        click(row.findViewById(R.id.tv_confirm_receipt));
        confirmDialog();
        assertEquals("COMPLETED", op(token, "store.order.queryOrderDetail", "{\"orderId\":\"" + arrived + "\"}").get("status").getAsString());
    }

    @Test
    public void job13_refundWithReasonAndPhoto_listedUnderAfterSales() throws Exception {
        String token = login();
        String paid = order(token, "2", "1004", true);
        // The detail page is opened directly with the order id extra instead of through the list.
        Intent toDetail = new Intent(app, OrderDetailActivity.class).putExtra("order_id", paid);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, toDetail).setup().get();
        // Laying the window out makes the buttons and lists measurable before they are read and
        // clicked.
        layout(detail);
        TextView apply = detail.findViewById(R.id.tv_apply_refund);
        assertEquals("申请退款", apply.getText().toString());
        RxAndroidPlugins.reset(); // answers reach this screen after it has set up its lists, as on a device
        click(apply);
        ApplyForRefundActivity refund = (ApplyForRefundActivity) follow(detail, ApplyForRefundActivity.class);
        ShadowLooper.idleMainLooper();
        assertTrue(textOf(refund.getWindow().getDecorView()).contains("琯溪蜜柚"));
        // The refund screen must show the item and an amount of 15.90 for the single paid item.
        assertEquals("15.90", ((TextView) refund.findViewById(R.id.tv_refund_amount)).getText().toString());

        click(refund.findViewById(R.id.ll_reason));
        layout(refund);
        RecyclerView reasons = refund.findViewById(R.id.rlv_reason);
        // The first reason row is picked; the stored refund below must carry exactly that reason
        // text.
        click(reasons.getLayoutManager().findViewByPosition(0));
        click(refund.findViewById(R.id.tv_ok));
        click(refund.findViewById(R.id.ll_choose_pic));
        // clickText searches the dialog's view tree and clicks every TextView with that text.
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从手机相册选择");
        File photo = new File(app.getCacheDir(), "evidence.png");
        try (OutputStream out = new FileOutputStream(photo)) {
            // An 8x8 PNG is written to the cache directory to serve as the picked photo.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent pick = shadowOf(refund).getNextStartedActivityForResult().intent;
        // The result is delivered to the refund screen as if the gallery had returned the file's
        // Uri.
        shadowOf(refund).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowLooper.idleMainLooper();
        // The photo counter must read one out of five allowed.
        assertEquals("(1/5)", ((TextView) refund.findViewById(R.id.tv_photo_num)).getText().toString());
        ((EditText) refund.findViewById(R.id.et_desc_issue)).setText("果肉发干");
        click(refund.findViewById(R.id.tv_settlement));
        assertTrue(refund.isFinishing());

        List<Map<String, Object>> stored = gateway.refunds(paid);
        assertEquals(1, stored.size());
        assertEquals("商品质量问题", stored.get(0).get("reason"));
        assertEquals("果肉发干", stored.get(0).get("desc"));
        // The stored screenshot paths are expected to contain "/files/", showing the photo reached
        // the server.
        assertTrue(String.valueOf(stored.get(0).get("screenshots")), String.valueOf(stored.get(0).get("screenshots")).contains("/files/"));

        ActivityController<AppCompatActivity> host = mine();
        click(host.get().findViewById(R.id.ll_order_list_2));
        OrderListActivity list = (OrderListActivity) follow(host.get(), OrderListActivity.class);
        ((ViewPager) list.findViewById(R.id.vp_order_list_express)).setCurrentItem(5);
        RefundListFragment after = (RefundListFragment) fragment(list, f -> f instanceof RefundListFragment);
        layout(list);
        RecyclerView refunds = after.getView().findViewById(R.id.rv_list_view);
        String shown = textOf(refunds.getLayoutManager().findViewByPosition(0));
        // The first refund row must show the item, its success state and the exact spec-and-unit
        // line, with two spaces in it.
        assertTrue(shown, shown.contains("琯溪蜜柚") && shown.contains("退款成功") && shown.contains("规格: 约1.2kg  单位: 个"));

        // This refund is created after the list is already open, so it may only appear after a
        // pull to refresh.
        String later = order(token, "2", "2003", true);        // a refund made after the list opened shows after a pull
        op(token, "store.postsale.submitRefundOrder", "{\"orderId\":\"" + later + "\",\"itemId\":\"2003\",\"reason\":\"不想要了\"}");
        pullDown(after.getView().findViewById(R.id.swipe_ly));
        ShadowLooper.idleMainLooper();
        layout(list);
        shown = textOf(refunds.getLayoutManager().findViewByPosition(0));
        // After the pull, the newer refund is expected at position 0.
        assertTrue(shown, shown.contains("黄心土豆") && shown.contains("退款成功"));
    }

    @Test
    public void job14_pickUpCodes_qrPerPaidSelfPickupOrder() throws Exception {
        String token = login();
        String paid = order(token, "1", "2001", true);
        // Storage permissions are granted before the pick-up page is opened.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ActivityController<AppCompatActivity> host = mine();
        click(host.get().findViewById(R.id.ll_order_list_3));
        OrderListActivity list = (OrderListActivity) follow(host.get(), OrderListActivity.class);
        // The unpicked tab for self-pickup orders holds the paid order; its code button opens the
        // pick-up page.
        click(firstRow(list, "UNPICKED", 1).findViewById(R.id.tv_code_btn));
        PickGoodsActivity pick = (PickGoodsActivity) follow(list, PickGoodsActivity.class);
        layout(pick);
        View card = ((RecyclerView) pick.findViewById(R.id.rv_list_view2)).getLayoutManager().findViewByPosition(0);
        show("pick-up codes", pick.getWindow().getDecorView(), "orders-pickup");
        assertTrue(textOf(card), textOf(card).contains("订单号：" + paid) && textOf(card).contains("鼓楼温泉店"));
        String mixCode = op(token, "store.order.queryOrderDetail", "{\"orderId\":\"" + paid + "\"}").get("mixCode").getAsString();
        // The QR code drawn on the card must decode to the order's mixCode held on the server.
        assertEquals(mixCode, decode(card.findViewById(R.id.tv_code_pic)));
    }

    @Test
    public void job15_memberPayCode_qrAndBarcode_refreshedWhenExpired() throws Exception {
        login();
        ActivityController<AppCompatActivity> host = mine();
        click(host.get().findViewById(R.id.iv_pick_code));
        Activity pay = follow(host.get(), BalancePayActivity.class);
        String code = decode(pay.findViewById(R.id.iv_code_zxing));
        // The member code is expected to be 18 digits starting with 88, and the QR and the barcode
        // must carry the same value.
        assertTrue(code, code.matches("88\\d{16}"));
        assertEquals(code, decode(pay.findViewById(R.id.iv_code)));
        click(pay.findViewById(R.id.iv_code));
        Activity cover = follow(pay, AttentionCoverActivity.class);
        // Tapping the barcode passes through a notice page, and its button leads to the
        // single-code page, which must show the same code.
        click(cover.findViewById(R.id.tv_i_know));
        Activity one = follow(cover, OneCodeActivity.class);
        assertEquals(code, decode(one.findViewById(R.id.iv_code)));

        // Moving the main looper's clock 60 seconds ahead lets the page's timed refresh run, after
        // which the QR must hold a new code.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertNotEquals(code, decode(pay.findViewById(R.id.iv_code_zxing)));
    }

    // ---- seeding through the stand-in's own ops, as the app's client sends them

    private static JsonObject op(String token, String api, String params) {
        // Results are unwrapped one more level when result.result is an object; otherwise the
        // outer result is returned, so callers read fields from either shape.
        JsonObject r = callOp(api, params, token).getAsJsonObject("result");
        return r.has("result") && r.get("result").isJsonObject() ? r.getAsJsonObject("result") : r;
    }

    /** The seeded member 13800000001 (pay password 123456) logs in, with shop 362 chosen. */
    private static String login() {
        // The shop is saved before the login, so every screen opened later reads shop 362.
        AppPrefs.getInstance().putString("home_shop_id", "362");
        return loginAs("13800000001");
    }

    /** Creates an order of one item at shop 362 and, if asked, pays it from the balance. */
    private static String order(String token, String shipType, String itemId, boolean pay) throws Exception {
        // Both ship type and quantity are sent as strings, and tradeType is "0".
        String orderId = op(token, "store.order.createOrder", "{\"shopId\":\"362\",\"shipType\":\"" + shipType
                + "\",\"tradeType\":\"0\",\"items\":[{\"itemId\":\"" + itemId + "\",\"quantity\":\"1\"}]}").get("orderId").getAsString();
        if (pay) {
            // The key and the nonce are fetched just before paying; the key is a Base64 X.509
            // public key.
            String key = op(token, "usercenter.pay.getPublicKey", "{}").get("key").getAsString();
            String nonce = op(token, "usercenter.pay.getNonce", "{}").get("nonce").getAsString();
            Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            rsa.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(key))));
            // The password "123456" with the nonce appended is encrypted with RSA PKCS#1 padding
            // and sent as Base64 with pay type 4.
            String pwd = Base64.getEncoder().encodeToString(rsa.doFinal(("123456" + nonce).getBytes(StandardCharsets.UTF_8)));
            op(token, "store.order.paymentOrder", "{\"orderId\":\"" + orderId + "\",\"payType\":\"4\",\"encryptPwd\":\"" + pwd + "\"}");
        }
        return orderId;
    }

    // ---- driving the screens

    /** The Mine tab (tab 4 of MainActivity), where the order entries and the pay code sit. */
    private static ActivityController<AppCompatActivity> mine() {
        // The tab is hosted the same way as in the account tests, and the looper is idled so the
        // tab's first load has run before it is used.
        ActivityController<AppCompatActivity> host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, MineFragment.newInstance()).commitNow();
        ShadowLooper.idleMainLooper();
        return host;
    }

    private static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        // The width is exactly 1080, and the height may grow up to 5000, so long lists can lay out
        // several rows.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.AT_MOST));
        // Laying out to the measured height is what makes the RecyclerViews create the rows that
        // findViewByPosition returns.
        root.layout(0, 0, 1080, root.getMeasuredHeight());
    }

    private static Fragment fragment(FragmentActivity a, Predicate<Fragment> which) {
        // Idling first lets pending fragment transactions finish, so ViewPager pages just selected
        // are in the list.
        ShadowLooper.idleMainLooper();
        // The first fragment that passes the test is returned, in the FragmentManager's order.
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (which.test(f)) return f;
        throw new AssertionError("no such fragment");
    }

    /** The first order row of the tab showing {@code state} orders of {@code shipType}. */
    private static View firstRow(FragmentActivity a, String state, int shipType) {
        // A tab is identified by its "state" and "ship_type" arguments, because several
        // MyOrderListFragment pages exist at once.
        Fragment tab = fragment(a, f -> f instanceof MyOrderListFragment && state.equals(f.getArguments().getString("state"))
                && f.getArguments().getInt("ship_type") == shipType);
        layout(a);
        View row = ((RecyclerView) tab.getView().findViewById(R.id.rv_list_view)).getLayoutManager().findViewByPosition(0);
        // A null row means the tab has no order laid out at position 0.
        assertTrue("no order under " + state, row != null);
        return row;
    }

    private static void click(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static void confirmDialog() {
        // The latest AlertDialog is assumed to be the confirmation just opened.
        click(((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static void clickText(View v, String text) {
        // The recursion does not stop at the first match, so every TextView with this text is
        // clicked.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) v.performClick();
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) clickText(((ViewGroup) v).getChildAt(i), text);
    }

    /**
     * Reads the QR or bar code drawn into an ImageView, as a scanner at the till would: set to the two formats the app
     * draws, and reading the code as drawn (a guessing reader misses some clean QR codes and takes some CODE 128 for EAN-13).
     */
    private static String decode(ImageView view) throws Exception {
        // The image must hold a BitmapDrawable; any other drawable fails the cast.
        Bitmap b = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] px = new int[b.getWidth() * b.getHeight()];
        // Pixels are copied as ARGB ints, the input that RGBLuminanceSource expects.
        b.getPixels(px, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        Map<DecodeHintType, Object> scanner = new EnumMap<>(DecodeHintType.class);
        scanner.put(DecodeHintType.PURE_BARCODE, true);
        scanner.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE, BarcodeFormat.CODE_128));
        // A code that cannot be read throws a ZXing exception, which fails the test.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(b.getWidth(), b.getHeight(), px))), scanner).getText();
    }
}
