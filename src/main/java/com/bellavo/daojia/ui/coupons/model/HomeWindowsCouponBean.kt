package com.bellavo.daojia.ui.coupons.model

/**
 * Coupon entry whose text fields may be null but numbers may not. fee is Long while thresholdFee
 * is Int, so comparing them widens to Long.
 */
data class HomeWindowsCouponBean(
    var id: String?,
    var userCouponId: String?,// userCouponId - 用户优惠券ID
    var name: String?,// 优惠劵名称
    var fee: Long,// 优惠券面额
    var thresholdFee: Int,// 优惠券使用门槛
    var type: Int,
    var itemId: Long,// 商品id
    var itemName: String?,// 商品名称
    var itemCover: String?,// 商品图片url地址
    var itemPlatformPrice: Int,
    var startTime: Long,// 优惠券生效开始时间
    var endTime: Long,// 优惠券生效结束时间
    var getStartTime: Long,
    var getEndTime: Long,
    var status: Int,// 优惠券状态
    var stock: Int,// 库存
    var getCount: Int,// 已领取数量
    var leftUseCount: Int
)
