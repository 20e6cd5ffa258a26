/*
 * Banner loader that draws the image as a bitmap with a 7 dp corner radius converted to pixels,
 * showing the same placeholder while loading and on failure.
 */
package com.bellavo.daojia.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.adapter.BannerImageAdapter;

public class GlideImageLoader implements BannerImageAdapter.BannerImageLoader {

    @Override
    public void displayImage(Context context, Object model,
                             ImageView imageView) {

        CornerTransform transformation = new CornerTransform(context, dip2px(context, 7));
        transformation.setExceptCorner(false, false, false, false);
        ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(context).asBitmap()
                .load(model)
                .transform(transformation))
                .placeholder(R.mipmap.bannar_pl))
                .error(R.mipmap.bannar_pl))
                .into(imageView);
    }

    /**
     * Rounds to the nearest pixel: 7 dp at density 1.5 gives 10.5 + 0.5 = 11.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
