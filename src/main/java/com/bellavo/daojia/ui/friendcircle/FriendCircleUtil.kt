/*
 * Sends like, unlike and comment requests for a post through GwApi, unwraps each response with
 * RxHelper.handleResultGw2, and subscribes with an RxSubscribe bound to the given context. Results
 * go two ways. The caller's callback gets the new like count or a locally built comment, and an
 * RxBus event tagged friendStatusChange carries a FriendStatusChangeBean for the post to other
 * subscribers. Like and unlike show failures as a toast, while comment reports them through its
 * callback.
 */
package com.bellavo.daojia.ui.friendcircle

import android.content.Context

import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxbus.RxBus
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleCommentResult
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleLike
import com.bellavo.daojia.ui.friendcircle.model.FriendStatusChangeBean
import com.bellavo.daojia.ui.friendcircle.model.PostComment
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

object FriendCircleUtil {

    /**
     * Levels passed to OnCommentCallback: 1 for a top-level comment on the post, 2 for a reply to
     * an existing comment.
     */
    const val FIRST_LEVEL_COMENT = 1
    const val SECOND_LEVEL_COMENT = 2

    /**
     * Receives the post's like count as returned by the server after a like or unlike.
     */
    interface OnLikeCallback {
        fun callback(count: Long)
    }

    fun requestLike(context: Context, postId: Int, postType: Int, callback: OnLikeCallback) {
        val param = HashMap<String, Any>()
        param["postId"] = postId
        param["postType"] = postType
        GwApi.get().friendCircleLike(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<FriendCircleLike>(context, null) {
                    override fun _onNext(resp: FriendCircleLike?) {

                        // A null response triggers neither the callback nor the event. A null or
                        // empty likeCount is reported as 0, so "15" yields 15 and "" yields 0. The
                        // callback runs before the event is posted.
                        resp?.run {
                            //更新likeCount
                            callback.callback(if (likeCount.isNullOrEmpty()) 0L else likeCount.toLong())
                            val eventBus = RxBus.get()
                            // The like event is built from postId and true only, which sets it
                            // apart from the unlike event below.
                            eventBus.post("friendStatusChange", FriendStatusChangeBean(postId, true))
                        }
                    }

                    override fun _onError(message: String) {
                        T.show(context, message)
                    }
                })
    }

    /**
     * Same flow as requestLike but against friendCircleUnLike; only the event's arguments differ.
     */
    fun requestUnLike(context: Context, postId: Int, postType: Int, callback: OnLikeCallback) {
        val param = HashMap<String, Any>()
        param["postId"] = postId
        param["postType"] = postType
        GwApi.get().friendCircleUnLike(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<FriendCircleLike>(context, null) {
                    override fun _onNext(resp: FriendCircleLike?) {
                        resp?.run {
                            //更新likeCount
                            callback.callback(if (likeCount.isNullOrEmpty()) 0L else likeCount.toLong())
                            val eventBus = RxBus.get()
                            // Posted with postId, false and true, unlike the like event's postId
                            // and true.
                            eventBus.post("friendStatusChange", FriendStatusChangeBean(postId, false, true))
                        }
                    }

                    override fun _onError(message: String) {
                        T.show(context, message)
                    }
                })
    }

    /**
     * A failure always arrives as false, level 0 and a null comment. On success the level is
     * FIRST_LEVEL_COMENT or SECOND_LEVEL_COMENT.
     */
    interface OnCommentCallback {
        fun callback(success: Boolean, commentLevel: Int, postComment: PostComment?)
    }

    /**
     * The lock on the FriendCircleUtil object is held only while this method runs. It does not
     * cover callbacks delivered after it returns.
     */
    @Synchronized
    fun postComment(context: Context, postId: Int, comment: PostComment?, commentContent: String, callback: OnCommentCallback) {
        val param = HashMap<String, Any?>()
        param["postId"] = postId
        // A null comment sends postCommentId 0, which marks a top-level comment on the post;
        // replying to comment 12 sends 12.
        param["postCommentId"] = comment?.postCommentId ?: 0
        param["commentContent"] = commentContent
        GwApi.get().friendCircleComment(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<FriendCircleCommentResult>(context, null) {
                    override fun _onNext(resp: FriendCircleCommentResult?) {
                        // The new comment is built locally from the current user's saved profile,
                        // with empty strings as defaults, rather than read back from the server.
                        val nickName = AppPrefs.getInstance().getString("key_nickName", "")
                        val avatar = AppPrefs.getInstance().getString("key_avatar", "")
                        val userId = AppPrefs.getInstance().getString("key_user_id", "")
                        //是回复评论
                        val isReplyComment = null != comment && 0 != comment.postCommentId
                        val newComment = PostComment()
                        if (isReplyComment) {
                            newComment.apply {
                                this.avatar = avatar
                                followAvatar = comment?.avatar
                                this.nickName = nickName
                                followNickName = comment?.nickName
                                this.commentContent = commentContent
                                this.createTime = System.currentTimeMillis().toString()
                                this.publishTimeFormat = "刚刚"
                                // A null response or id leaves postCommentId at 0, and the method
                                // still reports success.
                                this.postCommentId = resp?.postCommentId?.toInt() ?: 0
                                this.userId = userId
                                this.followUserId = comment?.userId

                            }
                        } else {
                            newComment.apply {
                                this.avatar = avatar
                                // A top-level comment has no target, so the follow fields are
                                // blank strings rather than null.
                                followAvatar = ""
                                this.nickName = nickName
                                followNickName = ""
                                this.commentContent = commentContent
                                this.createTime = System.currentTimeMillis().toString()
                                this.publishTimeFormat = "刚刚"
                                this.postCommentId = resp?.postCommentId?.toInt() ?: 0
                                this.userId = userId
                                this.followUserId = ""
                            }
                        }
                        val eventBus = RxBus.get()
                        // Only a top-level comment travels with the event. For a reply the bean
                        // carries null, and the new comment reaches only the callback.
                        eventBus.post("friendStatusChange", FriendStatusChangeBean(postId, false, false, true,
                                if (isReplyComment) null else newComment))
                        callback.callback(true, if (isReplyComment) SECOND_LEVEL_COMENT else FIRST_LEVEL_COMENT, newComment)
                    }

                    override fun _onError(message: String) {
                        // No toast is shown here, unlike the like methods; the caller decides how
                        // to report the failure.
                        callback.callback(false, 0, null)
                    }
                })
    }
}
