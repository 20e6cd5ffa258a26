/*
 * Turns text into black-on-white bitmaps with ZXing: a QR code through QRCodeWriter, or a CODE 128
 * bar code through MultiFormatWriter, which can have its contents drawn beneath. Each encoder
 * returns a BitMatrix, and toBitmap copies it module by module into an ARGB_8888 bitmap of the
 * matrix's own size. Null, empty text or a non-positive size returns null before any encoding, and
 * so does an encoding failure.
 */
package com.bellavo.daojia.zxing.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code and bar code bitmaps (ZXing core).
 */
public class ZXingUtils {

    /**
     * QR code of text, width x height pixels, black on white.
     *
     * @return the bitmap, or null when text cannot be encoded
     */
    public static Bitmap createQRImage(String text, int width, int height) {
        if (text == null || text.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // UTF-8 lets non-Latin text, such as Chinese, be encoded.
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // A one-module quiet zone replaces the QR default of four, so more of the bitmap is code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
            return toBitmap(matrix);
        } catch (WriterException e) {
            return null;
        }
    }

    /**
     * CODE 128 bar code of contents, width x height pixels; with showText the contents are written
     * below the bars, inside the same height.
     *
     * @return the bitmap, or null when contents cannot be encoded
     */
    public static Bitmap creatBarcode(Context context, String contents, int width, int height, boolean showText) {
        if (contents == null || contents.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        // The text is a sixth of the height, and the bars get what is left after 1.5 text heights;
        // e.g. height 120 gives textSize 20 and barHeight 90.
        float textSize = showText ? height / 6f : 0;
        int barHeight = showText ? (int) (height - textSize * 1.5f) : height;
        Map<EncodeHintType, Object> hints = new HashMap<>();
        // Without a margin the bars start at x 0 and fill the width the writer returns.
        hints.put(EncodeHintType.MARGIN, 0);
        Bitmap bars;
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(contents, BarcodeFormat.CODE_128, width, barHeight, hints);
            bars = toBitmap(matrix);
        } catch (WriterException | IllegalArgumentException e) {
            return null;
        }
        if (!showText) {
            return bars;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        // The bars sit at the top, and the white fill shows through the strip below them where the
        // text goes.
        canvas.drawBitmap(bars, 0, 0, null);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The baseline sits a quarter text size above the bottom, centred across the width; e.g.
        // height 120 with textSize 20 puts it at y 115.
        canvas.drawText(contents, width / 2f, height - textSize * 0.25f, paint);
        return result;
    }

    private static Bitmap toBitmap(BitMatrix matrix) {
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Row-major index y*width+x matches setPixels with stride width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }
}
