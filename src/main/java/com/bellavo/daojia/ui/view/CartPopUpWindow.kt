/*
 * Full-width popup that shows the cart's original price, the amount to pay and one row per
 * promotion. The caller creates it with a fixed height, fills it through refreshDiscountData and
 * shows it with showPopView. A refresh also works while the popup is showing, because it rewrites
 * the same inflated views. Tapping the root frame or outside the window dismisses it.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.cart.CartPromotionsInfo
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.ScreenUtil

class CartPopUpWindow(private val mContext: Context, popHeight: Int) :
    PopupWindow(View.inflate(mContext, R.layout.layout_popup_cart, null), WindowManager.LayoutParams.MATCH_PARENT, popHeight, true) {

    init {
        contentView.findViewById<FrameLayout>(R.id.fl_root_discount_content).setOnClickListener {
            this@CartPopUpWindow.dismiss()
        }
        setOutsideTouchable(true)
        // Disabling clipping lets the window extend beyond the screen bounds instead of being
        // pushed inside them.
        setClippingEnabled(false)
        setFocusable(true)
        setBackgroundDrawable(null)
    }

    fun showPopView(view: View?) {
        // Does nothing when the popup is already showing, so repeated taps don't stack windows.
        // Also does nothing when there is no anchor view, since showAtLocation needs one.
        if (!isShowing && view != null) {
            showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
        }
    }


    /**
     * 刷新原价、实付价和优惠明细
     */
    fun refreshDiscountData(mDiscountList: List<CartPromotionsInfo>?, originalPrice: String?, realPrice: String?) {
        contentView.findViewById<TextView>(R.id.tv_total_price).text = "¥$originalPrice"
        contentView.findViewById<TextView>(R.id.tv_pay_price).text = realPrice
        // Old rows are cleared first so each refresh replaces the discount rows instead of
        // appending to them.
        contentView.findViewById<LinearLayout>(R.id.ll_discount_des_container).removeAllViews()

        if (!ListUtil.isEmpty(mDiscountList)) {
            contentView.findViewById<LinearLayout>(R.id.ll_discount_des_container).visibility = View.VISIBLE
        } else {
            contentView.findViewById<LinearLayout>(R.id.ll_discount_des_container).visibility = View.GONE
        }

        mDiscountList?.forEachIndexed { index, cartPromotionsInfo ->
            val discountItemView = View.inflate(mContext, R.layout.item_cart_discount_des, null)
            discountItemView.findViewById<TextView>(R.id.tv_discount_title).text = cartPromotionsInfo.desc
            discountItemView.findViewById<TextView>(R.id.tv_discount_money).text = "-¥${cartPromotionsInfo.value}"
            contentView.findViewById<LinearLayout>(R.id.ll_discount_des_container).addView(discountItemView)
            // A 10dp blank spacer goes only between rows. With three promotions, indices 0 and 1
            // get a spacer after them and index 2 does not.
            if (index < mDiscountList.size - 1) {
                val itemLine = View(mContext)
                itemLine.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dip2Px(10.toFloat()))
                contentView.findViewById<LinearLayout>(R.id.ll_discount_des_container).addView(itemLine)
            }
        }
    }
}
