package com.bellavo.daojia.ui.friendcircle.fragmentpage

/**
 * Route paths that navigation() opens from the friend circle list. Both lead to the post's
 * detail page (FriendCircleDetailActivity), where it can be read, commented on and shared.
 */
object ARouterPath {
    const val FRIENDCIRCLEHOMEACT = "/friendcircle/detail"
    const val FRIENDCIRCLETESTACT = "/friendcircle/share"
}
