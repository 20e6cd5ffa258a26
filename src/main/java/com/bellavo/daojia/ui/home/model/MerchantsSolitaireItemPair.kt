/*
 * Pairs an item name with an integer quantity as an immutable value.
 */
package com.bellavo.daojia.ui.home.model

data class MerchantsSolitaireItemPair(
    val itemName: String,
    val quantity: Int
)
