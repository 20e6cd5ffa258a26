/*
 * Binds a list of nullable coupon beans into rows of a coupon dialog, and each row's use button
 * sends the user to the matching target. For single-product coupons a row shows the item cover,
 * name, after-coupon price and a struck-through platform price; every other type shows a default
 * red-pack image, the coupon name and a spend threshold. Amounts are read as integer cents and
 * divided by 100 before display. The click listener routes on the coupon type, then calls back
 * into the dialog to close it.
 */
package com.bellavo.daojia.coupons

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
import com.bellavo.daojia.coupons.enummethod.CouponsType
import com.bellavo.daojia.coupons.model.HomeWindowsCouponBean
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.utils.FormatUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.H5PageUtils

/**
 * The context is used both for image loading and for starting pages from clicks, and the data list
 * is read again on every click.
 */
class CouponsDialogAdapter(private val context: Context, private val data: List<HomeWindowsCouponBean?>, private val couponsOnclick: CouponsDialog.CouponsOnclick) : RecyclerView.Adapter<CouponsDialogAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.dialog_coupons_item, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up on first access and then cached in the holder, so rebinding a
         * recycled row does not repeat findViewById.
         */
        val couponsItemImg : ImageView by lazy {
           itemView.findViewById(R.id.couponsItemImg)
        }
        val couponsItemName : TextView by lazy {
            itemView.findViewById(R.id.couponsItemName)
        }
        val couponsItemRedPrice : TextView by lazy {
            itemView.findViewById(R.id.couponsItemRedPrice)
        }
        val couponsItemHintPrice : TextView by lazy {
            itemView.findViewById(R.id.couponsItemHintPrice)
        }
        val couponsItemCouponHint : TextView by lazy {
            itemView.findViewById(R.id.couponsItemCouponHint)
        }
        val couponsItemCouponPrice : TextView by lazy {
            itemView.findViewById(R.id.couponsItemCouponPrice)
        }
        val couponsItemCouponUse : TextView by lazy {
            itemView.findViewById(R.id.couponsItemCouponUse)
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
       // Rows outside the data bounds are left completely unbound, including their click listener.
       if(position != null && position < data.size && position >= 0){
           val bean : HomeWindowsCouponBean? = data[position]
           // A null bean leaves the texts from the row's previous binding in place, but the
           // listener below is still attached and returns early on a null bean.
           if(bean != null){
               if(bean.type == CouponsType.COUPONS_SINGLE.type){
                   GlideUtils.load(context,bean!!.itemCover,holder.couponsItemImg)
                   holder.couponsItemName.setText(bean.itemName)
                   // The after-coupon text is cleared first, so a recycled row does not keep stale
                   // text when the price check below fails.
                   holder.couponsItemRedPrice.setText("")
                   if(bean.itemPlatformPrice > 0 && bean.fee > 0L)
                   {
                       // Only a positive gap gets an after-coupon price. For example, a platform
                       // price of 5990 and a fee of 1000 give 4990 / 100.0 = 49.9, which goes
                       // through keepTwoDecimal. The span starts at 4, the length of the prefix
                       // "券后价¥", so only the number is drawn 1.3 times larger.
                       if(bean.itemPlatformPrice > bean.fee)
                       {
                           //券后价
                           var couponPrice: String =
                               FormatUtil.keepTwoDecimal(((bean.itemPlatformPrice - bean.fee) / 100.0).toString());
                           var couponPricePre: String = "券后价¥"
                           val spannableBuilder = SpannableString(couponPricePre + couponPrice)
                           spannableBuilder.setSpan(
                                   RelativeSizeSpan(1.3f),
                                   4,
                                   (couponPricePre + couponPrice).length,
                                   Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                           )
                           holder.couponsItemRedPrice.setText(spannableBuilder)
                       }
                   }
                   //显示平台价
                   holder.couponsItemHintPrice.setVisibility(View.VISIBLE)
                   holder.couponsItemHintPrice.setText("平台价¥" + FormatUtil.keepTwoDecimal((bean.itemPlatformPrice / 100.0).toString()))
                   val paint = holder.couponsItemHintPrice.getPaint()
                   // The strike-through flag is ORed onto this TextView's own paint and stays set
                   // on recycled holders; the other branch hides this view instead of clearing the
                   // flag.
                   paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                   //显示券
                   holder.couponsItemCouponHint.setVisibility(View.VISIBLE)

               }else{
                   // The drawable is cleared so that a cover Glide loaded into a recycled holder
                   // does not hide the default background.
                   holder.couponsItemImg.setImageDrawable(null)
                   holder.couponsItemImg.setBackgroundResource(R.mipmap.coupons_red_pack_default)
                   holder.couponsItemName.setText(bean.name)
                   //满几元可用
                   val couponPrice = FormatUtil.keepTwoDecimal((bean.getThresholdFee() / 100.0).toString())
                   val couponPricePre = "满"
                   val couponPriceSuf = "元可用"
                   val spannableBuilder = SpannableString(couponPricePre + couponPrice + couponPriceSuf)
                   // The span runs from 1, just after "满", to 1 plus the length of the number, so
                   // only the threshold amount is enlarged and "元可用" keeps the normal size.
                   spannableBuilder.setSpan(
                           RelativeSizeSpan(1.3f),
                           1,
                           1 + couponPrice.length,
                           Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                   )
                   holder.couponsItemRedPrice.setText(spannableBuilder)
                   //关闭平台价
                   holder.couponsItemHintPrice.setVisibility(View.GONE)
                   //关闭券
                   holder.couponsItemCouponHint.setVisibility(View.GONE)
               }
               //展示券优惠价格
               val couponPrice = FormatUtil.keepTwoDecimal((bean.fee / 100.0).toString())
               // The fee is shown for both branches.
               holder.couponsItemCouponPrice.setText(couponPrice)
           }
           // The listener captures the bound position and reads the bean from data again when
           // clicked, so it checks the bounds and null once more.
           holder.couponsItemCouponUse.setOnClickListener(object : View.OnClickListener {
               override fun onClick(v: View?) {
                   if (data == null || position ?: -1 < 0 || (position ?: -1) >= data.size ) {
                       return
                   }
                   val bean : HomeWindowsCouponBean? = data[position ?: -1]
                   if (bean == null) {
                       return
                   }
                   // Single-product coupons open goods details by itemId, and category and
                   // multi-product coupons open an H5 page by userCouponId; these three then call
                   // closeDialogToOther. All-type coupons and any other type only call
                   // closeDialogOnly.
                   if (bean.type == CouponsType.COUPONS_SINGLE.type) {
                       GoodsDetailsActivity.start(context, bean.itemId.toString(), "", "")
                       if (couponsOnclick != null) {
                           couponsOnclick.closeDialogToOther()
                       }
                   } else if (bean.type == CouponsType.COUPONS_CATEGORY.type) {
                       H5PageUtils.couponsPageUse(context, bean.userCouponId)
                       if (couponsOnclick != null) {
                           couponsOnclick.closeDialogToOther()
                       }
                   } else if (bean.type == CouponsType.COUPONS_MORE_PRODUCT.type) {
                       H5PageUtils.couponsPageUse(context, bean.userCouponId)
                       if (couponsOnclick != null) {
                           couponsOnclick.closeDialogToOther()
                       }
                   } else if (bean.type == CouponsType.COUPONS_ALL.type) {
                       if (couponsOnclick != null) {
                           couponsOnclick.closeDialogOnly()
                       }
                   } else {
                       if (couponsOnclick != null) {
                           couponsOnclick.closeDialogOnly()
                       }
                   }
               }
           })
       }
    }

}
