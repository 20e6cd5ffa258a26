/*
 * Fetches a solitaire activity's config, a page of its goods and its order list through GwApi and
 * hands each result to the view. Every request builds a parameter map with the shop id from
 * AppPrefs and passes through RxHelper.handleResultGw2. Any non-null error message is shown with
 * T.show. Only the goods request is paged: its page number lives in pageGoods and advances after
 * the view has been given a page that is not the last.
 */
package com.bellavo.daojia.ui.home.merchantssolitaire

import android.app.Activity
import com.bellavo.daojia.base.BasePresenter
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireBean
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireGoodsBean
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireOrderBean
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.T

class MerchantsSolitaireDetailPresenter(mActivity: Activity, mView: MerchantsSolitaireDetailContact.View) : BasePresenter<MerchantsSolitaireDetailContact.View>(mActivity, mView), MerchantsSolitaireDetailContact.Presenter {
    /**
     * Next goods page to request, starting at 1; nothing in this class resets it, so reloading
     * from the first page needs the caller to set it back.
     */
    var pageGoods = 1

    override fun getMerchantsSolitaire() {
        val params = HashMap<String, Any>()
        // Stored shop id and city code, with fixed fallbacks when none have been saved.
        params["shopId"] = AppPrefs.getInstance().getString("home_shop_id", "362")
        params["cityCode"] = AppPrefs.getInstance().getString("home_city_code", "C350100")

        GwApi.get().querySolitaireConfig(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<Any?>(mContext, mView) {
                    override fun _onNext(merchantsSolitaireBean: Any?) {
                        // The result arrives untyped, so anything other than a
                        // MerchantsSolitaireBean is dropped without telling the view.
                        if (merchantsSolitaireBean != null && merchantsSolitaireBean is MerchantsSolitaireBean) {
                            mView?.setMerchantsSolitaire(merchantsSolitaireBean)
                        }
                    }

                    override fun _onError(message: String?) {
                        if (message != null) T.show(message)
                    }
                })
    }

    override fun getMerchantsSolitaireGoods(activityId:String) {
        val params = HashMap<String, Any>()
        params["shopId"] = AppPrefs.getInstance().getString("home_shop_id", "362")
        // Sends the current page number; it is only incremented after this page's response
        // arrives.
        params["page"] = pageGoods
        params["pageSize"] = 20
        params["activityId"] = activityId

        GwApi.get().pageQueryItemListByActivityId(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<MerchantsSolitaireGoodsBean?>(mContext, mView) {
                    override fun _onNext(merchantsSolitaireBean: MerchantsSolitaireGoodsBean?) {
                        if (mView != null) {
                            // isEnd stays null when the response or its pageInfo is null; the view
                            // is still called, with a null bean in the first case.
                            var isEnd: Boolean? = null
                            if (merchantsSolitaireBean?.pageInfo != null) {
                                isEnd = merchantsSolitaireBean.pageInfo?.isEnd
                            }
                            mView!!.setMerchantsSolitaireGoods(merchantsSolitaireBean,isEnd)
                            // Only an explicit false advances the page: after page 1 returns isEnd
                            // false the next call asks for page 2, while true or null leave it
                            // unchanged.
                            if (!(isEnd == null || (isEnd == true))) {
                                pageGoods ++
                            }
                        }
                    }

                    override fun _onError(message: String?) {
                        if (message != null) T.show(message)
                    }
                })
    }

    override fun getMerchantsSolitaireOrder(activityId:String) {
        val params = HashMap<String, Any>()
        params["shopId"] = AppPrefs.getInstance().getString("home_shop_id", "362")
        // Always the first 50 orders; this request keeps no paging state.
        params["page"] = 1
        params["pageSize"] = 50
        params["activityId"] = activityId

        GwApi.get().pageQuerySolitaireOrderListByActivityId(params)
                .compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<MerchantsSolitaireOrderBean?>(mContext, mView) {
                    override fun _onNext(merchantsSolitaireOrderBean: MerchantsSolitaireOrderBean?) {
                        if (mView != null) {
                            mView!!.setMerchantsSolitaireOrder(merchantsSolitaireOrderBean)
                        }
                    }

                    override fun _onError(message: String?) {
                        if (message != null) T.show(message)
                    }
                })
    }
}
