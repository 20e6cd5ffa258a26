package com.bellavo.daojia.ui.enummethods

//订单tradeType说明：
enum class OrderTradeType(val type: Int, val values: String) {
    /**
     * values: String
     * 1-自提拼团
     */
    USER_GROUP_BUY(1, "自提拼团"),

    /**
     * values: String
     * 2-购物车
     */
    USER_CART_BUY(2, "购物车"),

    /**
     * values: String
     * 11-自提预售
     */
    USER_PRE_SALE(11, "自提预售"),

    /**
     * values: String
     * 13-门店接龙
     */
    USER_STORE_SOLITAIRE(13, "门店接龙"),

    /**
     * values: String
     * 15-立即购买-商详
     */
    USER_GOODS_DETAIL_TO_BUY(15, "立即购买-商详"),

    /**
     * values: String
     * 4-包邮商品
     */
    POSTAL_SHIP(4, "包邮商品"),

    /**
     * values: String
     * 10-包邮拼团,订单类型
     */
    POSTAL_GROUP(10, "包邮拼团订单类型"),

    /**
     * values: String
     * 9-线下地推商品,现场购
     */
    SHORTCUT_TRADE_SINGLE(9, "线下地推商品-现场购"),

    /**
     * values:String
     * 16-现场购，活动支持
     */
    SHORTCUT_TRADE_ACTIVITY(16, "现场购活动");
}
