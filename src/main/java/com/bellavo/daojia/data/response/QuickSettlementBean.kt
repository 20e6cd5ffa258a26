/*
 * Settlement totals: the three prices are kept as strings, plus the cart count and a nullable
 * promotions list.
 */
package com.bellavo.daojia.data.response

import com.bellavo.daojia.ui.cart.CartPromotionsInfo

data class QuickSettlementBean(
    val itemTotalPrice: String,
    val itemDiscountPrice: String,
    val totalPrice: String,
    val cartTotalCount: Int,
    val promotions: List<CartPromotionsInfo>?,
)
