/*
 * Shows a list of CouponsData as coupon rows in a dialog's RecyclerView. Amounts are stored in
 * cents and shown as yuan text, and each row gets its icon, type label, validity hint and
 * claim-button style from its item. The adapter's only data is the caller's mutable list:
 * setDataList and addDataList change it and refresh every row, and updateHoldStatus marks one
 * entry as claimed. A listener set through setOnclickItem is called only when the claim button of
 * an entry with holdStatus 1 is tapped; updateHoldStatus can then switch that row to the claimed
 * look.
 */
package com.bellavo.daojia.ui.coupons

import android.annotation.SuppressLint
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
import com.bellavo.daojia.ui.coupons.enummethod.CouponsType
import com.bellavo.daojia.ui.coupons.model.CouponsData
import com.bellavo.daojia.utils.FormatUtil
import com.bellavo.daojia.utils.GlideUtils

/**
 * The adapter edits the list passed in, so that list and the rows on screen always share one
 * object.
 */
class CouponsListDialogAdapter(
    private val context: Context,
    private val dataList: MutableList<CouponsData>
) : RecyclerView.Adapter<CouponsListDialogAdapter.ViewHolder>() {

    /**
     * Stays null until setOnclickItem is called, and claim taps do nothing while it is null.
     */
    private var onclickItem: OnclickItem? = null

    /**
     * Clears first and then goes through addDataList, so the replacement ends with a single full
     * refresh.
     */
    fun setDataList(data: List<CouponsData>) {
        dataList.clear()
        addDataList(data)
    }

    fun addDataList(data: List<CouponsData>) {
        dataList.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Status 2 is drawn as claimed. The position must be inside the list or the index throws, and
     * all rows are redrawn, not just this one.
     */
    fun updateHoldStatus(position: Int) {
        dataList[position].holdStatus = 2
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_coupons_list_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    /**
     * Each view is looked up on its first access and then cached, so findViewById runs at most
     * once per view per holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val couponsListItemImg : ImageView by lazy { view.findViewById(R.id.couponsListItemImg) }
        val couponsListItemName : TextView by lazy { view.findViewById(R.id.couponsListItemName) }
        val couponsListItemType : TextView by lazy { view.findViewById(R.id.couponsListItemType) }
        val couponsListItemTypePrice : TextView by lazy { view.findViewById(R.id.couponsListItemTypePrice) }
        val couponsListItemHint : TextView by lazy { view.findViewById(R.id.couponsListItemHint) }

        val couponsListItemCouponPriceLayout : RelativeLayout by lazy { view.findViewById(R.id.couponsListItemCouponPriceLayout)}
        val couponsListItemCouponPrice : TextView by lazy { view.findViewById(R.id.couponsListItemCouponPrice)}
        val couponsListItemCouponHint : TextView by lazy { view.findViewById(R.id.couponsListItemCouponHint)}
        val couponsListItemCouponsToGet : TextView by lazy { view.findViewById(R.id.couponsListItemCouponsToGet)}
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding is skipped for a position outside the current list.
        if (dataList != null && position >= 0 && position < dataList.size) {
            val data: CouponsData? = dataList[position]
            data?.let {
                holder.couponsListItemName.text = "${data.promotionName ?: ""}"
                // Single-product coupons show the item cover and a price after the discount. Other
                // types show the default red-pack image and the name from CouponsType.getName, and
                // the price line is hidden.
                if (data.couponType == CouponsType.COUPONS_SINGLE.type) {
                    GlideUtils.load(context,data.coverIcon, holder.couponsListItemImg)
                    holder.couponsListItemType.text = CouponsType.COUPONS_SINGLE.supplement
                    holder.couponsListItemTypePrice.visibility = View.VISIBLE
                    // For example, discountedPrice 1990 becomes 19.9, and the string "19.9" is
                    // passed to keepTwoDecimal.
                    holder.couponsListItemTypePrice.text = "券后价${FormatUtil.keepTwoDecimal((data.discountedPrice / 100.0).toString())}元"
                } else {
                    GlideUtils.load(context,R.mipmap.coupons_red_pack_default, holder.couponsListItemImg)
                    holder.couponsListItemType.text = CouponsType.getName(data.couponType)
                    holder.couponsListItemTypePrice.visibility = View.GONE
                }
                // Any timeType other than 1 counts from the claim: effectiveTime 0 gives "当日", 1
                // gives "次日", and 3 gives "3天后", followed by validTime days. timeType 1 shows
                // promotionEndTime as it is.
                if (data.timeType != 1) {
                    val text: String = when (data.effectiveTime) {
                        0 -> "当日"
                        1 -> "次日"
                        else -> "${data.effectiveTime}天后"
                    }
                    holder.couponsListItemHint.text = "领取后${text}生效,有效期${data.validTime}天"
                } else {
                    holder.couponsListItemHint.text =  "${data.promotionEndTime} 到期"
                }
                // 构造金额 SpannableString
                val moneyText = "¥ " + FormatUtil.keepTwoDecimal((data.promotionFee / 100.0).toString())
                val spannable1 = SpannableString(moneyText)
                // The span starts at index 1, so the currency sign keeps its size while the space
                // and amount are doubled; for example, promotionFee 500 gives "¥ " plus the
                // formatted "5.0".
                spannable1.setSpan(RelativeSizeSpan(2.0F), 1, moneyText.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)// 修改字体大小
                holder.couponsListItemCouponPrice.text = spannable1
                // The minimum-spend hint only appears for a positive threshold; zero hides it.
                if (data.promotionThresholdFee > 0) {
                    holder.couponsListItemCouponHint.visibility = View.VISIBLE
                    holder.couponsListItemCouponHint.text = "满${FormatUtil.keepTwoDecimal((data.promotionThresholdFee / 100.0).toString())}使用"
                } else {
                    holder.couponsListItemCouponHint.visibility = View.GONE
                }

                // 1 is claimable, 3 is sold out (grey), and 2 is claimed. Any other value sets
                // nothing, so a recycled holder keeps the text and backgrounds from its last
                // binding.
                when (data.holdStatus) {
                    1 -> {
                        holder.couponsListItemCouponsToGet.text = "立即领取"
                        holder.couponsListItemCouponPriceLayout.setBackground(context.resources.getDrawable(R.drawable.coupons_popu_bg_right))
                        holder.couponsListItemCouponsToGet.setBackground(context.resources.getDrawable(R.drawable.coupons_popu_get))
                        holder.couponsListItemCouponsToGet.setTextColor(context.resources.getColor(R.color.textRed))
                    }
                    3 -> {
                        holder.couponsListItemCouponsToGet.text = "抢完啦"
                        holder.couponsListItemCouponPriceLayout.setBackground(context.resources.getDrawable(R.drawable.coupons_popu_bg_right_gray))
                        holder.couponsListItemCouponsToGet.setBackground(context.resources.getDrawable(R.drawable.bg_ffffff_radius_10))
                        holder.couponsListItemCouponsToGet.setTextColor(Color.parseColor("#D8D8D8"))
                    }
                    2 -> {
                        holder.couponsListItemCouponsToGet.text = "已领取 "
                        holder.couponsListItemCouponPriceLayout.setBackground(context.resources.getDrawable(R.drawable.coupons_popu_bg_right))
                        holder.couponsListItemCouponsToGet.setBackground(context.resources.getDrawable(R.drawable.bg_ffffff_radius_10))
                        holder.couponsListItemCouponsToGet.setTextColor(context.resources.getColor(R.color.textRed))
                    }
                }
                // 点击领取，仅在可领取状态下回调
                holder.couponsListItemCouponsToGet.setOnClickListener {
                    if (dataList != null && position >= 0 && position < dataList.size) {
                        if (data.holdStatus == 1) {
                            onclickItem?.onclickItem(dataList[position], position)
                        }
                    }
                }
            }
        }
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnclickItem(onclickItemData: OnclickItem?) {
        onclickItem = onclickItemData
    }

    /**
     * Receives the tapped entry and the position it had when it was bound.
     */
    interface OnclickItem {
        fun onclickItem(data: CouponsData, position: Int)
    }

}
