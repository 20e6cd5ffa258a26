/*
 * Renders coupon entries as rows in a RecyclerView inside a coupons dialog. onCreateViewHolder
 * inflates each row, and onBindViewHolder fills it according to the bean's type. The row's use
 * button either opens goods details, opens an H5 coupon page, or only closes the dialog, reporting
 * back through the couponsOnclick callback. The adapter keeps the caller's list by reference, so
 * the item count follows that list's current size.
 */
package com.bellavo.daojia.ui.coupons

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.R
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.coupons.enummethod.CouponsType
import com.bellavo.daojia.ui.coupons.model.HomeWindowsCouponBean
import com.bellavo.daojia.utils.FormatUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.H5PageUtils

class CouponsDialogAdapter(
    private val context: Context,
    private val data: MutableList<HomeWindowsCouponBean>,
    private val couponsOnclick: CouponsDialog.CouponsOnclick
) : RecyclerView.Adapter<CouponsDialogAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_coupons_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return data.size
    }

    /**
     * Single-product coupons show the goods cover, the name and a struck-through platform price,
     * while every other type shows a default red-pack image and a spend threshold; the coupon fee
     * is shown for both.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // 添加安全检查，确保position在有效范围内
        if (data == null || position < 0 || position >= data.size) {
            return
        }
        
        val bean = data[position]
        
        if (bean != null) {
            if (bean.type == CouponsType.COUPONS_SINGLE.type) {
                GlideUtils.load(context, bean.itemCover, holder.couponsItemImg)
                holder.couponsItemName.text = bean.itemName
                // The after-coupon price appears only when the platform price is above the fee,
                // both amounts being in hundredths. For example, 2999 and 500 give 24.99, shown as
                // "券后价¥24.99". The span starts at index 4, past the four prefix characters, so
                // only the digits are enlarged.
                if (bean.itemPlatformPrice > 0 && bean.fee > 0 && bean.itemPlatformPrice > bean.fee) {
                    val redPrice = FormatUtil.keepTwoDecimal(((bean.itemPlatformPrice - bean.fee) / 100.0).toString())
                    val redSpannableString = SpannableString("券后价¥$redPrice")
                    redSpannableString.setSpan(
                        RelativeSizeSpan(1.3f),
                        4,
                        "券后价¥$redPrice".length,
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                    )
                    holder.couponsItemRedPrice.text = redSpannableString
                } else {
                    // Cleared explicitly because recycled holders may still carry text from an
                    // earlier row.
                    holder.couponsItemRedPrice.text = ""
                }
                holder.couponsItemHintPrice.visibility = View.VISIBLE
                holder.couponsItemHintPrice.text = "平台价¥${FormatUtil.keepTwoDecimal((bean.itemPlatformPrice / 100.0).toString())}"
                // The strike-through flag is OR'd onto the existing paint flags, so setting it on
                // every bind leaves the paint unchanged after the first time.
                holder.couponsItemHintPrice.paint.flags = holder.couponsItemHintPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.couponsItemCouponHint.visibility = View.VISIBLE
            } else {
                // Drops any goods image left by a recycled single-product row before the default
                // background is applied.
                holder.couponsItemImg.setImageDrawable(null)
                holder.couponsItemImg.setBackgroundResource(R.mipmap.coupons_red_pack_default)
                holder.couponsItemName.text = bean.name
                val userPrice = FormatUtil.keepTwoDecimal((bean.thresholdFee / 100.0).toString())
                // The span covers only the number between "满" and "元". For example, thresholdFee
                // 10000 gives "100.00", and the span runs over indices 1 to 7.
                val userCouponsPrice = SpannableString("满${userPrice}元可用")
                userCouponsPrice.setSpan(
                    RelativeSizeSpan(1.3f),
                    1,
                    userPrice.length + 1,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                holder.couponsItemRedPrice.text = userCouponsPrice
                holder.couponsItemHintPrice.visibility = View.GONE
                holder.couponsItemCouponHint.visibility = View.GONE
            }
            val fee = FormatUtil.keepTwoDecimal((bean.fee / 100.0).toString())
            holder.couponsItemCouponPrice.text = fee
        }

        // The listener captures the position from bind time and rechecks it against the list when
        // clicked.
        holder.couponsItemCouponUse.setOnClickListener {
            // 在点击事件中再次检查position有效性
            if (data != null && position >= 0 && position < data.size) {
                val clickedBean = data[position]
                if (clickedBean != null) {
                    when (clickedBean.type) {
                        // 单品
                        CouponsType.COUPONS_SINGLE.type -> {
                            // Only the item id is passed, with empty strings for the other two
                            // arguments; the dialog is then closed through the callback.
                            GoodsDetailsActivity.start(context, clickedBean.itemId.toString(), "", "")
                            couponsOnclick?.closeDialogToOther()
                        }
                        // 品类
                        CouponsType.COUPONS_CATEGORY.type -> {
                            H5PageUtils.couponsPageUse(context, clickedBean.userCouponId)
                            couponsOnclick?.closeDialogToOther()
                        }
                        // 多商品
                        CouponsType.COUPONS_MORE_PRODUCT.type -> {
                            H5PageUtils.couponsPageUse(context, clickedBean.userCouponId)
                            couponsOnclick?.closeDialogToOther()
                        }
                        // 全平台
                        CouponsType.COUPONS_ALL.type -> {
                            // All-platform coupons and unrecognised types open no page and only
                            // close the dialog.
                            couponsOnclick?.closeDialogOnly()
                        }

                        else -> {
                            couponsOnclick?.closeDialogOnly()
                        }
                    }
                }
            }
        }
    }

    /**
     * Each child view is found on first access and then cached for the life of the holder, so
     * rebinding does not repeat findViewById.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val couponsItemImg by lazy { view.findViewById<ImageView>(R.id.couponsItemImg) }
        val couponsItemName by lazy { view.findViewById<TextView>(R.id.couponsItemName) }
        val couponsItemRedPrice by lazy { view.findViewById<TextView>(R.id.couponsItemRedPrice) }
        val couponsItemHintPrice by lazy { view.findViewById<TextView>(R.id.couponsItemHintPrice) }
        val couponsItemCouponHint by lazy { view.findViewById<TextView>(R.id.couponsItemCouponHint) }
        val couponsItemCouponPrice by lazy { view.findViewById<TextView>(R.id.couponsItemCouponPrice) }
        val couponsItemCouponUse by lazy { view.findViewById<TextView>(R.id.couponsItemCouponUse) }
    }
}
