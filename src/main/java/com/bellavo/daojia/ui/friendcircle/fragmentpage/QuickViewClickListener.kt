/*
 * Opens a quick preview of a post's media and then logs a quick-view event. It plays the first
 * video when there is one and otherwise shows the first image on its own.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.PhotoUtil

/**
 * 图片或视频点击
 */
class QuickViewClickListener(private val home: FriendCircleHome,
                             private val adapter: FriendCircleAdapter,
                             private val position: Int,
                             private val currentHolder: FriendCircleAdapter.ViewHolder,
                             private val holder: RecyclerView.ViewHolder) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Video comes first: a post with both shows only video[0], and no other videos or images
        // are offered.
        if (home.video!= null && home.video.isNotEmpty()) {
            //视频预览
            PhotoUtil.watchVideo(CommonUtil.getActivityFromContextWrap(adapter.mContext), home.video[0])
        } else if (home.image != null && home.image.isNotEmpty()) {
            PhotoUtil.previewPictureEasy(CommonUtil.getActivityFromContextWrap(adapter.mContext), 0, arrayListOf(home.image[0]))
        }

        // This is logged on every tap, even when the post has neither video nor image and nothing
        // opens.
        AnalyseManager.onEvent(adapter.mContext, "V2_post_quickview_click", mutableMapOf<String,String>(
                "postID" to home.postId.toString(),
                "type" to home.type.toString()
        ))
    }
}
