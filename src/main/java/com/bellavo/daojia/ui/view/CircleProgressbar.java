/*
 * Draws progress as a circular arc that starts at the top and sweeps clockwise. It is sized from
 * XML attributes for radius, stroke width, ring colour and starting progress. initAttrs reads
 * those attributes first, and init then builds the paint from them. setProgress stores a new value
 * and requests a redraw. onDraw converts that value against a fixed total of 100.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.bellavo.daojia.R;

public class CircleProgressbar extends View {

    private Paint ringPaint;
    private int ringColor;
    private float strokeWidth;//线条宽度
    private float radius;//半径
    private int currentProgress;
    /**
     * Denominator for the sweep. Nothing shown changes it, so progress works as a percentage.
     */
    private int totalProgress = 100;

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        // Order matters: init reads ringColor and strokeWidth, which are set only by initAttrs.
        initAttrs(context, attrs);
        init();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressbar, 0, 0);
        // getDimension returns pixels, so the fallbacks of 80 and 10 are raw pixels, not dp.
        radius = typedArray.getDimension(R.styleable.CircleProgressbar_cpb_radius, 80);
        strokeWidth = typedArray.getDimension(R.styleable.CircleProgressbar_cpb_strokeWidth, 10);
        ringColor = typedArray.getColor(R.styleable.CircleProgressbar_cpb_ringColor, Color.WHITE);
        currentProgress = typedArray.getInt(R.styleable.CircleProgressbar_cpb_currentProgress,0);
        typedArray.recycle();
    }

    private void init() {
        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);//去除锯齿
        ringPaint.setDither(true);
        ringPaint.setColor(ringColor); //先画的是环色
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeCap(Paint.Cap.ROUND);
        ringPaint.setStrokeWidth(strokeWidth);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int iWidth;
        int iHeight;
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY) {
            iWidth = widthSize;
        } else {
            // Without an exact size the view asks for the ring diameter plus one stroke width; the
            // defaults give 80*2+10 = 170 px.
            iWidth = (int) (radius * 2 + strokeWidth);
        }
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            iHeight = heightSize;
        } else {
            iHeight = (int) (radius * 2 + strokeWidth);
        }
        setMeasuredDimension(iWidth, iHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative progress draws nothing at all.
        if (currentProgress < 0) {
            return;
        }
        RectF oval;
        // The oval is centred on the view using integer halves of the width and height.
        oval = new RectF(getWidth() / 2 - radius,
                getHeight() / 2 - radius,
                getWidth() / 2 + radius,
                getHeight() / 2 + radius);
        canvas.drawArc(oval, 0, 0, false, ringPaint);//参数oval为弧形轮廓矩形区域
        // A start angle of -90 degrees puts the arc's start at 12 o'clock. For example, progress
        // 25 gives 25/100*360 = 90 degrees, ending at 3 o'clock. The float cast keeps the division
        // from truncating to 0.
        canvas.drawArc(oval, -90, currentProgress / (float) totalProgress * 360, false, ringPaint); //根据进度画圆弧

    }

    public void setProgress(int progress) {
        this.currentProgress = progress;
        // Uses postInvalidate, so it may be called from a non-UI thread.
        postInvalidate();
    }
}
