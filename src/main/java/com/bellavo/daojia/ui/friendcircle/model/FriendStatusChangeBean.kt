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

        val isDelete : Boolean = false,
        //列表改动类型：3 删除，-1 只改 itemPosition 一行，其他 itemPosition 起各行；null 按上面的标记处理
        val typeStatus : Int? = null,
        val itemPosition : Int = 0,
        //改动后的帖子状态
        val type : Int = 0
        ){
}
