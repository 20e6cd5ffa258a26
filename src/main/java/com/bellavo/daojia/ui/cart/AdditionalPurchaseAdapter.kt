/*
 * Shows the cart's add-on purchase section as a list whose rows come from typeList: a title row, a
 * horizontal goods strip and a vertical list of chosen goods. Each row type has its own holder,
 * and the two goods rows host nested RecyclerViews. Each nested adapter is built on its first bind
 * and then refreshed through its setNewData. setNewData swaps the section data and row types and
 * redraws everything. The selection listener must be set before the goods rows are first bound,
 * because it is handed to each nested adapter only when that adapter is created.
 */
package com.bellavo.daojia.ui.cart

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.ShoppingCartListResp
import com.bellavo.daojia.ui.enmu.CartGoodType
import com.bellavo.daojia.utils.H5PageUtils

class AdditionalPurchaseAdapter(
    private val mContext: Context,
    private var data: ShoppingCartListResp.AdditionalPurchase?,
    private var typeList: List<Int?>?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Row type values read from typeList. A null entry in typeList maps to DEFAULT.
     */
    companion object {
        const val DEFAULT = -1
        const val TITLE = 0
        const val GOODS = 1
        const val GOODS_CHOOSE = 2
    }

    /**
     * Each nested adapter is created once and then reused. Later binds only push new data into it,
     * so the layout manager and listener chosen at creation stay in place.
     */
    private var additionalPurchaseListAdapter: AdditionalPurchaseListAdapter? = null
    private var additionalPurchaseChooseAdapter: AdditionalPurchaseChoosedAdapter? = null
    private var goodsSelectListener: GoodsSelectListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TITLE -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_cart_additional_purchase_title, parent, false)
                TitleViewHolder(view)
            }
            GOODS -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_cart_additional_purchase_goods, parent, false)
                GoodsViewHolder(view)
            }
            else -> {
                val view = LayoutInflater.from(mContext)
                    .inflate(R.layout.layout_cart_additional_purchase_goods, parent, false)
                GoodsChooseViewHolder(view)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // While data is null, no row is bound, so recycled views keep whatever they showed before.
        val item = data ?: return
        if (holder is TitleViewHolder) {
            // 更改背景色
            holder.additionalPurchaseLayout
                .setBackgroundResource(
                    if (data?.chosenItems?.size == 0) {
                        R.drawable.shape_corner_6_white
                    } else {
                        R.drawable.shape_corner_6_white_top
                    }
                )

            item.moduleDesc?.let {
                holder.additionalPurchaseLabel.text =
                    CartGoodType.getName(it.moduleType)
                holder.additionalPurchaseTxt.text = it.desc
                // The button is hidden for a null or empty buttonDesc. Otherwise it shows that
                // text and opens the exchange activities page on click.
                holder.additionalPurchaseInfo.visibility =
                    if (it.buttonDesc.isNullOrEmpty()) View.GONE else View.VISIBLE
                if (it.buttonDesc.isNullOrEmpty().not()) {
                    holder.additionalPurchaseInfo.text = it.buttonDesc
                    holder.additionalPurchaseInfo.setOnClickListener {
                        H5PageUtils.exchangeActivities(mContext)
                    }
                }
            }

        } else if (holder is GoodsViewHolder) {
            if (additionalPurchaseListAdapter == null) {
                val manager = LinearLayoutManager(mContext)
                manager.orientation = LinearLayoutManager.HORIZONTAL
                holder.additionalPurchaseGoods.layoutManager = manager
                // The horizontal strip receives the whole AdditionalPurchase object, not just its
                // item list.
                additionalPurchaseListAdapter =
                    AdditionalPurchaseListAdapter(mContext, data, goodsSelectListener)
                holder.additionalPurchaseGoods.adapter = additionalPurchaseListAdapter
            } else
                additionalPurchaseListAdapter?.setNewData(item)
        } else if (holder is GoodsChooseViewHolder) {
            if (additionalPurchaseChooseAdapter == null) {
                val manager = LinearLayoutManager(mContext)
                manager.orientation = LinearLayoutManager.VERTICAL
                holder.additionalPurchaseChoose.layoutManager = manager
                additionalPurchaseChooseAdapter =
                    AdditionalPurchaseChoosedAdapter(mContext, data?.item, goodsSelectListener)
                // Turning off nested scrolling lets this inner vertical list move with the outer
                // list instead of scrolling on its own.
                holder.additionalPurchaseChoose.isNestedScrollingEnabled = false
                holder.additionalPurchaseChoose.adapter = additionalPurchaseChooseAdapter
                holder.additionalPurchaseChoose.background =
                    mContext.getDrawable(R.drawable.bg_fff4f4_bottom_10)
            } else
                additionalPurchaseChooseAdapter?.setNewData(data?.item)

        }


    }

    override fun getItemCount(): Int {
        // A null typeList gives zero rows. Otherwise there is one row per entry, null entries
        // included.
        return if (typeList != null) typeList?.size ?: 0 else 0
    }

    override fun getItemViewType(position: Int): Int {
        if (typeList != null) {
            // A null entry returns DEFAULT, which onCreateViewHolder sends to the chosen-goods
            // holder.
            val data = typeList?.get(position) ?: return DEFAULT
            return data
        }
        return -1
    }

    class TitleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val additionalPurchaseLayout: RelativeLayout by lazy { view.findViewById(R.id.additionalPurchaseLayout) }
        val additionalPurchaseLabel: TextView by lazy { view.findViewById(R.id.additionalPurchaseLabel) }
        val additionalPurchaseTxt: TextView by lazy { view.findViewById(R.id.additionalPurchaseTxt) }
        val additionalPurchaseInfo: TextView by lazy { view.findViewById(R.id.additionalPurchaseInfo) }
    }

    class GoodsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val additionalPurchaseGoods: RecyclerView by lazy { view.findViewById(R.id.purchaseRecyclerView) }
    }

    class GoodsChooseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val additionalPurchaseChoose: RecyclerView by lazy { view.findViewById(R.id.purchaseRecyclerView) }
    }

    /**
     * Replaces both the section data and the row types, then redraws every row. Existing nested
     * adapters receive the new data when their rows are bound again.
     */
    fun setNewData(
        dataNew: ShoppingCartListResp.AdditionalPurchase?,
        typeListNew: List<Int?>?
    ) {
        data = dataNew
        typeList = typeListNew
        notifyDataSetChanged()
    }

    /**
     * Only stores the listener. Nested adapters created before this call keep the listener they
     * were given, which may be null.
     */
    fun setGoodsSelectListener(goodsSelectListenerValues: GoodsSelectListener) {
        goodsSelectListener = goodsSelectListenerValues
    }

    /**
     * Callbacks passed to the nested adapters: one to add a goods item under an activity, one to
     * cancel a selection by goods and cart id.
     */
    interface GoodsSelectListener {
        fun addCartGoods(goodsId: String?, activityId: String?)
        fun cancelSelect(goodsId: String?, cartId: String?)
    }

}
