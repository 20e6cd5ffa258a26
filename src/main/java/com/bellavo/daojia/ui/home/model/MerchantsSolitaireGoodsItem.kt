/*
 * Value holder for one goods entry, with prices, stock, sale and cart counts; chooseNum is the
 * only property that can be reassigned after construction.
 */
package com.bellavo.daojia.ui.home.model

/**
 * chooseNum is part of the generated equals and hashCode, so changing it changes equality and
 * hash; don't mutate instances held as keys in hash-based collections.
 */
data class MerchantsSolitaireGoodsItem(
    val attributes: List<Any>,
    val cartId: String,
    val cartNum: Int,
    val itemActivityBase: ItemActivityBase,
    val itemCover: String,
    val itemId: String,
    val itemStatus: Int,
    val itemTitle: String,
    val originPrice: Double,
    val referencePrice: String,
    val saleItemSkuId: String,
    val saleName: String,
    val saleNum: String,
    val salePrice: Double,
    val saleStock: Int,
    val saleUnit: String,
    val showReferencePrice: Boolean,
    var chooseNum: Int
)
