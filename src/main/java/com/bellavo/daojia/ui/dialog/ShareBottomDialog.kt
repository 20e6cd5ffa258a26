/*
 * Shows a bottom-sheet share dialog with two panels, a share-prepare panel and a poster panel, and
 * switches between them by toggling their visibility. The constructor inflates the layout, pins
 * the sheet open and wires every button. `refreshShareData` must run before sharing does anything:
 * it stores the `ShareInfo` that the WeChat button reads at click time, shows the share panel
 * again, requests a QR code image asynchronously and fills in the product image, title and prices.
 * The save button renders the poster view into a bitmap and writes it to the photo album.
 */
package com.bellavo.daojia.ui.dialog

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bellavo.daojia.R
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.MiniWxCodeResponse
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.ImgUtils
import com.bellavo.daojia.utils.ScreenUtil
import com.bellavo.daojia.utils.StringUtils
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.WxShareUtil

class ShareBottomDialog(context: Context) : BottomSheetDialog(context, R.style.CustomBottomSheetDialogTheme) {

    /**
     * Null until `refreshShareData` supplies data. While null, the WeChat button only dismisses
     * the dialog.
     */
    private var mShareInfo: ShareInfo? = null

    init {
        setContentView(R.layout.dialog_share_bottom)

        //海报界面默认隐藏，分享界面默认显示
        findViewById<RelativeLayout>(R.id.fl_root_create_poster).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_root_share_prepare).visibility = View.VISIBLE

        findViewById<TextView>(R.id.tv_original_price).apply {
            // Assigning `paintFlags` replaces the existing flags rather than adding to them,
            // leaving anti-aliasing plus a strike-through line across the original price.
            paintFlags = Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG
        }

        //弹窗完全展开，且不可下滑隐藏
        window?.let {
            // `design_bottom_sheet` is the Material container that `BottomSheetDialog` wraps
            // around the content. If there is no window, the sheet keeps its default behaviour.
            val bottomSheet = it.decorView.findViewById<View>(R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet)
            // A peek height equal to the screen height means that even the collapsed state shows
            // the whole content.
            bottomSheetBehavior.peekHeight = ScreenUtil.getScreenHeight()
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            bottomSheetBehavior.isHideable = false
        }

        // Only visibility changes here. The poster's image, title, prices and QR code come from
        // `refreshShareData`.
        findViewById<LinearLayout>(R.id.ll_share_poster).setOnClickListener {
            findViewById<RelativeLayout>(R.id.fl_root_create_poster).visibility = View.VISIBLE
            findViewById<ConstraintLayout>(R.id.cl_root_share_prepare).visibility = View.GONE
        }

        findViewById<LinearLayout>(R.id.ll_share_wechat).setOnClickListener {
            // The first matching source wins: a rendered coupon card, then `shareImageUrl`, then
            // `shareBitmap`, then `productImageUrl`. Every branch appends "&sourceId=AndroidShare"
            // to `sharePath`. If none matches, nothing is shared but the dialog still closes.
            mShareInfo?.let {
                if (it.isSingleCouponProduct()) {
                    //优惠券单品分享
                    val iv_coupon = View.inflate(context, R.layout.layout_share_single_coupon, null)
                    val tv_price = iv_coupon.findViewById<TextView>(R.id.tv_price)
                    // A best coupon price of 0 leaves the layout's default price text unchanged.
                    if (it.getBestCouponPrice() != 0) {
                        tv_price.text = StringUtils.changeTextSize("${CommonUtil.formatPriceWithOutZero(it.getBestCouponPrice())}元", "元", 10, true)
                    }

                    // The inflated card is never attached to a window, so it is measured and drawn
                    // through `getBitmapFromInvisibleView`.
                    val shareBitmap = ImgUtils.getBitmapFromInvisibleView(iv_coupon)
                    //微信分享小程序
                    WxShareUtil.getInstance(context).shareWxXcx(shareBitmap, "www", it.sharePath + "&sourceId=AndroidShare", it.shareTitle)

                } else if (!TextUtils.isEmpty(it.shareImageUrl)) {
                    //使用分享图片
                    WxShareUtil.getInstance(context).shareWxXcx(it.shareImageUrl, it.sharePath + "&sourceId=AndroidShare", "www", it.shareTitle)

                } else if (it.shareBitmap != null) {
                    //使用分享位图
                    WxShareUtil.getInstance(context).shareWxXcx(it.shareBitmap, false, it.sharePath + "&sourceId=AndroidShare", it.shareTitle)

                } else if (!TextUtils.isEmpty(it.productImageUrl)) {
                    //使用商品图片
                    WxShareUtil.getInstance(context).shareWxXcx(it.productImageUrl, it.sharePath + "&sourceId=AndroidShare", "www", it.shareTitle)
                }
            }

            // Runs after any share attempt, whichever branch was taken.
            if (isShowing) {
                dismiss()
            }
        }

