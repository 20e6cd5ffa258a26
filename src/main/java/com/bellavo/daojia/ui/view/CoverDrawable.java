/*
 * Wraps another drawable and cuts a transparent circle or rounded rectangle out of it, then
 * strokes a white ring. The one-argument constructor leaves the path empty, so the wrapped
 * drawable is drawn unchanged. The other two constructors add their shape to the path first.
 * Alpha, colour filter and opacity are passed straight to the wrapped drawable.
 */
package com.bellavo.daojia.ui.view;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class CoverDrawable extends Drawable {

    private Paint paint;
    private Drawable drawable;
    private Path path = new Path();
    /**
     * Centre and radius of the ring. Only the circle constructor sets them; otherwise they stay 0.
     */
    private int radiusData;
    private int x;
    private int y;

    public CoverDrawable(Drawable drawable, int left, int top, int right, int bottom, int xRadius, int yRadius) {
        this(drawable);
        path.addRoundRect(left, top, right, bottom, xRadius, yRadius, Path.Direction.CW);
    }

    public CoverDrawable(Drawable drawable, int x, int y, int radius) {
        this(drawable);
        this.x = x;
        this.y = y;
        this.radiusData = radius;
        path.addCircle(x, y, radius, Path.Direction.CW);
    }


    public CoverDrawable(Drawable drawable) {
        this.drawable = drawable;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
    }


    @Override
    public void draw(Canvas canvas) {
        // Copies this drawable's bounds on every draw, so the wrapped drawable follows any resize.
        drawable.setBounds(getBounds());

        if (path == null || path.isEmpty()) {
            drawable.draw(canvas);
        } else {
            // 在图层上绘制后用CLEAR模式挖去path区域
            int sc = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            drawable.draw(canvas);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawPath(path, paint);
            // Resetting the transfer mode keeps later uses of paint, including the copy made in
            // drawNormalRing, drawing normally.
            paint.setXfermode(null);
            canvas.restoreToCount(sc);
        }
        drawNormalRing(canvas);
    }

    @Override
    public void setAlpha(int alpha) {
        drawable.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        drawable.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return drawable.getOpacity();
    }
    private void drawNormalRing(Canvas canvas) {
        // Copies paint so the stroke settings never leak into the fill paint used for clearing.
        Paint mPaint = new Paint(paint);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(5);
        mPaint.setColor(Color.WHITE);
        // A start of 360 and a sweep of 360 draw a full circle, 5 px wide. For example, x=50,
        // y=50, radius 20 gives an oval from 30 to 70 on both axes.
        canvas.drawArc(new RectF(x - radiusData, y - radiusData, x + radiusData, y + radiusData), 360, 360, false, mPaint);//画正常圆
    }
}
