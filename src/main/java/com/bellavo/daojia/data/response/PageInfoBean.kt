/*
 * Open, non-data paging state: an end flag, page number and page size.
 */
package com.bellavo.daojia.data.response

open class PageInfoBean(
    val isEnd: Boolean,
    val page: Int,
    val pageSize: Int,
)
