/*
 * Wraps one page of coupons: a list that may be null, a page number and an end flag.
 */
package com.bellavo.daojia.ui.coupons.model

data class CouponsGetListBean (
    val isEnd: Boolean,
    val list: List<CouponsData>?,
    val page: Int
)
