/*
 * Order list filter types, each carrying a numeric code from 1 to 8.
 */
package com.bellavo.daojia.ui.enmu

enum class OrderListType(val type: Int) {
    //订单列表类型：全部、待支付、待分享、待提货、已完成、待发货、待收货、售后
    ALL(1),
    WAIT_PAY(2),
    WAIT_SHARE(3),
    WAIT_LIFT(4),
    FINISH(5),
    WAIT_DELIVERY(6),
    WAIT_TAKE_DELIVERY(7),
    AFTER_SALES(8);
}
