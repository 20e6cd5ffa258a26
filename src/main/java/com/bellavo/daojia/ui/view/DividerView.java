/*
 * Draws one dashed line through the middle of the view, horizontal or vertical. Dash length, gap,
 * thickness, colour and orientation come from XML attributes. Defaults are set first, and each is
 * replaced only when its attribute is present. The paint is built once in the constructor;
 * afterwards only its colour changes, through setBgColor.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.bellavo.daojia.R;

public class DividerView extends View {

    /**
     * Matched against the integer in dv_orientation. onDraw treats any value other than 0 as
     * vertical.
     */
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1;

    private Paint mPaint;
    private int orientation;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Fallbacks in pixels: 5 px dash, 5 px gap, 3 px thick, black.
        int dashWidth = 5;
        int dashGap = 5;
        int lineWidth = 3;
        int lineColor = Color.BLACK;
        orientation = ORIENTATION_HORIZONTAL;

        TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DividerView, 0, 0);

        try {
            dashWidth = attributes.getDimensionPixelSize(R.styleable.DividerView_dv_dashWidth, dashWidth);
            dashGap = attributes.getDimensionPixelSize(R.styleable.DividerView_dv_dashGap, dashGap);
            lineWidth = attributes.getDimensionPixelSize(R.styleable.DividerView_dv_lineWidth, lineWidth);
            lineColor = attributes.getColor(R.styleable.DividerView_dv_lineColor, lineColor);
            orientation = attributes.getInt(R.styleable.DividerView_dv_orientation, orientation);
        } finally {
            attributes.recycle();
        }
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(lineWidth);//设置虚线宽度
        // With the defaults the pattern repeats every 10 px, 5 drawn and 5 blank, starting with a
        // dash because the phase is 0.
        mPaint.setPathEffect(new DashPathEffect(new float[]{dashWidth, dashGap}, 0));//这个参数接受一个float数组，里面有两个数，分别表示虚线实体部分长度和间隔部分的长度
    }

    /**
     * 更改线条颜色
     *
     * @param color
     */
    public void setBgColor(int color) {
        mPaint.setColor(color);
        // invalidate, unlike postInvalidate, must be called on the UI thread.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            // The line is centred across the view. For example, a view 10 px tall gets its line at
            // y = 5, with the stroke spread evenly around it.
            float mx = getHeight() * 0.5f;
            canvas.drawLine(0, mx, getWidth(), mx, mPaint);
        } else {
            float mx = getWidth() * 0.5f;
            canvas.drawLine(mx, 0, mx, getHeight(), mPaint);
        }
    }
}
