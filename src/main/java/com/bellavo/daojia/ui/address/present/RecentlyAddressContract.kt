/*
 * Declares the presenter and view for recent addresses, delivered as a list of CityNearByShopResp
 * entries or null on failure.
 */
package com.bellavo.daojia.ui.address.present

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.data.response.CityNearByShopResp

class RecentlyAddressContract {
    interface Presenter {
        fun getRecentAddressList(longitude: Double, latitude: Double)
    }

    interface View : BaseIView {
        fun showAddressList(data: List<CityNearByShopResp>?)
    }
}
