/*
 * Feeds hot-banner items to a youth Banner. Each item's metaValue is a JSON string that Gson
 * parses into an AdContentModel, which supplies the image URL and the jump target. A click opens
 * that target through PageRouter and logs "v2_hot_banner_click" with the position and contentId.
 * If binding throws, the holder's image and click listener are cleared, so a recycled view does
 * not keep the previous banner.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.youth.banner.adapter.BannerAdapter
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.data.response.AdContentModel
import com.bellavo.daojia.data.response.ContentResource
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.utils.GlideUtils

class HotBannerAdapter(private val context: Context, private val dataList: List<ContentResource.ContentData>?) : BannerAdapter<ContentResource.ContentData, HotBannerAdapter.ViewHolder>(dataList) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hot_banner_item, parent, false))
    }

    override fun onBindView(holder: ViewHolder?, data: ContentResource.ContentData?, position: Int, size: Int) {
        try {
            // A null or empty metaValue makes Gson return null, so reading image throws and
            // control goes to the catch block.
            val metaData = data?.metaValue
            val adContentModel = Gson().fromJson(metaData, AdContentModel::class.java)
            GlideUtils.load(context, adContentModel.image, holder?.hotBannerImg)
            holder?.itemView?.setOnClickListener {
                PageRouter.openPageByUrl(context, adContentModel.jumpTypeValue)
                val map = HashMap<String, String>()
                map["plate"] = position.toString()
                // contentId is put into a string template, so a null value is sent as the text
                // "null".
                map["contentId"] = "${data?.contentId}"

                AnalyseManager.onEvent(context, "v2_hot_banner_click", map)
            }
        } catch (e: Exception) {
            holder?.hotBannerImg?.setImageDrawable(null)
            holder?.itemView?.setOnClickListener(null)

        }
    }

    class ViewHolder(var view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up on first access and cached for the holder's lifetime.
         */
        val hotBannerImg: ImageView by lazy { view.findViewById(R.id.hotBannerImg) }
    }

}
