/*
 * Clips a FrameLayout, with its background and children, to a rounded rectangle in which each
 * corner can have its own radius. Radii come from XML attributes at construction, and a shared
 * default fills any corner left unset. onLayout rebuilds the outline path at the current size, and
 * draw() clips the canvas to it before anything is painted. Setters only store a radius; the path
 * picks it up on the next onLayout.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.bellavo.daojia.R;

/**
 * 自定义圆角布局
 */
public class RoundCornerLayout extends FrameLayout {

    private RectF rectF;
    private Path roundPath;
    private float leftTopRadius;
    private float rightTopRadius;
    private float rightBottomRadius;
    private float leftBottomRadius;
    private int mRoundCorner;
    private int defaultCornerRadius = 0;

    public RoundCornerLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.RoundCornerLayout);
        // Attributes are read by styleable index: 4 is the shared default, then 1, 3, 2 and 0 give
        // left-top, right-top, right-bottom and left-bottom. Each corner falls back to the
        // default, which itself falls back to 0.
        defaultCornerRadius = array.getDimensionPixelSize(4, 0);

        leftTopRadius = array.getDimensionPixelSize(1, defaultCornerRadius);
        rightTopRadius = array.getDimensionPixelSize(3, defaultCornerRadius);
        rightBottomRadius = array.getDimensionPixelSize(2, defaultCornerRadius);
        leftBottomRadius = array.getDimensionPixelSize(0, defaultCornerRadius);
        // The TypedArray must be recycled after reading; its values were already copied into the
        // fields above.
        array.recycle();
        init();
    }

    public void setLeftTopRadius(float leftTopRadius) {
        this.leftTopRadius = leftTopRadius;
    }

    public void setRightTopRadius(float rightTopRadius) {
        this.rightTopRadius = rightTopRadius;
    }

    public void setRightBottomRadius(float rightBottomRadius) {
        this.rightBottomRadius = rightBottomRadius;
    }

    public void setLeftBottomRadius(float leftBottomRadius) {
        this.leftBottomRadius = leftBottomRadius;
    }

    private void init() {
        // A ViewGroup is marked will-not-draw by default, so the framework may call dispatchDraw
        // directly and skip draw(). Clearing the flag makes the clip in draw() run.
        setWillNotDraw(false);
        roundPath = new Path();
        rectF = new RectF();
    }

    private void setRoundPath() {
        // addRoundRect takes an x and a y radius per corner, clockwise from top-left. For example,
        // a default of 8 with left-top 16 gives {16,16,8,8,8,8,8,8}.
        float[] radius = new float[]{
                leftTopRadius, leftTopRadius,
                rightTopRadius, rightTopRadius,
                rightBottomRadius, rightBottomRadius,
                leftBottomRadius, leftBottomRadius
        };
        // Reset so each layout replaces the outline instead of adding a second shape to it.
        roundPath.reset();
        roundPath.addRoundRect(rectF, radius, Path.Direction.CW);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Uses local coordinates from 0,0, because the canvas passed to draw() is already
        // translated to this view.
        rectF.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        setRoundPath();
    }

    @Override
    public void draw(Canvas canvas) {
        // Clipping before super.draw limits the background, this view's own content and its
        // children alike.
        canvas.clipPath(roundPath);
        super.draw(canvas);
    }
}
