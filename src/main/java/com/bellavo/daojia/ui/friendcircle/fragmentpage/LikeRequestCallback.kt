/*
 * Receives the count after a like request and ignores it.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import com.bellavo.daojia.ui.friendcircle.FriendCircleUtil

class LikeRequestCallback : FriendCircleUtil.OnLikeCallback{
    override fun callback(count: Long) {

    }
}
