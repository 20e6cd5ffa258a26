/*
 * Pairs the view callback for a found license URL with the presenter call that fetches it by
 * merchant id.
 */
package com.bellavo.daojia.ui.storequalification

import com.bellavo.daojia.base.BaseIView

interface StoreQualificationContact {
    interface View : BaseIView{
        fun onSuccess(businessLicenseUrl: String)
    }
    interface Presenter {
        fun queryBusinessLicenseUrl(merchantId: String)
    }
}
