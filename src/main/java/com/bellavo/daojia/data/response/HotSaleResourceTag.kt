/*
 * Immutable pair of an integer tag id and its image URL string.
 */
package com.bellavo.daojia.data.response

data class HotSaleResourceTag(
    val tagId: Int,
    val tagImageUrl: String
)
