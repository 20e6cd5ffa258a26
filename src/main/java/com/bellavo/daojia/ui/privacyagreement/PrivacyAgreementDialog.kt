/*
 * Builds a privacy consent dialog that cannot be cancelled, from one inflated layout holding three
 * sections, of which only the first is shown. The agree and disagree buttons each close the dialog
 * with cancel() and then call the matching method on the listener. That listener is a nullable
 * field read at click time, so it can be set after construction but must be set before a tap for
 * the choice to be reported. The protocol and privacy links in all three sections open the
 * matching H5 pages through H5PageUtils.
 */
package com.bellavo.daojia.ui.privacyagreement

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bellavo.daojia.R
import com.bellavo.daojia.utils.H5PageUtils

/**
 *  描述：【 隐私 协议 Dialog 】
 */
class PrivacyAgreementDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    /**
     * Property initializers and init blocks run in declaration order, so the view is already
     * inflated when init below uses it.
     */
    private val rootView: View = LayoutInflater.from(context).inflate(R.layout.dialog_privacy_agreement, null)
    private var mIsFinishListener: IsFinishListener? = null

    fun setIsFinishListener(isFinishListener: IsFinishListener) {
        mIsFinishListener = isFinishListener
    }

    init {
        setContentView(rootView)
        // The back key and outside taps cannot dismiss the dialog, so it closes only through the
        // agree or disagree buttons.
        setCancelable(false)
        initView()
    }

    private fun initView() {
        val layoutFirst = rootView.findViewById<LinearLayout>(R.id.layoutFirst)
        layoutFirst.visibility = View.VISIBLE
        val layoutSecond = rootView.findViewById<LinearLayout>(R.id.layoutSecond)
        layoutSecond.visibility = View.GONE
        val layoutThird = rootView.findViewById<LinearLayout>(R.id.layoutThird)
        layoutThird.visibility = View.GONE

        val privacyAgree = rootView.findViewById<TextView>(R.id.privacyAgree)
        privacyAgree.text = "同意并继续"

        val privacyUnAgree = rootView.findViewById<TextView>(R.id.privacyUnAgree)
        privacyUnAgree.text = "不同意并退出"

        // The dialog closes before the callback runs, so the listener's handling happens after the
        // dialog is gone.
        rootView.findViewById<TextView>(R.id.privacyAgree).setOnClickListener {
            cancel()
            mIsFinishListener?.onAgree()
        }
        rootView.findViewById<TextView>(R.id.privacyUnAgree).setOnClickListener {
            cancel()
            mIsFinishListener?.onUnAgree()
        }

        // One listener instance is shared by the links in every section, so each link opens the
        // same page whichever section is visible.
        val userProtocolClickListener = View.OnClickListener {
            H5PageUtils.userAgreement(context)
        }

        val userPrivacyClickListener = View.OnClickListener {
            H5PageUtils.userPrivacy(context)
        }

        rootView.findViewById<TextView>(R.id.layoutFirstUserProtocol).setOnClickListener(userProtocolClickListener)
        rootView.findViewById<TextView>(R.id.layoutSecondUserProtocol).setOnClickListener(userProtocolClickListener)
        rootView.findViewById<TextView>(R.id.layoutThirdUserProtocol).setOnClickListener(userProtocolClickListener)

        rootView.findViewById<TextView>(R.id.layoutFirstUserPrivacy).setOnClickListener(userPrivacyClickListener)
        rootView.findViewById<TextView>(R.id.layoutSecondUserPrivacy).setOnClickListener(userPrivacyClickListener)
        rootView.findViewById<TextView>(R.id.layoutThirdUserPrivacy).setOnClickListener(userPrivacyClickListener)
    }

    interface IsFinishListener {
        fun onAgree()
        fun onUnAgree()
    }
}
