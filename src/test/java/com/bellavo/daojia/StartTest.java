package com.bellavo.daojia;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bellavo.daojia.ui.activity.LunchActivity;
import com.bellavo.daojia.ui.activity.WelcomeGuideActivity;
import com.bellavo.daojia.utils.AppPrefs;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

import gateway.GatewayServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the launcher under Robolectric against the gateway stand-in. It is also the README's start
 * command, so it prints where the app got, the text on that screen, and writes screenshots under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    private static GatewayServer gateway;

    @BeforeClass
    public static void startGateway() throws Exception {
        gateway = GatewayServer.start(0);
        System.setProperty("daojia.gateway", gateway.url());
    }

    @AfterClass
    public static void stopGateway() {
        gateway.stop();
    }

    @Test
    public void firstStartAsksForConsentThenOpensTheWelcomeGuide() {
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertNotNull(privacy);
        assertTrue(privacy.isShowing());
        show("privacy dialog on " + lunch.getClass().getSimpleName(), privacy.getWindow().getDecorView(), "start-privacy");

        privacy.findViewById(R.id.privacyAgree).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(AppPrefs.getInstance().getBoolean("isShowPrivacy", false));
        Activity guide = follow(lunch, WelcomeGuideActivity.class);
        show(guide.getClass().getSimpleName(), guide.getWindow().getDecorView(), "start-guide");
    }

    @Test
    public void secondStartSkipsTheDialog() {
        AppPrefs.getInstance().putBoolean("isShowPrivacy", true);
        LunchActivity lunch = Robolectric.buildActivity(LunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertFalse(dialog != null && dialog.isShowing());
        follow(lunch, WelcomeGuideActivity.class);
    }

    /** Starts the activity that {@code from} started, as Android would, and checks its class. */
    static Activity follow(Activity from, Class<? extends Activity> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), next);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** Prints what the user sees and writes a screenshot to target/NAME.png. */
    static void show(String where, View root, String name) {
        StringBuilder text = new StringBuilder();
        collectText(root, text);
        int w = 1080, h = 1920;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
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
}
