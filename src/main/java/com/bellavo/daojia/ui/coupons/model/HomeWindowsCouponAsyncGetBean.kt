package com.bellavo.daojia.ui.coupons.model

/**
 * 异步领券
 */
data class HomeWindowsCouponAsyncGetBean(
        var status: Int,
        var coupon: List<HomeWindowsCouponBean>?,
        var key: String?
)
