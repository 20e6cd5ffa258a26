/*
 * Loads nearby addresses 20 at a time, showing loading before each request and scoping it to the
 * shop id saved in AppPrefs. The page counter persists across calls, and each successful response
 * that is not the last page moves it forward, so repeated calls walk through the list.
 */
package com.bellavo.daojia.ui.address.present

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.address.model.NearbyAddressList
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

class NearbyAddressPresenter(mActivity: Activity, mView: NearbyAddressContract.View) : BasePresenter<NearbyAddressContract.View>(mActivity, mView), NearbyAddressContract.Presenter {

    /**
     * Next page to request. It starts at 1 and only ever increases in this class.
     */
    var mCurrentPage = 1

    override fun getAddressList(latitudeType: Int, longitude: Double, latitude: Double) {
        mView?.showLoading()
        val params = HashMap<String, Any>()
        val shopId = AppPrefs.getInstance().getString("home_shop_id", "362")
        params["shopId"] = shopId
        params["latitudeType"] = latitudeType
        params["longitude"] = longitude
        params["latitude"] = latitude
        params["page"] = mCurrentPage
        params["pageSize"] = 20

        GwApi.get().getNearByAddress(params)
                .compose(RxHelper.handleResultGw2<NearbyAddressList>())
                .subscribe(object : RxSubscribe<NearbyAddressList>(mContext, mView) {
                    override fun _onNext(resp: NearbyAddressList?) {
                        if (mView == null) return
                        resp?.let {
                            mView?.showAddressList(resp)
                            // Advances only when pageInfo is present and isEnd is false. After
                            // page 1 returns with isEnd false, the next call sends page 2. A last
                            // page leaves the counter unchanged, so a repeat call fetches that
                            // page again.
                            it.pageInfo?.let {
                                if (!it.isEnd) {
                                    mCurrentPage++
                                }
                            }
                        }
                    }

                    override fun _onError(message: String) {
                        T.show(mContext, message)
                        mView?.showAddressList(null)
                    }
                })
    }

}
