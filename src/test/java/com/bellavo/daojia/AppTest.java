package com.bellavo.daojia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import gateway.GatewayServer;
import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app under Robolectric against the gateway stand-in, started once per test class on a free port. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {
    protected static GatewayServer gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = GatewayServer.start(0);
        System.setProperty("daojia.gateway", gateway.url());
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    /** Rx work runs on the calling thread, so a request to the stand-in has answered when the call returns. */
    @Before
    public void synchronousRx() {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        // The H5 hosts LunchActivity sets at the start, for tests that begin past it.
        com.bellavo.daojia.constant.AppConstant.H5_HOST_MARKET = com.bellavo.daojia.common.GlobalAPITools.getH5MarketHost();
        com.bellavo.daojia.constant.AppConstant.H5_PAGE_SQUARE = com.bellavo.daojia.common.GlobalAPITools.getH5PageSquare();
    }

    @After
    public void resetRxAndApp() throws ReflectiveOperationException {
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
        freshInstall();
    }

    /**
     * Starts the test as a fresh install: the app's prefs, disk cache, dialog queue, tap clock, event bus and
     * activity references are process-wide singletons that would otherwise carry an earlier test's state.
     */
    private static void freshInstall() throws ReflectiveOperationException {
        com.bellavo.daojia.utils.AppPrefs.getInstance().clear();
        com.bellavo.daojia.common.DialogManager.reset();
        String[][] singletons = {{"com.bellavo.daojia.utils.AppPrefs", "instance"}, {"com.bellavo.daojia.utils.ACache", "instance"},
                {"com.bellavo.daojia.utils.AntiShake", "instance"}, {"com.hwangjr.rxbus.RxBus", "sBus"},
                {"com.bellavo.daojia.utils.AppManager", "instance"}, {"com.bellavo.daojia.MyApplication", "instanceRef"},
                {"com.bellavo.daojia.ui.activity.MainActivity", "activity"}, {"com.bellavo.daojia.ui.activity.MainActivity", "sRef"}};
        for (String[] s : singletons) {
            java.lang.reflect.Field field = Class.forName(s[0]).getDeclaredField(s[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        for (String f : new String[]{"lastFastClickTime", "lastFast2ClickTime"}) {
            java.lang.reflect.Field field = com.bellavo.daojia.utils.AntiShake.class.getDeclaredField(f);
            field.setAccessible(true);
            field.set(null, -100_000L);
        }
    }

    /** Idles the main looper until {@code done} holds, for work on other threads (coroutines, OkHttp callbacks). */
    protected static void waitFor(BooleanSupplier done) {
        long deadline = System.currentTimeMillis() + 60_000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            ShadowLooper.idleMainLooper();
            Thread.yield();
        }
    }

    /** The user pulls the list down past the refresh header and lets go. */
    protected static void pullDown(View refresh) {
        long t = android.os.SystemClock.uptimeMillis();
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 100}, {MotionEvent.ACTION_MOVE, 140}, {MotionEvent.ACTION_MOVE, 700}, {MotionEvent.ACTION_UP, 700}}) {
            MotionEvent ev = MotionEvent.obtain(t, t, (int) e[0], 300, e[1], 0);
            refresh.dispatchTouchEvent(ev);
            ev.recycle();
        }
    }

    /** Starts the activity that {@code from} started, as Android would, and checks its class. */
    protected static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Prints what the user sees and writes a screenshot to target/NAME.png. */
    protected static void show(String where, View root, String name) {
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        System.out.println("START reached: " + where + "\nSTART text: " + text.toString().trim()
                + "\nSTART screenshot: " + file.getAbsolutePath());
    }

    private static void collectText(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    private static final okhttp3.OkHttpClient HTTP = new okhttp3.OkHttpClient();

    /** Calls an op of the stand-in directly (to read its state, or to set up what a test starts from). */
    static com.google.gson.JsonObject callOp(String api, String params, String token) {
        String body = "{\"api\":\"" + api + "\",\"token\":\"" + token + "\",\"nonce\":\"" + java.util.UUID.randomUUID() + "\",\"params\":" + params + "}";
        try (okhttp3.Response r = HTTP.newCall(new okhttp3.Request.Builder().url(gateway.url() + "/request")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), body)).build()).execute()) {
            return com.google.gson.JsonParser.parseString(r.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The user logs in by SMS code at the stand-in; the app keeps the session as LoginActivity does. */
    static String loginAs(String mobile) {
        callOp("usercenter.sms.sendVerifyCode", "{\"mobile\":\"" + mobile + "\"}", "");
        com.google.gson.JsonObject r = callOp("userceneter.login.mobileLogin", "{\"mobile\":\"" + mobile + "\",\"verifyCode\":\""
                + gateway.smsCode(mobile) + "\"}", "").getAsJsonObject("result").getAsJsonObject("result");
        String token = r.get("token").getAsString();
        com.bellavo.daojia.utils.AppPrefs.getInstance().putString("key_token", token);
        com.bellavo.daojia.utils.AppPrefs.getInstance().putString("key_user_id", r.getAsJsonObject("user").get("userId").getAsString());
        com.bellavo.daojia.utils.AppPrefs.getInstance().putString("key_user_phone", mobile);
        return token;
    }

    /** The first view under {@code root} that the user sees showing exactly {@code text}, or null. */
    protected static View withText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View hit = withText(((ViewGroup) root).getChildAt(i), text);
            if (hit != null) return hit;
        }
        return null;
    }

    /** All the text the user sees under {@code root}. */
    protected static String textOf(View root) {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        return text.toString();
    }

    /** The picture of whichever of the image views {@code ids} under {@code root} the user sees. */
    protected static Bitmap shownImage(View root, int... ids) {
        for (int id : ids) {
            ImageView image = root.findViewById(id);
            if (image.isShown()) return ((BitmapDrawable) image.getDrawable()).getBitmap();
        }
        throw new AssertionError("none of the images is shown");
    }
}
