/*
 * Immutable pair of a discount's name and its price as a Double.
 */
package com.bellavo.daojia.data.response

data class DiscountListBean(
    val name: String,
    val price: Double
)
