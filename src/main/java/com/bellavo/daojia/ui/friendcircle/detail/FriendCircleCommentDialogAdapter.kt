/*
 * Shows a flat list of comments as rows with avatar, name, text, time and an optional reply
 * target, and passes taps on a row's reply area to a listener. Callers fill mData and set
 * mOnCommentListener. The adapter never calls notify methods on its own, so callers must do that
 * after changing the list.
 */
package com.bellavo.daojia.ui.friendcircle.detail

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.friendcircle.model.PostComment
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import kotlinx.android.synthetic.main.item_friend_circle_comment.view.*

class FriendCircleCommentDialogAdapter(private val mContext: Context) : RecyclerView.Adapter<FriendCircleCommentDialogAdapter.ViewHolder>() {
    // Every bind and every click reads this list by position, so after replacing or changing it
    // the caller must send a notify call to keep rows and indexes in step.
    var mData: MutableList<PostComment> = mutableListOf()
    // Optional; while it is null, taps on the reply area do nothing.
    var mOnCommentListener: OnCommentListener? = null
     override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(R.layout.item_friend_circle_comment, parent, false)

        return ViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        GlideUtils.load(mContext, mData[position].avatar, holder.itemView.iv_avatar)
        holder.itemView.tv_name.text = mData[position].nickName
        holder.itemView.tv_comment.text = mData[position].commentContent
        // A null createTime is passed to showTime as 0 instead of being converted to Long.
        holder.itemView.tv_time.text = CommonUtil.showTime(mData[position].createTime?.toLong() ?: 0)
        // The arrow and target name appear only when followNickName is non-empty. The else branch
        // hides them again because a recycled row may still show them from an earlier bind.
        if (!TextUtils.isEmpty(mData[position].followNickName)) {
            holder.itemView.iv_arrow.visibility = View.VISIBLE
            holder.itemView.tv_follow_name.visibility = View.VISIBLE
            holder.itemView.tv_follow_name.text = mData[position].followNickName
        } else {
            holder.itemView.iv_arrow.visibility = View.GONE
            holder.itemView.tv_follow_name.visibility = View.GONE
        }
        // The lambda keeps the position given at bind time and looks the comment up in mData only
        // when the row is tapped.
        holder.itemView.ll_reply.setOnClickListener {
            mOnCommentListener?.onClick(mData[position])
        }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    interface OnCommentListener {
        fun onClick(comment: PostComment)
    }

}
