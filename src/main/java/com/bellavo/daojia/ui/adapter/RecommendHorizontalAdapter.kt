/*
 * Shows recommended goods as square cards in a horizontal RecyclerView row, sized so about three
 * and a half fit across the screen. onCreateViewHolder fixes each card's size once, and
 * onBindViewHolder fills in the title and prices and picks the cart buttons and sold-out tag from
 * status and stock. The shared isFreeTrip flag hides both cart buttons and sends taps to a routed
 * URL page instead of GoodsDetailsActivity with analytics events.
 */
package com.bellavo.daojia.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.common.GlobalAPITools
import com.bellavo.daojia.data.response.RecommendResp
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.view.RoundCornerLayout
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.MathUtil

class RecommendHorizontalAdapter(
        val mContext: Context,
        var data: MutableList<RecommendResp.ItemRecommend> = arrayListOf()
) : RecyclerView.Adapter<RecommendHorizontalAdapter.RecommendViewHolder>() {
    /**
     * Visibility reads this only during binding, while the tap handler reads it when tapped, so a
     * change shows on screen only after rebinding.
     */
    var isFreeTrip = false
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            RecommendViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_recommend_horizontal, parent, false)
        val screenWidth = CommonUtil.getScreenWidth(mContext)
        // This 95dp fallback is used only when the screen width comes back as 0.
        var width: Int = CommonUtil.dip2px(95f)
        if (screenWidth != 0) {
            // Example: with a 1080 px screen and dip2px(40f) at 120 px, (1080 - 120) / 3.5 gives
            // 274 px, used for both width and height.
            width = ((screenWidth - CommonUtil.dip2px(40f)) / 3.5f).toInt()
        }
        return RecommendViewHolder(view).apply {
            // The strike-through is set once per holder, because recycled holders keep their paint
            // flags.
            mTvOriginPrice.paintFlags = mTvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            mRclRecommend.layoutParams.run {
                this.width = width
                this.height = width
                mRclRecommend.layoutParams = this
            }
            mTvTitle.maxWidth = width
        }
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val recommend = data[position]
        (holder.itemView.layoutParams as ViewGroup.MarginLayoutParams).run {
            // Only the last card gets a 10dp right margin. Other positions reset it to 0 so a
            // recycled holder does not keep it.
            if(position == data.size - 1){
                rightMargin = CommonUtil.dip2px(10f)
            }else {
                rightMargin = CommonUtil.dip2px(0f)
            }
            holder.itemView.layoutParams = this
        }
        holder.mTvTitle.text = recommend.saleName
        holder.mTvOriginPrice.text = "¥" + CommonUtil.formatPrice(recommend.originPrice)
        var mTvPriceStr: String
        var mTvUnitStr = ""
        var intPrice = 0
        // A reference price such as "12.5元/斤" splits on "/" into price "12.5" with 元 removed, unit
        // "/斤" and intPrice 1250. Without a "/", the whole string stays as the price, 元 is kept
        // and the unit is empty.
        if (recommend.isShowReferencePrice) {
            val data = recommend.referencePrice.split("/".toRegex()).toTypedArray()
            mTvPriceStr = if (data.isNullOrEmpty()) "" else data[0]
            if (data.size > 1) {
                if (mTvPriceStr.contains("元")) {
                    mTvPriceStr = mTvPriceStr.replace("元".toRegex(), "")
                }
                mTvUnitStr = "/${data[1]}"
            }
            intPrice = (MathUtil.parseFloat(mTvPriceStr) * 100).toInt()
        } else {
            mTvPriceStr = CommonUtil.formatPrice(recommend.salePrice)
            // salePrice is already in the hundredths that the reference branch gets by multiplying
            // by 100, so both compare directly with originPrice.
            intPrice = recommend.salePrice
            mTvUnitStr = "/${recommend.saleUnit}"
        }
        holder.mTvPrice.text = mTvPriceStr
        holder.mTvUnit.text = mTvUnitStr
        // The struck-through original price shows only when it is strictly higher than the price
        // shown.
        if (recommend.originPrice > intPrice) {
            holder.mTvOriginPrice.visibility = View.VISIBLE
        } else {
            holder.mTvOriginPrice.visibility = View.GONE
        }
        GlideUtils.load(mContext, recommend.itemCover, holder.mIvRecommend, 0)
        // An item counts as buyable only when itemStatus is not 2 and stock is positive. Otherwise
        // the sold-out tag and the inactive cart icon show.
        if(recommend.itemStatus != 2 && recommend.saleStock > 0){
            holder.mTvNoCart.visibility = View.GONE
            holder.mTvAddCart.visibility = View.VISIBLE
            holder.mFlSoldOutTag.visibility = View.GONE
            holder.mTvAddCart.setOnClickListener {
                GlobalAPITools.cartAddGoods(recommend.itemId, mContext)
                // position is captured at bind time and reported as "plate".
                AnalyseManager.onEvent(mContext,"v2_goods_detail_recommend_cart_click", hashMapOf(
                    "skuId" to recommend.itemId,
                    "plate" to position.toString()
                ))
            }
        }else {
            holder.mTvNoCart.visibility = View.VISIBLE
            holder.mTvAddCart.visibility = View.GONE
            holder.mFlSoldOutTag.visibility = View.VISIBLE
            // This empty listener still takes the tap, so tapping the inactive icon does nothing.
            holder.mTvNoCart.setOnClickListener {
                //no opt
            }
        }
        // In free-trip mode both cart icons are hidden, overriding the choice above, but the
        // sold-out tag stays as set.
        if (isFreeTrip) {
            holder.mTvNoCart.visibility = View.GONE
            holder.mTvAddCart.visibility = View.GONE
        }
        holder.itemView.setOnClickListener {
            if (!isFreeTrip) {
                val intent = Intent(mContext, GoodsDetailsActivity::class.java)
                intent.putExtra("item_id", recommend.itemId)
                val itemActivityBase = recommend.itemActivityBase
                val pageMap = hashMapOf(
                    "skuId" to recommend.itemId,
                    "plate" to position.toString()
                )
                // activity_id is added to the intent and the event only when itemActivityBase
                // exists and its id is non-empty.
                itemActivityBase?.let {
                    if (!TextUtils.isEmpty(it.activityId)) {
                        intent.putExtra("activity_id", it.activityId)
                        pageMap["activityId"] = it.activityId
                    }
                }
                mContext.startActivity(intent)
                AnalyseManager.onEvent(mContext,"v2_goods_detail_recommend_click",pageMap)
            } else {
                PageRouter.openPageByUrl(mContext, "yp://nativeFreeShippingProductDetailPage?id=" + recommend.itemId)
            }
        }
    }

    /**
     * Each child view is looked up once here, and the adapter reuses it on every bind.
     */
    inner class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvRecommend: ImageView = itemView.findViewById(R.id.iv_recommend)
        val mFlSoldOutTag: FrameLayout = itemView.findViewById(R.id.fl_sold_out_tag)
        val mRclRecommend: RoundCornerLayout = itemView.findViewById(R.id.rcl_recommend)
        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val mTvYuan: TextView = itemView.findViewById(R.id.tv_yuan)
        val mTvPrice: TextView = itemView.findViewById(R.id.tv_price)
        val mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)
        val mTvOriginPrice: TextView = itemView.findViewById(R.id.tv_origin_price)
        val mTvAddCart: ImageView = itemView.findViewById(R.id.tv_add_cart)
        val mTvNoCart: ImageView = itemView.findViewById(R.id.tv_no_cart)
    }
}
