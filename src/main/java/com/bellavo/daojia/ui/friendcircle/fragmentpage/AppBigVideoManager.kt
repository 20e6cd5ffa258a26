package com.bellavo.daojia.ui.friendcircle.fragmentpage

import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.PhotoUtil

/**
 * Plays a post's video from the friend circle list, over the top Activity.
 */
object AppBigVideoManager {

    fun setupVideo(list: List<FriendCircleHome>?, position: Int, index: Int) {
        val video = list?.getOrNull(position)?.video?.getOrNull(index) ?: return
        val activity = AppManager.getInstance().getTopActivity() ?: return
        PhotoUtil.watchVideo(activity, video)
    }
}
