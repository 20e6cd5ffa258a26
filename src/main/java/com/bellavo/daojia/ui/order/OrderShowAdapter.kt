/*
 * Lists the goods in an order as RecyclerView rows, each showing an image, name, quantity, current
 * price and, when higher, a struck-through original price. onCreateViewHolder inflates a row
 * layout, onBindViewHolder fills it from the list item at that position, and ViewHolder finds its
 * views on first use. Tapping a row opens the goods detail screen for that item's SKU id.
 */
package com.bellavo.daojia.ui.order

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.OrderGoodsDetailResp
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.utils.GlideUtils
import java.math.BigDecimal

class OrderShowAdapter(val mContext: Context,private val  orderGoodsList: List<OrderGoodsDetailResp.GoodsItem>) : RecyclerView.Adapter<OrderShowAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_pay_success_order, parent, false))
    }

    override fun getItemCount(): Int = orderGoodsList.size


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        try {
            val item = orderGoodsList[position]
            if (item != null) {
                GlideUtils.load(mContext, item.image?:"", holder.itemPayOrderImg)
                holder.itemPayOrderGoodsName.text = item.itemName?:""
                // For a quantity of 3 this shows "x3".
                holder.itemPayOrderNum.text = "x" + item.quantity
                // Rows are recycled, so both price fields and the strike-through flag are cleared
                // first; otherwise a previous item's original price could stay visible.
                holder.itemPayOrderPrice.text = ""
                holder.itemPayOrderPriceOriginal.text = ""
                holder.itemPayOrderPriceOriginal.paint.flags = holder.itemPayOrderPriceOriginal.paint.flags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
                if (item.currentUnitPrice != null){
                    val showMes = StringBuilder().append("¥ ").append(item.currentUnitPrice).toString()
                    val spannableString = SpannableString(showMes)
                    // The span starts at index 1, so only the space and the digits after "¥" are
                    // drawn 1.4 times larger; in "¥ 12.50" the symbol keeps its normal size.
                    spannableString.setSpan(RelativeSizeSpan(1.4f), 1, showMes.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    holder.itemPayOrderPrice.text = spannableString
                    // BigDecimal compares by numeric value and ignores scale, so an original price
                    // of 15 against 12.50 shows a struck-through "¥15", while 10.0 against 10
                    // shows nothing.
                    if (item.originPrice!=null){
                        // Show the struck-through original price only when it is higher than the current price
                        if (BigDecimal(item.originPrice).compareTo(BigDecimal(item.currentUnitPrice))==1){
                            holder.itemPayOrderPriceOriginal.text = "¥" + item.originPrice
                            holder.itemPayOrderPriceOriginal.paint.flags = holder.itemPayOrderPriceOriginal.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                        }
                    }

                }
                // The listener is set again on each bind, so it always holds the item currently
                // shown in this row.
                holder.itemView.setOnClickListener {
                    mContext.startActivity(Intent(mContext, GoodsDetailsActivity::class.java).apply {
                        putExtra("item_id",item.merchantItemSkuId)
                    })
                }

            }
        } catch (e:Exception){
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each view is looked up once per holder, on first access, and then reused for later
         * binds.
         */
        val itemPayOrderImg : ImageView by lazy { view.findViewById(R.id.itemPayOrderImg) }
        val itemPayOrderGoodsName : TextView by lazy { view.findViewById(R.id.itemPayOrderGoodsName) }
        val itemPayOrderNum : TextView by lazy { view.findViewById(R.id.itemPayOrderNum) }
        val itemPayOrderPrice : TextView by lazy { view.findViewById(R.id.itemPayOrderPrice) }
        val itemPayOrderPriceOriginal : TextView by lazy { view.findViewById(R.id.itemPayOrderPriceOriginal) }
    }
}
