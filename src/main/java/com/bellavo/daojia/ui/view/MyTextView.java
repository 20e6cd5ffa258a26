/*
 * Text view that picks a bundled font from a custom XML attribute when it is constructed. The one-
 * and two-argument constructors chain into the three-argument one, which applies the font after
 * the normal text-view setup.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bellavo.daojia.R;

public class MyTextView extends AppCompatTextView {

    public MyTextView(Context context) {
        this(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTypefaceTextView(context, attrs);
    }

    private void initTypefaceTextView(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MyTextView);
        // Index 0 is the first attribute of the MyTextView styleable. A null value means the
        // attribute was not set, so the default typeface is kept.
        String typeface = typedArray.getString(0);
        if (typeface == null) {
            typedArray.recycle();
            return;
        }
        // Each recognised name loads the matching file from assets, and systemDefault resets to
        // the platform default. Any other name leaves the typeface unchanged.
        switch (typeface) {
            case "PingFangLight":
                setTypeface(Typeface.createFromAsset(context.getAssets(), "font_editor.ttf"));
                break;
            case "DIN-Bold":
                setTypeface(Typeface.createFromAsset(context.getAssets(), "DIN-Bold.otf"));
                break;
            case "ArialBlack":
                setTypeface(Typeface.createFromAsset(context.getAssets(), "arial-black.ttf"));
                break;
            case "systemDefault":
                setTypeface(Typeface.DEFAULT);
                break;
        }
        if (typedArray != null)
            typedArray.recycle();
    }
}
