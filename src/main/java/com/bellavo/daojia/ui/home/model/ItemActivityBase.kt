/*
 * Holds an item's activity state: integer status and type codes, a new-user flag, tag texts and
 * all timestamps kept as strings.
 */
package com.bellavo.daojia.ui.home.model

data class ItemActivityBase(
    val activityId: String,
    val activityStatus: Int,
    val activityType: Int,
    val currentTimestamp: String,
    val endTimestamp: String,
    val isNewUserActivity: Boolean,
    val limitBuyTag: String,
    val newUserWordTag: String,
    val preSaleTimeStamp: String,
    val startTimestamp: String
)
