/*
 * Immutable key and values pair, with both held as plain strings.
 */
package com.bellavo.daojia.data.response

data class GoodsSpecificationsBean(
    val key: String,
    val values: String,
)
