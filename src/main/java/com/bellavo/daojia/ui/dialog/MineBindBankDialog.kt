/*
 * Dialog prompting the user to bind a bank account, with no callbacks to the caller. It inflates
 * its layout at the screen width minus 120dp and uses a transparent window background. Its close
 * icon dismisses it.
 */
package com.bellavo.daojia.ui.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import com.bellavo.daojia.R
import com.bellavo.daojia.utils.CommonUtil

class MineBindBankDialog(context: Context) : Dialog(context) {

    init {
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.layout_bind_bank, null)
        setContentView(
            inflate,
            ViewGroup.LayoutParams(
                CommonUtil.getScreenWidth(context) - CommonUtil.dip2px(120f),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        val window: Window? = this.window;
        window?.setBackgroundDrawableResource(android.R.color.transparent);

        inflate.findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
    }
}
