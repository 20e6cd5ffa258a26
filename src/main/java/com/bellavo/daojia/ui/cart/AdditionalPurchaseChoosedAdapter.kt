/*
 * Shows the cart items already chosen as add-on purchases as a RecyclerView list, one row per item
 * with thumbnail, name, quantity, current price and a struck-through original price. The list
 * lives in a nullable field, and setNewData swaps it out and redraws every row; a null list shows
 * no rows. Tapping a row's cancel view passes that item's itemId and id to the shared
 * GoodsSelectListener, which handles the change to the selection.
 */
package com.bellavo.daojia.ui.cart

import android.content.Context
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
import com.bellavo.daojia.data.response.ShoppingCartListResp
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.StringUtils

class AdditionalPurchaseChoosedAdapter(
    private val mContext: Context,
    private var data: List<ShoppingCartListResp.CartItem>?,
    private val goodsSelectListener: AdditionalPurchaseAdapter.GoodsSelectListener?
) : RecyclerView.Adapter<AdditionalPurchaseChoosedAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(mContext)
            .inflate(R.layout.layout_cart_additional_purchase_goods_choose_item, parent, false)
        )

    /**
     * Each price view's visibility is set on every bind, so a reused holder hides price text left
     * over from another item; INVISIBLE rather than GONE keeps the row's layout space.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.let {
            it[position]?.let {
                GlideUtils.load(mContext, it.thumbnail, holder.goodsChooseImg)
                holder.goodsChooseName.text = it.itemName
                holder.goodsChooseNum.text = "x ${it.num}"
                holder.goodsChoosePrice.visibility = if (it.price > 0) View.VISIBLE else View.INVISIBLE
                if (it.price > 0) {
                    val allPrice = "\u00a5" + StringUtils.priceFormatDiv_100(it.price)
                    val allPriceSpan = SpannableString(allPrice)
                    // The span starts at index 1, so the yen sign stays normal size and only the
                    // digits are drawn twice as large; if the formatted price were "12.50", the
                    // "12.50" in "¥12.50" is enlarged.
                    allPriceSpan.setSpan(RelativeSizeSpan(2f), 1, allPrice.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                    holder.goodsChoosePrice.text = allPriceSpan
                }
                holder.goodsChoosePriceLine.visibility = if (it.originPrice > 0) View.VISIBLE else View.INVISIBLE
                if (it.originPrice > 0) {
                    holder.goodsChoosePriceLine.text = "\u00a5" + StringUtils.priceFormatDiv_100(it.originPrice)
                    // The strike-through flag is OR-ed onto the existing paint flags so the other
                    // flags stay set.
                    holder.goodsChoosePriceLine.paint.flags = holder.goodsChoosePriceLine.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }

                holder.goodsChooseCancel.setOnClickListener {
                    // The ids are read from the current list when the view is clicked; if the list
                    // has become null, both are passed as null.
                    goodsSelectListener?.cancelSelect(data?.get(position)?.itemId, data?.get(position)?.id)
                }
            }
        }
    }

    /**
     * A null list counts as zero rows.
     */
    override fun getItemCount(): Int = data?.size ?: 0

    /**
     * Each view is looked up on first access and then cached in this holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val goodsChooseImg: ImageView by lazy {
            view.findViewById<ImageView>(R.id.goodsChooseImg)
        }
        val goodsChooseName: TextView by lazy {
            view.findViewById<TextView>(R.id.goodsChooseName)
        }
        val goodsChooseNum: TextView by lazy {
            view.findViewById<TextView>(R.id.goodsChooseNum)
        }
        val goodsChoosePrice: TextView by lazy {
            view.findViewById<TextView>(R.id.goodsChoosePrice)
        }
        val goodsChoosePriceLine: TextView by lazy {
            view.findViewById<TextView>(R.id.goodsChoosePriceLine)
        }
        val goodsChooseCancel: TextView by lazy {
            view.findViewById<TextView>(R.id.goodsChooseCancel)
        }
    }

    fun setNewData(dataNew: List<ShoppingCartListResp.CartItem>?) {
        data = dataNew
        // Rebinds every visible row because the whole list may have changed.
        notifyDataSetChanged()
    }
}
