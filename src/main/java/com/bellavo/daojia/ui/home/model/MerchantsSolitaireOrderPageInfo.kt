/*
 * Immutable paging record holding a page number, a page size and an end flag.
 */
package com.bellavo.daojia.ui.home.model

data class MerchantsSolitaireOrderPageInfo(
    val isEnd: Boolean,
    val page: Int,
    val pageSize: Int
)
