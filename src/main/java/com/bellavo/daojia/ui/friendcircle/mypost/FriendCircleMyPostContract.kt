/*
 * Pairs the my-posts screen with its presenter: the presenter loads pages and deletes posts, and
 * the view receives the list and the delete outcome.
 */
package com.bellavo.daojia.ui.friendcircle.mypost

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome

class FriendCircleMyPostContract {


    interface View : BaseIView {

        fun showList(data: List<FriendCircleHome>?)

        fun deletePostResult(success : Boolean )

    }

    interface Presenter {


        fun getList(page: Int)

        fun deletePost(postId: Int,position: Int)

    }
}
