/*
 * Shows up to four neighbor-buy products in a RecyclerView row, each with a rank tag, image, name,
 * price and either an add-to-cart button or a plus/minus counter. Binding reads the list given to
 * setNewDataAndRefresh. Taps on the cart buttons go through CartHelper, whose callbacks either
 * play the fly-to-cart animation toward mVCartLocation or post the new cart total on RxBus under
 * "shopping_cart_count". changeCartNum writes cart events from elsewhere back onto the held items
 * and rebinds only the rows that changed. Item and cart taps also log analytics events chosen by
 * typeShow.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.data.response.AddCartResp
import com.bellavo.daojia.data.rxbus.RxBus
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.cart.AddCartCallBack
import com.bellavo.daojia.ui.cart.CartDeleteResponse
import com.bellavo.daojia.ui.cart.CartHelper
import com.bellavo.daojia.ui.cart.EditCartCallBack
import com.bellavo.daojia.ui.cart.ProductCartEventInfo
import com.bellavo.daojia.ui.home.model.NeighborBuyProductInfo
import com.bellavo.daojia.ui.view.MyTextView
import com.bellavo.daojia.ui.widget.RatioImageView
import com.bellavo.daojia.utils.AddCartAnimation
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.ScreenUtil

/**拼邻购商品信息
 */
