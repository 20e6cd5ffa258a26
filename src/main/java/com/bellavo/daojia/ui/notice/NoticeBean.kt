/*
 * Gson target for the notice JSON; a field missing from the JSON stays null.
 */
package com.bellavo.daojia.ui.notice

data class NoticeBean(val title: String?, val content: String?)
