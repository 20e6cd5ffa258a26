package com.bellavo.daojia.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Keeps the focused input of a ScrollView page above the soft keyboard.
 */
public class KeyboardUtils {
    private static final Map<Activity, ViewTreeObserver.OnGlobalLayoutListener> listeners = new WeakHashMap<>();

    public static void registerKeyboard(Activity activity, ScrollView scrollView) {
        View decorView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener listener = () -> {
            Rect visible = new Rect();
            decorView.getWindowVisibleDisplayFrame(visible);
            int keyboardHeight = decorView.getRootView().getHeight() - visible.bottom;
            View focus = activity.getCurrentFocus();
            // The keyboard is taken to be open when it covers more than a quarter of the screen.
            if (keyboardHeight > decorView.getRootView().getHeight() / 4 && focus != null) {
                int[] location = new int[2];
                focus.getLocationInWindow(location);
                int hidden = location[1] + focus.getHeight() - visible.bottom;
                if (hidden > 0) {
                    scrollView.smoothScrollBy(0, hidden);
                }
            }
        };
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(listener);
        listeners.put(activity, listener);
    }

    public static void unregisterKeyboard(Activity activity) {
        ViewTreeObserver.OnGlobalLayoutListener listener = listeners.remove(activity);
        if (listener != null) {
            activity.getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }
}
