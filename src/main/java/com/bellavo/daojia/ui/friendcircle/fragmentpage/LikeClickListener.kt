/*
 * Toggles a like on a post behind the same permission check used for comment clicks. It sends a
 * like or an unlike request depending on the post's current isLike flag, and only the like path
 * logs an analytics event.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.app.Activity
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.ui.friendcircle.FriendCircleUtil
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome

/**
 * 点赞/取消赞
 */
class LikeClickListener(private val home: FriendCircleHome,
                        private val adapter: FriendCircleAdapter,
                        private val position: Int,
                        private val currentHolder: FriendCircleAdapter.ViewHolder,
                        private val holder: RecyclerView.ViewHolder) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The cast requires mContext to be an Activity. A refused check ends the click before any
        // request is sent.
        if (!FriendCircleFragment.isAllowTo(adapter.mContext as Activity)) {
            return
        }
        if (!home.isLike) {
            FriendCircleUtil.requestLike(
                    adapter.mContext, home.postId, home.type, LikeRequestCallback()
            )
            // Plate is "1" when the adapter is showing the home list and "3" otherwise.
            AnalyseManager.onEvent(
                    adapter.mContext,
                    "V2_post_like_click",
                    mutableMapOf<String, String>(
                            "postID" to home.postId.toString(),
                            "type" to home.type.toString(),
                            "Plate" to if (adapter.isHome()) "1" else "3"
                    )
            )
        } else {
            // Nothing here flips home.isLike, so the next tap reads the same flag.
            FriendCircleUtil.requestUnLike(
                    adapter.mContext, home.postId, home.type, UnLikeRequestCallback()
            )
        }
    }
}
