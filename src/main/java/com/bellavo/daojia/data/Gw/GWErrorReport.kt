/*
 * Mutable holder pairing an integer error code with its message text.
 */
package com.bellavo.daojia.data.Gw

data class GWErrorReport(
    var errorCode:Int,
    var errorMessage:String,
)
