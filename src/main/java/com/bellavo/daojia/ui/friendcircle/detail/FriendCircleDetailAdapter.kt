/*
 * Shows top-level comments, each with its second-level replies inflated by hand into a nested
 * container, plus a "more" row. A tap on any reply area calls onClick with the tapped comment and
 * the postCommentId of its top-level comment. A tap on "more" calls onMoreClick with the top-level
 * comment. Every bind rebuilds the nested replies from mData, and callers must notify the adapter
 * after changing mData.
 */
package com.bellavo.daojia.ui.friendcircle.detail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.friendcircle.model.FirstLevelPostComment
import com.bellavo.daojia.ui.friendcircle.model.PostComment
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import kotlinx.android.synthetic.main.item_friend_circle_comment.view.iv_arrow
import kotlinx.android.synthetic.main.item_friend_circle_comment.view.tv_follow_name
import kotlinx.android.synthetic.main.item_friend_circle_detail_comment.view.*

class FriendCircleDetailAdapter(private val mContext: Context, var mOnCommentListener: OnCommentListener)
    : RecyclerView.Adapter<FriendCircleDetailAdapter.ViewHolder>() {
    // Each entry pairs a firstLevelComment with its secondLevelComment list, and its index matches
    // the adapter position.
    var mData: MutableList<FirstLevelPostComment> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_friend_circle_detail_comment, parent, false)
        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        GlideUtils.load(mContext, mData[position].firstLevelComment.avatar, holder.itemView.iv_avatar)
        holder.itemView.tv_name.text = mData[position].firstLevelComment.nickName
        holder.itemView.tv_comment.text = mData[position].firstLevelComment.commentContent
        holder.itemView.tv_time.text = CommonUtil.showTime(mData[position].firstLevelComment?.createTime?.toLong() ?: 0)
        holder.itemView.ll_reply.setOnClickListener {
            // A top-level comment passes its own postCommentId, the same value its replies pass in
            // addComment. Either way the listener gets the thread's top-level id.
            mOnCommentListener.onClick(mData[position].firstLevelComment, mData[position].firstLevelComment.postCommentId)
        }
        //二级评论
        holder.itemView.ll_sec_comment.removeAllViews()
        // The container is cleared just before this, so a recycled row never keeps replies from
        // the comment it showed earlier.
        if (!mData[position].secondLevelComment.isNullOrEmpty()) {
            for (comment in mData[position].secondLevelComment) {
                addComment(holder.itemView.ll_sec_comment, comment, mData[position].firstLevelComment.postCommentId)
            }
        }
        // The "more" row is visible only when there are 3 or more replies. With a null list or 2
        // replies it is GONE; with 3 replies it is VISIBLE. The elvis binds tighter than <, so a
        // null size counts as 0.
        holder.itemView.ll_more_comment.visibility = if (mData[position].secondLevelComment.isNullOrEmpty() || (mData[position].secondLevelComment?.size ?: 0 < 3)) {
            View.GONE
        } else View.VISIBLE
        holder.itemView.ll_more_comment.setOnClickListener {
            mOnCommentListener.onMoreClick(mData[position].firstLevelComment)
        }
    }

    // 动态追加二级评论
    @Synchronized
    fun addComment(parent: ViewGroup, data: PostComment, currentFirstPosition: Int) {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_friend_circle_comment, parent, false)
        GlideUtils.load(mContext, data.avatar, inflate.iv_avatar)
        inflate.tv_name.text = data.nickName
        inflate.tv_comment.text = data.commentContent
        inflate.tv_time.text = CommonUtil.showTime(data.createTime?.toLong() ?: 0)
        // Each reply view is freshly inflated, so there is no earlier bind to undo. With an empty
        // followNickName, the arrow and name keep the visibility set in the layout.
        if (!TextUtils.isEmpty(data.followNickName)) {
            inflate.iv_arrow.visibility = View.VISIBLE
            inflate.tv_follow_name.visibility = View.VISIBLE
            inflate.tv_follow_name.text = data.followNickName
        }
        inflate.ll_reply.setOnClickListener {
            mOnCommentListener.onClick(data, currentFirstPosition)
        }
        parent.addView(inflate)
    }

    // Both adapters report taps through this callback. onClick's second argument is the top-level
    // postCommentId.
    interface OnCommentListener {
        fun onClick(comment: PostComment, currentFirstPosition: Int)
        /**
         * Receives the top-level comment whose replies should be shown in full.
         */
        fun onMoreClick(comment: PostComment)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
