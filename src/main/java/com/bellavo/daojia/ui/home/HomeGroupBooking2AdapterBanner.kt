/*
 * Renders banner pages where each page is a list of up to three content entries. Each entry's
 * metaValue is read as JSON into a MarketBean and shown as one goods tile with an image, a
 * sold-out state and a price. onCreateHolder inflates one page that fills its parent. onBindView
 * hides all three tiles, then shows one tile per entry that parses, in list order. Each holder
 * looks up its views lazily, once, and keeps them for reuse.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.youth.banner.adapter.BannerAdapter
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.ContentResource
import com.bellavo.daojia.ui.marketpeferential.MarketBean
import com.bellavo.daojia.ui.view.GoodsImageView

/**
 * Each banner page is bound to one inner list, so the adapter's item type is a list of entries,
 * not a single entry.
 */
class HomeGroupBooking2AdapterBanner(
    private val mContext: Context,
    dataList: List<List<ContentResource.ContentData>>
) : BannerAdapter<List<ContentResource.ContentData>, HomeGroupBooking2AdapterBanner.ViewHolder>(dataList) {

    /**
     * Each lazy property runs findViewById on first access and caches the view for this holder, so
     * later binds on a recycled holder skip the lookup.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val groupBook2Good1Layout : ConstraintLayout by lazy {
            view.findViewById(R.id.groupBook2Good1Layout)
        }

        val groupBook2Good1 : GoodsImageView by lazy {
            view.findViewById(R.id.groupBook2Good1)
        }

        val groupBook2Good1Price : TextView by lazy {
            view.findViewById(R.id.groupBook2Good1Price)
        }

        val groupBook2Good2Layout : ConstraintLayout by lazy {
            view.findViewById(R.id.groupBook2Good2Layout)
        }

        val groupBook2Good2 : GoodsImageView by lazy {
            view.findViewById(R.id.groupBook2Good2)
        }

        val groupBook2Good2Price : TextView by lazy {
            view.findViewById(R.id.groupBook2Good2Price)
        }

        val groupBook2Good3Layout : ConstraintLayout by lazy {
            view.findViewById(R.id.groupBook2Good3Layout)
        }

        val groupBook2Good3 : GoodsImageView by lazy {
            view.findViewById(R.id.groupBook2Good3)
        }

        val groupBook2Good3Price : TextView by lazy {
            view.findViewById(R.id.groupBook2Good3Price)
        }
    }

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val holder = ViewHolder(
            LayoutInflater.from(mContext).inflate(
                R.layout.home_group_booking2_item, parent, false
            )
        )
        // Replaces the inflated root's layout params so the page fills its parent in both
        // directions.
        holder.itemView.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        return holder
    }
    override fun onBindView(
        holder: ViewHolder?,
        data: List<ContentResource.ContentData>?,
        position: Int,
        size: Int
    ) {
        holder?.apply {
            // Any exception, such as malformed JSON, stops binding silently. Tiles already shown
            // stay visible and the remaining ones stay hidden.
            try {
                // Holders are recycled, so all tiles are reset first. Without this, a page with
                // fewer than three entries would show goods left over from an earlier page.
                // INVISIBLE keeps each tile's space, so the shown tiles keep their positions.
                groupBook2Good1Layout.visibility = View.INVISIBLE
                groupBook2Good2Layout.visibility = View.INVISIBLE
                groupBook2Good3Layout.visibility = View.INVISIBLE

                data?.apply {
                    if (this.size > 0) {
                        // The entry's metaValue is turned into a string and parsed. Gson returns
                        // null for empty input, which leaves this tile hidden.
                        val bean = Gson().fromJson(this[0].metaValue.toString(), MarketBean::class.java)
                        bean?.apply {
                            groupBook2Good1Layout.visibility = View.VISIBLE
                            // Only a sellOut value of exactly 1 marks the good as sold out. Any
                            // other value shows it as available.
                            groupBook2Good1.setGoodSaleOut(bean.sellOut == 1)
                            groupBook2Good1.setGoodImage(bean.itemMainImage)
                            // salePrice is divided by 100.0, which forces floating-point division
                            // and gives two decimals, e.g. 1999 becomes "¥19.99". Integer division
                            // would drop the fraction.
                            val priceText = String.format("¥%.2f", bean.salePrice / 100.0)
                            val spannableString = SpannableString(priceText)
                            // The span covers only index 0, the currency sign, and draws it at 60%
                            // of the text size so the digits stand out.
                            spannableString.setSpan(
                                RelativeSizeSpan(0.6f),
                                0,
                                1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            groupBook2Good1Price.visibility = View.VISIBLE
                            groupBook2Good1Price.text = spannableString
                        }
                    }

                    // This repeats the same steps for the second entry and uses the second tile's
                    // views.
                    if (this.size > 1) {
                        val bean = Gson().fromJson(this[1].metaValue.toString(), MarketBean::class.java)
                        bean?.apply {
                            groupBook2Good2Layout.visibility = View.VISIBLE
                            groupBook2Good2.setGoodSaleOut(bean.sellOut == 1)
                            groupBook2Good2.setGoodImage(bean.itemMainImage)
                            val priceText = String.format("¥%.2f", bean.salePrice / 100.0)
                            val spannableString = SpannableString(priceText)
                            spannableString.setSpan(
                                RelativeSizeSpan(0.6f),
                                0,
                                1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            groupBook2Good2Price.visibility = View.VISIBLE
                            groupBook2Good2Price.text = spannableString
                        }
                    }

                    // This handles the third entry. Entries past the third are never shown, since
                    // the page has only three tiles.
                    if (this.size > 2) {
                        val bean = Gson().fromJson(this[2].metaValue.toString(), MarketBean::class.java)
                        bean?.apply {
                            groupBook2Good3Layout.visibility = View.VISIBLE
                            groupBook2Good3.setGoodSaleOut(bean.sellOut == 1)
                            groupBook2Good3.setGoodImage(bean.itemMainImage)
                            val priceText = String.format("¥%.2f", bean.salePrice / 100.0)
                            val spannableString = SpannableString(priceText)
                            spannableString.setSpan(
                                RelativeSizeSpan(0.6f),
                                0,
                                1,
                                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                            )
                            groupBook2Good3Price.visibility = View.VISIBLE
                            groupBook2Good3Price.text = spannableString
                        }
                    }
                }
            } catch (e : Exception) {

            }
        }
    }

}
