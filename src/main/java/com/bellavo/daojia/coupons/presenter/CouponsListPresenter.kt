/*
 * Loads one page of coupons for a list of items and claims a single promotion, passing each result
 * to the attached view. Both methods build a HashMap request body, send it through GwApi with
 * RxHelper.handleResultGw2, and subscribe with an RxSubscribe bound to mContext and mView.
 * getCouponsList sends the page field and a stored shop id, then updates isEnd before handing the
 * list to showList. receivePromotion wraps one promotion in a list and, on success, reports the
 * claimed position back to the view.
 */
package com.bellavo.daojia.coupons.presenter

import android.app.Activity

import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.coupons.model.CouponsGetListBean
import com.bellavo.daojia.coupons.model.ItemIdBean
import com.bellavo.daojia.coupons.view.CouponsListView
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.view.NewPeopleWelfareDialog
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

import java.util.HashMap

class CouponsListPresenter(activity: Activity, view: CouponsListView.View) :
        BasePresenter<CouponsListView.View?>(activity, view), CouponsListView.Presenter {

    /**
     * Sent as the "page" parameter on every getCouponsList call; this class only reads it, so
     * paging has to change it from outside.
     */
    var page = 1
    /**
     * Holds the isEnd value from the latest response; it also becomes true when that response is
     * empty, or on an error while a view is attached.
     */
    var isEnd: Boolean = false

    override fun getCouponsList(items: List<ItemIdBean>) {

        val map = HashMap<String, Any>()
        map["page"] = page
        // Falls back to "362" when no shop id has been stored under this key.
        val shopId: String = AppPrefs.getInstance().getString("home_shop_id", "362")
        map["shopId"] = shopId
        map["shipType"] = 1
        map["items"] = items


        GwApi.get().listPromotionByItem(map).compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<CouponsGetListBean>(mContext, mView) {
                    override fun _onNext(couponsGetListBean: CouponsGetListBean?) {
                        // A null body or a missing isEnd both count as the last page.
                        isEnd = couponsGetListBean?.isEnd ?: true

                        mView?.apply {

                            // showList can receive null here when the body or its list is missing.
                            showList(couponsGetListBean?.list)
                        }

                    }

                    override fun _onError(message: String?) {
                        T.show(message ?: "")

                        mView?.apply {
                            // Marks the end and clears the list so the view gets a reply even on
                            // failure; this only happens while a view is attached.
                            isEnd = true
                            showList(null)
                        }
                    }

                })
    }

    override fun receivePromotion(position: Int, promotionId: String?, promotionUserType: Int) {

        // The request carries a one-element list under "promotion", with the user type sent as a
        // string.
        val param: NewPeopleWelfareDialog.youhuiquanParam = NewPeopleWelfareDialog.youhuiquanParam()
        param.promotionId = promotionId
        param.userType = promotionUserType.toString()

        val list: MutableList<NewPeopleWelfareDialog.youhuiquanParam> = mutableListOf()
        list.add(param)

        val map = HashMap<String, Any?>()
        map["promotion"] = list

        GwApi.get().oneKeyGetNewComeWelfare(map).compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<String>(mContext, mView) {
                    override fun _onNext(noRespBaseModel: String?) {
                        T.show("优惠券领取成功！")

                        mView?.apply {

                            // The position is returned unchanged so the view can update that row.
                            receivePromotionSuccess(position)
                        }
                    }

                    // On failure only the message is shown; the view is not notified.
                    override fun _onError(message: String) {

                        T.show(message)
                    }
                })
    }
}
