/*
 * Serializable request holding the promotion id and user type for claiming a coupon.
 */
package com.bellavo.daojia.ui.order.model

import java.io.Serializable

/**
 *  描述：【 领取优惠券 请求参数 】
 */
class GetCouponRequest : Serializable {
    var promotionId:String? = null
    var userType: String? = null

}