class NeighborBuyProductAdapter(private val mContext: Context, val mVCartLocation: View,
                                private val mNeedAddCartAnimation: Boolean = true,
                                private val typeShow: Int = 0) : RecyclerView.Adapter<NeighborBuyProductAdapter.ViewHolder>() {
    /**
     * Kept as the caller's list, and changeCartNum changes cartId and cartNum on these same item
     * objects.
     */
    private var mNeighborBuyList: List<NeighborBuyProductInfo>? = null
    /**
     * Indexed by adapter position, so the first four positions each get their own tag image.
     */
    private val mTagImageArray = intArrayOf(
                R.drawable.tag_neighbor_buy_num_1,
                R.drawable.tag_neighbor_buy_num_2,
                R.drawable.tag_neighbor_buy_num_3,
                R.drawable.tag_neighbor_buy_num_4)

    /**
     * Values for typeShow; the default of 0 matches neither, so taps log no analytics event in
     * that case.
     */
    companion object TYPE {
        const val HOME_NEIGHBOR = 1
        const val CART_NEIGHBOR = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.item_neighbor_buy_product, parent, false)
        val holder = ViewHolder(view)
        // Splits the screen width, less 70dp, evenly across four items; on a 1080px screen where
        // 70dp is 210px, (1080 - 210) / 4 gives 217px per item.
        val itemWith = (ScreenUtil.getScreenWidth() - ScreenUtil.dip2Px(70f)) / 4
        // Replaces the inflated layout params so each item takes the computed fixed width whatever
        // the parent is.
        holder.itemView.layoutParams = ViewGroup.LayoutParams(itemWith, ViewGroup.LayoutParams.WRAP_CONTENT)
        return holder
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Positions past the end of the tag array get no tag, which keeps the index in range.
        if (position < mTagImageArray.size) {
            holder.ivNumTag.setImageResource(mTagImageArray[position])
        }
        if (null != mNeighborBuyList) {
            // Listeners are set again on every bind and capture this item, so a recycled holder
            // acts on the product it now shows.
            val neighborBuyInfo = mNeighborBuyList!![position]
            if (null != neighborBuyInfo) {
                GlideUtils.load(mContext, neighborBuyInfo.itemCover, holder.ivProductImg)
                holder.tvProductName.text = neighborBuyInfo.saleName
                // salePrice is in cents, so 1299 becomes "12.99".
                val priceStr = String.format("%.2f", neighborBuyInfo.salePrice/100.0)
                holder.tvSalePrice.text = priceStr
                // itemStatus 2 counts as unavailable, the same as zero stock; the add-to-cart
                // click below checks the same condition.
                if (neighborBuyInfo.saleStock > 0 && neighborBuyInfo.itemStatus != 2) {
                    //正常状态
                    holder.tvAddCart.setBackgroundResource(R.drawable.gradient_add_cart)
                    holder.tvAddCart.text = "加入购物车"
                } else {
                    //售罄
                    holder.tvAddCart.text = "已售罄"
                    holder.tvAddCart.setBackgroundResource(R.drawable.gradient_add_cart_sold_out)
                }
                //数量,是否显示减号
                processOperation(holder, neighborBuyInfo.cartNum)
                holder.itemView.setOnClickListener {
                    when (typeShow) {
                        HOME_NEIGHBOR -> { AnalyseManager.onEvent(mContext, "v2_home_neighbor_goods_click", mutableMapOf("skuId" to neighborBuyInfo.itemId)) }
                        CART_NEIGHBOR -> { AnalyseManager.onEvent(mContext, "v2_cart_neighbor_goods_click", mutableMapOf("skuId" to neighborBuyInfo.itemId)) }
                    }
                    val intent = Intent(mContext, GoodsDetailsActivity::class.java)
                    intent.putExtra("isGroupDetail", true)
                    intent.putExtra("item_id", neighborBuyInfo.itemId)
                    mContext.startActivity(intent)
                }
                // Sends the current cartId and cartNum; a minus tap may end in onDeleteSuccess,
                // and the shown count changes only when changeCartNum later updates the item.
                holder.ivProductMinus.setOnClickListener {
                    processEditCart(it, neighborBuyInfo, false)
                    addCartAnalyse(neighborBuyInfo.itemId)
                }
                holder.ivProductAdd.setOnClickListener {
                    processEditCart(it, neighborBuyInfo, true)
                    addCartAnalyse(neighborBuyInfo.itemId)
                }
                holder.tvAddCart.setOnClickListener {
                    // A sold-out item keeps its button visible but ignores taps, so no request is
                    // made and no analytics event is logged.
                    if (neighborBuyInfo.saleStock <= 0 || neighborBuyInfo.itemStatus == 2) return@setOnClickListener
                    processAddCart(it, neighborBuyInfo)
                    addCartAnalyse(neighborBuyInfo.itemId)
                }
            }
        }
    }

    /**
     * Logs the cart tap for the screen chosen by typeShow; any exception from analytics is caught
     * here so it cannot interrupt the cart action.
     */
    private fun addCartAnalyse(skuId:String) {
        try {
            when (typeShow) {
                HOME_NEIGHBOR -> {  AnalyseManager.onEvent(mContext, "v2_home_neighbor_cart_click", mutableMapOf("skuId" to skuId))}
                CART_NEIGHBOR -> {  AnalyseManager.onEvent(mContext, "v2_cart_neighbor_cart_click", mutableMapOf("skuId" to skuId))}
            }
        }catch (e : Exception) {}

    }

    /**
     * Both success paths turn an empty cartTotalCount into "0" before any total is posted.
     */
    private fun processEditCart(startView: View, productItem: NeighborBuyProductInfo, isAdd: Boolean) {
        CartHelper.processEditCart(mContext, productItem.itemId, productItem.cartId, productItem.cartNum, isAdd, object : EditCartCallBack {
            override fun onEditSuccess(addCartResp: AddCartResp) {
                var total = addCartResp.cartTotalCount
                if (TextUtils.isEmpty(total)) {
                    total = "0"
                }
                // An add with animation leaves the count to the animation's end; a minus, or an
                // add with animation turned off, broadcasts the new cart total here.
                if ((isAdd) && mNeedAddCartAnimation) {
                    //加入购物车动画
                    try {
                        AddCartAnimation.addToCartWithoutPic(startView, mVCartLocation, mContext)
                    } catch (e: Exception) { }
                } else {
                    //广播购物车商品数量
                    RxBus.get().post("shopping_cart_count", total)
                }
            }

            // A delete posts the total every time, because no animation runs when an item is
            // removed.
            override fun onDeleteSuccess(deleteResponse: CartDeleteResponse) {
                //广播购物车商品数量
                var total = deleteResponse.cartTotalCount
                if (TextUtils.isEmpty(total)) {
                    total = "0"
                }
                RxBus.get().post("shopping_cart_count", total)
            }
        })
    }

    /**
     * Unlike processEditCart, this reads the total only when no animation is played.
     */
    private fun processAddCart(startView: View, productItem: NeighborBuyProductInfo) {
        CartHelper.processAddCart(mContext, productItem.itemId, object : AddCartCallBack {
            override fun onAddSuccess(addCartResp: AddCartResp) {
                if (mNeedAddCartAnimation) {
                    //加入购物车动画
                    try {
                        AddCartAnimation.addToCartWithoutPic(startView, mVCartLocation, mContext)
                    } catch (e: Exception) { }
                } else {
                    //广播购物车商品数量
                    var total = addCartResp.cartTotalCount
                    if (TextUtils.isEmpty(total)) {
                        total = "0"
                    }
                    RxBus.get().post("shopping_cart_count", total)
                }
            }
        })
    }

    /**
     * tvCartNum is set only while the counter is visible; when it is hidden, the old text stays.
     */
    private fun processOperation(holder: ViewHolder, cartNum: Int) {
        if (cartNum > 0) {
            holder.tvAddCart.visibility = View.GONE
            holder.llRootAddOrMinus.visibility = View.VISIBLE
            holder.tvCartNum.text = cartNum.toString() + ""
        } else {
            holder.tvAddCart.visibility = View.VISIBLE
            holder.llRootAddOrMinus.visibility = View.GONE
        }
    }

    /**
     * Passing null empties the row; notifyDataSetChanged redraws every item because the whole list
     * is replaced.
     */
    fun setNewDataAndRefresh(neighborBuyList: List<NeighborBuyProductInfo>?) {
        mNeighborBuyList = neighborBuyList
        notifyDataSetChanged()
    }

    /**
     * For each held item, finds the first changed entry whose productId equals the item's itemId,
     * then sets the item's cartNum and rebinds only that row. Event types 1 and 2 reset the count
     * to 0 and clear cartId. Any other type uses currentCount and keeps the old cartId if the
     * event has none. For example, type 0 with currentCount 3 and an empty cartId leaves cartId
     * unchanged and shows 3 in the counter.
     */
    fun changeCartNum(info: ProductCartEventInfo?) {
        if (!ListUtil.isEmpty(mNeighborBuyList) && null != info) {
            if (!ListUtil.isEmpty(info.changedList)) {
                val changedList = info.changedList
                for (i in 0  until mNeighborBuyList!!.size) {
                    for (changedInfo in changedList) {
                        if (TextUtils.equals(changedInfo.productId, mNeighborBuyList!![i].itemId)) {
                            var num = 0
                            if (info.eventType == 2 || info.eventType == 1) {
                                num = 0
                                mNeighborBuyList!![i].cartId = ""
                            } else {
                                num = changedInfo.currentCount
                                if (!TextUtils.isEmpty(changedInfo.cartId)) {
                                    mNeighborBuyList!![i].cartId = changedInfo.cartId
                                }
                            }
                            //更新数据
                            mNeighborBuyList!![i].cartNum = num
                            notifyItemChanged(i)
                            // Ends the inner loop at the first match, so an item is updated at
                            // most once even when changedList lists its product twice.
                            break
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        // Six items give 4, two give 2, and a null list gives 0.
        val size = if (null != mNeighborBuyList) mNeighborBuyList!!.size else 0
        //最多显示4个
        return if (size > 4) 4 else size
    }

    /**
     * Finds each child view once when the holder is created, so binding needs no further lookups.
     */
    class ViewHolder(view: View) : BaseViewHolder(view) {
        var ivProductImg: RatioImageView = view.findViewById<View>(R.id.iv_product_img) as RatioImageView//商品图片
        var ivNumTag: ImageView = view.findViewById<View>(R.id.iv_num_tag) as ImageView//序号标签
        var tvProductName: TextView = view.findViewById<View>(R.id.tv_product_name) as TextView//商品名称
        var tvSalePrice: MyTextView = view.findViewById<View>(R.id.tv_sale_price) as MyTextView//商品销售价
        var ivProductMinus: ImageView = view.findViewById<View>(R.id.iv_product_minus) as ImageView//减号
        var tvCartNum: TextView = view.findViewById<View>(R.id.tv_cart_num) as TextView//数量
        var ivProductAdd: ImageView = view.findViewById<View>(R.id.iv_product_add) as ImageView//加号
        var llRootAddOrMinus: LinearLayout = view.findViewById<View>(R.id.ll_root_add_or_minus) as LinearLayout//加减号容器
        var tvAddCart: TextView = view.findViewById<View>(R.id.tv_add_cart) as TextView//加入购物车
    }
}
