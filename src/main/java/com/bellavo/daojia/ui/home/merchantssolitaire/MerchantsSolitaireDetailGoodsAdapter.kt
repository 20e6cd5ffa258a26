/*
 * Shows goods in a RecyclerView with image, name, optional limit tag, sale price and
 * struck-through original price, and lets the user pick a quantity for each item. Quantities live
 * on each item's own chooseNum field, so the adapter and whoever holds the list share that
 * selection state. Each tap changes chooseNum, rebinds the row with notifyItemChanged and then
 * calls the ChooseGoods listener, so the host can read chooseCount (items chosen) or num (total
 * units). When isGoodsList is false, rows with nothing chosen are hidden, so only chosen goods are
 * shown.
 */
package com.bellavo.daojia.ui.home.merchantssolitaire

import android.content.Context
import android.graphics.Paint
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireGoodsItem
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.T

/**
 * isGoodsList decides whether the add button and limit tag appear and whether unchosen rows stay
 * visible.
 */
class MerchantsSolitaireDetailGoodsAdapter(
    private val mContext: Context,
    dataList: MutableList<MerchantsSolitaireGoodsItem>,
    private val isGoodsList: Boolean = true,
) : RecyclerView.Adapter<MerchantsSolitaireDetailGoodsAdapter.ViewHolder>() {

    var dataList = dataList
        private set

    //选中的数量
    var chooseCount = 0
        private set

    /**
     * Called after every quantity change; while it is null, changes go unreported.
     */
    private var mChooseGoods: ChooseGoods? = null

    interface ChooseGoods {
        fun choose()
    }

    /**
     * Each view is looked up on first access and then cached for the life of the holder.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val solitaireItemLayout: ConstraintLayout by lazy {
            itemView.findViewById(R.id.solitaireItemLayout)
        }
        val solitaireItemGoodsImg: ImageView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsImg)
        }
        val solitaireItemGoodsName: TextView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsName)
        }
        val solitaireItemGoodsLimit: TextView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsLimit)
        }
        val solitaireItemGoodsPrice: TextView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsPrice)
        }
        val solitaireItemGoodsPriceLine: TextView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsPriceLine)
        }
        val solitaireItemGoodsBuy: TextView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsBuy)
        }
        val solitaireItemGoodsBuyLayout: LinearLayout by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsBuyLayout)
        }
        val solitaireItemGoodsBuyAdd: ImageView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsBuyAdd)
        }
        val solitaireItemGoodsBuyLessen: ImageView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsBuyLessen)
        }
        val solitaireItemGoodsBuyTxt: TextView by lazy {
            itemView.findViewById(R.id.solitaireItemGoodsBuyTxt)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Recounts before rows are bound, so chooseCount reflects items whose chooseNum was
        // already set when the list arrived.
        setChooseCount()
        val view =
            LayoutInflater.from(mContext)
                .inflate(R.layout.home_merchants_solitaire_details_item_goods, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Holders are recycled, so a row hidden for one unchosen item must be made visible again
        // before another item is bound into it.
        holder.solitaireItemLayout.visibility = View.VISIBLE

        val item = dataList[position]

        //图片
        GlideUtils.load(mContext, "" + item.itemCover, holder.solitaireItemGoodsImg)
        // Opening details passes an empty activity id when itemActivityBase is null.
        holder.solitaireItemGoodsImg.setOnClickListener {
            //点击打开详情
            GoodsDetailsActivity.start(
                mContext,
                item.itemId.toString(),
                item.itemActivityBase?.activityId?.toString() ?: "",
                ""
            )
        }

        //名字
        holder.solitaireItemGoodsName.text = item.saleName

        //限购
        if (!item.itemActivityBase?.limitBuyTag.isNullOrEmpty() && isGoodsList) {
            holder.solitaireItemGoodsLimit.visibility = View.VISIBLE
            holder.solitaireItemGoodsLimit.text = item.itemActivityBase?.limitBuyTag
        } else {
            holder.solitaireItemGoodsLimit.visibility = View.GONE
        }

        //售价
        val txt = "\u00a5%.2f".format((item.salePrice / 100.00))
        val span = SpannableString(txt)
        // The span starts at index 1, so the digits are drawn 1.6 times larger while the currency
        // sign keeps its normal size.
        span.setSpan(RelativeSizeSpan(1.6f), 1, txt.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        holder.solitaireItemGoodsPrice.text = span

        //划线价
        holder.solitaireItemGoodsPriceLine.text = "\u00a5%.2f".format((item.originPrice / 100.00))
        // The strike flag is OR-ed in so the paint's other flags are kept.
        holder.solitaireItemGoodsPriceLine.paint.flags =
            holder.solitaireItemGoodsPriceLine.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        if (item.chooseNum == 0) {
            if (isGoodsList) {
                holder.solitaireItemGoodsBuy.visibility = View.VISIBLE
                holder.solitaireItemGoodsBuyLayout.visibility = View.GONE
                //添加
                holder.solitaireItemGoodsBuy.setOnClickListener {
                    //添加商品
                    T.show("加购成功")
                    // Going from zero to one adds a chosen item, so the count is recomputed before
                    // the row rebinds into the quantity controls.
                    item.chooseNum = 1
                    setChooseCount()
                    notifyItemChanged(position)
                    mChooseGoods?.choose()
                }
            } else {
                // In the chosen-goods view, an item with nothing chosen has its content hidden.
                holder.solitaireItemLayout.visibility = View.GONE
            }
        } else {
            holder.solitaireItemGoodsBuy.visibility = View.GONE
            holder.solitaireItemGoodsBuyLayout.visibility = View.VISIBLE

            //减少
            holder.solitaireItemGoodsBuyLessen.setOnClickListener {
                // Keeps the quantity from going below zero.
                if (item.chooseNum <= 0) {
                    return@setOnClickListener
                }
                item.chooseNum = item.chooseNum - 1
                // chooseCount counts items, not units, so it changes only when an item drops from
                // one to zero; going from 3 to 2 leaves it as it is.
                if (item.chooseNum == 0) {
                    setChooseCount()
                }
                notifyItemChanged(position)
                mChooseGoods?.choose()
            }
            holder.solitaireItemGoodsBuyTxt.text = item.chooseNum.toString()

            //添加
            holder.solitaireItemGoodsBuyAdd.setOnClickListener {
                // Raising a quantity that is already above zero never changes how many items are
                // chosen, so no recount is needed.
                item.chooseNum = item.chooseNum + 1
                notifyItemChanged(position)
                mChooseGoods?.choose()
            }

        }
    }


    /**
     * Appends to the current list in place, without recounting chosen items.
     */
    fun addNewData(dataNew: List<MerchantsSolitaireGoodsItem>) {
        // 在原有的数据上增加新数据
        dataList.addAll(dataNew)
        notifyDataSetChanged()
    }

    /**
     * Uses the given list itself as the backing data and recounts chosen items from it.
     */
    fun setData(dataNew: MutableList<MerchantsSolitaireGoodsItem>) {
        // 替换为新数据
        this.dataList = dataNew
        setChooseCount()
        notifyDataSetChanged()
    }

    /**
     * Counts items with a positive chooseNum; an empty list leaves the count at 0.
     */
    fun setChooseCount() {
        chooseCount = 0
        if (dataList.isNotEmpty()) {
            val size = dataList.size
            for (index in 0 until size) {
                if (dataList[index].chooseNum > 0) {
                    chooseCount += 1
                }
            }
        }
    }

    /**
     * Sums units rather than items; for example, chooseNum values 2, 0 and 3 give num 5, while
     * chooseCount is 2.
     */
    val num: Int get() {
        var chooseCount = 0
        if (dataList.isNotEmpty()) {
            val size = dataList.size
            for (index in 0 until size) {
                if (dataList[index].chooseNum > 0) {
                    chooseCount += dataList[index].chooseNum
                }
            }
        }
        return chooseCount
    }


    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    fun setChooseGoods(chooseGoods: ChooseGoods) {
        this.mChooseGoods = chooseGoods
    }

}
