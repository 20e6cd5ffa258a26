/*
 * Binds a list of PromotionCouponInfo to fixed-height coupon rows shown by
 * OrderResultCouponDialog. refreshNewData swaps in the list and redraws every row.
 * onBindViewHolder fills in the title and an eligibility hint chosen by businessType. It also
 * shows the price split into whole and fractional parts, and a validity hint given either in
 * relative days or as a date range.
 */
package com.bellavo.daojia.ui.order

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.order.model.PromotionCouponInfo
import com.bellavo.daojia.utils.CommonUtil
import java.util.Locale

class OrderResultCouponAdapter(private val mContext: Context) : RecyclerView.Adapter<OrderResultCouponAdapter.ViewHolder>() {
    private var mCouponList: List<PromotionCouponInfo>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_order_result_coupon, parent, false)
        val holder = ViewHolder(view)
        // Each row is forced to 76dp high, replacing whatever height the inflated layout asked
        // for.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.dip2px(76f))
        return holder
    }

    override fun getItemCount(): Int {
        return mCouponList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // A recycled holder may still show an earlier coupon's price, so both halves are cleared
        // before binding, and they stay empty if no coupon is found.
        holder.tvPriceStart.text = ""
        holder.tvPriceEnd.text = ""
        val couponInfo = if (mCouponList != null) mCouponList!![position] else null
        if (couponInfo != null) {
            holder.tvTitle.text = couponInfo.promotionName
            // A businessType of 1 gets the self-pickup hint; every other value gets the
            // free-shipping hint.
            if (couponInfo.businessType == 1) {
                holder.tvUseHint.text = "限自提商品可用"
            } else {
                holder.tvUseHint.text = "限包邮商品可用"
            }

            // promotionFee is treated as cents: 1250 gives 12.5, which is formatted as 12.50 and
            // shown as 12 in the first view and .50 in the second.
            val couponPrice = couponInfo.promotionFee / 100.0
            // Locale.US keeps the dot separator that the split below relies on.
            val str = String.format(Locale.US, "%.2f", couponPrice)
            val priceList = str.split(".")
            if (priceList.isNotEmpty()) {
                holder.tvPriceStart.text = priceList[0]
                if (priceList.size > 1) {
                    holder.tvPriceEnd.text = "." + priceList[1]
                }
            }
            val validTime = couponInfo.vaildTime
            // A positive vaildTime means validity counted from claiming. For example,
            // effectiveTime 3 with vaildTime 7 reads as valid from day 3 for 7 days, and
            // effectiveTime 0 reads as valid from the day of claiming. Otherwise the start and end
            // dates are joined with a dash.
            if (validTime > 0) {
                val effectiveTime = couponInfo.effectiveTime
                if (effectiveTime > 0) {
                    holder.tvTimeHint.text = "领取第" + effectiveTime + "天有效，有效期" + validTime + "天"
                } else {
                    holder.tvTimeHint.text = "领取当天有效，有效期" + validTime + "天"
                }
            } else {
                holder.tvTimeHint.text = couponInfo.promotionStartDate + " - " + couponInfo.promotionEndDate
            }
        }
    }

    fun refreshNewData(couponList: List<PromotionCouponInfo>?) {
        mCouponList = couponList
        notifyDataSetChanged()
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        val tvTitle: TextView
        val tvUseHint: TextView
        val tvTimeHint: TextView
        val tvPriceStart: TextView
        val tvPriceEnd: TextView

        /**
         * Each cast throws if item_order_result_coupon lacks that id.
         */
        init {
            tvTitle = view.findViewById<View>(R.id.tv_coupon_title) as TextView
            tvUseHint = view.findViewById<View>(R.id.tv_coupon_use_hint) as TextView
            tvTimeHint = view.findViewById<View>(R.id.tv_coupon_time_hint) as TextView
            tvPriceStart = view.findViewById<View>(R.id.tv_price_start) as TextView
            tvPriceEnd = view.findViewById<View>(R.id.tv_price_end) as TextView
        }
    }
}
