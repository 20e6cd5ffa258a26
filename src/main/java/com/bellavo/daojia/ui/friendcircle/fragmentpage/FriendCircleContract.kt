/*
 * Declares the friend-circle list contract: the presenter loads a page, and the view shows it.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome

class FriendCircleContract {
  interface Presenter {
    fun getList(page: Int);
  }

  interface View : BaseIView {
    fun showList(data: List<FriendCircleHome>?)
  }
}
