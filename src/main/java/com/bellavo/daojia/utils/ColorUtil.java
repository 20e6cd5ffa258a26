package com.bellavo.daojia.utils;

import android.graphics.Color;

/**
 * Colour parsing for server-given colours.
 */
public class ColorUtil {

    /**
     * Color.parseColor that gives transparent for an empty or malformed colour instead of throwing.
     */
    public static int parseColor(String color) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return Color.TRANSPARENT;
        }
    }
}
