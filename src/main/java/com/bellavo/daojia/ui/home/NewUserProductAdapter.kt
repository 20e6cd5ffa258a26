/*
 * Lists new-user exclusive products with an image, a discount price and a struck-through original
 * price. refreshNewData supplies both the products and one activity id shared by all rows. The
 * products drive binding, while the id is only sent with the click analytics event. Each bound row
 * gets two click handlers. The buy icon adds the item to the cart through GlobalAPITools, using
 * the product image and the cart view given to the constructor. The rest of the row opens the
 * goods detail screen.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.common.GlobalAPITools
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.home.model.NewUserExclusiveProductInfo
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.MathUtil
import com.bellavo.daojia.utils.StringUtils

class NewUserProductAdapter(private val mContext: Context, private val vCart: View) :
    RecyclerView.Adapter<NewUserProductAdapter.ViewHolder>() {
    private var mProductList: List<NewUserExclusiveProductInfo>? = null
    /**
     * Adapter-wide activity id sent with the click event. It starts empty and is overwritten on
     * every refreshNewData call, null included.
     */
    private var activityId: String? = ""
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_new_user_product, parent, false)
        )
        // The strike-through is applied once per holder here, since the holder keeps it across
        // every later rebind.
        StringUtils.addDeleteLine(viewHolder.tvOriginPrice)
        return viewHolder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val info = if (mProductList != null) mProductList!![position] else null
        if (info != null) {
            GlideUtils.load(mContext, info.itemImage, holder.ivProductIcon)
            holder.tvLimitDes.visibility = View.INVISIBLE
            val promotionInfo = info.itemActivityBase
            // Prices are divided by 100 and shown to two decimals, e.g. a discountPrice of "1990"
            // shows as 19.90.
            val priceRate = MathUtil.parseDouble(info.discountPrice) / 100
            holder.tvPrice.text = String.format("%.2f", priceRate)
            // An itemPrice of 0 leaves the original price blank instead of showing a zero amount.
            // A price of 2590 would show as ￥25.90.
            if (info.itemPrice != 0) {
                holder.tvOriginPrice.text =
                    "￥" + String.format("%.2f", info.itemPrice.toDouble() / 100)
            } else {
                holder.tvOriginPrice.text = ""
            }
            // Listeners are set on every bind so a recycled holder acts on its current item,
            // replacing the listener from its earlier position.
            holder.ivPurchased.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    GlobalAPITools.cartAddGoods(info.itemId, mContext, holder.ivProductIcon, vCart)
                }

            })
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    val intent = Intent(mContext, GoodsDetailsActivity::class.java)
                    intent.putExtra("item_id", info.itemId)
                    // activity_id is passed only when the item's own activity has a non-empty id.
                    // This id is separate from the adapter-wide activityId.
                    if (promotionInfo != null && !TextUtils.isEmpty(promotionInfo.activityId)) {
                        intent.putExtra("activity_id", promotionInfo.activityId)
                    }
                    mContext.startActivity(intent)
                    // The event fires after the detail screen is started, and only when the id
                    // given to refreshNewData is non-null.
                    activityId?.apply {
                        AnalyseManager.onEvent(
                            mContext,
                            "v2_newuserad_click",
                            mutableMapOf(Pair("activityId", this))
                        )
                    }
                }
            })
        }
    }


    override fun getItemCount(): Int {
        return if (mProductList != null) mProductList!!.size else 0
    }

    fun refreshNewData(productList: List<NewUserExclusiveProductInfo>?, activityId: String?) {
        mProductList = productList ?: ArrayList()
        this.activityId = activityId
        notifyDataSetChanged()
    }


    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ivProductIcon: ImageView = itemView.findViewById(R.id.iv_new_user_product_icon)
        val tvLimitDes: TextView = itemView.findViewById(R.id.tv_limit_des)
        val tvOriginPrice: TextView = itemView.findViewById(R.id.tv_new_user_origin_price)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_new_user_product_price)
        val ivPurchased: ImageView = itemView.findViewById(R.id.iv_new_user_product_purchased)

    }
}