        findViewById<TextView>(R.id.tv_save_pic).setOnClickListener {
            // Captures whatever the poster currently shows. If the QR request has not returned
            // yet, the saved image has no QR code.
            val createPosterBitmap = ImgUtils.getBitmapFromView(findViewById<RelativeLayout>(R.id.rl_real_create_poster))
            val result = ImgUtils.insertImageToAlbum(context, createPosterBitmap)
            // A failed save shows no message, and the dialog closes either way.
            if (result) {
                T.show("保存成功")
            }

            if (isShowing) {
                dismiss()
            }
        }

        findViewById<TextView>(R.id.tv_share_cancel).setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }

        findViewById<TextView>(R.id.tv_create_poster_cancel).setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * @param shareInfo   原始数据
     * @param zipString  压缩后数据
     */
    fun refreshShareData(shareInfo: ShareInfo?, zipString: String?) {
        // Stored even when null, so passing null clears the earlier data and disables WeChat
        // sharing.
        mShareInfo = shareInfo

        //每次刷新都重置为分享界面
        findViewById<RelativeLayout>(R.id.fl_root_create_poster).visibility = View.GONE
        findViewById<ConstraintLayout>(R.id.cl_root_share_prepare).visibility = View.VISIBLE

        // With null data the panel is reset, but views keep whatever an earlier call put in them.
        shareInfo ?: return

        //请求小程序二维码
        val map = HashMap<String, Any>()
        // The compressed string travels as `scene`. Null becomes an empty string.
        map["scene"] = zipString ?: ""
        map["page"] = "pages/detail/main"
        map["width"] = 200
        map["autoColor"] = false
        map["lineColor"] = hashMapOf(Pair("r", "71"), Pair("g", "66"), Pair("b", "69"))
        map["isHyaline"] = true

        // The response arrives later. Its `buffer` holds Base64 image bytes that are decoded into
        // the QR `ImageView`. An empty buffer or null response leaves the previous image.
        GwApi.get().getMiniWxCodeUnLimit(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<MiniWxCodeResponse?>(context, null) {

                    override fun _onNext(resp: MiniWxCodeResponse?) {
                        if (resp != null) {
                            if (!TextUtils.isEmpty(resp.buffer)) {
                                try {
                                    // `decodeByteArray` returns null for bytes it cannot decode,
                                    // which clears the QR image.
                                    val decode = Base64.decode(resp.buffer, Base64.DEFAULT)
                                    val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
                                    findViewById<ImageView>(R.id.iv_share_qr_code).setImageBitmap(bitmap)
                                } catch (e: Exception) {
                                }
                            }
                        }
                    }

                    override fun _onError(message: String?) {}
                })

        //加载商品配图
        GlideUtils.load(context, shareInfo.productImageUrl, findViewById<ImageView>(R.id.iv_product_img))

        //商品标题
        findViewById<TextView>(R.id.tv_product_title).text = shareInfo.productTitle

        //商品价格
        if (shareInfo.isSingleCouponProduct()) {
            // Single-coupon products label the price as the after-coupon price; all others use the
            // activity-price label.
            findViewById<TextView>(R.id.tv_price_explain_tag).text = "券后价"
        } else {
            findViewById<TextView>(R.id.tv_price_explain_tag).text = "活动价"
        }

        // Prices are integers in hundredths, e.g. 1990 becomes "19.90". When the original price is
        // not higher, its text is emptied, so no struck-through price shows.
        if (shareInfo.originalPrice > shareInfo.salePrice) {
            findViewById<TextView>(R.id.tv_sale_price).text = String.format("%.2f", shareInfo.salePrice / 100.0)
            findViewById<TextView>(R.id.tv_original_price).text = "¥" + String.format("%.2f", shareInfo.originalPrice / 100.0)
        } else {
            findViewById<TextView>(R.id.tv_sale_price).text = String.format("%.2f", shareInfo.salePrice / 100.0)
            findViewById<TextView>(R.id.tv_original_price).text = ""
        }
    }
}
