/*
 * Shows each solitaire order as a RecyclerView row with the buyer's avatar, user name, shop name
 * and a goods line. The adapter keeps the context and order list given at construction.
 * onCreateViewHolder inflates the row layout, onBindViewHolder fills it from the order at that
 * position, and ViewHolder finds each view lazily on first use. In the goods line each item reads
 * as its name followed by " +quantity", with the quantity part coloured orange.
 */
package com.bellavo.daojia.ui.home.merchantssolitaire

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireOrderOrder
import com.bellavo.daojia.utils.GlideUtils

class MerchantsSolitaireDetailOrderAdapter(mContext: Context, dataList: List<MerchantsSolitaireOrderOrder>) : RecyclerView.Adapter<MerchantsSolitaireDetailOrderAdapter.ViewHolder>() {
    private val dataList: List<MerchantsSolitaireOrderOrder>
    private val mContext: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(mContext)
                .inflate(R.layout.home_merchants_solitaire_details_item_order, parent, false))
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Avatar, names and shop are set before anything can throw; a missing item list clears
        // the goods line so the row does not keep a previous order's goods.
        try {
            val order = dataList[position]
            if (order != null) {
                GlideUtils.load(mContext, "" + order.headImage, holder.solitaireItemOrderHeadImg)
                holder.solitaireItemUserName.text = order.userName
                holder.solitaireItemStore.text = order.shopName
                // Builds the goods text while noting where each " +quantity" part starts and ends.
                // For (Apple, 2) and (Pear, 1) the text is "Apple +2,Pear +1", the starts are 5
                // and 13 and the ends are 8 and 16. No comma follows the last item, and an empty
                // item list gives an empty string.
                var s = ""
                val startList = ArrayList<Int>()
                val endList = ArrayList<Int>()
                for (i in 0 until order.itemPair.size) {
                    s = "$s${order.itemPair[i].itemName}"
                    startList.add(s.length)
                    s = "$s +${order.itemPair[i].quantity}"
                    endList.add(s.length)
                    if (i != order.itemPair.size - 1) {
                        s = "$s,"
                    }
                }
                val spannableString = SpannableString(s)
                for (i in startList.indices) {
                    // Each span covers the space, plus sign and quantity; inclusive-exclusive
                    // means text inserted at the span's start would take the colour but text at
                    // its end would not.
                    spannableString.setSpan(ForegroundColorSpan(mContext.resources.getColor(R.color.orange)), startList[i], endList[i], Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                holder.solitaireItemGoods.text = spannableString
            }
        } catch (e: Exception) {
            holder.solitaireItemGoods.text = ""
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Each lookup runs once per holder, on first access, and the found view is reused on later
         * binds.
         */
        val solitaireItemOrderHeadImg by lazy { itemView.findViewById<ImageView>(R.id.solitaireItemOrderHeadImg) }
        val solitaireItemUserName by lazy { itemView.findViewById<TextView>(R.id.solitaireItemUserName) }
        val solitaireItemStore  by lazy { itemView.findViewById<TextView>(R.id.solitaireItemStore) }
        val solitaireItemGoods by lazy { itemView.findViewById<TextView>(R.id.solitaireItemGoods) }

    }

    init {
        this.mContext = mContext
        this.dataList = dataList
    }
}
