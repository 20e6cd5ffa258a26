/*
 * Fetches a merchant's business license URL from the gateway API and hands it to the view. The
 * merchant id is the only entry in the query map. RxHelper.handleResultGw2 unwraps the response,
 * and the subscriber then passes the URL of a non-null bean to onSuccess. A null bean is dropped
 * without any callback.
 */
package com.bellavo.daojia.ui.storequalification

import android.app.Activity

import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.utils.T

import java.util.LinkedHashMap

class StoreQualificationPresenter(mActivity:Activity, view:StoreQualificationContact.View): BasePresenter<StoreQualificationContact.View>(mActivity,view), StoreQualificationContact.Presenter {

    override fun queryBusinessLicenseUrl(merchantId: String) {
        val map: MutableMap<String, String> = LinkedHashMap()
        map["merchantId"] = merchantId
        GwApi.get()
            .queryBusinessLicenseUrl(map)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<BusinessLicenseBean?>(mContext, mView) {
                override fun _onNext(businessLicenseBean: BusinessLicenseBean?) {
                    if (businessLicenseBean != null) {
                        mView?.onSuccess(businessLicenseBean.businessLicenseUrl)
                    }
                }

                // A null error message is ignored, and a non-null one is passed to T.show. In
                // neither case is the view told that the lookup failed.
                override fun _onError(message: String?) {
                    if (message != null) {
                        T.show(message)
                    }
                }
            })
    }

}
