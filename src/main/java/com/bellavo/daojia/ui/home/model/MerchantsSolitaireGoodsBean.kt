/*
 * One page of solitaire goods: the item list plus its paging information.
 */
package com.bellavo.daojia.ui.home.model

data class MerchantsSolitaireGoodsBean(
    val items: List<MerchantsSolitaireGoodsItem>,
    val pageInfo: MerchantsSolitaireGoodsPageInfo
)
