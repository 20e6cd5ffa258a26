/*
 * Sizes the image view to a fixed width-to-height ratio: one side is measured normally and the
 * other is derived from it. The ratio and the driving side come from XML attributes or from the
 * setters, each of which requests a new layout.
 */
package com.bellavo.daojia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.IntDef;
import androidx.appcompat.widget.AppCompatImageView;

import com.bellavo.daojia.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 可以设置宽/高比的ImageView
 */

public class RatioImageView extends AppCompatImageView {

    /**
     * 默认宽高比
     */
    public static final int DEFAULT_RATIO = 1;

    /**
     * 测量方向
     */
    private int mMeasurementOrientation;

    /**
     * 宽/高比
     */
    private float mRatio;

    public RatioImageView(Context context) {
        this(context, null);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RatioImageView);
        mRatio = a.getFloat(1, DEFAULT_RATIO);
        // Index 1 gives the ratio (default 1, square) and index 0 the driving side (default
        // width).
        mMeasurementOrientation = a.getInt(0, MeasurementOrientation.MEASUREMENT_WIDTH);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The superclass measures first so the driving side has its normal size. Example with
        // ratio 1.5: width 300 gives height 200, and in height mode height 200 gives width 300.
        // The derived side is truncated to an int and is not checked against the parent's spec.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        final int width;
        final int height;
        // Any orientation value other than MEASUREMENT_WIDTH takes the height branch.
        if (mMeasurementOrientation == MeasurementOrientation.MEASUREMENT_WIDTH) {
            width = getMeasuredWidth();
            height = (int) (width / mRatio);
        } else {
            height = getMeasuredHeight();
            width = (int) (height * mRatio);
        }
        setMeasuredDimension(width, height);
    }

    /**
     * 设置比率
     *
     * @param orientation {@link MeasurementOrientation}
     * @param ratio       比率(宽/高)
     */
    public void setRatio(@MeasurementOrientation int orientation, float ratio) {
        mMeasurementOrientation = orientation;
        mRatio = ratio;
        requestLayout();
    }

    /**
     * 设置比率
     *
     * @param ratio 比率(宽/高)
     */
    public void setRatio(float ratio) {
        mRatio = ratio;
        requestLayout();
    }

    /**
     * 设置当前测量方向
     *
     * @param orientation {@link MeasurementOrientation}
     */
    public void setMeasurementOrientation(@MeasurementOrientation int orientation) {
        mMeasurementOrientation = orientation;
        requestLayout();
    }

    @IntDef({MeasurementOrientation.MEASUREMENT_WIDTH,
            MeasurementOrientation.MEASUREMENT_HEIGHT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface MeasurementOrientation {
        int MEASUREMENT_WIDTH = 0;
        int MEASUREMENT_HEIGHT = 1;
    }

}
