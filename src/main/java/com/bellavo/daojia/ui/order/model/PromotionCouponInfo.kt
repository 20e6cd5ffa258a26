/*
 * Serializable record of one coupon, the element type of both lists in OrderCouponResponse. String
 * fields default to null, numeric fields to 0 and isExpireNote to false, so any value left unset
 * reads as that default.
 */
package com.bellavo.daojia.ui.order.model

import java.io.Serializable

/**
 *  描述：【 领取后的优惠券 】
 */
class PromotionCouponInfo : Serializable {
    var promotionId: String? = null
    var promotionName: String? = null
    var promotionDesc: String? = null
    var promotionFee: Int = 0
    var promotionStartDate: String? = null
    var promotionEndDate: String? = null
    var effectiveTime: Int = 0
    var vaildTime: Int = 0
    var promotionTargetId: String? = null
    var businessType: Int = 0
    var promotionStatus: Int = 0
    var isExpireNote: Boolean = false
    var promotionUserType: Int = 0
    var promotionExtraType:Int = 0
}
