/*
 * Links the presenter's getLiveList request to the view's showLiveView callback, which receives
 * raw resource entries or null.
 */
package com.bellavo.daojia.ui.live

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.data.response.CommonResourceResp

class LiveListContract {

    interface Presenter {
        fun getLiveList()
    }

    interface View : BaseIView {
        fun showLiveView(liveList: List<CommonResourceResp.ResourceContentData.ResourceContent>?)
    }
}
