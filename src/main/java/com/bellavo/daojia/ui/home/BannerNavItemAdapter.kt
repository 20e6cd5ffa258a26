/*
 * Fills one page of the home navigation grid. It shows 5 or 10 slots with a title and icon each. A
 * tap opens the entry's link, tagged with a navigation source parameter. The tap then reports
 * analytics events. Each event is keyed by the slot index and by a combined index that adds the
 * page position.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.common.StatisticalManager
import com.bellavo.daojia.data.response.HomeFloorResp
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.utils.AntiShake
import com.bellavo.daojia.utils.GlideUtils

class BannerNavItemAdapter(
	val mContext: Context,
	val isDarkMode: Boolean,
	val isTwoLine: Boolean,
	val mDatas: List<HomeFloorResp.NavigationInfo>,
	private val pagePosition: Int
) :
	RecyclerView.Adapter<BannerNavItemAdapter.BannerViewHolder>() {

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
		val view =
			LayoutInflater.from(parent.context)
				.inflate(R.layout.item_home_category, parent, false)
		return BannerViewHolder(view)
	}

	override fun getItemCount(): Int {
		// The slot count is fixed by the row setting, not by the data size, so the grid is always
		// full.
		return if (isTwoLine) 10 else 5
	}

	override fun onBindViewHolder(holder: BannerViewHolder, position: Int) {
		// Slots past the end of this page's data get no title, icon or click handler.
		if (position >= mDatas.size) return
		holder.textView.text = mDatas[position].title
		GlideUtils.loadMediumPic(mContext, mDatas[position].image, holder.imageView)
		if (isDarkMode) {
			holder.textView.setTextColor(Color.parseColor("#ffffff"))
		} else {
			holder.textView.setTextColor(Color.parseColor("#474245"))
		}
		holder.itemView.setOnClickListener(object : View.OnClickListener {
			override fun onClick(view: View?) {
				// When AntiShake.check reports true for this view's id, the tap is ignored.
				if (AntiShake.getInstance().check(holder.itemView.id)) return
				PageRouter.openPageByUrl(
					mContext,
					mDatas[position].linkUrl + (if (mDatas[position].linkUrl?.contains("?") == true) "&" else "?") + "page_source=navigation"
				)
				// Navigation has already happened, so an exception from analytics is only printed.
				try {
					StatisticalManager.onEvent(mContext, "navigation_" + position)
					val map =
						HashMap<String, String>()
					map["contentId"] = mDatas[position].contentId.toString()
					// Counts ten slots per page, so slot 3 on banner page 1 gives plate 13.
					map["plate"] = (pagePosition * 10 + position).toString()
					StatisticalManager.onEvent(
						mContext,
						"navigation_click",
						map
					)

					AnalyseManager.onEvent(
						mContext,
						"v2_navigation_click", map
					)

				} catch (e: Exception) {
					e.printStackTrace()
				}

			}

		})
	}

	inner class BannerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
		var textView: TextView = itemView.findViewById(R.id.tv_title)
		var imageView: ImageView = itemView.findViewById(R.id.iv_icon)
	}
}
