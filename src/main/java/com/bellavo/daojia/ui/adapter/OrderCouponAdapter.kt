/*
 * Binds coupon rows in an order coupon picker, where each Promotions item is drawn either as a
 * group of sub-coupons or as a single coupon card. Items with a non-empty promotionsList use the
 * group layout, with one inflated row per sub-promotion, and a tap reports all of the group's
 * promotion ids. Other items use the single card, and a tap reports just the item's own id.
 * Whether a row looks checked comes from selectedCoupons, a list of promotion ids. Taps are passed
 * out through onItemClickListener; the adapter itself never changes selectedCoupons.
 */
package com.bellavo.daojia.ui.adapter

import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.OrderPreviewResp
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils

/**
 * couponList is handed to the base adapter as its data. selectedCoupons may be null, and then
 * every row is drawn unchecked.
 */
class OrderCouponAdapter (
    var couponList: List<OrderPreviewResp.Promotions>,
    var selectedCoupons: List<String>?
) : BaseQuickAdapter<OrderPreviewResp.Promotions, BaseViewHolder>(
    R.layout.item_coupon_pop_new, couponList
) {

    /**
     * When this is null, taps on rows do nothing.
     */
    var onItemClickListener: OnCouponClick? = null

    override fun convert(helper: BaseViewHolder, item: OrderPreviewResp.Promotions) {
        //可能是多个
        if (item.promotionsList != null && item.promotionsList.isNotEmpty()) {
            // setGone(id, true) makes a view visible and false makes it gone, so this shows the
            // group layout and hides the single card.
            helper.setGone(R.id.ll_normal_coupon_content, false)
            helper.setGone(R.id.ll_single_coupon_content, true)
            // Holders are recycled, so rows added for an earlier item are removed first; otherwise
            // they would pile up.
            helper.getView<LinearLayout>(R.id.ll_single_coupon).removeAllViews()
            val imageView = helper.getView<ImageView>(R.id.iv_single_coupon_cb)
            // The icon starts unchecked, and the checks below may switch it to checked.
            imageView.setImageResource(R.drawable.ic_coupon_red_nor)
            if (selectedCoupons != null) {
                 // With exactly one selected id, the group is checked if that id matches any
                 // sub-promotion. With two or more ids it is checked whatever they are. An empty
                 // list falls to the else branch and stays unchecked. For example, selection ["a"]
                 // with sub-ids ["b","a"] is checked, while ["c"] is not.
                 when (selectedCoupons?.size) {
                    1 -> {
                        item.promotionsList.forEach {
                            if (TextUtils.equals(
                                    it.promotionId,
                                    selectedCoupons!![0]
                                )) {
                                imageView.setImageResource(R.drawable.ic_coupon_red_sel)
                                return@forEach
                            }
                        }
                    }
                    else -> {
                        if (selectedCoupons!!.size >= 2) {
                            imageView.setImageResource(R.drawable.ic_coupon_red_sel)
                        }
                    }
                }
            }
            item.promotionsList.forEach {
                // The parent is null, so the row is inflated unattached and then added to
                // ll_single_coupon below.
                val contentView = View.inflate(mContext, R.layout.item_single_coupon_pop, null)
                val nameTv = contentView.findViewById<TextView>(R.id.tv_item_name)
                val dateTv = contentView.findViewById<TextView>(R.id.tv_date)
                val priceTv = contentView.findViewById<TextView>(R.id.tv_discounted_price)
                val couponTv = contentView.findViewById<TextView>(R.id.tv_coupon_price)
                val couponImg = contentView.findViewById<ImageView>(R.id.iv_item_img)
                priceTv.text = "券后价:￥" + CommonUtil.formatPrice(it.discountedPrice)
                nameTv.text = it.promotionItemName
                GlideUtils.load(mContext, it.coverIcon, couponImg)
                // The expiry text is the coupon's valid date followed by a fixed suffix.
                dateTv.text = "${it.couponValidDate} 到期"
                couponTv.text = CommonUtil.formatPriceWithOutZero(it.couponFee)
                helper.getView<LinearLayout>(R.id.ll_single_coupon).addView(contentView)
            }

            helper.getView<FrameLayout>(R.id.fl_content)
                .setOnClickListener {
                    // A group tap reports every sub-promotion id in list order, as one list.
                    val list = ArrayList<String>()
                    item.promotionsList.forEach {
                        list.add(it.promotionId)
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener!!.onItemClick(list)
                    }
                }
        } else {
            helper.setGone(R.id.ll_normal_coupon_content, true)
            helper.setGone(R.id.ll_single_coupon_content, false)

            //正常的红包券显示
            val str = CommonUtil.formatPriceWithOutZero(item.couponFee)
            // The fee is formatted without trailing zeros, and that string is then passed through
            // buildSmallDecimalSize with size 14 for the amount view.
            helper.getView<TextView>(R.id.tv_amount).text = CommonUtil.buildSmallDecimalSize(str, 14)
            helper.setText(R.id.tv_coupon_name, item?.couponName)
                .setText(R.id.tv_title_fu, item?.promotionDesc)
                .setText(R.id.tv_date, "${item.couponValidDate} 到期")
                // Only the first selected id is compared, so a single coupon shows checked only
                // when its id equals selectedCoupons[0]. A null or empty selection shows
                // unchecked.
                if (selectedCoupons != null) {
                    if (selectedCoupons!!.isNotEmpty() && TextUtils.equals(
                            item.promotionId,
                            selectedCoupons!![0]
                        )
                    ) {
                        helper.setImageResource(R.id.tv_coupon_checkbox, R.mipmap.ic_coupon_selected)
                    } else {
                        helper.setImageResource(R.id.tv_coupon_checkbox, R.mipmap.ic_coupon_normal)
                    }
                } else {
                    helper.setImageResource(R.id.tv_coupon_checkbox, R.mipmap.ic_coupon_normal)
                }


            // The else branch resets every view this branch touches, because a recycled holder may
            // still carry the unavailable style.
            if (!item.isAvaiable) {
                helper.getView<View>(R.id.rl_coupon_content)
                    .setBackground(mContext.resources.getDrawable(R.drawable.bg_gradient_coupon_unavaliable))
                // A null reason becomes an empty string, so text left from a recycled row is
                // overwritten.
                helper.setText(
                    R.id.tv_unavailable, if (item.reason != null) item.reason else ""
                )
                helper.setGone(R.id.tv_unavailable, true)

                // 让文字颜色变为白色
                helper
                    .setTextColor(R.id.tv_si_rmb, mContext.resources.getColor(R.color.white))
                helper.setTextColor(R.id.tv_amount, mContext.resources.getColor(R.color.white))

                // 隐藏选中框
                helper.setGone(R.id.tv_coupon_checkbox, false)
            } else {
                helper.getView<View>(R.id.rl_coupon_content)
                    .setBackground(mContext.resources.getDrawable(R.drawable.bg_gradient_coupon))
                helper.setGone(R.id.tv_unavailable, false)
                helper
                    .setTextColor(
                        R.id.tv_si_rmb,
                        mContext.resources.getColor(R.color.color_fee302)
                    )
                helper.setTextColor(R.id.tv_amount, mContext.resources.getColor(R.color.color_fee302))

                // 显示选中框
                helper.setGone(R.id.tv_coupon_checkbox, true)
            }

            // Unavailable coupons ignore the tap. Available ones report a one-element list holding
            // their id.
            helper.getView<FrameLayout>(R.id.fl_content)
                .setOnClickListener {
                    // 判断券是否可用，不可用不进行选择
                    if (!item.isAvaiable) {
                        return@setOnClickListener
                    }
                    if (onItemClickListener != null) {
                        onItemClickListener!!.onItemClick(arrayListOf(item.promotionId))
                    }
                }
        }


    }

    /**
     * Receives the promotion ids of the tapped row: one id for a single coupon, or all ids of a
     * group.
     */
    interface OnCouponClick {
        fun onItemClick(selectedCoupons: List<String>)
    }
}
