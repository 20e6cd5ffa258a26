/*
 * Shows hot-selling market goods in a RecyclerView, binding each MarketGoodsBean.Result to an
 * image, name, price and cart-button row. Cart button taps go through CartHelper. Every successful
 * add, edit or delete then calls cardAddNotice on the shared viewModelMarketPreferential, so
 * observers can react. Cart changes reported elsewhere come back through changeCartNum, which
 * replaces the matching item's cart and rebinds only that row. Binding and changeCartNum work on
 * the same Result objects held in dataList.
 */
package com.bellavo.daojia.ui.marketpeferential

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.AddCartResp
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.cart.AddCartCallBack
import com.bellavo.daojia.ui.cart.CartDeleteResponse
import com.bellavo.daojia.ui.cart.CartHelper
import com.bellavo.daojia.ui.cart.EditCartCallBack
import com.bellavo.daojia.ui.cart.ProductCartEventInfo
import com.bellavo.daojia.ui.marketpeferential.MarketPreferentialActivity.Companion.viewModelMarketPreferential
import com.bellavo.daojia.ui.view.GoodsImageView
import com.bellavo.daojia.ui.view.GoodsInfoCartBtnView
import com.bellavo.daojia.ui.view.MyTextView

/**
 * dataList may be null, and every method here treats null as an empty list: no rows, no binding
 * and no cart updates.
 */
