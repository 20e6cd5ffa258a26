/*
 * Declares a one-method callback, onDeleteByIdSuccess, with no arguments or result.
 */
package com.bellavo.daojia.ui.cart

interface DeleteByIdCartCallBack {

    fun onDeleteByIdSuccess()
}
