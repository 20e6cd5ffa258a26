/*
 * Binds a list of image URLs to square, center-cropped image cells, loading each through
 * GlideUtils. Taps are reported to an optional listener along with the tapped position and the
 * whole URL list. getItemCount and onBindViewHolder read mData directly, and nothing here notifies
 * the adapter when mData is replaced.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.ui.widget.RatioImageView
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils

class FriendCircleImgAdapter(private val mContext: Context) : RecyclerView.Adapter<FriendCircleImgAdapter.ImgViewHolder>() {

    var mData: List<String> = ArrayList()

    var mOnClickListener: OnImgClickListener? = null

    /**
     * Cells are built in code: ratio 1 makes each image square, and the 5dp right and bottom
     * margins form the gaps between cells.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImgViewHolder {
        val imgView = RatioImageView(mContext)
        val layoutParams = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.bottomMargin = CommonUtil.dip2px(5f)
        layoutParams.rightMargin = CommonUtil.dip2px(5f)
        imgView.layoutParams = layoutParams
        imgView.setRatio(1f)
        imgView.scaleType = ImageView.ScaleType.CENTER_CROP
        return ImgViewHolder(imgView)
    }

    class ImgViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)

    fun setOnImgClickListener(onClickListener: OnImgClickListener) {
        this@FriendCircleImgAdapter.mOnClickListener = onClickListener
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ImgViewHolder, position: Int) {
        GlideUtils.load(mContext, mData[position], holder.itemView as ImageView)
        // The handler captures the bound position and mData; with no listener set, a tap does
        // nothing.
        holder.itemView.setOnClickListener {
            if (mOnClickListener != null) {
                mOnClickListener?.onClick(position, mData)
            }
        }
    }

    fun interface OnImgClickListener {
        fun onClick(position: Int, urls: List<String>)
    }

}
