/*
 * Binds rows of a category goods list, where item types 0 and 1 both use the same layout and both
 * go through buildHotFloorView. Binding fills image, tags, title, price, stock state and
 * listeners, then processOperation picks between the single add button and the plus/minus stepper
 * from the item's cartNum. Taps reach CartHelper through processAddCart or processEditCart, whose
 * callbacks store the cart total under "cart_count" in AppPrefs and either animate toward vCart or
 * post the total on RxBus. changeCartNum writes cart events back into the item objects and
 * redraws, so the next bind shows the new counts.
 */
package com.bellavo.daojia.ui.adapter

import android.content.Intent
import android.graphics.Paint
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.common.StatisticalManager
import com.bellavo.daojia.data.response.AddCartResp
import com.bellavo.daojia.data.response.GoodsListCategoryResp
import com.bellavo.daojia.data.rxbus.RxBus
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.cart.AddCartCallBack
import com.bellavo.daojia.ui.cart.CartDeleteResponse
import com.bellavo.daojia.ui.cart.CartHelper
import com.bellavo.daojia.ui.cart.EditCartCallBack
import com.bellavo.daojia.ui.cart.ProductCartEventInfo
import com.bellavo.daojia.utils.AddCartAnimation
import com.bellavo.daojia.utils.AntiShake
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.StringUtils

import java.util.ArrayList
import java.util.HashMap

/**
 * vCart is the end point of the add-to-cart animation started from a row's button.
 */
class CategoryGoodsAdapter(data: List<GoodsListCategoryResp>?, val vCart: View) : BaseMultiItemQuickAdapter<GoodsListCategoryResp, BaseViewHolder>(data) {
    init {
        // Only these two types are registered, and both inflate the same layout.
        addItemType(0, R.layout.item_category_hotfloor)
        addItemType(1, R.layout.item_category_hotfloor)
    }

    override fun convert(helper: BaseViewHolder?, item: GoodsListCategoryResp?) {
        if (helper == null || item == null) return
        initGoodsItem(helper, item)
    }

    /**
     * An itemType other than 0 or 1 matches neither branch, so nothing in the row is bound.
     */
    fun initGoodsItem(helper: BaseViewHolder, item: GoodsListCategoryResp) {
        when (item.itemType) {
            0 -> {
                buildHotFloorView(helper, item)
            }
            1 -> {
                buildHotFloorView(helper, item)
            }
        }
    }

