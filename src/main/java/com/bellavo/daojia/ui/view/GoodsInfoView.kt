/*
 * Binds product fields (the name, the buyer count and purchase limit, the promotion labels, and
 * the current and crossed-out original price) onto the children of a layout inflated into this
 * LinearLayout. Every constructor stores the context and inflates the layout, so once the view
 * exists the setters can be called in any order, and each setter looks its child views up by id on
 * every call. Each setter also resets the visibility of what it fills, so repeated calls with
 * different data leave no earlier label or price showing.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.graphics.Paint
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bellavo.daojia.R
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.ListUtil

class GoodsInfoView : LinearLayout {
    /**
     * Used for inflation, the tag icons and color lookups; the setters force it non-null with !!,
     * which holds because each constructor assigns it before init.
     */
    private var mContext: Context? = null
    /**
     * Holds the layout root. With attachToRoot true, inflate returns this view itself, so the id
     * lookups search the inflated children.
     */
    private var view: View? = null

    constructor(context: Context):super(context){
        mContext = context
        init()
    }

    constructor(context: Context, attrs:AttributeSet?):super(context, attrs){
        mContext = context
        init()
    }

    constructor(context: Context, attrs:AttributeSet?, defStyle:Int):super(context, attrs, defStyle){
        mContext = context
        init()
    }

    private fun init(){
        view = LayoutInflater.from(mContext).inflate(R.layout.layout_goods_info_layout, this, true)
    }

    /**
     * 设置商品名
     */
    fun setGoodInfoName(txt:String?, listTag:List<String>?){
        if(view != null){
            // An empty name hides the field with INVISIBLE, so it still takes up its space and the
            // views beside it do not shift.
            if(!txt.isNullOrEmpty()){
                view?.findViewById<TextView>(R.id.goodInfoName)?.visibility = View.VISIBLE
                // When there are tags, the text is set only through
                // CommonUtil.setTitleWithIconBitmap; without tags the plain name is shown.
                if(!ListUtil.isEmpty(listTag)){
                    CommonUtil.setTitleWithIconBitmap(mContext!!, view!!.findViewById<TextView>(R.id.goodInfoName), txt, listTag)
                }else{
                    view?.findViewById<TextView>(R.id.goodInfoName)?.text = txt
                }
            }else{
                view?.findViewById<TextView>(R.id.goodInfoName)?.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * 设置购买人数，限购商品数
     */
    fun setGoodInfoBuyNumAndLimit(buyNum:String?, limit:String?){
        if(view != null){
            // The row is shown when either value is non-empty. Its text is then built from three
            // parts joined in order.
            var show = View.GONE
            if(buyNum.isNullOrEmpty()){
                if(!limit.isNullOrEmpty()){
                    show = View.VISIBLE
                }
            }else{
                show = View.VISIBLE
            }
            view?.findViewById<TextView>(R.id.goodInfoBuyNumAndLimit)?.visibility = show
            var txtBuy = ""
            // A count of "0" drops both the buyer text and the divider. For example, buyNum "12"
            // with limit "限购2件" gives "附近12人已下单 | 限购2件", while buyNum "0" with the same limit
            // gives just "限购2件".
            if(!buyNum.isNullOrEmpty() && buyNum != "0"){
                txtBuy = "附近${buyNum}人已下单"
            }

            var txtLimitDivide = ""
            if(!buyNum.isNullOrEmpty() && buyNum != "0"){
                txtLimitDivide = if(!limit.isNullOrEmpty()) " | " else ""
            }

            var txtLimit = ""
            if(!limit.isNullOrEmpty()){
                txtLimit = limit
            }

            val resultTxt = txtBuy + txtLimitDivide + txtLimit
            view?.findViewById<TextView>(R.id.goodInfoBuyNumAndLimit)?.text = resultTxt
        }
    }

    /**
     * 设置标签
     */
    fun setGoodInfoLabel(label:String?, listTag:List<String>?){
        if(view != null){
            //满减券类或者满减活动
            view?.findViewById<LinearLayout>(R.id.goodInfoLabelCoupons)?.visibility = View.GONE
            // Both label slots are hidden first, so a call with a null or unmatched label clears
            // the previous one.
            view?.findViewById<TextView>(R.id.goodInfoLabel3)?.visibility = View.GONE
            if(!label.isNullOrEmpty()){
                // The checks run in this order, so a label containing both "满" and "券后价" goes to
                // the coupon box. Any other label is shown in red unless it contains "补贴", in
                // which case nothing is shown.
                if(label.indexOf("满") != -1){
                    //满减券
                    view?.findViewById<LinearLayout>(R.id.goodInfoLabelCoupons)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.couponsTxt)?.text = label
                }else if(label.indexOf("券后价") != -1){
                    view?.findViewById<TextView>(R.id.goodInfoLabel3)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.goodInfoLabel3)?.text = label
                    view?.findViewById<TextView>(R.id.goodInfoLabel3)?.setTextColor(mContext!!.resources.getColor(R.color.goodsGreen))
                }else if(label.indexOf("补贴") == -1){
                    view?.findViewById<TextView>(R.id.goodInfoLabel3)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.goodInfoLabel3)?.text = label
                    view?.findViewById<TextView>(R.id.goodInfoLabel3)?.setTextColor(mContext!!.resources.getColor(R.color.textRed))
                }
            }
            //商品标签
            view?.findViewById<TextView>(R.id.goodInfoLabel1)?.visibility = View.GONE
            // Only the first two tags are shown; any further entries are ignored.
            view?.findViewById<TextView>(R.id.goodInfoLabel2)?.visibility = View.GONE
            if(!listTag.isNullOrEmpty()) {
                if(listTag!!.size > 0){
                    view?.findViewById<TextView>(R.id.goodInfoLabel1)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.goodInfoLabel1)?.text = listTag[0]
                }
                if(listTag!!.size > 1){
                    view?.findViewById<TextView>(R.id.goodInfoLabel2)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.goodInfoLabel2)?.text = listTag[1]
                }
            }
        }
    }

    /**
     * 现价
     */
    fun setGoodInfoPrice(txt:String?){
        if(view != null){
            // A null price clears the text, as a recycled row must not keep the last one.
            view?.findViewById<MyTextView>(R.id.goodInfoPrice)?.text = txt ?: ""
        }
    }

    /**
     * 原价
     */
    fun setGoodInfoPriceOrigin(txt:String?){
        if(view != null){
            if(!txt.isNullOrEmpty()){
                view?.findViewById<TextView>(R.id.goodInfoPriceOrigin)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.goodInfoPriceOrigin)?.text = txt
                // Assigning paintFlags replaces the existing flags with strike-through plus
                // anti-alias rather than adding to them.
                view?.findViewById<TextView>(R.id.goodInfoPriceOrigin)?.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
            }else{
                view?.findViewById<TextView>(R.id.goodInfoPriceOrigin)?.visibility = View.GONE
            }
        }
    }
}
