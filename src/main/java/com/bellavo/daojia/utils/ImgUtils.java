package com.bellavo.daojia.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;

/**
 * Bitmaps from views and base64, and saving to the photo album.
 */
public class ImgUtils {

    public static Bitmap getBitmapFromView(View view) {
        return getBitmapFromView(view, Bitmap.Config.ARGB_8888);
    }

    /**
     * Draws a laid-out view into a bitmap of its size.
     */
    public static Bitmap getBitmapFromView(View view, Bitmap.Config config) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), config);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Measures and lays out a view that is not on screen (wrap content), then draws it.
     */
    public static Bitmap getBitmapFromInvisibleView(View view) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        return getBitmapFromView(view);
    }

    /**
     * Decodes a base64 image, with or without a "data:image/...;base64," prefix; null when it is
     * not an image.
     */
    public static Bitmap base64ToBitmap(String base64) {
        String data = base64.contains(",") ? base64.substring(base64.indexOf(",") + 1) : base64;
        byte[] bytes;
        try {
            bytes = Base64.decode(data, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * Saves the bitmap to the photo album.
     *
     * @return whether it was saved
     */
    public static boolean insertImageToAlbum(Context context, Bitmap bitmap) {
        if (bitmap == null) {
            return false;
        }
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "IMG_" + System.currentTimeMillis(), null);
        return uri != null;
    }
}
