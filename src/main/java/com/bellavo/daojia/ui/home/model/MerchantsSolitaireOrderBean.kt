/*
 * Bundles one list of orders with the paging values returned alongside it.
 */
package com.bellavo.daojia.ui.home.model

data class MerchantsSolitaireOrderBean(
    val orders: List<MerchantsSolitaireOrderOrder>,
    val pageInfo: MerchantsSolitaireOrderPageInfo
)
