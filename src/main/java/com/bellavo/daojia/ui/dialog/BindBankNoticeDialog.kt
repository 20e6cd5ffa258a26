/*
 * Centered notice dialog for binding a bank account, built entirely in its constructor. The
 * dialogInterface parameter is a required constructor argument. show() checks whether the
 * context's activity is destroyed through CommonUtil and skips showing when it is.
 */
package com.bellavo.daojia.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.bellavo.daojia.R
import com.bellavo.daojia.utils.CommonUtil

class BindBankNoticeDialog constructor(context: Context, dialogInterface: OnBindDialogInterface) :
    Dialog(context) {

    override fun show() {
        if (!CommonUtil.activityIsDestroy(context)) {
            super.show()
        }
    }

    init {
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.layout_bind_bank_notice, null)
        // The width is the screen width minus 120dp, so on a 1080px screen at density 3 the dialog
        // is 720px wide.
        setContentView(
            inflate, ViewGroup.LayoutParams(
                CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(120f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val window: Window? = this.window;
        // A transparent window background lets only the inflated layout's own background show.
        window?.setBackgroundDrawableResource(android.R.color.transparent);
    }
}
