package com.bellavo.daojia.utils;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bellavo.daojia.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide image loading with the app's placeholders.
 */
public class GlideUtils {

    public static void load(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.default_pic);
    }

    public static void load(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView);
    }

    public static void load(Context context, @DrawableRes int resId, ImageView imageView) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * Goods and list pictures.
     */
    public static void loadMediumPic(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.default_pic);
    }

    public static void loadGoodsPic(Context context, String url, ImageView imageView) {
        load(context, url, imageView, R.mipmap.default_pic);
    }

    /**
     * Round picture (avatars).
     */
    public static void loadRound(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform()).into(imageView);
    }

    /**
     * Picture with rounded corners.
     *
     * @param radius corner radius in pixels
     */
    public static void loadRound(Context context, String url, ImageView imageView, int radius) {
        Glide.with(context).load(url).placeholder(R.mipmap.default_pic).transform(new RoundedCorners(radius)).into(imageView);
    }

    /**
     * Loads without caching, so animated GIFs play from the start.
     *
     * @param placeholder 0 for none
     */
    public static void loadWithoutGifCache(Context context, String url, ImageView imageView, @DrawableRes int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
    }

    public static void loadWithoutPlaceholder(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }
}
