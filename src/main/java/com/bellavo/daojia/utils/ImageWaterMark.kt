/*
 * Downloads an image on an IO coroutine, optionally scales it to the screen width, and stamps a
 * text watermark along five parallel diagonal lines. The finished bitmap is handed to PicListener
 * on the main thread. Any failure during download, decoding or drawing is only logged, and the
 * listener is never called in that case. Work is launched in GlobalScope, so it is not cancelled
 * when the calling screen goes away.
 */
package com.bellavo.daojia.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path

import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageWaterMark {

    private const val TAG = "ImageWaterMark"

    /**
     * Callback that receives the watermarked bitmap on the main thread.
     */
    interface PicListener {

        fun viewValues(b: Bitmap)
    }

    /**
     * Convenience overload that keeps the image at its downloaded size.
     */
    fun interNetPic(context: Context, imgUrl: String, txtStr: String, picListener: PicListener) {
        interNetPic(context, imgUrl, txtStr, false, picListener)
    }

    fun interNetPic(context: Context, imgUrl: String, txtStr: String, isScale: Boolean, picListener: PicListener) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val url =
                    URL(imgUrl)
                val connection = url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                val input = connection.getInputStream();
                // Canvas needs a mutable bitmap, so the decoded image is copied as mutable
                // RGB_565. If decodeStream returns null, the copy call throws and the catch below
                // logs it.
                var baseBmap = input.use { BitmapFactory.decodeStream(it) }.copy(Bitmap.Config.RGB_565, true);
                if (isScale) {
                    val matrix = Matrix()
                    // The scale factor is screen width divided by image width, applied to both
                    // axes to keep the aspect ratio. With a 1080-pixel screen, a 540x300 image
                    // becomes 1080x600.
                    val width = context.resources.displayMetrics.widthPixels.toFloat()
                    val w1 = width / baseBmap.width
                    matrix.postScale(w1, w1)
                    baseBmap = Bitmap.createBitmap(baseBmap, 0, 0, baseBmap.width, baseBmap.height, matrix, false);
                }

                val canvas = Canvas(baseBmap)
                val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)
                // Mostly transparent black text with a thin white shadow, so the mark shows on
                // both light and dark areas.
                mPaint.color = Color.parseColor("#30000000")
                // 15 dp converted to pixels with the screen density.
                mPaint.textSize = 15 * context.resources.displayMetrics.density
                mPaint.setShadowLayer(1f, 0f, 1f, Color.WHITE)
                mPaint.setTextAlign(Paint.Align.CENTER)

                val picWidth = baseBmap.width
                val picHeight = baseBmap.height
                // These two lines run from the left edge to the top edge at thirds. On a 900x600
                // image they are (0,200) to (300,0) and (0,400) to (600,0). The integer division
                // happens before the conversion to float.
                for (i in 1..2) {
                    val path = Path();
                    path.moveTo(0f, (picHeight / 3 * i).toFloat())
                    path.lineTo((picWidth / 3 * i).toFloat(), 0f)
                    canvas.drawTextOnPath(txtStr, path, 0f, 0f, mPaint)
                }

                // The middle line runs corner to corner from bottom-left to top-right. Because it
                // is longer, the text is drawn twice, joined by a comma.
                var path = Path();
                path.moveTo(0f, picHeight.toFloat())
                path.lineTo(picWidth.toFloat(), 0f)
                canvas.drawTextOnPath(txtStr + "," + txtStr, path, 0f, 0f, mPaint)

                // These two lines run from the bottom edge to the right edge. On 900x600 they are
                // (300,600) to (900,200) and (600,600) to (900,400).
                for (i in 1..2) {
                    val path = Path();
                    path.moveTo((picWidth / 3 * i).toFloat(), picHeight.toFloat())
                    path.lineTo(picWidth.toFloat(), (picHeight / 3 * i).toFloat())
                    canvas.drawTextOnPath(txtStr, path, 0f, 0f, mPaint)
                }
                // The listener runs on the main thread, so it can put the bitmap straight into
                // views.
                withContext(Dispatchers.Main) {
                    picListener.viewValues(baseBmap)
                }

            } catch (e: Exception) {
                // Exceptions are only logged, so callers get no callback when the download or
                // drawing fails.
                L.d(TAG, "ex=" + e)
            }
        }
    }

}
