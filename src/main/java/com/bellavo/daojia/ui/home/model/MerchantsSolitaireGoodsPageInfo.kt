/*
 * Read-only paging values: page number, page size and an isEnd flag, compared by value.
 */
package com.bellavo.daojia.ui.home.model

data class MerchantsSolitaireGoodsPageInfo(
    val isEnd: Boolean,
    val page: Int,
    val pageSize: Int
)
