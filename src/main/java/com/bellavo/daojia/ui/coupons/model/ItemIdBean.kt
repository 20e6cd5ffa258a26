/*
 * Pairs a nullable item id with a nullable category id, both held as strings.
 */
package com.bellavo.daojia.ui.coupons.model

data class ItemIdBean(
    val itemId: String?,
    val categoryId: String?
)
