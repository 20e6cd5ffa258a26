/*
 * Runs the app's start flows under Robolectric: the launcher's privacy dialog, the guide, the
 * advertisement, the update prompt, the maintenance notice, the closed-shop redirect, the bottom
 * tabs and the home floors. Each test builds LunchActivity or MainActivity, acts on it, and opens
 * the intents it starts with follow. Where a test changes the gateway's version or notice, a
 * finally block puts it back so later tests see the defaults. Screens are saved with show and read
 * with textOf. The local helpers run the main looper for a fixed time instead of idling it, and
 * tap climbs from a text view to the ancestor that takes its clicks.
 */
package com.bellavo.daojia;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellavo.daojia.ui.activity.AdvertisementActivity;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.LunchActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.WelcomeGuideActivity;
import com.bellavo.daojia.ui.address.RecentlyAddressActivity;
import com.bellavo.daojia.ui.fragment.CartFragment;
import com.bellavo.daojia.ui.fragment.CategoryNewFragment;
import com.bellavo.daojia.ui.fragment.HomeNewFragment;
import com.bellavo.daojia.ui.fragment.MineFragment;
import com.bellavo.daojia.ui.friendcircle.fragmentpage.FriendCircleFragment;
import com.bellavo.daojia.ui.notice.NoticePageActivity;
import com.bellavo.daojia.utils.ACache;
import com.bellavo.daojia.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 1, the start: the launcher under Robolectric against the gateway stand-in. It is also the README's
 * start command, so it prints where the app got and the text on that screen, and writes screenshots under
 * target/.
 */
public class StartTest extends AppTest {
    @Test
    public void job1FirstStartAgreesGoesThroughTheGuideAndLandsOnTheHomePage() {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        // On a first start, with no isShowPrivacy flag, setup already shows the privacy dialog.
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy.isShowing());
        show("privacy dialog on " + lunch.getClass().getSimpleName(), privacy.getWindow().getDecorView(), "start-privacy");
        // only the first layout's protocol and privacy links show; the hidden layouts take theirs with them
        for (int id : new int[]{R.id.layoutFirstUserProtocol, R.id.layoutFirstUserPrivacy, R.id.layoutSecondUserProtocol,
                R.id.layoutSecondUserPrivacy, R.id.layoutThirdUserProtocol, R.id.layoutThirdUserPrivacy}) {
            assertEquals(id == R.id.layoutFirstUserProtocol || id == R.id.layoutFirstUserPrivacy, privacy.findViewById(id).isShown());
        }

        // Agreeing stores isShowPrivacy and the default shop 362 and starts the guide; all three
        // are checked before the guide is followed.
        privacy.findViewById(R.id.privacyAgree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.getInstance().getBoolean("isShowPrivacy", false));
        assertEquals("362", AppPrefs.getInstance().getString("home_shop_id", ""));
        Activity guide = follow(lunch, WelcomeGuideActivity.class);
        show(guide.getClass().getSimpleName(), guide.getWindow().getDecorView(), "start-guide");
        // shownImage reads whichever of the two dot views is shown. The current page's dot must
        // differ from the next page's.
        Bitmap currentDot = shownImage(guide.getWindow().getDecorView(), R.id.iv_guide0, R.id.iv_guide_no_0);
        assertFalse(currentDot.sameAs(shownImage(guide.getWindow().getDecorView(), R.id.iv_guide1, R.id.iv_guide_no_1)));

