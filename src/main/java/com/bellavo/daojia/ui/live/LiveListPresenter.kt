/*
 * Asks the server for the "live" common-resource config of the saved city and shop, and hands the
 * entries to the view. The city code and shop id come from AppPrefs, with fixed defaults when
 * nothing is saved. On success, the view gets the live section's resourceContent, or null when any
 * level of the response is missing. On error, the view gets the subscriber's liveList, which is
 * null on a fresh request, so the fragment shows its empty state.
 */
package com.bellavo.daojia.ui.live

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.CommonResourceResp
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.utils.AppPrefs

class LiveListPresenter(mActivity: Activity, mView: LiveListContract.View) : BasePresenter<LiveListContract.View>(mActivity, mView), LiveListContract.Presenter {
    /***
     * commonResource 公共资源
     */
    override fun getLiveList() {
        val parameter = HashMap<String, Any>()
        val list = ArrayList<String>()
        list.add("live")
        // configType is sent as a one-element list.
        parameter["configType"] = list
        val cityCode = AppPrefs.getInstance().getString("home_city_code", "C350100")

        parameter["cityCode"] = cityCode

        val shopId = AppPrefs.getInstance().getString("home_shop_id", "362")
        parameter["shopId"] = shopId

        GwApi.get().commonResource(parameter)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<CommonResourceResp>(mContext, mView) {

                // This field is created anew with each subscriber, so one request's data never
                // reaches another request's error path.
                var liveList: List<CommonResourceResp.ResourceContentData.ResourceContent>? = null

                override fun _onNext(resp: CommonResourceResp?) {
                    // If the view is gone, the response is dropped.
                    if (mView == null) {
                        return
                    }
                    // A null anywhere along this chain leaves liveList null, and the view then
                    // shows its empty state.
                    val live = resp?.commonResource?.commonResourceMap?.live
                    if (live != null) {
                        liveList = live.resourceContent
                    }

                    mView.showLiveView(liveList)
                }

                override fun _onError(message: String) {
                    if (mView == null) {
                        return
                    }
                    mView.showLiveView(liveList)
                }
            })

    }

}