class MarketHotAdapter(
    private val mContext: Context,
    private var dataList: MutableList<MarketGoodsBean.Result>?
) :
    RecyclerView.Adapter<MarketHotAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(mContext).inflate(
            R.layout.fragment_market_preferential_item_hot,
            parent,
            false
        )
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (dataList != null) dataList!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (dataList == null) {
            return
        }

        val result: MarketGoodsBean.Result = dataList!![position] ?: return
        val item: MarketGoodsBean.Item = result.item ?: return
        // For example, an item with stock 0 counts as sold out, and so does an item with
        // itemStatus 2 whatever its stock. The same flag drives both the image overlay and the
        // cart button state.
        val isGoodSaleOut =
            item.itemStatus == 2 || item.stock <= 0

        holder.marketHotGoodsImageView.setGoodImage(item.itemCover.toString())
        holder.marketHotGoodsImageView.setGoodLabel2()

        //已下架或无库存时显示售罄
        holder.marketHotGoodsImageView.setGoodSaleOut(isGoodSaleOut)

        holder.marketHotName.text = item.saleName.toString()
        val salePriceStr = item.salePrice
        if (salePriceStr > 0) {
            // salePrice is divided by 100 and printed with two decimals after a yen sign, so 1299
            // becomes ¥12.99. The span then shrinks only the first character, the sign, to 60%
            // size.
            val prinPrice = String.format("\u00a5%.2f", salePriceStr / 100.00)
            val spanStr = SpannableString(prinPrice)
            spanStr.setSpan(RelativeSizeSpan(0.6f), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
            holder.marketHotPrice.text = spanStr
        } else {
            // A zero or negative price clears the text, which also removes a price left over from
            // a recycled row.
            holder.marketHotPrice.text = ""
        }

        // Activity type and status, ship type and the current cart count are passed straight to
        // the button view, which decides what it shows. A new listener is attached on every bind,
        // so it always captures this row's result and item.
        holder.marketHotGoodsInfoCartBtnView.setGoodInfoCart(
            isGoodSaleOut,
            result?.activity?.activityType,
            result?.activity?.activityStatus,
            item.shipType,
            result.cart?.cartNum,
            object : GoodsInfoCartBtnView.CartNumListener {
                //数量增加【自动调用修改购物车接口】
                override fun numAdd(v: View) {
                    // result.cart is read when the button is tapped, not when the row is bound, so
                    // it sees any Cart that changeCartNum has since put on this Result. If there
                    // is no cart, the tap does nothing.
                    val cart = result.cart ?: return
                    val cartId = cart.cartId
                    val cartNum = cart.cartNum
                    //具体一个商品加入购物车
                    CartHelper.processEditCart(
                        mContext,
                        item.itemSkuId,
                        cartId,
                        cartNum,
                        true,
                        true,
                        object : EditCartCallBack {
                            override fun onDeleteSuccess(resp: CartDeleteResponse?) {
                                //不处理
                            }

                            override fun onEditSuccess(resp: AddCartResp?) {
                                //修改数量成功
                                viewModelMarketPreferential.cardAddNotice()
                            }
                        })
                }

                //数量减少【自动调用修改购物车接口】
                override fun numMinus(v: View) {
                    // Works like numAdd except that the fifth argument is false. Here both a
                    // delete and an edit count as a cart change, while numAdd ignores a delete.
                    val cart = result.cart ?: return
                    val cartId = cart.cartId
                    val cartNum = cart.cartNum
                    //具体一个商品从购物车减少
                    CartHelper.processEditCart(
                        mContext,
                        item.itemSkuId,
                        cartId,
                        cartNum,
                        false,
                        true,
                        object : EditCartCallBack {
                            override fun onDeleteSuccess(resp: CartDeleteResponse?) {
                                //删除商品成功
                                viewModelMarketPreferential.cardAddNotice()
                            }

                            override fun onEditSuccess(resp: AddCartResp?) {
                                //数量减少
                                viewModelMarketPreferential.cardAddNotice()
                            }
                        })
                }

                //添加商品到购物车--自动调用添加购物车接口
                override fun addCart(v: View) {
                    //商品加入购物车
                    CartHelper.processAddCart(
                        mContext,
                        item.itemSkuId,
                        object : AddCartCallBack {
                            override fun onAddSuccess(resp: AddCartResp?) {
                                //添加成功
                                viewModelMarketPreferential.cardAddNotice()
                            }
                        })
                }
            })

        // Opening the details screen passes only the SKU id as text, with empty strings for the
        // other two arguments.
        holder.itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                GoodsDetailsActivity.start(
                    mContext,
                    item.itemSkuId.toString(),
                    "",
                    ""
                )
            }
        })
    }


    /**
     * Each view is looked up on first access and then cached for the life of the holder, so
     * rebinding a recycled holder makes no further findViewById calls.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        //fragment_market_preferential_item_hot.xml的布局
        val marketHotGoodsImageView: GoodsImageView by lazy {
            itemView.findViewById(R.id.marketHotGoodsImageView)
        }
        val marketHotName: TextView by lazy {
            itemView.findViewById(R.id.marketHotName)
        }
        val marketHotPrice: MyTextView by lazy {
            itemView.findViewById(R.id.marketHotPrice)
        }
        val marketHotGoodsInfoCartBtnView: GoodsInfoCartBtnView by lazy {
            itemView.findViewById(R.id.marketHotGoodsInfoCartBtnView)
        }

    }

    /**
     * 购物车状态变化回调
     */
    fun changeCartNum(eventInfo: ProductCartEventInfo?) {
        try {
            if (dataList == null || dataList!!.isEmpty()) {
                return
            }

            //数量变化消息，更新对应数据
            if (eventInfo == null || eventInfo.changedList == null || eventInfo.changedList!!.isEmpty()) {
                return
            }

            //具体改变的商品数据集
            val productCartChangedInfoList = eventInfo.changedList!!
            // For each row, the first changed entry whose productId equals the row's itemSkuId is
            // applied, and break then moves on to the next row. If a product appears twice in the
            // changes, only its first entry is used. If the same SKU appears in several rows, each
            // of those rows is updated.
            for (i in 0 until dataList!!.size) {
                for (info in productCartChangedInfoList) {
                    if (info.productId != dataList!![i]?.item?.itemSkuId) continue

                    //事件类型1、2时购物车数量清零
                    if (eventInfo.eventType == 1 || eventInfo.eventType == 2) {
                        // The cart is replaced rather than edited. The new Cart has an empty id
                        // and count 0, and the next bind passes that count to the button view.
                        dataList!![i].cart = MarketGoodsBean.Cart("", 0)
                    } else {
                        // A missing or empty cartId from the event is stored as an empty string.
                        // For example, info with cartId null and currentCount 3 gives Cart("", 3).
                        val cartId =
                            if (TextUtils.isEmpty(info.cartId)) "" else info.cartId
                        //修改数量变更消息，currentCount代表该规格商品最新数量
                        dataList!![i].cart = MarketGoodsBean.Cart(cartId, info.currentCount)
                    }
                    // Only the matched row is rebound, which redraws its cart count without
                    // refreshing the rest of the list.
                    notifyItemChanged(i)
                    break
                }
            }
        } catch (e: Exception) {
        }

    }
}
