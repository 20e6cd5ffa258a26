/*
 * A hot-sale entry that carries banner content; bannerList is lateinit, so reading it before
 * assignment throws.
 */
package com.bellavo.daojia.ui.home.model

import com.bellavo.daojia.data.response.ContentResource

class HotBannerListInfo:
    HotSaleBaseInfo() {
    lateinit var bannerList: List<ContentResource.ContentData>
}
