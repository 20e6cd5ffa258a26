/*
 * Shows a list of new-user promotion entries as rows that each display only the promotion name.
 * refreshNewData swaps in a new list and redraws every row. A null list counts as empty, so the
 * row count is then zero.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.home.model.NewUserExclusiveActivityPromotionInfo

class NewUserCouponAdapter(private val mContext: Context) :
    RecyclerView.Adapter<NewUserCouponAdapter.ViewHolder>() {
    private var mCouponList: List<NewUserExclusiveActivityPromotionInfo>? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_new_user_coupon, parent, false)
        )
    }

    /**
     * The name is cleared first because holders are recycled, so a row whose entry is null never
     * keeps the text of the entry it showed before.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.tvCouponName.text = ""
        val info = if (mCouponList != null) mCouponList!![position] else null
        if (info != null) {
            holder.tvCouponName.text = info.promotionName
        }
    }

    override fun getItemCount(): Int {
        return if (mCouponList != null) mCouponList!!.size else 0
    }

    fun refreshNewData(couponList: List<NewUserExclusiveActivityPromotionInfo>?) {
        // Null is replaced by an empty list here, so getItemCount returns zero without needing its
        // own null case.
        mCouponList = couponList ?: ArrayList()
        notifyDataSetChanged()
    }

    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val tvCouponName: TextView = itemView.findViewById(R.id.tv_coupon_name)
    }
}
