/*
 * Pairs a solitaire activity's details with its players in one immutable value.
 */
package com.bellavo.daojia.ui.home.model

data class MerchantsSolitaireBean(
    val activityInfo: SolitaireActivityInfo,
    val players: SolitairePlayers
)
