/*
 * Binds a list of discounted goods to rows that each show an image, an info block and a cart
 * button. Cart button taps go through CartHelper, and every success handler except the add-button
 * delete callback calls cardAddNotice on the activity's static view model. addDataList appends
 * later pages to the same mutable dataList. changeCartNum writes cart changes from events back
 * into the matching rows' cart field and redraws them.
 */
package com.bellavo.daojia.ui.marketpeferential

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.AddCartResp
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.cart.AddCartCallBack
import com.bellavo.daojia.ui.cart.CartDeleteResponse
import com.bellavo.daojia.ui.cart.CartHelper
import com.bellavo.daojia.ui.cart.EditCartCallBack
import com.bellavo.daojia.ui.cart.ProductCartEventInfo
import com.bellavo.daojia.ui.view.GoodsImageView
import com.bellavo.daojia.ui.view.GoodsInfoCartBtnView
import com.bellavo.daojia.ui.view.GoodsInfoView

/**
 * dataList may be null, in which case the adapter shows no rows and addDataList cannot append to
 * it.
 */
class MarketGoodsAdapter(private val mContext: Context, private var dataList: MutableList<MarketGoodsBean.Result?>?) : RecyclerView.Adapter<MarketGoodsAdapter.ViewHolder>(){
    /**
     * Holds the row count from before the most recent append and is used as the start index of the
     * insert notification.
     */
    private var listPosition: Int = 0
    /**
     * Each view is looked up with findViewById only the first time it is read, then cached for the
     * life of the holder.
     */
    class ViewHolder(view : View): RecyclerView.ViewHolder(view){
        // 商品图片
        val marketGoodsImageView : GoodsImageView by lazy { view.findViewById(R.id.marketGoodsImageView) }
        // 商品信息
        val marketGoodsInfoView : GoodsInfoView by lazy { view.findViewById(R.id.marketGoodsInfoView) }
        //商品购物车信息
        val marketGoodsInfoCartBtnView : GoodsInfoCartBtnView by lazy { view.findViewById(R.id.marketGoodsInfoCartBtnView) }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(mContext).inflate(R.layout.fragment_market_preferential_item_goods,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Rows whose entry or item is null bind nothing.
        dataList?.get(position)?.let { bean ->
            bean.item?.let { item ->
                val isEmpty = (item.itemStatus == 2) || (item.stock <= 0)
                // 商品图片
                holder.marketGoodsImageView.setGoodImage(item.itemCover.toString())
                // 设置售罄遮罩
                holder.marketGoodsImageView.setGoodSaleOut(isEmpty)
                // 设置图片标签
                holder.marketGoodsImageView.setGoodImageTag(bean.resourceTag?.tagValue)

                // Collects each non-null tagValue from resourceWordTag and skips null tags, so a
                // list of three tags with one null yields two labels.
                val itemList = mutableListOf<String>()
                if (!bean.resourceWordTag.isNullOrEmpty()) {
                    bean.resourceWordTag?.let {
                        it.forEach { iterator ->
                            iterator?.tagValue?.let { tagString ->
                                itemList.add(tagString)
                            }
                        }
                    }
                }
                //  商品信息
                holder.marketGoodsInfoView.setGoodInfoName(item.saleName.toString(), null)
                //  限购信息
                if (bean.todaySoldStock > 0 || !bean.activity?.limitBuyTag.isNullOrEmpty()) {
                    // The line shows when either value exists, so a sold count of 0 still shows if
                    // a limit tag is present.
                    holder.marketGoodsInfoView.setGoodInfoBuyNumAndLimit("${bean.todaySoldStock}", bean.activity?.limitBuyTag.toString())
                } else {
                    // Passing nulls hides both the sold count and the limit text.
                    holder.marketGoodsInfoView.setGoodInfoBuyNumAndLimit(null, null)
                }
                //  标签信息
                holder.marketGoodsInfoView.setGoodInfoLabel(item.couponDesc,itemList)
                //传入0不显示价格
                if (item.salePrice > 0.0) {
                    // 商品显示价格
                    holder.marketGoodsInfoView.setGoodInfoPrice(String.format("%.2f", item.salePrice / 100.0))
                } else {
                    // A sale price of 0 or below hides the price. Otherwise the price in cents is
                    // shown in yuan, so 1990 becomes "19.90".
                    holder.marketGoodsInfoView.setGoodInfoPrice(null)
                }
                //传入0不显示原价
                if (item.originPrice > 0.0 && item.originPrice > item.salePrice) {
                    // 商品显示原价格,带划线
                    holder.marketGoodsInfoView.setGoodInfoPriceOrigin(String.format("¥%.2f", item.originPrice / 100.0))
                } else {
                    // The struck-through original price shows only when it is above the sale
                    // price, so 2500 against 1990 gives "¥25.00", while an equal price is hidden.
                    holder.marketGoodsInfoView.setGoodInfoPriceOrigin(null)
                }
                // The button view gets the sold-out flag, the activity type and status, the ship
                // type and the cart count, and reports add, minus and first-add taps through the
                // listener.
                holder.marketGoodsInfoCartBtnView.setGoodInfoCart(isEmpty,bean.activity?.activityType,bean.activity?.activityStatus ,item.shipType, bean.cart?.cartNum,
                    object : GoodsInfoCartBtnView.CartNumListener {
                    override fun numAdd(view: View) {
                        // Incrementing needs an existing cart entry, because the edit call uses
                        // its cartId and current count.
                        if (bean.cart == null) return
                        // The first boolean is true here and false in numMinus, which marks the
                        // direction of the edit.
                        CartHelper.processEditCart(
                            mContext,
                            item.itemSkuId,
                            bean.cart!!.cartId,
                            bean.cart!!.cartNum,
                            true,
                            true,
                            object : EditCartCallBack {
                                override fun onEditSuccess(resp: AddCartResp) {
                                    MarketPreferentialActivity.viewModelMarketPreferential.cardAddNotice()
                                }

                                // A delete result is not acted on after an increment.
                                override fun onDeleteSuccess(resp: CartDeleteResponse) {

                                }
                            }
                        )
                    }

                    override fun numMinus(view: View) {
                        if (bean.cart == null) return
                        CartHelper.processEditCart(
                            mContext,
                            item.itemSkuId,
                            bean.cart!!.cartId,
                            bean.cart!!.cartNum,
                            false,
                            true,
                            object : EditCartCallBack {
                                // A decrement can delete the entry or edit it, and both results
                                // refresh the view model.
                                override fun onDeleteSuccess(resp: CartDeleteResponse) {
                                    MarketPreferentialActivity.viewModelMarketPreferential.cardAddNotice()
                                }
                                override fun onEditSuccess(resp: AddCartResp) {
                                    MarketPreferentialActivity.viewModelMarketPreferential.cardAddNotice()
                                }
                            }
                        )
                    }

                    override fun addCart(view: View) {
                        // Used when the item has no cart entry yet. Only the SKU id is sent.
                        CartHelper.processAddCart(mContext, item.itemSkuId,
                            object : AddCartCallBack {
                                override fun onAddSuccess(resp: AddCartResp) {
                                    MarketPreferentialActivity.viewModelMarketPreferential.cardAddNotice()
                                }
                            }
                        )
                    }
                })
                // Tapping anywhere on the row opens the details screen for the item's SKU, passing
                // two empty strings.
                holder.itemView.setOnClickListener(object : View.OnClickListener{
                    override fun onClick(v: View?) {
                        GoodsDetailsActivity.start(mContext,item.itemSkuId.toString(),"","")
                    }

                })
            }
        }
    }

