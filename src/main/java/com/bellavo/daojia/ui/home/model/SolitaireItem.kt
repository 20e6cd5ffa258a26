/*
 * Immutable item record with two stock counts, two Double prices, an integer status code and
 * display strings.
 */
package com.bellavo.daojia.ui.home.model

data class SolitaireItem(
    val activityItemStock: Int,
    val itemCover: String,
    val itemStatus: Int,
    val limitBuyTag: String,
    val originPrice: Double,
    val saleItemSkuId: String,
    val saleName: String,
    val salePrice: Double,
    val stock: Int
)
