/*
 * Plays the first video of a post and logs a quick-view event with the post id and type, the same
 * event name used for image previews.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.PhotoUtil

/**
 * 视频点击
 */
class VideoQuickViewClickListener(private val home: FriendCircleHome,
                                  private val adapter: FriendCircleAdapter,
                                  private val position: Int,
                                  private val currentHolder: FriendCircleAdapter.ViewHolder,
                                  private val holder: RecyclerView.ViewHolder) : View.OnClickListener{
    override fun onClick(v: View?) {
        // Requires home.video to hold at least one entry. A null list throws NullPointerException
        // and an empty one throws IndexOutOfBoundsException, before the event is logged.
        PhotoUtil.watchVideo(CommonUtil.getActivityFromContextWrap(adapter.mContext), home.video!![0])
        AnalyseManager.onEvent(adapter.mContext, "V2_post_quickview_click", mutableMapOf<String,String>(
                "postID" to home.postId.toString(),
                "type" to home.type.toString()
        ))
    }
}
