/*
 * Carries one coupon query result: a status code, a nullable coupon list and a total count.
 */
package com.bellavo.daojia.ui.coupons.model

data class HomeWindowsCouponQueryAsyncGetBean(
    var status: Int,
    var coupon: List<HomeWindowsCouponBean>?,
    val totalCount: Int
)
