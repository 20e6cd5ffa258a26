/*
 * Contract between the coupon list screen and its presenter: the presenter loads lists and claims
 * promotions, and reports back through the two View callbacks.
 */
package com.bellavo.daojia.ui.coupons.view

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.ui.coupons.model.CouponsData
import com.bellavo.daojia.ui.coupons.model.ItemIdBean

class CouponsListView{
    interface View : BaseIView {
        /**
         * data is null when the presenter's list request fails.
         */
        fun showList(data: List<CouponsData>?)
        fun receivePromotionSuccess(position: Int)
    }

    interface Presenter{
        fun getCouponsList(items: List<ItemIdBean>)
        fun receivePromotion(position: Int, promotionId: String?, promotionUserType: Int)
    }
}
