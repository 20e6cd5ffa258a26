/*
 * Paints a white rectangle carrying a blurred shadow layer behind its children on each draw;
 * setShadowColor swaps the shadow color and redraws.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bellavo.daojia.utils.CommonUtil;

/**
 * FrameLayout that draws a soft shadow of shadowColor around its area, inside its padding. A
 * transparent color draws no shadow.
 */
public class ShadowLayout extends FrameLayout {
    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * A 5 dp blur radius, converted to pixels once per instance.
     */
    private final float mShadowRadius = CommonUtil.dip2px(5);
    private int mShadowColor = Color.parseColor("#19000000");

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // FrameLayout skips onDraw by default, so without this the shadow would never be painted.
        setWillNotDraw(false);
        // Shadow layers are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mShadowPaint.setColor(Color.WHITE);
    }

    public void setShadowColor(int shadowColor) {
        mShadowColor = shadowColor;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With alpha 0 the whole rectangle is skipped, so not even the white fill is drawn.
        if (Color.alpha(mShadowColor) != 0) {
            mShadowPaint.setShadowLayer(mShadowRadius, 0, 0, mShadowColor);
            // The shadow blurs outward from this rectangle into the padding, so padding smaller
            // than the blur radius leaves part of it outside the view's bounds.
            canvas.drawRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                    getHeight() - getPaddingBottom(), mShadowPaint);
        }
        super.onDraw(canvas);
    }
}
