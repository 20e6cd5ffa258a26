/*
 * Supplies a single full-width card to a vlayout DelegateAdapter. The card shows market content in
 * a banner. On bind it splits the content list into groups of at most three items. Each group
 * becomes one page of HomeGroupBooking2AdapterBanner. Tapping the card opens
 * MarketPreferentialActivity with the floor response and logs the first item's contentId.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.youth.banner.Banner
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.data.response.ContentResource.ContentData
import com.bellavo.daojia.data.response.HomeFloorResp
import com.bellavo.daojia.ui.marketpeferential.MarketPreferentialActivity

class HomeGroupBooking2Adapter(
    val mContext: Context, private val marketDataList: List<ContentData>?, private val homeFloorResp: HomeFloorResp?) :
    DelegateAdapter.Adapter<HomeGroupBooking2Adapter.ViewHolder>() {

    override fun onCreateLayoutHelper(): LayoutHelper {
        // SingleLayoutHelper lays out exactly one item, which matches getItemCount.
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.home_group_booking2, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With a null or empty list the banner gets no adapter and the card gets no click
        // listener.
        if (marketDataList == null || marketDataList.size == 0) return
        var imageUrls: MutableList<List<ContentData>>? = ArrayList()
        imageUrls?.clear()
        var image: MutableList<ContentData>
        // one banner page per group of three items
        val count = (marketDataList.size - 1) / 3 + 1
        for (i in 0 until count) {
            image = ArrayList()
            image.clear()
            // Each index is checked, so only the last group can be short.
            if (marketDataList.size > 3 * i + 0) image.add(marketDataList[3 * i + 0])
            if (marketDataList.size > 3 * i + 1) image.add(marketDataList[3 * i + 1])
            if (marketDataList.size > 3 * i + 2) image.add(marketDataList[3 * i + 2])
            imageUrls?.add(image)
        }
        var adapter = HomeGroupBooking2AdapterBanner(mContext, imageUrls!!)
        // A new banner adapter is set on every bind, built from the groups made above.
        holder.homeGroupBooking2Banner.setAdapter(adapter)
        holder.itemView.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                MarketPreferentialActivity.start(mContext, homeFloorResp)

                val map = HashMap<String, String>()
                // Index 0 exists here because the guard above returned on an empty list.
                map["contentId"] = "${marketDataList[0].contentId}"
                AnalyseManager.onEvent(mContext, "v2_card_market_click", map)
            }
        })

    }

    override fun getItemCount(): Int = 1


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        /**
         * The banner view is looked up on first access and then cached for this holder.
         */
        val homeGroupBooking2Banner by lazy { view.findViewById<Banner<*, HomeGroupBooking2AdapterBanner>>(R.id.HomeGroupBooking2Banner) }

    }

    override fun getItemViewType(position: Int): Int {
        return 7
    }
}
