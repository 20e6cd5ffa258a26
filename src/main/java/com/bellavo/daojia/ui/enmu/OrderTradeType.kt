/*
 * Order trade types with codes and labels. Codes do not follow declaration order: `USER_PRE_SALE`
 * has ordinal 2 but type 11.
 */
package com.bellavo.daojia.ui.enmu

//订单交易类型
enum class OrderTradeType(val type: Int, val values: String) {
    USER_GROUP_BUY(1, "自提拼团"),
    USER_CART_BUY(2, "购物车"),
    USER_PRE_SALE(11, "自提预售"),
    USER_GOODS_DETAIL_TO_BUY(15, "立即购买-商详"),
    POSTAL_SHIP(4, "包邮商品"),
    POSTAL_GROUP(10, "包邮拼团订单类型"),
    SHORTCUT_TRADE_SINGLE(9, "线下地推商品-现场购"),
    SHORTCUT_TRADE_ACTIVITY(16, "现场购活动"),
}
