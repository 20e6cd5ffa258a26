/*
 * Loads a page of promotions for a set of items from the gateway API and passes the list to the
 * view, and claims a single promotion for the user. Both requests go through
 * RxHelper.handleResultGw2 and an RxSubscribe bound to the same context and view. The page value
 * is sent unchanged with each list request, while isEnd is rewritten by every list response or
 * error.
 */
package com.bellavo.daojia.ui.coupons.presenter

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.coupons.model.CouponsGetListBean
import com.bellavo.daojia.ui.coupons.model.ItemIdBean
import com.bellavo.daojia.ui.coupons.view.CouponsListView
import com.bellavo.daojia.ui.view.NewPeopleWelfareDialog
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

/**
 * isEnd is only written inside the list callbacks, so it reflects the most recent list request to
 * finish.
 */
class CouponsListPresenter(activity: Activity, view: CouponsListView.View) : BasePresenter<CouponsListView.View>(activity, view), CouponsListView.Presenter{
    var page = 1
    var isEnd = false
    override fun getCouponsList(items: List<ItemIdBean>) {
        val dataMap = HashMap<String, Any>()
        dataMap["page"] = page
        // When no shop has been stored, the request falls back to a fixed default shop id.
        dataMap["shopId"] = AppPrefs.getInstance().getString("home_shop_id", "362")
        dataMap["shipType"] = 1
        dataMap["items"] = items

        GwApi.get().listPromotionByItem(dataMap).compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<CouponsGetListBean>(mContext, mView) {
                override fun _onNext(couponsGetListBean: CouponsGetListBean?) {
                    // A null response body counts as the last page, so isEnd becomes true rather
                    // than staying at its old value.
                    isEnd = couponsGetListBean?.isEnd ?: true
                    mView?.showList(couponsGetListBean?.list)

                }

                override fun _onError(message: String?) {
                    T.show(message ?: "")
                    // isEnd is only touched when a view is still attached; showList(null) gives
                    // the view the same callback it gets for an empty body.
                    mView?.let {
                        isEnd = true
                        it.showList(null)
                    }
                }
            })
    }

    /**
     * The single promotion is wrapped in a one-element list under "promotion"; position is not
     * sent and is only handed back to the view on success.
     */
    override fun receivePromotion(position: Int, promotionId: String?, promotionUserType: Int) {
        val youhuiquanParam = NewPeopleWelfareDialog.youhuiquanParam()
        youhuiquanParam.promotionId = promotionId
        youhuiquanParam.userType = promotionUserType.toString()
        val list = ArrayList<NewPeopleWelfareDialog.youhuiquanParam>()
        list.add(youhuiquanParam)
        val dataMap = HashMap<String, Any>()
        dataMap["promotion"] = list

        GwApi.get().oneKeyGetNewComeWelfare(dataMap).compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<String?>(mContext, mView) {
                override fun _onNext(noRespBaseModel: String?) {
                    T.show("\u4f18\u60e0\u5238\u9886\u53d6\u6210\u529f\uff01")
                    mView?.receivePromotionSuccess(position)
                }

                // A failed claim shows the message and leaves the view untouched.
                override fun _onError(message: String) {
                    T.show(message)
                }
            })
    }
}
