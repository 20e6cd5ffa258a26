package com.bellavo.daojia.ui.friendcircle.fragmentpage

import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.PhotoUtil

/**
 * Full-screen view of a post's media from the friend circle list, over the top Activity.
 */
object AppBigImageManager {

    /**
     * Opens the post at position: its first video if it has one, otherwise its images starting
     * at imageIndex.
     */
    fun setupImage(list: List<FriendCircleHome>?, position: Int, imageIndex: Int = 0) {
        val home = list?.getOrNull(position) ?: return
        val activity = AppManager.getInstance().getTopActivity() ?: return
        if (!home.video.isNullOrEmpty()) {
            PhotoUtil.watchVideo(activity, home.video[0])
        } else if (!home.image.isNullOrEmpty()) {
            PhotoUtil.previewPictureEasy(activity, imageIndex, home.image)
        }
    }
}
