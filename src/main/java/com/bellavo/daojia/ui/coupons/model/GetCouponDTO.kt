/*
 * Pairs a coupon id, which may be null, with a count; both fields are mutable.
 */
package com.bellavo.daojia.ui.coupons.model

data class GetCouponDTO (
    var id: String?,
    var num: Int
)
