/*
 * Binds a list of CouponsData into rows of a RecyclerView in a coupon dialog. Each row shows a
 * name, an image, a type label, a validity hint, the face value, a spending threshold and a claim
 * button whose look follows holdStatus. The adapter keeps the mutable list the caller passed in;
 * setDataList and addDataList change that list and then redraw every row, and updateHoldStatus
 * marks one entry as claimed. Taps on the claim button reach the listener from setOnclickItem only
 * while that entry's holdStatus is 1, and the caller can then call updateHoldStatus to switch the
 * row to its claimed look.
 */
package com.bellavo.daojia.coupons

import android.content.Context
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.R
import com.bellavo.daojia.coupons.enummethod.CouponsType
import com.bellavo.daojia.coupons.model.CouponsData
import com.bellavo.daojia.utils.FormatUtil
import com.bellavo.daojia.utils.GlideUtils

class CouponsListDialogAdapter(private val context: Context,val dataList: MutableList<CouponsData>):RecyclerView.Adapter<CouponsListDialogAdapter.ViewHolder>() {

    /**
     * Receives claim taps; while it is null, taps are ignored.
     */
    private var onclickItem: OnclickItem? = null



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate: View =
            LayoutInflater.from(parent.context).inflate(R.layout.dialog_coupons_list_item, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        // The row count is the size of the shared list, so edits made to dataList outside this
        // adapter show only after a notify call.
        return dataList?.size!!
    }



    /**
     * Empties and refills the same list object rather than swapping the reference, so a caller
     * holding dataList still sees the current contents.
     */
    fun setDataList(data: List<CouponsData>) {
        dataList?.clear()

        addDataList(data)
    }

    fun addDataList(data: List<CouponsData>) {
        dataList?.addAll(data)

        // Redraws all rows, not just the inserted range.
        notifyDataSetChanged()
    }

