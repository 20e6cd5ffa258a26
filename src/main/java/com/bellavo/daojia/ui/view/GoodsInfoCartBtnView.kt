/*
 * Draws the cart control at the bottom of a goods page. setGoodInfoCart decides whether to show a
 * status button (goodInfoCartTo) or a quantity stepper (goodInfoCartLayout). Each call first
 * resets to a visible, non-clickable status button, then checks the cases in order: sold out,
 * activity type 3 or 22 or ship type 2, activity type 26 with a status, and otherwise the cart
 * count. Only that last case makes controls clickable and wires taps to the CartNumListener. The
 * view never changes the count itself; the shown number changes only when the caller calls
 * setGoodInfoCart again.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bellavo.daojia.R

class GoodsInfoCartBtnView : LinearLayout {

    private lateinit var mContext: Context

    private var view: View? = null

    /**
     * The callbacks receive the tapped view: numMinus and numAdd get a stepper ImageView, and
     * addCart gets the status TextView.
     */
    interface CartNumListener {
        fun numMinus(view: View)

        fun numAdd(view: View)

        fun addCart(view: View)
    }

    constructor(context: Context) : super(context) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mContext = context
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mContext = context
        init()
    }

    private fun init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_info_btn, this, true)
    }

    fun setGoodInfoCart(
        isSaleOut: Boolean?,
        activityType: Int?,
        activityStatus: Int?,
        shipType: Int?,
        cartNum: Int?,
        cartNumListener: CartNumListener
    ) {
        if (null != view) {
            // This reset runs before the branches so that a stepper or a clickable button left by
            // an earlier call does not carry over into a status state.
            view?.findViewById<LinearLayout>(R.id.goodInfoCartLayout)?.visibility = View.GONE
            view?.findViewById<TextView>(R.id.goodInfoCartTo)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.goodInfoCartTo)?.isClickable = false
            // Comparing with true treats a null isSaleOut as not sold out. Sold out wins over
            // every activity or ship rule.
            if (isSaleOut == true) {
                view?.findViewById<TextView>(R.id.goodInfoCartTo)
                    ?.setBackgroundResource(R.drawable.gradient_add_cart_sold_out)
                view?.findViewById<TextView>(R.id.goodInfoCartTo)?.text = "已售罄"
            } else if (activityType == 3 || activityType == 22 || shipType == 2) {
                view?.findViewById<TextView>(R.id.goodInfoCartTo)
                    ?.setBackgroundResource(R.drawable.gradient_add_cart)
                view?.findViewById<TextView>(R.id.goodInfoCartTo)?.text = "查看详情"
            } else if (activityType == 26 && activityStatus != null) {
                if (activityStatus == 10) {
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)
                        ?.setBackgroundResource(R.drawable.gradient_add_cart)
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)?.text = "查看详情"
                } else if (activityStatus == 11) {
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)
                        ?.setBackgroundResource(R.drawable.gradient_add_cart_sold_out)
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)?.text = "预售未开始"
                } else {
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)
                        ?.setBackgroundResource(R.drawable.gradient_add_cart_sold_out)
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)?.text = "已截单"
                }
            } else {
                // A null, zero or negative cartNum shows the add button. For example, cartNum 3
                // shows the stepper with "3".
                if (cartNum != null && cartNum > 0) {
                    view?.findViewById<LinearLayout>(R.id.goodInfoCartLayout)?.visibility =
                        View.VISIBLE
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)?.isClickable = true
                    view?.findViewById<TextView>(R.id.goodInfoCartNum)?.text = cartNum.toString()
                    // The minus and plus listeners are replaced on each call, so only the latest
                    // CartNumListener receives taps.
                    view?.findViewById<ImageView>(R.id.goodInfoCartMinus)?.setOnClickListener {
                        cartNumListener.numMinus(it)
                    }
                    view?.findViewById<ImageView>(R.id.goodInfoCartAdd)?.setOnClickListener {
                        cartNumListener.numAdd(it)
                    }
                } else {
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)?.isClickable = true
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)
                        ?.setBackgroundResource(R.drawable.gradient_add_cart)
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)?.text = "加入购物车"
                    view?.findViewById<TextView>(R.id.goodInfoCartTo)?.setOnClickListener {
                        cartNumListener.addCart(it)
                    }
                }
            }
        }
    }

}
