package com.bellavo.daojia.ui.dialog

/**
 * Callback with a single submit action, taken by BindBankNoticeDialog's constructor.
 */
interface OnBindDialogInterface {
    fun onSubmit()

}
