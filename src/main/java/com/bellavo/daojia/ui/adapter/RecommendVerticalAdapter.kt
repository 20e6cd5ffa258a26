/*
 * Adapter that binds recommended items into vertical cards for a RecyclerView. onCreateViewHolder
 * inflates each card once and strikes through the original-price text. onBindViewHolder then fills
 * in the title, price, unit, tags, cover image and stock state from the item at that position, and
 * attaches the cart and card click handlers. The shared isFreeTrip flag changes which cart icons
 * show and where a card tap leads. Because every bind sets each view's visibility in both
 * branches, recycled holders never keep state from an earlier item.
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
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yanzhenjie.album.widget.SquareImageView
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.common.GlobalAPITools
import com.bellavo.daojia.common.StatisticalManager
import com.bellavo.daojia.data.response.RecommendResp
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.view.RoundCornerLayout
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.MathUtil

class RecommendVerticalAdapter(
    val mContext: Context,
    var data: MutableList<RecommendResp.ItemRecommend> = ArrayList()
) : RecyclerView.Adapter<RecommendVerticalAdapter.RecommendViewHolder>() {
    /**
     * Read at bind time to hide the cart icons, and again inside the card click listener. After a
     * change, a tap uses the new route at once, but icon visibility changes only when the row is
     * re-bound.
     */
    var isFreeTrip = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_recommend_vertical, parent, false)
        val holder = RecommendViewHolder(view)
        // Set once per holder because paint flags persist when the holder is recycled, so binds
        // don't need to set them again.
        holder.mTvOriginPrice.paintFlags =
            holder.mTvOriginPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        return holder
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: RecommendViewHolder, position: Int) {
        val recommend = data[position]
        holder.mTvTitle.text = recommend.saleName
        holder.mTvSubTitle.text = if (TextUtils.isEmpty(recommend.itemTitle)) "" else recommend.itemTitle
        // goodsPriceCents is on the same scale as salePrice and originPrice, so the struck-through
        // original price can be compared against whichever price is shown.
        var goodsPrice: String
        var goodsPriceCents: Int
        var goodsUnit = ""
        //是否显示参考价
        if (recommend.isShowReferencePrice) {
            //参考价
            val referencePrice = recommend.referencePrice
            // Kotlin's split always returns at least one element, so split[0] always exists. For
            // example, "12.5元/斤" gives ["12.5元", "斤"].
            val split = referencePrice.split("/".toRegex()).toTypedArray()
            goodsPrice = if (split.isNotEmpty()) split[0] else ""
            // The currency character is removed only when a unit part exists. A value with no
            // slash, such as "12.5元", keeps it and gets an empty unit.
            if (split.size > 1) {
                if (goodsPrice.contains("元")) {
                    goodsPrice = goodsPrice.replace("元", "")
                }
                goodsUnit = "/" + split[1]
            }
            // 以元为单位销售，转化为分为单位
            goodsPriceCents = (MathUtil.parseFloat(goodsPrice) * 100).toInt()
            holder.mTvPrice.text = goodsPrice
        } else {
            // salePrice is already an integer on the cents scale, so it is used directly for the
            // comparison. Only the displayed text is formatted.
            goodsPrice = CommonUtil.formatPrice(recommend.salePrice)
            goodsPriceCents = recommend.salePrice
            goodsUnit = "/" + recommend.saleUnit
            holder.mTvPrice.text = goodsPrice
        }

        //原价
        holder.mTvOriginPrice.text = "¥" + CommonUtil.formatPrice(recommend.originPrice)
        holder.mTvUnit.text = goodsUnit
        // The original price shows only when it is strictly higher than the shown price. Equal or
        // lower hides it, so a card never shows a "discount" that isn't one.
        if (recommend.originPrice <= goodsPriceCents) {
            holder.mTvOriginPrice.visibility = View.GONE
        } else {
            holder.mTvOriginPrice.visibility = View.VISIBLE
        }

        //活动标签处理
        val activityBase = recommend.itemActivityBase
        // A null activity base or an empty tag hides the label. Both tag views follow the same
        // rule independently.
        if (activityBase != null && !TextUtils.isEmpty(activityBase.limitBuyTag)) {
            holder.mTvLimitPurchase.text = activityBase.limitBuyTag
            holder.mTvLimitPurchase.visibility = View.VISIBLE
        } else {
            holder.mTvLimitPurchase.visibility = View.GONE
        }

        //新人标签处理
        if (activityBase != null && !TextUtils.isEmpty(activityBase.newUserWordTag)) {
            holder.mTvNewExclusiveTag.text = activityBase.newUserWordTag
            holder.mTvNewExclusiveTag.visibility = View.VISIBLE
        } else {
            holder.mTvNewExclusiveTag.visibility = View.GONE
        }

        GlideUtils.load(mContext, recommend.itemCover, holder.mIvRecommend, 0)
        // The add-cart icon shows only when itemStatus is not 2 and stock is positive. Any other
        // case shows the disabled icon and the sold-out overlay.
        if (recommend.itemStatus != 2 && recommend.saleStock > 0) {
            holder.mTvNoCart.visibility = View.GONE
            holder.mTvAddCart.visibility = View.VISIBLE
            holder.mFlSoldOutTag.visibility = View.GONE
            // Each bind replaces the previous listener, so the recycled icon acts on the current
            // item. The click calls cartAddGoods and then logs the item id, the bind-time position
            // as "plate", and the activity id when it is non-empty.
            holder.mTvAddCart.setOnClickListener {
                GlobalAPITools.cartAddGoods(recommend.itemId, mContext)
                val map: MutableMap<String, String> = HashMap()
                map["skuId"] = recommend.itemId
                map["plate"] = position.toString()
                activityBase?.let {
                    if (!TextUtils.isEmpty(it.activityId)) {
                        map["activityId"] = it.activityId
                    }
                }
                AnalyseManager.onEvent(mContext, "v2_pay_result_recommend_cart_click", map)
            }
        } else {
            holder.mTvNoCart.visibility = View.VISIBLE
            holder.mTvAddCart.visibility = View.GONE
            holder.mFlSoldOutTag.visibility = View.VISIBLE
            holder.mTvNoCart.setOnClickListener {

            }
        }
        // Runs after the stock branch, so in free-trip mode both cart icons are hidden while the
        // sold-out overlay still follows stock.
        if (isFreeTrip) {
            holder.mTvNoCart.visibility = View.GONE
            holder.mTvAddCart.visibility = View.GONE
        }
        // The click branches on isFreeTrip at tap time. Normal mode opens GoodsDetailsActivity
        // with the item id, plus the activity id when it is non-empty. Free-trip mode opens a
        // routed URL and logs two events through separate managers.
        holder.itemView.setOnClickListener {
            if (!isFreeTrip) {
                val intent = Intent(mContext, GoodsDetailsActivity::class.java)
                intent.putExtra("item_id", recommend.itemId)
                activityBase?.let {
                    if (!TextUtils.isEmpty(it.activityId)) {
                        intent.putExtra("activity_id", it.activityId)
                    }
                }
                mContext.startActivity(intent)
                val map: MutableMap<String, String> = HashMap()
                map["skuId"] = recommend.itemId
                map["plate"] = position.toString()
                activityBase?.let { map["activityId"] = it.activityId }
                AnalyseManager.onEvent(
                    mContext, "v2_pay_result_recommend_click", map
                )
            } else {
                val url =
                    "yp://nativeFreeShippingProductDetailPage?id=" + recommend.itemId
                PageRouter.openPageByUrl(mContext, url)
                val map: MutableMap<String, String> = HashMap()
                map["skuId"] = recommend.itemId
                map["plate"] = position.toString()
                activityBase?.let { map["activityId"] = it.activityId }
                StatisticalManager.onEvent(
                    mContext, "b_payment_recommend_click", map
                )
                AnalyseManager.onEvent(
                    mContext, "v2_commodity_payoff_recommend_click", map
                )
            }
        }
    }

    /**
     * Inner class, so it holds a reference to the adapter. All views are looked up once here,
     * which keeps findViewById out of every bind.
     */
    inner class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mIvRecommend: SquareImageView = itemView.findViewById(R.id.iv_recommend)
        val mFlSoldOutTag: FrameLayout = itemView.findViewById(R.id.fl_sold_out_tag)
        val mRclRecommend: RoundCornerLayout = itemView.findViewById(R.id.rcl_recommend)

        val mTvTitle: TextView = itemView.findViewById(R.id.tv_title)
        val mTvSubTitle: TextView = itemView.findViewById(R.id.tv_sub_title)
        val mTvNewExclusiveTag: TextView = itemView.findViewById(R.id.tv_new_exclusive_tag)
        val mTvLimitPurchase: TextView = itemView.findViewById(R.id.tv_limit_purchase)
        val mLlTagContainer: LinearLayout = itemView.findViewById(R.id.ll_tag_container)
        val mTvYuan: TextView = itemView.findViewById(R.id.tv_yuan)
        val mTvPrice: TextView = itemView.findViewById(R.id.tv_price)
        val mTvUnit: TextView = itemView.findViewById(R.id.tv_unit)
        val mTvOriginPrice: TextView = itemView.findViewById(R.id.tv_origin_price)

        val mTvAddCart: ImageView = itemView.findViewById(R.id.tv_add_cart)
        val mTvNoCart: ImageView = itemView.findViewById(R.id.tv_no_cart)

    }

}
