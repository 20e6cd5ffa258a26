/*
 * Shows a list of image path strings as full-size ImageView pages for the youth Banner library.
 * Each image is loaded through GlideUtils unless a custom BannerImageLoader has been set. Call
 * setScaleType before views are created, since onCreateHolder reads it once per new view.
 * onBindView reads imageLoader on every bind, so a loader set later affects later binds. Clicks
 * are passed to onImgClickListener with the bound path and position.
 */
package com.bellavo.daojia.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter
import com.bellavo.daojia.utils.GlideUtils

class BannerImageAdapter(private val mContext: Context, mDatas: MutableList<String>) : BannerAdapter<String, BannerImageAdapter.BannerViewHolder>(mDatas) {
    private var scaleType: ScaleType? = null
    /**
     * Null means clicks are ignored. It is read when the click happens, so it can be set or
     * changed after items are bound.
     */
    var onImgClickListener: OnImgClickListener? = null
    private var imageLoader: BannerImageLoader? = null

    interface OnImgClickListener {
        fun onClick(url: String, position: Int)
    }

    interface BannerImageLoader {
        fun displayImage(context: Context, path: Any, imageView: ImageView)
    }

    fun setScaleType(scaleType: ScaleType) {
        this.scaleType = scaleType
    }

    //创建ViewHolder，可以用layoutInflater.inflate(R.layout.item_layout,parent,false)方法
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
        val imageView = ImageView(parent.context)
        //注意，必须设置为match_parent，这个是viewpager2强制要求的
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // With no scale type set, images are center-cropped and adjustViewBounds is turned on. A
        // scale type set later does not change views already created.
        if (scaleType != null) {
            imageView.scaleType = scaleType!!
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            imageView.adjustViewBounds = true
        }
        return BannerViewHolder(imageView)
    }

    //绑定数据
    public override fun onBindView(holder: BannerViewHolder, data: String, position: Int, size: Int) {
        if (imageLoader == null) {
            GlideUtils.load(mContext, data, holder.imageView)
        } else {
            imageLoader!!.displayImage(mContext, data, holder.imageView)
        }
        // Each bind replaces the click listener left from the view's previous item, so a click
        // always reports the data and position of the item currently shown.
        holder.imageView.setOnClickListener { v: View? ->
            if (onImgClickListener != null) {
                onImgClickListener!!.onClick(data, position)
            }
        }
    }

    fun setImageLoader(imageLoader: BannerImageLoader) {
        this.imageLoader = imageLoader
    }

    inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
