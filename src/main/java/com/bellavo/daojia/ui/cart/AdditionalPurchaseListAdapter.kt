/*
 * Binds the chosenItems list of an AdditionalPurchase into RecyclerView rows that show a
 * thumbnail, a name, an exchange price and a struck-through original price. A row whose saleStock
 * is positive and whose itemStatus is 1 shows an add icon; any other row shows the unavailable
 * overlay instead. The icon is selected only when no entry in data.item has the same itemId as the
 * row. Tapping a selected icon passes the itemId and moduleDesc.activityId to the
 * GoodsSelectListener; tapping an unselected one shows a toast. setNewData swaps the whole dataset
 * and redraws every row.
 */
package com.bellavo.daojia.ui.cart

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.ShoppingCartListResp
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.StringUtils
import com.bellavo.daojia.utils.T

/**
 * 描述: 凑单活动商品列表adapter
 */
class AdditionalPurchaseListAdapter(private val mContext: Context, private var data: ShoppingCartListResp.AdditionalPurchase?,private val goodsSelectListener : AdditionalPurchaseAdapter.GoodsSelectListener?) : RecyclerView.Adapter<AdditionalPurchaseListAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_cart_additional_purchase_goods_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // Null data or a null chosenItems list gives zero rows.
        return data?.chosenItems?.size ?:0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        data?.chosenItems?.let {
            val item=it.get(position)
            // A null element at this position is skipped and no views are set.
            item?.also {
                GlideUtils.load(mContext, it.thumbnail, holder.additionalGoodsImg)
                holder.additionalGoodsName.text = it.itemName
                // INVISIBLE rather than GONE keeps the row layout stable when the price is zero or
                // negative.
                holder.additionalGoodsPrice.visibility = if (it.price > 0) View.VISIBLE else View.INVISIBLE
                if (it.price > 0) holder.additionalGoodsPrice.text = "换购价¥" + (StringUtils.priceFormatDiv_100(it.price))
                holder.additionalGoodsPriceLine.visibility = if (it.originPrice > 0) View.VISIBLE else View.INVISIBLE
                if (it.originPrice > 0) {
                    holder.additionalGoodsPriceLine.text = "¥" + StringUtils.priceFormatDiv_100(it.originPrice)
                    // The strike-through flag is OR-ed into the existing paint flags, so any flags
                    // already set are kept.
                    holder.additionalGoodsPriceLine.paint.flags = holder.additionalGoodsPriceLine.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                }
                if (it.saleStock > 0 && it.itemStatus == 1) {
                    holder.additionalGoodsImgOver.visibility = View.GONE
                    holder.additionalGoodsIcon.visibility = View.VISIBLE
                    //判断可不可以加购
                    var canBuy = true
                    // This is a linear scan of data.item: with cart ids [5, 7] and a row itemId of
                    // 7, the scan breaks on 7 and canBuy ends false.
                    data?.item?.let {
                        for (index in it.indices) {
                            val purchaseItem=data?.item?.get(index)
                            if (purchaseItem?.itemId== item?.itemId) {
                                canBuy = false
                                break
                            }
                        }
                    }
                    // A selected icon marks an item that can still be added.
                    holder.additionalGoodsIcon.isSelected = canBuy
                    // The click re-reads chosenItems at the captured position, so the itemId comes
                    // from whatever data is current when the click fires.
                    holder.additionalGoodsIcon.setOnClickListener { if(canBuy) goodsSelectListener?.addCartGoods(data?.chosenItems?.get(position)?.itemId,data?.moduleDesc?.activityId) else T.show("换购商品最多只可加购1件") }
                } else {
                    holder.additionalGoodsImgOver.visibility = View.VISIBLE
                    holder.additionalGoodsIcon.visibility = View.GONE

                }

            }
        }
    }

    /**
     * The dataset is replaced wholesale, so every row is rebound without diffing.
     */
    fun setNewData(dataNew: ShoppingCartListResp.AdditionalPurchase?) {
        this.data = dataNew
        notifyDataSetChanged()
    }


    /**
     * Each view is looked up on first access and then cached for this holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val additionalGoodsImg: ImageView by lazy { view.findViewById(R.id.additionalGoodsImg) }// 凑单活动商品图片
        val additionalGoodsImgOver: RelativeLayout by lazy { view.findViewById(R.id.additionalGoodsImgOver) }// 凑单活动商品失效图
        val additionalGoodsName: TextView by lazy { view.findViewById(R.id.additionalGoodsName) }// 凑单活动商品名称
        val additionalGoodsPrice: TextView by lazy { view.findViewById(R.id.additionalGoodsPrice) }// 凑单商品换购价
        val additionalGoodsPriceLine: TextView by lazy { view.findViewById(R.id.additionalGoodsPriceLine) }// 凑单商品原价
        val additionalGoodsIcon: ImageView by lazy { view.findViewById(R.id.additionalGoodsIcon) }// 凑单商品加购icon

    }
}
