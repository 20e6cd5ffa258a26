/*
 * Shows home navigation entries as a swipeable banner. Each banner page holds one list of entries.
 * Each page is drawn as a five-column grid RecyclerView whose items come from
 * BannerNavItemAdapter. The dark-mode and two-line flags and the page position pass through to
 * that item adapter.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.bellavo.daojia.data.response.HomeFloorResp

class BannerNavAdapter(
    private val mContext: Context,
    val isDarkMode: Boolean,
    val isTwoLine: Boolean,
    mDatas: List<List<HomeFloorResp.NavigationInfo>>
) :
    BannerAdapter<List<HomeFloorResp.NavigationInfo>, BannerNavAdapter.BannerViewHolder>(mDatas) {
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val recyclerView = RecyclerView(mContext)
        recyclerView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Five columns, matched with the item adapter's count of 5 or 10, give one or two rows per
        // page.
        recyclerView.layoutManager = GridLayoutManager(mContext, 5)
        return BannerViewHolder(recyclerView)
    }

    override fun onBindView(
        holder: BannerViewHolder,
        data: List<HomeFloorResp.NavigationInfo>,
        position: Int,
        size: Int
    ) {
        // A new item adapter is built on every bind, with the page position used later for
        // analytics indexes.
        holder.recyclerView.adapter =
            BannerNavItemAdapter(mContext, isDarkMode, isTwoLine, data, position)

    }

    inner class BannerViewHolder(val recyclerView: RecyclerView) :
        RecyclerView.ViewHolder(recyclerView)
}
