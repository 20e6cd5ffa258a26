/*
 * Contract between the coupon list screen and its presenter: the presenter loads coupons for items
 * and claims promotions, and the view receives a list (null on failure) or a claimed position.
 */
package com.bellavo.daojia.coupons.view

import com.bellavo.daojia.base.BaseIView
import com.bellavo.daojia.coupons.model.CouponsData
import com.bellavo.daojia.coupons.model.ItemIdBean

class CouponsListView {

    public interface Presenter {

        fun getCouponsList(items: List<ItemIdBean>)

        fun receivePromotion(position: Int, promotionId: String?, promotionUserType: Int)
    }

    public interface View : BaseIView {

        fun showList(data: List<CouponsData>?)

        fun receivePromotionSuccess(position: Int)
    }
}
