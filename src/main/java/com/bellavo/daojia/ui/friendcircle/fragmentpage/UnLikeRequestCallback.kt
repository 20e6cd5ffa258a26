/*
 * Receives the count after an unlike request and ignores it.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import com.bellavo.daojia.ui.friendcircle.FriendCircleUtil

class UnLikeRequestCallback : FriendCircleUtil.OnLikeCallback{
    override fun callback(count: Long) {

    }
}
