/*
 * Serializable order coupon result with nullable available and shareable coupon lists, plus a
 * receive type that defaults to 0.
 */
package com.bellavo.daojia.ui.order.model

import java.io.Serializable

/**
 *  描述：【 订单优惠券 】
 */
class OrderCouponResponse : Serializable {
    var availablePromotion: List<PromotionCouponInfo>? = null
    // 可分享的优惠券
    var sharePromotion: List<PromotionCouponInfo>? = null
    var receiveType: Int = 0
}
