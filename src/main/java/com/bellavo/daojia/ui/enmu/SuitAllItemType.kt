/*
 * Coupon applicability scopes, coded 1 to 3: whole store, goods or categories.
 */
package com.bellavo.daojia.ui.enmu

//优惠券的适用范围
enum class SuitAllItemType(val type: Int, val supplement: String) {
    ALL(1, "全场"),
    GOODS(2, "部分商品适用/绑定在商品上"),
    CART(3, "部分品类可用/绑定在类目上")
}
