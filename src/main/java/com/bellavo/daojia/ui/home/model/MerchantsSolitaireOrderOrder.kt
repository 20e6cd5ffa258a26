/*
 * One order entry: shop and user names, a head image string, and its name-quantity pairs.
 */
package com.bellavo.daojia.ui.home.model

data class MerchantsSolitaireOrderOrder(
    val headImage: String,
    val shopName: String,
    val userName: String,
    val itemPair:List<MerchantsSolitaireItemPair>
)
