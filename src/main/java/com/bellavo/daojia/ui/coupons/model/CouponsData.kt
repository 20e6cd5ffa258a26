/*
 * Holds one coupon record; every field is read-only except holdStatus, which can be changed in
 * place on an existing object.
 */
package com.bellavo.daojia.ui.coupons.model

/**
 * couponType holds an integer code that CouponsType.getName can turn into a label.
 */
data class CouponsData (
    val canReceiveNum: Int,
    val couponType: Int,
    val coverIcon: String?,
    val discountDesc: String?,
    val discountedPrice: Long,
    val effectiveTime: Int,
    var holdStatus: Int,
    val promotionDesc: String?,
    val promotionEndTime: String?,
    val promotionFee: Long,
    val promotionId: String?,
    val promotionName: String?,
    val promotionStartTime: String?,
    val promotionStartTimeStatus: Int,
    val promotionTargetId: String?,
    val promotionThresholdFee: Long,
    val validTime: Int,
    val promotionUserType: Int,
    val timeType: Int
)
