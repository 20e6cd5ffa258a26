/*
 * Shows a back control from its own inflated layout and passes taps on the goodsBack text to a
 * listener the owner supplies. The click handler is attached once in init and reads the listener
 * field at tap time. So setOnclickListener can be called at any point after construction, and taps
 * before that, or after setting null, are ignored.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bellavo.daojia.R

class GoodsInfoBack: LinearLayout {

    private lateinit var mContext: Context

    private var view: View? = null

    /**
     * Read only inside the click handler, so replacing it changes the target of later taps without
     * reattaching anything.
     */
    private var onclickListener: OnclickListener? = null

    interface OnclickListener {
        fun listener()
    }

    constructor(context: Context): super(context) {
        mContext = context
        init()
    }
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs){
        mContext = context
        init()
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr){
        mContext = context
        init()
    }

    private fun init() {
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_back_view, this, true)
        view?.findViewById<TextView>(R.id.goodsBack)?.setOnClickListener{
            onclickListener?.listener()
        }
    }

    fun setOnclickListener(onclick: OnclickListener?) {
        onclickListener = onclick
    }

}
