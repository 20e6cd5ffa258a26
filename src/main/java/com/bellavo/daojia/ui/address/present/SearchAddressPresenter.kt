/*
 * Searches addresses by text, city and position, 20 results per page. It keeps the Disposable of
 * the latest request so that a new search can cancel one still in flight. The page counter
 * persists between calls and is advanced only by successful responses.
 */
package com.bellavo.daojia.ui.address.present

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.address.model.NearbyAddressList
import com.bellavo.daojia.utils.T
import io.reactivex.disposables.Disposable

class SearchAddressPresenter(mActivity: Activity, mView: SearchAddressContract.View) : BasePresenter<SearchAddressContract.View>(mActivity, mView), SearchAddressContract.Presenter {

    /**
     * Page sent with each search. It starts at 1 and only ever increases here.
     */
    var mCurrentPage = 1

    private var mDispose: Disposable?=null

    override fun search(name: String, cityCode: String, cityName: String, longitude: Double, latitude: Double) {
        val params = HashMap<String, Any?>()
        params["cityCode"] = cityCode
        params["cityName"] = cityName
        params["searchParams"] = name
        params["longitude"] = longitude
        params["latitude"] = latitude
        params["page"] = mCurrentPage
        params["pageSize"] = 20

        // Cancel the previous search request if it is still running
        if (mDispose!=null){
            // Disposing stops the old subscriber from delivering a stale result after the newer
            // search has started.
            if (!mDispose!!.isDisposed)mDispose?.dispose()
        }
        val subscriber=object : RxSubscribe<NearbyAddressList>(mContext, mView) {
            override fun _onNext(resp: NearbyAddressList?) {
                if (mView == null) return
                resp?.let {
                    // Responses without a shopList are ignored entirely, so neither the View nor
                    // the page counter changes.
                    it.shopList?.let {
                        mView?.showAddressList(resp)
                        resp.pageInfo?.let {
                            if (!it.isEnd) {
                                mCurrentPage++
                            }
                        }
                    }
                }
            }

            override fun _onError(message: String) {
                T.show(mContext, message)
                mView?.showAddressList(null)
            }
        }
        GwApi.get().searchAddress(params)
                .compose(RxHelper.handleResultGw2<NearbyAddressList>())
                .subscribe(subscriber)

        // Read after subscribe has run, because the subscriber only receives its Disposable during
        // subscription.
        mDispose=subscriber.disposable
    }
}
