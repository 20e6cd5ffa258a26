/*
 * Pairs a list of head image strings with a quantity stored as String.
 */
package com.bellavo.daojia.ui.home.model

data class SolitairePlayers(
    val headImages: List<String>,
    val quantity: String
)
