/*
 * Shows a confirmation dialog for a phone number and, on confirm, opens the system dialer
 * prefilled with that number rather than placing the call. Call setPhoneNum before the user
 * confirms; otherwise the dialer receives the default number held in mPhoneNum.
 */
package com.bellavo.daojia.ui.view

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bellavo.daojia.R
import com.bellavo.daojia.utils.FormatUtil

class CallPhoneDialog(context: Context) : Dialog(context, R.style.CommonDialog) {
    private var mTvContent: TextView? = null
    private var mPhoneNum = "4000000000"

    init {
        val inflate =
            LayoutInflater.from(context).inflate(R.layout.dialog_call_phone, null)
        setContentView(inflate)
        mTvContent = inflate.findViewById(R.id.tv_content)
        val tv_cancel: TextView? = inflate.findViewById(R.id.tv_cancel)
        tv_cancel?.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }
        val tv_confirm: TextView? = inflate.findViewById(R.id.tv_confirm)
        tv_confirm?.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
            val data = "tel:$mPhoneNum"
            val intent = Intent(Intent.ACTION_DIAL)
            intent.data = Uri.parse(data)
            // Starting an activity from a non-Activity context, such as the application context,
            // needs FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    fun setPhoneNum(phoneNum: String?) {
        // A null number leaves both the stored number and the prompt text unchanged.
        phoneNum ?: return

        mPhoneNum = phoneNum

        val formatPhone = FormatUtil.formatPhoneNum(phoneNum)

        mTvContent?.text = "要允许呼叫电话 $formatPhone 吗？"
    }
}
