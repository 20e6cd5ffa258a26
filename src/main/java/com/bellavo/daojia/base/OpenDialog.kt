/*
 * Dialog that guards show and dismiss: show runs only when the dialog is not showing and the host
 * activity is not finishing, dismiss runs only when it is showing. Exceptions from either are
 * printed rather than thrown.
 */
package com.bellavo.daojia.base

import android.app.Dialog
import android.content.Context
import com.bellavo.daojia.utils.CommonUtil

open class OpenDialog(
    mContext: Context,
    themeResId: Int
) : Dialog(mContext, themeResId) {
    override fun show() {
        try {
            if (!isShowing && !CommonUtil.isActivityFinish(CommonUtil.getActivityFromContextWrap(context)))
                super.show()
        } catch (e: Exception) {
            println(e.toString())
        }
    }

    override fun dismiss() {
        try {
            // Skipped when not showing; still runs while the host activity is finishing.
            if (isShowing)
                super.dismiss()
        } catch (e: Exception) {
            println(e.toString())
        }
    }
}
