/*
 * Declares the presenter and view for a text address search within a city, with a null list
 * marking a failed search.
 */
package com.bellavo.daojia.ui.address.present

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.ui.address.model.NearbyAddressList

class SearchAddressContract {
    interface Presenter {
        fun search(name: String, cityCode: String, cityName: String, longitude: Double, latitude: Double)
    }

    interface View : BaseIView {
        fun showAddressList(data: NearbyAddressList?)
    }
}
