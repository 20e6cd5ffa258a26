package com.bellavo.daojia.ui.friendcircle.model

/**
 * 帖子状态变化发送的model
 */
data class FriendStatusChangeBean(
        //帖子id
        val postId : Int = 0,
        //是否点赞
        val isLike : Boolean = false,
        //是否取消点赞
        val isUnLike : Boolean = false,
        //是否评论操作
        val isComment : Boolean = false,
        //是否评论一级 二级评论操作
        val isCommentLV1 : PostComment?  = null,

        val isDelete : Boolean = false
        ){
}
