/*
 * Sizes an ImageView so its height follows the drawable's aspect ratio at whatever width the
 * parent offers. With no drawable set, it falls back to the normal ImageView measurement.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * 高根据宽度自适应的imageview
 */
public class AdaptiveImageView extends ImageView {

    public AdaptiveImageView(Context context) {
        super(context);
    }

    public AdaptiveImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final Drawable d = getDrawable();
        if (d == null) {
            // 没有图片时按默认方式测量
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Only the size of the width spec is used and its mode is ignored, so the view takes the
        // full offered width.
        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        // The ratio is height over width. For example, a 400x200 drawable gives 0.5, so a width of
        // 1080 gives ceil(540.0) = 540.
        float aspectRatio = (float) d.getIntrinsicHeight() / (float) d.getIntrinsicWidth();
        //根据指定的宽高计算出比例对高进行放大处理
        int h = (int) Math.ceil((float) w * aspectRatio);
        setMeasuredDimension(w, h);
    }
}
