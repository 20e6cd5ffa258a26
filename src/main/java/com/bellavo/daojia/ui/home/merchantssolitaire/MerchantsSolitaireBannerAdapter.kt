/*
 * Binds merchant solitaire items to pages of a youth banner. Each page is inflated at full size.
 * It shows the cover through GlideUtils, the name and the purchase-limit tag, plus two prices that
 * are divided by 100 and formatted to two decimals. The sale price is enlarged and the origin
 * price is struck through. Each page's more button opens MerchantsSolitaireDetailActivity.
 */
package com.bellavo.daojia.ui.home.merchantssolitaire

import android.content.Context
import android.graphics.Paint
import android.text.Spannable
import android.text.SpannableString
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.youth.banner.adapter.BannerAdapter
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.home.model.SolitaireItem
import com.bellavo.daojia.utils.GlideUtils

class MerchantsSolitaireBannerAdapter(private val mContext: Context, dataList: MutableList<SolitaireItem>) : BannerAdapter<SolitaireItem, MerchantsSolitaireBannerAdapter.ViewHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.home_merchants_solitaire_banner_item, parent, false)
        // (宽高根据自己需求改变)
        view.layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return ViewHolder(view)
    }

    override fun onBindView(holder: ViewHolder?, data: SolitaireItem?, position: Int, size: Int) {
        // The library's nullable parameters are guarded here, and an item with no data leaves the
        // holder's previous content in place.
        if (holder == null || data == null) return
        GlideUtils.load(mContext, data.itemCover, holder.solitaireItemImg)
        holder.solitaireItemName.text = data.saleName
        holder.solitaireItemLimit.text = data.limitBuyTag
        // A salePrice of 1990 becomes "¥19.90".
        val price = String.format("¥%.2f", data.salePrice / 100.0)
        val strSpan = SpannableString(price)
        // 用此方法为重要位数设置大字体
        strSpan.setSpan(RelativeSizeSpan(2f), 1, price.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.solitaireItemPrice.text =  strSpan
        holder.solitaireItemPriceLine.text =  String.format("¥%.2f", data.originPrice / 100.0)
        with(holder.solitaireItemPriceLine.paint) {
            // The strike-through is added to the paint's existing flags.
            this.flags = this.flags or Paint.STRIKE_THRU_TEXT_FLAG
        }
        //进入商家接龙详情
        holder.solitaireItemMore.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                MerchantsSolitaireDetailActivity.start(mContext)
            }
        })
    }

    /**
     * Each child view is looked up once, on first access, and then cached for the life of the
     * holder.
     */
    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        val solitaireItemImg: ImageView by lazy {
            view.findViewById(R.id.solitaireItemImg)
        }

        val solitaireItemName: TextView by lazy {
            view.findViewById(R.id.solitaireItemName)
        }

        val solitaireItemLimit: TextView by lazy {
            view.findViewById(R.id.solitaireItemLimit)
        }

        val solitaireItemPrice: TextView by lazy {
            view.findViewById(R.id.solitaireItemPrice)
        }

        val solitaireItemPriceLine: TextView by lazy {
            view.findViewById(R.id.solitaireItemPriceLine)
        }

        val solitaireItemMore: TextView by lazy {
            view.findViewById(R.id.solitaireItemMore)
        }
    }

}
