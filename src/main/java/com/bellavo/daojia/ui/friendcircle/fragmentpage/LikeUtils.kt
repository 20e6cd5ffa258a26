package com.bellavo.daojia.ui.friendcircle.fragmentpage

import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleLike

/**
 * Like or unlike request for a row the list has already changed itself. OnLiked reports the
 * result; on failure (modifyError) the row must undo its change and show hintMessage. Unlike
 * FriendCircleUtil it posts no "friendStatusChange" event, since the row is already up to date.
 */
object LikeUtils {

    interface OnLiked {
        fun liked(position: Int, like: Boolean, modifyError: Boolean, hintMessage: String)
    }

    fun likeRequest(likedClass: OnLiked, position: Int, postId: Int, type: Int, like: Boolean) {
        val param = HashMap<String, Any>()
        param["postId"] = postId
        param["postType"] = type
        val request = if (like) GwApi.get().friendCircleLike(param) else GwApi.get().friendCircleUnLike(param)
        request.compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<FriendCircleLike>(null, null) {
                override fun _onNext(resp: FriendCircleLike?) {
                    likedClass.liked(position, like, false, "")
                }

                override fun _onError(message: String) {
                    likedClass.liked(position, like, true, message)
                }
            })
    }
}
