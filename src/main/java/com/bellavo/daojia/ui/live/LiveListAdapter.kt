/*
 * Shows live-stream rows, each with a cover image and a title, and routes their clicks to sharing
 * or opening the room. Click listeners are attached once per holder in onCreateViewHolder. They
 * read the row stored in holder.liveListInfo by onBindViewHolder, so a recycled holder acts on
 * whatever row it currently shows. Callers replace the data with setNewListAndRefreshView or
 * append to it with addListAndRefreshView, and both redraw the whole list.
 */
package com.bellavo.daojia.ui.live

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.live.model.LiveListInfo
import com.bellavo.daojia.ui.widget.RatioImageView
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.WxShareUtil

/**
 * 带货直播的适配器
 */
class LiveListAdapter(private val mContext: Context) : RecyclerView.Adapter<LiveListAdapter.ViewHolder>() {

    /**
     * Stays null until a set or add call, and getItemCount reports 0 while it is null.
     */
    private var mLiveList: MutableList<LiveListInfo>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflating with a null parent leaves the root without layout params, so the next line
        // supplies full width and wrap-content height.
        val view = View.inflate(mContext, R.layout.item_live_list, null)

        val vh = ViewHolder(view)
        vh.itemView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

        /***
         * 转发给好友
         */
        vh.llShare.setOnClickListener {
            // liveListInfo is null only if the row was clicked before any bind; then nothing is
            // shared, but the event below is still logged.
            vh.liveListInfo?.let {
                // The room id goes into the path's query, so liveId 5 gives
                // "/pages/index/index?roomId=5&sourceId=AndroidShare".
                WxShareUtil.getInstance(mContext).shareWxXcx(it.image, "/pages/index/index?roomId=" + it.liveId + "&sourceId=AndroidShare", "www", "鲜果坊在直播间@了你")
            }
            AnalyseManager.onEvent(mContext, "v2_live_broadcastr_share_click")
        }

        // The button and the whole row open the same room but log different event keys, so the two
        // kinds of tap stay distinguishable.
        vh.tvEnterIntoLive.setOnClickListener {
            vh.liveListInfo?.let {
                PageRouter.goToWxLive(mContext, it.liveId)
            }
            AnalyseManager.onEvent(mContext, "v2_live_broadcastr_room_click")
        }

        vh.itemView.setOnClickListener {
            vh.liveListInfo?.let {
                PageRouter.goToWxLive(mContext, it.liveId)
            }
            AnalyseManager.onEvent(mContext, "v2_live_broadcastr_chart_click")
        }

        return vh
    }

    override fun getItemCount(): Int {
        return if (mLiveList != null) mLiveList!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        if (mLiveList == null) {
            return
        }

        // Stores the row on the holder so the listeners set in onCreateViewHolder act on the
        // current item.
        holder.liveListInfo = mLiveList!![position]

        holder.liveListInfo?.let {
            GlideUtils.loadWithoutPlaceholder(mContext, it.image, holder.rivLivePic)
            holder.tvTitle.text = it.title
        }
    }

    /**
     * The caller's list object itself is kept, not copied, so a later addListAndRefreshView
     * appends into that same list; null becomes a new empty list.
     */
    fun setNewListAndRefreshView(list: MutableList<LiveListInfo>?) {

        mLiveList = list

        if (list == null)
            mLiveList = ArrayList()

        notifyDataSetChanged()
    }

    /**
     * Appends after the existing rows; a null list leaves the rows unchanged but still redraws.
     */
    fun addListAndRefreshView(list: MutableList<LiveListInfo>?) {
        if (mLiveList == null)
            mLiveList = ArrayList()

        if (list != null)
            mLiveList!!.addAll(list)
        notifyDataSetChanged()
    }

    /**
     * Looks each view up once, when the holder is created, instead of on every bind.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        val rivLivePic: RatioImageView = view.findViewById(R.id.riv_live_pic)
        val llShare: LinearLayout = view.findViewById(R.id.ll_live_share)
        val tvTitle: TextView = view.findViewById(R.id.tv_live_title)
        val tvEnterIntoLive: TextView = view.findViewById(R.id.tv_enter_into_live)

        /**
         * Written on bind and read by the click listeners.
         */
        var liveListInfo: LiveListInfo? = null
    }
}
