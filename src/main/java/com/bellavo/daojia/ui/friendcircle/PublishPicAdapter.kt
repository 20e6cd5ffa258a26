/*
 * Shows the media picked for a post as a grid of square picture tiles, video tiles and an optional
 * trailing add tile. processDataAndShow turns each selected LocalMedia into a PublishShowResource
 * typed as picture or video and may append an add tile; getItemViewType and onCreateViewHolder
 * then pick the layout from that type. Deleting a tile removes its entry from the stored selection
 * and rebuilds the grid through processDataAndShow, so the selection is the one source the grid is
 * built from.
 */
package com.bellavo.daojia.ui.friendcircle

import android.app.Activity
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseViewHolder
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.bellavo.daojia.R
import com.bellavo.daojia.utils.PhotoUtil
import com.bellavo.daojia.utils.ScreenUtil

class PublishPicAdapter(private val mActivity: Activity, private val mAddPicClickListener: AddPicClickListener?) : RecyclerView.Adapter<BaseViewHolder>() {
    /**
     * At most this many tiles are reported by getItemCount, and the add tile is appended only
     * while fewer entries than this are selected.
     */
    private val mMaxCount = 9  //最大9张图片
    private val mList: MutableList<PublishShowResource> = ArrayList()//展示数据
    /**
     * Holds the caller's list itself, not a copy, so deletions made here also change the list that
     * was passed in; null until processDataAndShow runs.
     */
    private var mSelectedData: MutableList<LocalMedia>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Side of a square tile, three per row after subtracting 76 dp; e.g. on a 1080-pixel
        // screen where dip2Px(76) gives 228, (1080 - 228) / 3 = 284, and adding 0.5 before
        // truncating rounds to 284. Video tiles keep their layout size.
        val mWidth = ((ScreenUtil.getScreenWidth() - ScreenUtil.dip2Px(76 )) / 3f + 0.5f).toInt()
        if (viewType == TYPE_VIDEO) {
            val view: View = LayoutInflater.from(mActivity).inflate(R.layout.item_publish_video, parent, false)
            return VideoViewHolder(view)
        }
        if (viewType == TYPE_ADD) {
            val view: View = LayoutInflater.from(mActivity).inflate(R.layout.item_publish_add, parent, false)
            val viewHolder = AddViewHolder(view)
            if (viewHolder.ivAdd.layoutParams != null) {
                viewHolder.ivAdd.layoutParams.width = mWidth
                viewHolder.ivAdd.layoutParams.height = mWidth
            }
            // The adapter never adds media itself; it only notifies the listener.
            viewHolder.ivAdd.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    mAddPicClickListener?.onAddPicClick()
                }
            })
            return viewHolder
        } else {
            val view: View = LayoutInflater.from(mActivity).inflate(R.layout.item_publish_pic, parent, false)
            val viewHolder = PicViewHolder(view)
            if (viewHolder.ivPic.layoutParams != null) {
                viewHolder.ivPic.layoutParams.width = mWidth
                viewHolder.ivPic.layoutParams.height = mWidth
            }
            return viewHolder
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when(holder) {
            is PicViewHolder -> {
                // Media entries come before the add tile in mList, so position is also the entry's
                // index in mSelectedData, which the preview below depends on.
                val resource = mList[position]
                Glide.with(mActivity).load(
                        if (PictureMimeType.isContent(
                                        resource.localMedia.path
                                ) && !resource.localMedia.isCut && !resource.localMedia.isCompressed
                        ) Uri.parse(
                                resource.localMedia.path
                        ) else resource.localMedia.path
                ).load(resource.localMedia.path).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).into(holder.ivPic)
                holder.itemView.setOnClickListener {
                    mSelectedData?.let { it1 ->
                        PhotoUtil.previewAll(mActivity, position, it1)
                    }
                }
                holder.ivPicDelete.setOnClickListener {
                    // Uses the position captured at bind time; the notifyDataSetChanged issued
                    // after each delete rebinds holders with current positions.
                    processItemDelete(position)
                }
            }
            is VideoViewHolder -> {
                val resource = mList[position]
                Glide.with(mActivity).load(
                        if (PictureMimeType.isContent(
                                        resource.localMedia.path
                                ) && !resource.localMedia.isCut && !resource.localMedia.isCompressed
                        ) Uri.parse(
                                resource.localMedia.path
                        ) else resource.localMedia.path
                ).centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(holder.ivVideo)
                holder.itemView.setOnClickListener {
                    PhotoUtil.watchVideo(mActivity, if (TextUtils.isEmpty(resource.localMedia.androidQToPath)) resource.localMedia.path else resource.localMedia.androidQToPath)
                }
                holder.ivVideoDelete.setOnClickListener {
                    processItemDelete(position)
                }
            }
        }
    }

    private fun processItemDelete(position: Int) {
        // Removes the tile, then the same LocalMedia from the selection, then regenerates mList
        // from the selection; deleting the only video brings the add tile back.
        val resource = mList.removeAt(position)
        mSelectedData?.remove(resource.localMedia)
        processDataAndShow(mSelectedData)
    }

    fun getSelectedData() : MutableList<LocalMedia> {
        // Never returns null; with no stored selection it returns a fresh empty list that the
        // adapter does not keep.
        return mSelectedData ?: ArrayList()
    }

    fun processDataAndShow(selectedData: MutableList<LocalMedia>?) {
        mSelectedData = selectedData
        mList.clear()

        var isHasVideo = false
        mSelectedData?.let {
            for (localMediaItem in it) {
                val resource = PublishShowResource()
                resource.localMedia = localMediaItem
                if (PictureMimeType.isHasVideo(localMediaItem.mimeType)) {
                    isHasVideo = true
                    resource.resourceType = TYPE_VIDEO
                } else {
                    resource.resourceType = TYPE_PIC
                }
                mList.add(resource)
            }
        }
        // Examples: three images give three picture tiles plus an add tile; nine images give nine
        // tiles and no add tile; one video gives a single tile, since any video suppresses the add
        // tile.
        if (mList.size == 0 || (!isHasVideo && mList.size < mMaxCount)) {
            //如果当前的list 数量为0 或者不是视频但未达到最大值 增加一个添加数据
            val resource = PublishShowResource()
            resource.resourceType = TYPE_ADD
            mList.add(resource)
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // With more than nine selected entries only the first nine show, while mSelectedData still
        // holds all of them.
        return mList.size.coerceAtMost(mMaxCount)
    }

    override fun getItemViewType(position: Int): Int {
        return mList[position].resourceType
    }

    interface AddPicClickListener {
        fun onAddPicClick()
    }

    class AddViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ivAdd: ImageView = itemView.findViewById(R.id.iv_publish_add)
    }

    class PicViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ivPic: ImageView = itemView.findViewById(R.id.iv_publish_pic)
        val ivPicDelete: ImageView = itemView.findViewById(R.id.iv_publish_pic_delete)
    }

    class VideoViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val ivVideo: ImageView = itemView.findViewById(R.id.iv_publish_video)
        val ivVideoDelete: ImageView = itemView.findViewById(R.id.iv_publish_video_delete)
    }

    companion object {
        //type
        const val TYPE_ADD = 0
        const val TYPE_PIC = 1
        const val TYPE_VIDEO = 2
    }
}
