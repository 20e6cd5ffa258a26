/*
 * Defines the view and presenter roles for the post detail screen. The presenter loads top-level
 * comments and reports a view of a post. The view receives the loaded list, or null when loading
 * fails.
 */
package com.bellavo.daojia.ui.friendcircle.detail

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.ui.friendcircle.model.FirstLevelPostComment

class FriendCircleDetailContract {
    interface View : BaseIView {
        //显示一级评论列表
        fun showFirstLevelComment(data: MutableList<FirstLevelPostComment>?)
    }

    interface Presenter {
        //获取一级评论
        fun getFirstLevelComment(postId: Int, page: Int)
        fun viewReport(postId: Int, type: Int)
    }
}
