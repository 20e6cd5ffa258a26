/*
 * Declares the presenter and view for a paged nearby-address list, where a null list passed to
 * showAddressList signals a failed request.
 */
package com.bellavo.daojia.ui.address.present

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.ui.address.model.NearbyAddressList

class NearbyAddressContract {
    interface Presenter {
        fun getAddressList(latitudeType: Int, longitude: Double, latitude: Double)
    }

    interface View : BaseIView {
        fun showAddressList(data: NearbyAddressList?)
    }
}
