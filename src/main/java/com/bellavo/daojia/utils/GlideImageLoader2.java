/*
 * Banner loader that hands the model's string form to GlideUtils.loadGoodsPic; a null model throws
 * NullPointerException.
 */
package com.bellavo.daojia.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bellavo.daojia.ui.adapter.BannerImageAdapter;

public class GlideImageLoader2 implements BannerImageAdapter.BannerImageLoader {

    @Override
    public void displayImage(Context context, Object model,
                             ImageView imageView) {
        GlideUtils.loadGoodsPic(context,model.toString(),imageView);
    }
}