    /**
     * Takes the old size as the insert start, so 10 rows plus 5 new ones gives
     * notifyItemRangeInserted(10, 5). Null or empty input changes nothing, and exceptions are
     * swallowed.
     */
    fun addDataList(dataList: List<MarketGoodsBean.Result>?) {
        try {
            listPosition= this.dataList?.size?: 0
            if (dataList != null && dataList.size > 0) {
                this@MarketGoodsAdapter.dataList?.addAll(dataList)
                notifyItemRangeInserted(listPosition, dataList.size)
            }
        } catch (e: Exception) {
        }
    }

    /**
     * For each row, the first changed product whose id equals the row's SKU replaces that row's
     * cart. Several rows with the same SKU are all updated, and exceptions are swallowed.
     */
    fun changeCartNum(eventInfo: ProductCartEventInfo?) {
        try {
            if (dataList.isNullOrEmpty()) return
            if (eventInfo == null || eventInfo.changedList.isNullOrEmpty()) return
            for (index in dataList!!.indices){
                for (productCartInfo in eventInfo.changedList) {
                    if (productCartInfo.productId == dataList?.get(index)?.item?.itemSkuId){
                        // 事件类型 1、2 时清空购物车信息
                        dataList!![index]!!.cart =
                            if (eventInfo.eventType == 1
                                || eventInfo.eventType == 2
                            ) {
                                // Event types 1 and 2 reset the row to an empty cart id with a
                                // count of 0.
                                MarketGoodsBean.Cart("",0)
                            } else {
                                // Other event types copy the event's cart id, turning a null or
                                // empty id into "", along with currentCount.
                                MarketGoodsBean.Cart(if (productCartInfo.cartId.isNullOrEmpty()) "" else productCartInfo.cartId,productCartInfo.currentCount)
                            }
                        notifyItemChanged(index)
                        // Stops scanning the changed list for this row after the first match.
                        break
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
