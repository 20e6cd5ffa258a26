/*
 * Draws a drawable onto this View's canvas, then strokes a white ring of width 7 around the point
 * (x, y) with radius radiusData. draw() takes one of two routes. When path holds geometry, the
 * image is drawn in an offscreen layer and the path is cut out of it with CLEAR before the layer
 * is merged back. Otherwise the image is drawn directly. The ring is drawn last on both routes, so
 * the cut never erases it.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

public class RingDrawable extends View {
    private Drawable drawable; // 图片资源
    private Paint paint; // 画笔
    private int x; // 圆心的x坐标
    private int y; // 圆心的y坐标
    private int radiusData; // 圆的半径
    /**
     * Region cut out of the image in draw(); while it is empty, the plain drawing branch runs.
     */
    private Path path = new Path(); // 用于记录当前的路径
    Context context;

    public RingDrawable(Context context,Drawable drawable, int x, int y, int radiusData) {
        super(context);
        this.drawable = drawable;
        this.x = x;
        this.y = y;
        this.radiusData = radiusData;
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.YELLOW);

    }

    /**
     * 刷新draw
     */
    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (path != null && !path.isEmpty()) {
            // 新创建一个图层
            int saveCount = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), paint, Canvas.ALL_SAVE_FLAG);
            // 绘制原本的图片
            drawable.draw(canvas);
            // CLEAR zeroes every pixel the path covers inside the layer, so only the image drawn
            // into that layer is cut, not what lies beneath the view.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            // 绘制Path
            canvas.drawPath(path, paint);
            // Reset so that later draws with this shared paint, including the ring paint copied
            // from it, paint normally.
            paint.setXfermode(null);
            // 恢复图层
            canvas.restoreToCount(saveCount);
        }else {
            // 再绘制原本的图片
            drawable.draw(canvas);
        }
        // 绘圆环
        drawNormalRing(canvas);
    }

    /**
     * 普通的圆环（正常配置），其他的类型可以继续向下拓展
     *
     * @param canvas 画布
     */
    private void drawNormalRing(Canvas canvas) {
        // Copied from paint so it keeps anti-aliasing without changing the shared paint's style or
        // color.
        Paint normalRingPaint = new Paint(paint);
        normalRingPaint.setStyle(Paint.Style.STROKE);
        normalRingPaint.setStrokeWidth(7);
        normalRingPaint.setColor(Color.WHITE);
        // The oval's bounds are the circle's square: x=100, y=100, radius 50 gives
        // (50,50)-(150,150). A start angle of 360 equals 0, and a 360 sweep closes the full
        // circle.
        canvas.drawArc(new RectF(x - radiusData, y - radiusData,
                x + radiusData, y + radiusData), 360, 360, false, normalRingPaint);
    }
}
