/*
 * Runs three independent gateway requests. Each one passes through RxHelper.handleResultGw2 and
 * reaches the View through an RxSubscribe callback. The address lookup always asks for the first
 * page of 20 entries near the given point, scoped to the shop id saved in AppPrefs. Balance
 * failures are dropped silently, while address and time-limit failures still reach the View.
 */
package com.bellavo.daojia.ui.address.present

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.AccountBalanceResp
import com.bellavo.daojia.data.response.BargainPriceResp
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.address.model.NearbyAddressList
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

class FreeShipDefaultPresenter(mActivity: Activity, mView: FreeShipDefaultContract.View) : BasePresenter<FreeShipDefaultContract.View>(mActivity, mView), FreeShipDefaultContract.Presenter {
    override fun getAddressList(latitudeType: Int, longitude: Double, latitude: Double) {
        val params = HashMap<String, Any>()
        // Falls back to a fixed default shop id when none has been saved under home_shop_id.
        val shopId = AppPrefs.getInstance().getString("home_shop_id", "362")
        params["shopId"] = shopId
        params["latitudeType"] = latitudeType
        params["longitude"] = longitude
        params["latitude"] = latitude
        params["page"] = 1
        params["pageSize"] = 20

        GwApi.get().getNearByAddress(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<NearbyAddressList>(mContext, mView) {

                    // Shows the message as a toast, then reports the failure to the View as a null
                    // list.
                    override fun _onError(message: String) {
                        T.show(mContext, message)
                        mView?.showAddressList(null)
                    }

                    override fun _onNext(resp: NearbyAddressList?) {
                        // A null response is not forwarded, so on that path the View gets no
                        // callback at all.
                        if (mView == null) return
                        resp?.let { mView?.showAddressList(it) }

                    }

                })
    }

    /**
     * The View is not handed to RxSubscribe here, and the empty _onError means a failed balance
     * query leaves the View without any callback.
     */
    override fun getUserAccountBalance() {
        GwApi.get().queryUserAccountBalance(emptyMap<String, Any>())
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<AccountBalanceResp>(mContext, null) {

                    override fun _onError(message: String) {

                    }

                    override fun _onNext(resp: AccountBalanceResp?) {
                        mView?.showBalance(resp)
                    }

                })
    }

    /**
     * Asks for the activity with shipType 2. Success always reports true, even if the parsed body
     * is null, and any error reports false with null data.
     */
    override fun getTimeLimit() {

        val params= HashMap<String, Any>()
        params["shipType"] = 2
        GwApi.get().bargainPriceActivity(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<BargainPriceResp>(mContext, mView) {
                    override fun _onNext(bargainPriceResp: BargainPriceResp?) {
                        mView?.showTimeLimitData(true, bargainPriceResp)
                    }

                    override fun _onError(message: String?) {
                        mView?.showTimeLimitData(false, null)
                    }
                })

    }
}
