/*
 * Starts sharing a post through the adapter's toWxShare helper, passing the holder's
 * circleItemBgShar view with the post id and type, then logs a share event.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome

/**
 * 分享点击
 */
class ShareClickListener(
    private val home: FriendCircleHome,
    private val adapter: FriendCircleAdapter,
    private val position: Int,
    private val currentHolder: FriendCircleAdapter.ViewHolder,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        FriendCircleAdapter.toWxShare(
            adapter.mContext,
            currentHolder.circleItemBgShar,
            home.postId,
            home.type
        )
        // Plate is "1" on the home list and "3" otherwise, as in the like event. The event is sent
        // right after toWxShare returns.
        AnalyseManager.onEvent(
            adapter.mContext,
            "V2_post_share_click",
            mutableMapOf<String, String>(
                "postID" to home.postId.toString(),
                "type" to home.type.toString(),
                "Plate" to if (adapter.isHome()) "1" else "3"
            )
        )
    }
}
