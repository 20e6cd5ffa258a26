/*
 * Shows a list of drawable resource ids as full-size ImageView pages for the youth Banner library.
 * Each view's scale type comes from setScaleType if it was called before the view was created,
 * otherwise CENTER_CROP. Binding sets the resource id directly on the image.
 */
package com.bellavo.daojia.ui.adapter

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ImageView.ScaleType
import androidx.recyclerview.widget.RecyclerView
import com.youth.banner.adapter.BannerAdapter

class BannerLocalImageAdapter(mDatas: MutableList<Int>) : BannerAdapter<Int, BannerLocalImageAdapter.BannerViewHolder>(mDatas) {
    private var scaleType: ScaleType? = null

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
        // Unlike BannerImageAdapter, the default case here leaves adjustViewBounds untouched.
        if (scaleType != null) {
            imageView.scaleType = scaleType!!
        } else {
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return BannerViewHolder(imageView)
    }

    //绑定数据
    public override fun onBindView(holder: BannerViewHolder, data: Int?, position: Int, size: Int) {
        // data must be a non-null drawable resource id; the assertion throws on null.
        holder.imageView.setImageResource(data!!)
    }

    inner class BannerViewHolder(var imageView: ImageView) : RecyclerView.ViewHolder(imageView)
}
