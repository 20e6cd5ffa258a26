/*
 * Shows a product's image area: the main picture, a label row, a second label, a sold-out overlay,
 * an activity tag image, a tag button and a pre-sale countdown. The layout is inflated into this
 * LinearLayout once, at construction, and every setter then finds its child by id on each call and
 * shows, hides or fills it. Images load through GlideUtils. A countdown started by
 * setGoodImageTagPre keeps running until stopPreCountdownView calls realStop on it; hiding the
 * preview does not stop it. Any exception in those two countdown methods is caught and dropped.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.home.RecyclerCountdownView
import com.bellavo.daojia.utils.GlideUtils

class GoodsImageView: LinearLayout {

    /**
     * Each constructor assigns this before calling init(), which reads it; reading it earlier
     * would throw because it is lateinit.
     */
    private lateinit var mContext: Context

    /**
     * Holds what inflate returns. Because attachToRoot is true, that is this view itself, so the
     * null checks below pass once init has run.
     */
    private var view: View? = null

    fun interface OnclickListener {
        fun listener()
    }

    constructor(context: Context): super(context) {
        mContext = context
        init()
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        mContext = context
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        mContext = context
        init()
    }

    /**
     * Every constructor calls this, so each way of creating the view inflates the layout exactly
     * once.
     */
    private fun init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_image_view, this, true)
    }

    //设置商品图片(有无图片)
    fun setGoodImage(strRes: String?) {
        if (null != view) {
            // A null or empty URL sets the image to INVISIBLE, which keeps its space. The label
            // and tag setters use GONE instead, which removes the space.
            if (!strRes.isNullOrEmpty()) {
                val img = view?.findViewById<ImageView>(R.id.goodViewImg)
                img?.visibility = View.VISIBLE
                GlideUtils.load(mContext, strRes.toString(), view?.findViewById(R.id.goodViewImg))
            } else {
                val img = view?.findViewById<ImageView>(R.id.goodViewImg)
                img?.visibility = View.INVISIBLE
            }
        }
    }

    //设置描述
    fun setGoodLabel(strRes: String?, drawable: Drawable?){
        if (null != view) {
            // With empty text the whole label row is hidden and the drawable argument is ignored.
            if (!strRes.isNullOrEmpty()) {
                val layout = view?.findViewById<LinearLayout>(R.id.goodViewLabel)
                layout?.visibility = View.VISIBLE
                val textView = view?.findViewById<TextView>(R.id.goodViewLabelTxt)
                textView?.text = strRes.toString()
                // A null drawable leaves whatever background the image already had from the layout
                // or an earlier call.
                if (null != drawable) {
                    val img = view!!.findViewById<ImageView>(R.id.goodViewLabelImg)
                    img.background = drawable
                }
            } else {
                val layout = view?.findViewById<LinearLayout>(R.id.goodViewLabel)
                layout?.visibility = View.GONE
            }
        }
    }

    //设置描述
    fun setGoodLabel2(){
        if (null != view) {
            // Nothing in this class hides this image again once it has been shown.
            val img = view?.findViewById<ImageView>(R.id.goodViewLabel2)
            img?.visibility = View.VISIBLE
        }
    }

    //是否售罄
    fun setGoodSaleOut(isSaleOut: Boolean) {
        if (null != view) {
            val layout = view?.findViewById<RelativeLayout>(R.id.goodViewTimeLimitOver)
            // For example, true shows the overlay and false collapses it with GONE.
            layout?.visibility = if (isSaleOut) View.VISIBLE else View.GONE
        }
    }

    //设置活动图-标签(有无图片)
    fun setGoodImageTag(strRes: String?) {
        if (null != view) {
            if (!strRes.isNullOrEmpty()) {
                val img = view?.findViewById<ImageView>(R.id.goodViewTagImg)
                img?.visibility = View.VISIBLE
                GlideUtils.loadWithoutGifCache(mContext, strRes.toString(), view?.findViewById(R.id.goodViewTagImg), R.mipmap.yp_default_img)
            } else {
                val img = view?.findViewById<ImageView>(R.id.goodViewTagImg)
                img?.visibility = View.GONE
            }
        }
    }

    //设置活动图-按钮
    fun setGoodImageTagBtn(strRes: String?, onclickListener: OnclickListener?) {
        if (null != view) {
            if (!strRes.isNullOrEmpty()) {
                val textView = view?.findViewById<TextView>(R.id.goodViewTagBtn)
                textView?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.goodViewTagBtn)?.text = strRes
                // Each call replaces the click handler. With a null listener the button still
                // shows but a tap does nothing.
                view?.findViewById<TextView>(R.id.goodViewTagBtn)?.setOnClickListener {
                    onclickListener?.listener()
                }
            } else {
                val textView = view?.findViewById<TextView>(R.id.goodViewTagBtn)
                textView?.visibility = View.GONE
            }
        }
    }

    //设置活动预告
    fun setGoodImageTagPre(txt: String?, time: Long) {
        try {
            if (null != view) {
                if (!txt.isNullOrEmpty()) {
                    val layout = view?.findViewById<LinearLayout>(R.id.goodViewTagPre)
                    layout?.visibility = View.VISIBLE
                    // The hint text and the countdown are only set when txt is non-empty; time is
                    // passed to start() unchanged.
                    view?.findViewById<TextView>(R.id.goodViewTagPreHint)?.text = txt
                    val countdownView = view?.findViewById<RecyclerCountdownView>(R.id.goodViewTagPreCountdownView)
                    countdownView?.start(time)
                } else {
                    // Hiding the row leaves a running countdown running, because stop happens only
                    // in stopPreCountdownView.
                    val layout = view?.findViewById<LinearLayout>(R.id.goodViewTagPre)
                    layout?.visibility = View.GONE
                }
            }
        } catch (e: Exception) {

        }
    }

    //停止计时器
    fun stopPreCountdownView() {
        try {
            if (null != view) {
                // Any exception thrown by the lookup or by realStop is swallowed, so calling this
                // when no countdown was started has no visible effect.
                view?.findViewById<RecyclerCountdownView>(R.id.goodViewTagPreCountdownView)?.realStop()
            }
        } catch (e: Exception) {

        }
    }

}
