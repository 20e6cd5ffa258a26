/*
 * Changes a view's margins or height through its layout parameters, so that the view lays out
 * again.
 */
package com.bellavo.daojia.utils;

import android.view.View;
import android.view.ViewGroup;

/**
 * Layout parameter helpers.
 */
public class ViewUtils {

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        // Views whose parameters carry no margins, or which have no parameters at all, are left
        // unchanged.
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            params.setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    public static void setHeight(View view, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.height = height;
        // Writing the field alone would not relayout; setLayoutParams asks for a new layout with
        // the height.
        view.setLayoutParams(params);
    }
}