    /**
     * Sets the entry to status 2, which onBindViewHolder draws as claimed; an out-of-range
     * position throws from get.
     */
    fun updateHoldStatus(position: Int) {
        dataList?.get(position)?.holdStatus = 2

        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Skips positions outside the list, so such a row keeps whatever its recycled holder last
        // showed.
        if (dataList == null || position < 0 || position >= dataList.size) {

            return
        }
        val data = dataList[position]


        if (data == null) {

            return
        }



        holder.couponsListItemName.text = data.promotionName + ""
        // Single-product coupons show their own cover and the discounted price. Prices are stored
        // in hundredths, so 1999 becomes 19.99 before keepTwoDecimal formats it.
        if (data.couponType == CouponsType.COUPONS_SINGLE.type) {
            GlideUtils.load(
                    context,
                    data.coverIcon,
                    holder.couponsListItemImg
            )
            holder.couponsListItemType.text = CouponsType.COUPONS_SINGLE.supplement
            holder.couponsListItemTypePrice.visibility = View.VISIBLE
            holder.couponsListItemTypePrice.text =
                    "券后价" + FormatUtil.keepTwoDecimal((data.discountedPrice.toDouble() / 100).toString()) + "元"
        } else {
            // Every other type uses a fixed red-packet image and the name from
            // CouponsType.getName, and hides the price line.
            GlideUtils.load(
                    context,
                    R.mipmap.coupons_red_pack_default,
                    holder.couponsListItemImg
            )
            holder.couponsListItemType.text = CouponsType.getName(data.couponType)
            holder.couponsListItemTypePrice.visibility = View.GONE
        }


        // timeType 1 shows a fixed end date. Otherwise validity counts from claiming:
        // effectiveTime 0 gives the same-day text, 1 the next-day text, and 3 gives "3天后", each
        // followed by validTime days.
        if (data.timeType == 1) {
            holder.couponsListItemHint.text = (data.promotionEndTime + " 到期")
        } else {
            val hintText = when (data.effectiveTime) {
                0 -> "当日"
                1 -> "次日"
                else -> "${data.effectiveTime}天后"
            }
            holder.couponsListItemHint.text = "领取后$hintText" + "生效,有效期" + data.validTime + "天"
        }


        val price = "¥ " + FormatUtil.keepTwoDecimal((data.promotionFee.toDouble() / 100).toString())
        val styledString = SpannableString(price)
        // The span runs from index 1 to the end. For "¥ 12.50" the yuan sign at index 0 keeps its
        // normal size, while the space and the amount are drawn twice as large.
        styledString.setSpan(RelativeSizeSpan(2f), 1, price.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.couponsListItemCouponPrice.text = styledString


        // The minimum-spend line appears only for a positive threshold; for example, 5000 shows a
        // minimum of 50.
        if (data.promotionThresholdFee > 0) {
            holder.couponsListItemCouponHint.visibility = View.VISIBLE
            holder.couponsListItemCouponHint.text =
                    "满" + FormatUtil.keepTwoDecimal((data.promotionThresholdFee.toDouble() / 100).toString()) + "使用"
        } else {
            holder.couponsListItemCouponHint.visibility = View.GONE
        }

        // Status 1 shows the claim label on the claim button background, 2 shows the claimed label
        // on a white background, and 3 shows the sold-out label with a gray price background and
        // gray text. Any other value leaves these views as they were.
        when (data.holdStatus) {
            1 -> {
                holder.couponsListItemCouponsToGet.text = "立即领取"
                holder.couponsListItemCouponPriceLayout.background =
                        context.resources.getDrawable(R.drawable.coupons_popu_bg_right)
                holder.couponsListItemCouponsToGet.background =
                        context.resources.getDrawable(R.drawable.coupons_popu_get)
                holder.couponsListItemCouponsToGet.setTextColor(context.resources.getColor(R.color.textRed))
            }
            2 -> {
                holder.couponsListItemCouponsToGet.text = "已领取 "
                holder.couponsListItemCouponPriceLayout.background =
                        context.resources.getDrawable(R.drawable.coupons_popu_bg_right)
                holder.couponsListItemCouponsToGet.background =
                        context.resources.getDrawable(R.drawable.bg_ffffff_radius_10)
                holder.couponsListItemCouponsToGet.setTextColor(context.resources.getColor(R.color.textRed))
            }
            3 -> {
                holder.couponsListItemCouponsToGet.text = "抢完啦"
                holder.couponsListItemCouponPriceLayout.background =
                        context.resources.getDrawable(R.drawable.coupons_popu_bg_right_gray)
                holder.couponsListItemCouponsToGet.background =
                        context.resources.getDrawable(R.drawable.bg_ffffff_radius_10)
                holder.couponsListItemCouponsToGet.setTextColor(Color.parseColor("#D8D8D8"))
            }
        }


        // The listener captures the position and data from this bind, and it reports a tap only
        // while the captured entry's holdStatus is 1.
        holder.couponsListItemCouponsToGet.setOnClickListener { v ->
            if (dataList == null || position < 0 || position >= dataList.size) {
                return@setOnClickListener
            }

            if (data.holdStatus == 1) {
                onclickItem?.onclickItem(dataList!![position], position)
            }
        }

    }


    /**
     * Passing null stops claim taps from being reported.
     */
    fun setOnclickItem(onclickItemData: OnclickItem?) {
        onclickItem = onclickItemData
    }

    interface OnclickItem {
        fun onclickItem(data: CouponsData, position: Int)
    }

    /**
     * Each view is found on first access, and lazy then keeps it for later binds.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val couponsListItemImg by lazy { view.findViewById<ImageView>(R.id.couponsListItemImg) }
        val couponsListItemName by lazy { view.findViewById<TextView>(R.id.couponsListItemName) }
        val couponsListItemType by lazy { view.findViewById<TextView>(R.id.couponsListItemType) }
        val couponsListItemTypePrice by lazy { view.findViewById<TextView>(R.id.couponsListItemTypePrice) }
        val couponsListItemHint by lazy { view.findViewById<TextView>(R.id.couponsListItemHint) }
        val couponsListItemCouponPriceLayout by lazy { view.findViewById<RelativeLayout>(R.id.couponsListItemCouponPriceLayout) }
        val couponsListItemCouponPrice by lazy { view.findViewById<TextView>(R.id.couponsListItemCouponPrice) }
        val couponsListItemCouponHint by lazy { view.findViewById<TextView>(R.id.couponsListItemCouponHint) }
        val couponsListItemCouponsToGet by lazy { view.findViewById<TextView>(R.id.couponsListItemCouponsToGet) }


    }
}