    private fun buildHotFloorView(helper: BaseViewHolder, hot: GoodsListCategoryResp) {
        val promotionActivityInfo = hot.itemActivityBase
        GlideUtils.loadMediumPic(mContext, hot.itemCover, helper.getView<ImageView>(R.id.iv_main_image))
        val tvImageTag = helper.getView<ImageView>(R.id.iv_tag_image)
        // The tag image is hidden when there is no URL, so a recycled row never keeps the previous
        // item's tag.
        if (hot.resourceImageTag != null && !TextUtils.isEmpty(hot.resourceImageTag.tagImageUrl)) {
            tvImageTag.visibility = View.VISIBLE
            GlideUtils.loadWithoutGifCache(mContext, hot.resourceImageTag.tagImageUrl, tvImageTag, 0)
        } else {
            tvImageTag.visibility = View.GONE
        }
        val tvNewTag = helper.getView<TextView>(R.id.tv_new_user_tag)
        val couponsLabel = helper.getView<LinearLayout>(R.id.couponsLabel)
        val couponsLabelTxt = helper.getView<TextView>(R.id.couponsLabelTxt)
        // Both labels are reset first because the branches below show at most one of them, and a
        // recycled row may have either still visible.
        tvNewTag.visibility = View.GONE
        couponsLabel.visibility = View.GONE
        if (promotionActivityInfo != null && !TextUtils.isEmpty(promotionActivityInfo.getNewUserWordTag())) {
            //新人价 优先级最高
            tvNewTag.visibility = View.VISIBLE
            tvNewTag.setText(promotionActivityInfo.getNewUserWordTag())
            tvNewTag.setTextColor(mContext.resources.getColor(R.color.textRed))

        } else if (!TextUtils.isEmpty(hot.couponDesc)) {
            //优惠券
            val couponDesc = hot.couponDesc
            // Order of checks decides the style: a description containing "满" always becomes the
            // boxed label, even if it also contains "券后价", and one containing "补贴" leaves both
            // views hidden.
            if (couponDesc.indexOf("满") != -1) {
                couponsLabel.visibility = View.VISIBLE
                couponsLabelTxt.setText(hot.couponDesc)
            } else if (couponDesc.indexOf("券后价") != -1) {
                //tag 优惠券绿色
                tvNewTag.visibility = View.VISIBLE
                tvNewTag.setText(hot.couponDesc)
                tvNewTag.setTextColor(mContext.resources.getColor(R.color.goodsGreen))
            } else if (couponDesc.indexOf("补贴") != -1) {
                //专区价格 不展示券后价
            } else {
                //tag 优惠券红色
                tvNewTag.visibility = View.VISIBLE
                tvNewTag.setText(hot.couponDesc)
                tvNewTag.setTextColor(mContext.resources.getColor(R.color.textRed))
            }
        }
        val tvLimitTag = helper.getView<TextView>(R.id.tv_limit_purchase)
        if (!TextUtils.isEmpty(hot.limitBuyTag)) {
            tvLimitTag.text = hot.limitBuyTag
            tvLimitTag.visibility = View.VISIBLE
        } else {
            tvLimitTag.visibility = View.GONE
        }


        val titleText = helper.getView<TextView>(R.id.tv_title_text_icon)
        if (!TextUtils.isEmpty(hot.saleName)) {
            titleText.text = hot.saleName
            val iconList = ArrayList<String>()
            // Each word tag is collected so CommonUtil can draw it as an icon together with the
            // title.
            if (hot.resourceWordTag != null && hot.resourceWordTag.isNotEmpty()) {
                for (word in hot.resourceWordTag) {
                    iconList.add(word.word)
                }
            }
            CommonUtil.setTitleWithIconBitmap(mContext, titleText, hot.saleName, iconList)
        }
        // For activity types 3, 22 and 26 the row shows the detail text and hides the whole cart
        // frame, so neither add control can be reached.
        if (promotionActivityInfo != null && (promotionActivityInfo.activityType == 3
             || promotionActivityInfo.activityType == 22
             || promotionActivityInfo.activityType == 26)) {
            (helper.getView<View>(R.id.tv_detail) as TextView).visibility = View.VISIBLE
            helper.getView<View>(R.id.fl_cart).visibility = View.GONE
        } else {
            helper.getView<View>(R.id.tv_detail).visibility = View.GONE
            helper.getView<View>(R.id.fl_cart).visibility = View.VISIBLE
        }
        // Prices arrive in hundredths of the currency unit, e.g. salePrice 1299 gives "12.99" and
        // unit "/" plus saleUnit.
        var price = String.format("%.2f", hot.salePrice / 100.0)
        var unit = "/" + hot.saleUnit
        if (price.contains("元")) {
            //去除"元"字
            price = price.replace("元", "")
            unit = "元" + unit
        }
        helper.setText(R.id.tv_price, price)
            .setText(R.id.tv_sku, unit)
            .addOnClickListener(R.id.tv_add_cart)
        //原价
        val tvOldPrice = helper.getView<TextView>(R.id.tv_price_delete)
        // Old price is shown struck through only when it exceeds the sale price, e.g. originPrice
        // 1599 against salePrice 1299 shows "¥15.99".
        if (hot.salePrice >= hot.originPrice) {
            tvOldPrice.visibility = View.GONE
        } else {
            tvOldPrice.visibility = View.VISIBLE
            var oldPrice = String.format("%.2f", hot.originPrice / 100.0)
            tvOldPrice.text = "¥$oldPrice"
            tvOldPrice.paintFlags = tvOldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }

        // An item counts as sellable only with positive stock and an itemStatus other than 2;
        // processOperation applies the same rule again.
        if (hot.saleStock > 0 && hot.itemStatus != 2) {
            helper.getView<View>(R.id.tv_no_sale).visibility = View.GONE
            helper.getView<View>(R.id.iv_sale_no).visibility = View.GONE
            helper.getView<View>(R.id.tv_add_cart).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.iv_sale_no).visibility = View.VISIBLE
            helper.getView<View>(R.id.tv_no_sale).visibility = View.VISIBLE
            helper.getView<View>(R.id.tv_add_cart).visibility = View.GONE
        }
        // The empty listener makes the sold-out label clickable while doing nothing when tapped.
        helper.getView<View>(R.id.tv_no_sale).setOnClickListener { }
        helper.getView<View>(R.id.ll_content).setOnClickListener { view ->
            //防抖动
            if (AntiShake.getInstance().check(view.id)) {
                return@setOnClickListener
            }
            val intent = Intent(mContext, GoodsDetailsActivity::class.java)
            intent.putExtra("item_id", hot.itemId)
            intent.putExtra("pageSource", "classify")
            // activity_id is added only when the activity has a non-empty id.
            if (promotionActivityInfo != null && !TextUtils.isEmpty(promotionActivityInfo.getActivityId())) {
                intent.putExtra("activity_id", promotionActivityInfo.getActivityId())
            }
            mContext.startActivity(intent)
            //分类埋点
            val map = HashMap<String, String>()
            // The tracking map always carries skuId and adds activityId only when an activity is
            // attached.
            map["skuId"] = hot.itemId
            if (hot.itemActivityBase != null) {
                map["activityId"] = hot.itemActivityBase.activityId
            }
            StatisticalManager.onEvent(mContext, "category_detail")
            AnalyseManager.onEvent(mContext, "v2_classification_sku_click", map)
        }
        // Runs after the stock block and can hide tv_add_cart again when the item is already in
        // the cart.
        processOperation(helper, hot.cartNum, hot)
        // Listeners are set on every bind so they capture the item now bound to this recycled
        // holder.
        helper.getView<View>(R.id.iv_sub_cart).setOnClickListener {
            processEditCart(helper.getView(R.id.iv_sub_cart), helper, hot, false)
        }
        helper.getView<View>(R.id.iv_add_cart).setOnClickListener {
            processEditCart(helper.getView(R.id.iv_add_cart), helper, hot, true)
        }
        helper.getView<View>(R.id.tv_add_cart).setOnClickListener {
            processAddCart(helper.getView(R.id.tv_add_cart), helper, hot)
        }
    }

    /**
     * With cartNum above zero the stepper replaces the add button and the plus icon reflects the
     * purchase limit parsed from limitBuyTag. For example, a limit of 2 with cartNum 2 shows the
     * gray icon, while a parsed limit of 0 keeps the normal icon. Only the image changes; the plus
     * button's click listener stays attached.
     */
    private fun processOperation(helper: BaseViewHolder, cartNum: Int, hotActivity: GoodsListCategoryResp) {
        if (cartNum > 0) {
            val tvAddCart = helper.getView<View>(R.id.tv_add_cart)
            tvAddCart.visibility = View.GONE
            val llChangeCart = helper.getView<View>(R.id.ll_root_add_or_minus)
            llChangeCart.visibility = View.VISIBLE
            val tvNum = helper.getView<View>(R.id.tv_cart_num)
            (tvNum as TextView).text = cartNum.toString()
            if (TextUtils.isEmpty(hotActivity.limitBuyTag)) {
                helper.getView<ImageView>(R.id.iv_add_cart).setImageResource(R.drawable.ic_add_cart)
            } else if (StringUtils.getIntegerInString(hotActivity.limitBuyTag) == 0) {
                //如果解析出限购为 0 ,无论如何都能加购
                helper.getView<ImageView>(R.id.iv_add_cart).setImageResource(R.drawable.ic_add_cart)
            } else {
                if (cartNum >= StringUtils.getIntegerInString(hotActivity.limitBuyTag)) {
                    //达到限购时 变灰
                    helper.getView<ImageView>(R.id.iv_add_cart).setImageResource(R.drawable.ic_add_cart_gray)
                } else {
                    helper.getView<ImageView>(R.id.iv_add_cart).setImageResource(R.drawable.ic_add_cart)
                }
            }
        } else {
            val tvAddCart = helper.getView<View>(R.id.tv_add_cart)
            // With nothing in the cart the add button follows the same stock and status rule used
            // during binding.
            tvAddCart.visibility = if (hotActivity.saleStock > 0 && hotActivity.itemStatus != 2) View.VISIBLE else View.GONE
            val llChangeCart = helper.getView<View>(R.id.ll_root_add_or_minus)
            llChangeCart.visibility = View.GONE
        }
    }

    private fun processEditCart(startView: View, help: BaseViewHolder, hot: GoodsListCategoryResp, isAdd: Boolean) {
        // Passes the item's current cartId and cartNum, so these must be up to date, which
        // changeCartNum keeps them after cart events.
        CartHelper.processEditCart(mContext, hot.itemId, hot.cartId, hot.cartNum , isAdd, object : EditCartCallBack {
            override fun onEditSuccess(response: AddCartResp) {
                var cartTotalCount = response.cartTotalCount
                // An empty total is stored and posted as "0".
                if (TextUtils.isEmpty(cartTotalCount)) {
                    cartTotalCount = "0"
                }
                AppPrefs.getInstance().putString("cart_count", cartTotalCount)
                // Adding plays the animation, whose end posts the stored count. Subtracting posts
                // the new count on "shopping_cart_count".
                if (isAdd) {
                    try {
                        AddCartAnimation.addToCartWithoutPic(startView, vCart, mContext)
                    } catch (e: Exception) {
                    }
                } else {
                    RxBus.get().post("shopping_cart_count", cartTotalCount)
                }
            }

            // Deletion only posts the total on "shopping_cart_count" and does not write
            // "cart_count" to AppPrefs.
            override fun onDeleteSuccess(response: CartDeleteResponse) {
                val cartTotalCount = response.cartTotalCount
                val count: String = if (TextUtils.isEmpty(cartTotalCount)) "0" else cartTotalCount
                RxBus.get().post("shopping_cart_count", count)
            }
        })
    }

    /**
     * The analytics event below is sent on every tap, outside the callback, so it is logged
     * whatever the add request's outcome.
     */
    private fun processAddCart(startView: View, help: BaseViewHolder, hot: GoodsListCategoryResp) {
        CartHelper.processAddCart(mContext, hot.itemId, object : AddCartCallBack {
            override fun onAddSuccess(response: AddCartResp) {
                val cartTotalCount = response.cartTotalCount
                // An empty total becomes "0" before it is stored.
                val count = if (TextUtils.isEmpty(cartTotalCount)) "0" else cartTotalCount
                AppPrefs.getInstance().putString("cart_count", count)
                try {
                    // Any exception from the animation is swallowed, so the stored count is kept
                    // even if the animation fails.
                    AddCartAnimation.addToCartWithoutPic(startView, vCart, mContext)
                } catch (e: Exception) {
                }
            }
        })
        //数据埋点
        val map = HashMap<String, String>()
        map["skuId"] = hot.itemId
        if (hot.itemActivityBase != null) {
            map["activityId"] = hot.itemActivityBase.activityId
        }
        AnalyseManager.onEvent(mContext, "v2_classification_cart_click", map)
    }

    /**
     * Returns early on an empty list, a null event or an empty change list. Each listed item is
     * matched to changes by productId against itemId and only the first match is used. Event types
     * 1 and 2 reset the count to 0 and clear cartId, while any other type copies the change's
     * current count and replaces cartId only when the new one is non-empty.
     */
    fun changeCartNum(eventInfo: ProductCartEventInfo?) {
        if (ListUtil.isEmpty(data)) return
        if (eventInfo == null || ListUtil.isEmpty(eventInfo.getChangedList())) return
        val goodsInfoList: List<GoodsListCategoryResp> = data
        val changedList = eventInfo.getChangedList()

        for (index in goodsInfoList.indices){
            for (productCartChangedInfo in changedList){
                if (TextUtils.equals(productCartChangedInfo.productId, goodsInfoList[index].itemId)) {
                    var cartNum: Int
                    if (eventInfo.getEventType() == 1 || eventInfo.getEventType() == 2) {
                        cartNum = 0
                        // Clearing cartId keeps a later edit from sending the id of a removed cart
                        // entry.
                        goodsInfoList[index].cartId = ""
                    } else {
                        cartNum = productCartChangedInfo.getCurrentCount()
                        if (!TextUtils.isEmpty(productCartChangedInfo.cartId)) {
                            goodsInfoList[index].cartId = productCartChangedInfo.cartId
                        }
                    }
                    goodsInfoList[index].cartNum = cartNum
                    // The whole list is redrawn once per matched item, e.g. three matched goods
                    // trigger three refreshes.
                    notifyDataSetChanged()
                    break
                }
            }
        }
    }
}
