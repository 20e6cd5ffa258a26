/*
 * Applies a like, unlike, comment or delete change to the adapter item whose postId matches the
 * bean, switching to the main dispatcher for the list edit. Only the first set flag is applied,
 * checked in that order. Afterwards it refreshes the whole list when an item was found, and
 * reports an empty list through the optional callback.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import com.bellavo.daojia.ui.friendcircle.model.FriendStatusChangeBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * FriendCircleAdapter 更新、删除数据
 */
internal suspend fun FriendCircleAdapter.setNotifyDataSetChangedAsync(
  friendStatusChangeBean: FriendStatusChangeBean,
  mOnNotifyDataSetChanged: FriendCircleAdapter.OnNotifyDataSetChanged?) {
  // Stays -1 when no matching item is found, which skips the refresh below.
  var position = -1;
  // List changes run on the main dispatcher; the refresh and callback below run back on the caller's
  // context.
  withContext(Dispatchers.Main) {
    try {
      mData ?: return@withContext

      // Matches on postId; with duplicate ids only the first item is updated.
      val friendCircleHome = mData!!.find { it.postId == friendStatusChangeBean.postId }
      friendCircleHome ?: return@withContext

      position = mData!!.indexOf(friendCircleHome)
      if (position < 0) return@withContext

      if (position >= mData!!.size) return@withContext

      when {
        friendStatusChangeBean.isLike -> {
          println("---isLike------------------------------------")
          mData!![position].isLike = true
          mData!![position].likeCount++
        }
        friendStatusChangeBean.isUnLike -> {
          println("---isUnLike------------------------------------")
          mData!![position].isLike = false
          mData!![position].likeCount--
        }
        friendStatusChangeBean.isComment -> {
          println("---isComment------------------------------------")
          mData!![position].commentCount++
          friendStatusChangeBean?.isCommentLV1?.let {
            // keep at most three preview comments, newest first
            if (mData!![position].postComment.size >= 3) {
              // Example: with three previews, the last (oldest) one is dropped before the new one
              // is inserted at index 0, so three remain.
              mData!![position].postComment.removeAt(mData!![position].postComment.size - 1)
            }
            mData!![position].postComment.add(0, it)
          }
        }
        friendStatusChangeBean.isDelete -> {
          println("---isDelete------------------------------------")

          // Removing the item can leave mData empty, which triggers onDeleteEmpty below.
          mData!!.removeAt(position)
        }
        else -> {
          return@withContext
        }
      }
    } catch (e: Exception) {
      e.printStackTrace();
    }


  }


  if (position != -1) {
    notifyDataSetChanged()
  }

  if (mData.isNullOrEmpty()) {
    mOnNotifyDataSetChanged?.onDeleteEmpty()
  }
}
