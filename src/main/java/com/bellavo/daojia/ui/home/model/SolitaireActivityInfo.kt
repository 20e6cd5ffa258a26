/*
 * Immutable activity record grouping text, date and time strings kept unparsed, image strings and
 * its SolitaireItem list.
 */
package com.bellavo.daojia.ui.home.model

data class SolitaireActivityInfo(
    val desc: String,
    val endDate: String,
    val endTime: String,
    val id: String,
    val itemImages: List<String>,
    val items: List<SolitaireItem>,
    val name: String,
    val pickUpDate: String,
    val startDate: String
)
