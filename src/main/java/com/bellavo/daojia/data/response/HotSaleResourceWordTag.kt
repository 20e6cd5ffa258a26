/*
 * Immutable pair of an integer tag id and its word string.
 */
package com.bellavo.daojia.data.response

data class HotSaleResourceWordTag(
    val tagId: Int,
    val word: String,
)
