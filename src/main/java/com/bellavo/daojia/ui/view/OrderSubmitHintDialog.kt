/*
 * Dialog that lists OrderPreviewResp.Good entries, with one button to close and one to confirm the
 * order. getDefaultView builds the list and the buttons and creates the adapter, so setNewData has
 * an effect only once that view is built; before that, the call is skipped. A listener, if set,
 * receives onConfirm after the confirm button dismisses the dialog, while close only dismisses it.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.base.BaseDialog
import com.bellavo.daojia.data.response.OrderPreviewResp
import com.bellavo.daojia.ui.adapter.OrderNonsupportAdapter

class OrderSubmitHintDialog(context: Context, style: Int) : BaseDialog(context, style) {
    private var mOrderNonsupportAdapter: OrderNonsupportAdapter? = null

    private var mOnClickListener: OnClickListener? = null

    override fun getDefaultView(context: Context): View {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_order_submit_hint, null)

        view.findViewById<RecyclerView>(R.id.rv_nonsupport_product)?.let {
            it.layoutManager = LinearLayoutManager(context)
            // The adapter is created here rather than in a field initializer, so it exists only if
            // the layout contains the list.
            mOrderNonsupportAdapter = OrderNonsupportAdapter()
            it.adapter = mOrderNonsupportAdapter
        }

        view.findViewById<TextView?>(R.id.tv_close_order)?.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }

        view.findViewById<TextView?>(R.id.tv_confirm_order)?.setOnClickListener {
            // Dismissal is requested before onConfirm runs, so the listener acts with the dialog
            // already closing.
            if (isShowing) {
                dismiss()
            }
            mOnClickListener?.onConfirm()
        }

        return view
    }

    fun setNewData(list: ArrayList<OrderPreviewResp.Good>?) {
        mOrderNonsupportAdapter?.setNewData(list)
    }

    /**
     * Passing null removes the listener, after which confirm only closes the dialog.
     */
    fun setOnClickListener(listener: OnClickListener?) {
        mOnClickListener = listener
    }

    interface OnClickListener {
        fun onConfirm()
    }
}
