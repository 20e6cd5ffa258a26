/*
 * Fills a ViewGroup with child views inflated from layouts: product labels, coupon chips limited
 * to the parent's width, order discount rows, and up to three free-shipping product cards. Each
 * method clears the parent first and then inflates, binds and adds one child per list item, so
 * calling it again replaces the rows instead of appending to them. A null parent makes every
 * method return without doing anything.
 */
package com.bellavo.daojia.utils

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.BargainPriceResp
import com.bellavo.daojia.data.response.DiscountListBean
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.coupons.enummethod.CouponsType
import kotlin.jvm.JvmStatic

/*
* @Description: 动态添加View
*/

object ViewAddToParent {

    //商品标签
    fun addLabelView(mContext: Context, parent: ViewGroup?, content: List<String>?) {
        if (parent != null) {
            // Clearing first keeps repeated binds from stacking labels; a null content list leaves
            // the parent empty.
            parent.removeAllViews()
            content?.forEach {
                // The parent is passed only for its layout params, with attachToRoot false,
                // because the view is added explicitly below.
                val view = LayoutInflater.from(mContext).inflate(R.layout.item_shop_label, parent, false)
                view?.let { v ->
                    v.findViewById<TextView>(R.id.itemShopLabel)?.apply { text = it }
                }
                parent?.addView(view)
            }
        }
    }

    //商品优惠券标签
    fun addCouponsView(mContext: Context, parent: ViewGroup?, type: List<Int>?, content: List<String>?) {
        if (null == parent || null == type) {
            return
        }
        try {
            // Types and texts are paired by index, so chips are built only when both lists are
            // non-empty and the same size; otherwise the parent is left as it was, not cleared.
            if (type.isNotEmpty() && null != content && content.isNotEmpty() && type.size == content.size) {
                // Posting runs the body after the current layout pass, so parent.width reflects
                // the measured width rather than the zero it may still be at setup.
                parent.postDelayed({
                    //先获取View的宽度，在动态的添加view
                    val pWidth: Int = parent.width
                    var usedWidth = 0
                    //清除
                    parent.removeAllViews()
                    for (i in type.indices) {
                        val view = View.inflate(mContext, R.layout.activity_goods_details_coupons, null)
                        val tvType = view.findViewById<TextView>(R.id.detailsCouponsType)
                        val tvDesc = view.findViewById<TextView>(R.id.detailsCouponsDesc)
                        tvType.text = CouponsType.getName(type[i])
                        tvDesc.text = content[i]
                        // Passing 0 for both specs means UNSPECIFIED, so measuredWidth is the
                        // chip's natural width.
                        view.measure(0, 0)
                        usedWidth += view.measuredWidth
                        // Chips are added while their running width fits. For example, with a
                        // 300px parent and chips of 120, 120 and 90, the total reaches 330 at the
                        // third, so only two are shown. If the first chip is wider than the
                        // parent, none are shown.
                        if (usedWidth > pWidth) {
                            break
                        }
                        parent.addView(view)
                    }
                }, 1)
            }
        } catch (e: Exception) {
            return
        }
    }

    //订单结算-优惠活动
    @JvmStatic
    fun addOrderSettlementPreferential(mContext: Context, parent: ViewGroup?, discountList: List<DiscountListBean>?) {
        if (parent != null) {
            try {
                parent.removeAllViews()
                discountList?.forEach { bean ->
                    val view = LayoutInflater.from(mContext)
                        .inflate(R.layout.item_order_settlement_preferential, parent, false)
                    view?.let {
                        it.findViewById<TextView>(R.id.itemDiscountDesc)?.apply { text = bean.name }
                    }
                    view?.let {
                        // The formatted price gets a "-¥" prefix because the row shows a
                        // deduction.
                        it.findViewById<TextView>(R.id.itemDiscountPrice)?.apply { text = "-¥" + StringUtils.priceFormatDiv_100(bean.price) }
                    }
                    parent.addView(view)
                }
            } catch (e: Exception) {
                return
            }
        }
    }


    //包邮免费凑-包邮商品列表
    fun addFreeShipGoods(
        mContext: Context,
        parent: ViewGroup?,
        bargainPriceRespList: List<BargainPriceResp.BargainPriceItem?>?
    ) {
        if (parent != null) {
            try {
                parent.removeAllViews()
                if (bargainPriceRespList != null) {
                    // 最多展示3个商品
                    val count = if (bargainPriceRespList.size <= 3) bargainPriceRespList.size else 3
                    for (i in 0 until count) {
                        val view =
                            LayoutInflater.from(mContext).inflate(R.layout.activity_free_ship_default_time_limit, parent, false)
                        GlideUtils.load(mContext, bargainPriceRespList[i]?.itemCover, view.findViewById<ImageView>(R.id.freeShipTimeLimitImg))
                        view.findViewById<TextView>(R.id.freeShipTimeLimitLabel).apply { text = bargainPriceRespList[i]?.discountDesc }
                        val activityPrice =
                            String.format("¥%.2f", bargainPriceRespList[i]!!.salePrice / 100.0)
                        val ssbActivityPrice = SpannableString(activityPrice)
                        // The span covers only index 0 to 1, the "¥" sign, which is drawn at 60%
                        // of the text size.
                        ssbActivityPrice.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                        view.findViewById<TextView>(R.id.freeShipTimeLimitPrice).text = ssbActivityPrice
                        view.findViewById<TextView>(R.id.freeShipTimeLimitPriceLine).text = String.format("¥%.2f", bargainPriceRespList[i]!!.originPrice / 100.0)
                        // Adds strike-through to the original price while keeping the paint's
                        // existing flags.
                        view.findViewById<TextView>(R.id.freeShipTimeLimitPriceLine).apply { paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG }
                        // A stock of zero or less shows the sold-out overlay and a grey button.
                        // The else branch hides the overlay explicitly and restores the orange
                        // button.
                        if (bargainPriceRespList[i]!!.saleStock <= 0) {
                            //已售完
                            view.findViewById<RelativeLayout>(R.id.freeShipTimeLimitOver).visibility = View.VISIBLE
                            view.findViewById<TextView>(R.id.freeShipTimeLimitBtn).apply {
                                text = "已售罄"
                                background = mContext.resources.getDrawable(R.drawable.bg_gradient_ebebeb_d2d2d2_radius14)
                            }
                        } else {
                            view.findViewById<RelativeLayout>(R.id.freeShipTimeLimitOver).visibility = View.GONE
                            view.findViewById<TextView>(R.id.freeShipTimeLimitBtn).apply {
                                text = "立即加购"
                                background = mContext.resources.getDrawable(R.drawable.bg_gradient_ff8e00_ff5500_radius14)
                            }
                        }
                        // Every card opens the same native page, whichever item it shows.
                        view.setOnClickListener {
                            PageRouter.openPageByUrl(mContext, "yp://nativeFreeShippingPage")
                        }
                        parent.addView(view)
                    }
                }
            } catch (e: Exception) {
                // Any exception stops building, and the cards added before it stay in the parent.
                return
            }
        }
    }

}
