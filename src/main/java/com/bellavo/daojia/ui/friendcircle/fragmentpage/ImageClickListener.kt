/*
 * Opens the picture preview at the tapped image of a post and logs a quick-view event with the
 * post id and type.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.PhotoUtil

/**
 * 图片点击
 */
class ImageClickListener(private val home: FriendCircleHome,
                         private val adapter: FriendCircleAdapter,
                         private val position: Int,
                         private val currentHolder: FriendCircleAdapter.ViewHolder,
                         private val holder: RecyclerView.ViewHolder) : FriendCircleImgAdapter.OnImgClickListener {
    /**
     * This position parameter is the index of the tapped image in urls and hides the constructor's
     * row position. The preview starts there, so 2 shows the third url first.
     */
    override fun onClick(position: Int, urls: List<String>) {
        PhotoUtil.previewPictureEasy(CommonUtil.getActivityFromContextWrap(adapter.mContext), position, urls)
        AnalyseManager.onEvent(adapter.mContext, "V2_post_quickview_click", mutableMapOf<String,String>(
                "postID" to home.postId.toString(),
                "type" to home.type.toString()
        ))
    }
}
