/*
 * Passes a delete tap on a post to the adapter's delete callback and records an analytics event
 * with the post id.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome

/**
 * 删除点击
 */
class DeleteClickListener(
    private val home: FriendCircleHome,
    private val adapter: FriendCircleAdapter,
    private val position: Int,
    private val currentHolder: FriendCircleAdapter.ViewHolder,
    private val holder: RecyclerView.ViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // postId and the row position go to the callback. When no callback is set, this call is
        // skipped but the event below is still logged.
        adapter.mOnDeleteButtonClick?.onDelete(home.postId, position)
        AnalyseManager.onEvent(
            adapter.mContext,
            "V2_myrelease_delete_click",
            mutableMapOf<String, String>(
                "postID" to home.postId.toString()
            )
        )
    }
}