        guide.findViewById(R.id.tv_jump).performClick();
        MainActivity main = (MainActivity) follow(guide, MainActivity.class);
        // Draining the looper lets the home fragment load before the hot-word check.
        ShadowLooper.idleMainLooper();
        assertEquals(HomeNewFragment.class, main.getCurrentFragment().getClass());
        assertTrue(textOf(main.getCurrentFragment().getView().findViewById(R.id.tb_search_text)).contains("苹果"));
        show("MainActivity, tab 0 (HomeNewFragment)", main.getWindow().getDecorView(), "start-home");
        // the floors, laid out for the screenshot, hold the seed's navigation and the shop solitaire's goods
        String floors = textOf(main.getCurrentFragment().getView().findViewById(R.id.recycler));
        assertTrue(floors, floors.contains("新鲜水果") && floors.contains("肉禽蛋") && floors.contains("琯溪蜜柚"));
    }

    @Test
    public void job1SecondStartSkipsTheDialogAndACachedShowFlagOpensTheAdWithItsSkip() {
        // With the flag set, the launcher skips the dialog and goes to the guide.
        AppPrefs.getInstance().putBoolean("isShowPrivacy", true);
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing());
        follow(lunch, WelcomeGuideActivity.class);

        // A cached "show" under key_welcome_resp makes the next launch open the ad instead of the
        // guide.
        ACache.get(lunch).put("key_welcome_resp", "show");
        lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        Activity ad = follow(lunch, AdvertisementActivity.class);
        ad.findViewById(R.id.ll_jump_to_home).performClick();
        follow(ad, MainActivity.class);

        // on the next start the user backs out of the ad during its countdown: once it is over, nothing opens
        lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        // The ad is built from the exact intent the launcher started, so it gets the same extras.
        ActivityController<AdvertisementActivity> left = Robolectric.buildActivity(AdvertisementActivity.class,
                shadowOf(lunch).getNextStartedActivity()).setup();
        left.get().onBackPressed();
        // The activity is destroyed before frames(3000) lets the countdown run out. The assertion
        // then checks that the ad started nothing.
        left.pause().stop().destroy();
        frames(3000);
        assertNull(shadowOf(left.get()).getNextStartedActivity());
    }

    @Test
    public void job1ANewerVersionOnTheGatewayPromptsAnUpdate() {
        // Raising the gateway's newest version makes the start show the update dialog. The finally
        // block puts back 5.6.0 so the prompt does not reach other tests.
        gateway.newestVersion("5.7.0");
        try {
            AppPrefs.getInstance().putBoolean("isShowPrivacy", true);
            LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
            Activity guide = follow(lunch, WelcomeGuideActivity.class);
            guide.findViewById(R.id.tv_jump).performClick();
            follow(guide, AdvertisementActivity.class);
            assertTrue(guide.isFinishing());                  // so a swipe on its last page opens no second ad
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertTrue(textOf(update.getWindow().getDecorView()).contains("发现新版本"));
        } finally {
            gateway.newestVersion("5.6.0");
        }
    }

    @Test
    public void job1AMaintenanceNoticeReplacesTheHomePage() {
        // A non-empty notice makes MainActivity finish and open NoticePageActivity with the text.
        // The finally block clears it with empty strings.
        gateway.notice("系统维护中", "今晚 22:00-24:00 暂停服务");
        try {
            AppPrefs.getInstance().putBoolean("isShowPrivacy", true);
            LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
            Activity guide = follow(lunch, WelcomeGuideActivity.class);
            guide.findViewById(R.id.tv_jump).performClick();
            Activity main = follow(guide, MainActivity.class);
            assertTrue(main.isFinishing());
            Activity notice = follow(main, NoticePageActivity.class);
            assertTrue(textOf(notice.getWindow().getDecorView()).contains("今晚 22:00-24:00 暂停服务"));
        } finally {
            gateway.notice("", "");
        }
    }

    @Test
    public void job1AClosedStoredShopLeadsToShopSelection() {
        // Shop 364 is stored as the current shop, and the gateway's answer for it makes
        // MainActivity show the paused-business dialog.
        AppPrefs.getInstance().putString("home_shop_id", "364");
        AppPrefs.getInstance().putString("home_merchantscope", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(textOf(closed.getWindow().getDecorView()).contains("暂停营业"));
        // Its positive button leads to the recent-address screen, where another shop is picked.
        closed.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        follow(main, RecentlyAddressActivity.class);
    }

    @Test
    public void job1TheBottomBarShowsEachOfTheFiveTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] titles = {"首页", "分类", "会员朋友圈", "购物车", "我的"};
        Class<?>[] tabs = {HomeNewFragment.class, CategoryNewFragment.class, FriendCircleFragment.class, CartFragment.class, MineFragment.class};
        // Taps from the last title back to the first, so every tap changes the tab, including the
        // home tab that is current at the start.
        for (int i = titles.length - 1; i >= 0; i--) {
            tap(main.getWindow().getDecorView(), titles[i]);
            assertEquals(tabs[i], main.getCurrentFragment().getClass());
            assertTrue(main.getCurrentFragment().isVisible());
        }
    }

    /** A tall screen shows every floor down to the hot sale; the navigation tip (an endless shake) was seen six times already. */
    @Test
    @Config(qualifiers = "w1080dp-h4000dp")
    public void job5HomePageShowsHotSaleTabsPullToRefreshAndOpensWhatIsTapped() {
        // Two of goods 1002 go into the cart before MainActivity is built, so the badge and the
        // total show 2 on load.
        String token = loginAs("13900000501");
        callOp("store.cart.addGoods", "{\"shopId\":\"362\",\"itemId\":\"1002\",\"num\":2}", token);
        AppPrefs.getInstance().putInt("banner_hint_count", 6);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // 600 ms of looper time lets the home requests and the first layout complete.
        frames(600);
        View home = main.getCurrentFragment().getView();
        View list = home.findViewById(R.id.recycler);
        assertTrue(textOf(home.findViewById(R.id.tb_search_text)).contains("苹果"));
        assertTrue(textOf(main.findViewById(R.id.navigationBar)).contains("购物车 | 2 |"));
        assertTrue(textOf(home).contains("共2件商品"));
        assertTrue(textOf(list).contains("砀山酥梨"));

        // The other hot-sale tab swaps the list's goods. Its banner then opens goods 3001.
        tap(list, "特价");
        assertTrue(textOf(list).contains("黄心土豆") && !textOf(list).contains("砀山酥梨"));
        click(list.findViewById(R.id.hotBannerImg));
        assertEquals("3001", shadowOf(main).getNextStartedActivity().getStringExtra("item_id"));

        // Pull-to-refresh brings back the first tab's goods, checked by the pear being back and
        // the potato gone.
        pullDown(home.findViewById(R.id.refreshLayout));
        frames(600);
        assertTrue(textOf(list).contains("砀山酥梨") && !textOf(list).contains("黄心土豆"));
        View pear = withText(list, "砀山酥梨");                // its + : the badge follows once the goods fly into the cart
        while (pear.findViewById(R.id.goodInfoCartAdd) == null) pear = (View) pear.getParent();
        click(pear.findViewById(R.id.goodInfoCartAdd));
        // One more of the same goods raises the badge from 2 to 3.
        assertTrue(textOf(main.findViewById(R.id.navigationBar)).contains("购物车 | 3 |"));

        tap(list, "砀山酥梨");
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(GoodsDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1002", detail.getStringExtra("item_id"));

        // This navigation entry switches to the category tab.
        tap(list, "肉禽蛋");
        assertEquals(CategoryNewFragment.class, main.getCurrentFragment().getClass());
        assertTrue(textOf(main.getCurrentFragment().getView().findViewById(R.id.tb_search_text)).contains("苹果"));   // tab 1's hot words on its first visit
    }

    /** Lets the main looper run for a while; idle() would not return while a floor animates endlessly. */
    private static void frames(long ms) {
        // idleFor advances the looper clock by ms and runs only the tasks due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Taps the first view showing {@code text} (or the ancestor that takes its clicks), as the user would. */
    private static void tap(View root, String text) {
        View hit = withText(root, text);
        assertNotNull(text + " not on screen", hit);
        click(hit);
    }

    /**
     * Climbs from the hit to the first ancestor with a click listener, stopping when the parent is
     * no longer a View. It then clicks and runs 600 ms of looper time so the results and
     * animations settle.
     */
    private static void click(View hit) {
        while (!hit.hasOnClickListeners() && hit.getParent() instanceof View) hit = (View) hit.getParent();
        hit.performClick();
        frames(600);
    }
}
