/*
 * Builds click listeners for a feed post that open either the post's link URL or its detail
 * screen. The class is itself a function of (isComment, typeOnclick), so each invocation returns a
 * new listener holding both flags. On a click, comment listeners first pass a permission check.
 * After that, a non-empty linkUrl takes over; otherwise an analytics event picked by typeOnclick
 * is logged and the detail activity starts with the post at the captured position.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.friendcircle.detail.FriendCircleDetailActivity
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome

class CommentClickFactory(
    private val home: FriendCircleHome,
    private val adapter: FriendCircleAdapter,
    private val position: Int,
    private val currentHolder: FriendCircleAdapter.ViewHolder,
    private val holder: RecyclerView.ViewHolder
) : (Boolean, Int) -> View.OnClickListener {
    override fun invoke(isComment: Boolean, typeOnclick: Int): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Only comment clicks are checked, and a refusal ends the click. The cast requires
                // mContext to be an Activity.
                if (isComment && !FriendCircleFragment.isAllowTo(adapter.mContext as Activity)) {
                    return
                }
                if (!TextUtils.isEmpty(home.linkUrl)) {
                    PageRouter.openPageByUrl(adapter.mContext, home.linkUrl)
                } else {
                    // Example: 3 logs a comment click with Plate "2", 2 logs the same event with
                    // Plate "1", and 1 logs a detail click. Any other value logs nothing but still
                    // opens the detail screen.
                    when(typeOnclick) {
                        3 -> {
                            AnalyseManager.onEvent(adapter.mContext, "V2_post_comment_click", mutableMapOf<String,String>(
                                "postID" to home.postId.toString(),
                                "type" to home.type.toString(),
                                "Plate" to "2"
                            ))
                        }
                        2 -> {
                            AnalyseManager.onEvent(adapter.mContext, "V2_post_comment_click", mutableMapOf<String,String>(
                                "postID" to home.postId.toString(),
                                "type" to home.type.toString(),
                                "Plate" to "1"
                            ))
                        }
                        1 -> {
                            AnalyseManager.onEvent(adapter.mContext, "V2_post_detail_click", mutableMapOf<String,String>(
                                "postID" to home.postId.toString(),
                                "type" to home.type.toString()
                            ))
                        }
                    }

                    // A null list ends the click silently after the event is logged. position
                    // indexes mData as it stands at click time.
                    val list = adapter.mData ?: return
                    // 进入详情页
                    val detailIntent = Intent(adapter.mContext, FriendCircleDetailActivity::class.java)
                    detailIntent.putExtra("detailData", list[position])
                    detailIntent.putExtra("is_comment", isComment)

                    adapter.mContext.startActivity(detailIntent)
                }
            }
        }
    }
}
