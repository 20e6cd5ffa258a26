/*
 * Defines the MVP pair for a screen that loads nearby addresses, the account balance and a
 * time-limited price activity. Each presenter request answers through one matching View callback,
 * with null or false marking a failure.
 */
package com.bellavo.daojia.ui.address.present

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.data.response.AccountBalanceResp
import com.bellavo.daojia.data.response.BargainPriceResp
import com.bellavo.daojia.ui.address.model.NearbyAddressList

class FreeShipDefaultContract {
    interface Presenter {
        fun getAddressList(latitudeType: Int, longitude: Double, latitude: Double)
        fun getUserAccountBalance()
        fun getTimeLimit()
    }

    interface View : BaseIView {
        fun showAddressList(data: NearbyAddressList?)
        fun showBalance(data: AccountBalanceResp?)
        fun showTimeLimitData(isData: Boolean, bargainPriceResp: BargainPriceResp?)

    }
}
