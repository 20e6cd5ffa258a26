/*
 * Fetches recently used addresses near a point for the saved shop and hands the response's
 * shopList to the View. Unlike the other address presenters, it uses RxHelper.handleResultGw.
 */
package com.bellavo.daojia.ui.address.present

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.address.model.RecentlyAddressList
import com.bellavo.daojia.utils.AppPrefs

class RecentlyAddressPresenter(mActivity: Activity, mView: RecentlyAddressContract.View) : BasePresenter<RecentlyAddressContract.View>(mActivity, mView), RecentlyAddressContract.Presenter {
    override fun getRecentAddressList(longitude: Double, latitude: Double) {
        val params = HashMap<String, Any>()
        val shopId = AppPrefs.getInstance().getString("home_shop_id", "362")
        params["shopId"] = shopId
        // This endpoint takes the coordinates under the lat and lng keys rather than latitude and
        // longitude.
        params["lat"] = latitude
        params["lng"] = longitude

        GwApi.get().getRecentlyAddress(params)
                .compose(RxHelper.handleResultGw<RecentlyAddressList>())
                .subscribe(object : RxSubscribe<RecentlyAddressList>(mContext, mView) {
                    override fun _onNext(resp: RecentlyAddressList?) {
                        if (mView == null) return
                        // A null response produces no callback, while a response with a null
                        // shopList still reaches the View as null.
                        resp?.let { mView?.showAddressList(it.shopList) }
                    }

                    override fun _onError(message: String) {
                        mView?.showAddressList(null)
                    }
                })
    }
}
