package com.bellavo.daojia;

import android.app.Activity;
import android.app.Dialog;

import com.bellavo.daojia.ui.activity.LunchActivity;
import com.bellavo.daojia.ui.activity.WelcomeGuideActivity;
import com.bellavo.daojia.utils.AppPrefs;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start: the launcher under Robolectric against the gateway stand-in. It is also the README's start
 * command, so it prints where the app got and the text on that screen, and writes screenshots under target/.
 */
public class StartTest extends AppTest {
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
}
