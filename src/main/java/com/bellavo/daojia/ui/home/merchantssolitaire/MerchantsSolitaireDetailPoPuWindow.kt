/*
 * Full-width popup listing the goods chosen in a solitaire activity, at a height given by the
 * caller. Construction inflates the layout, dismisses the popup when its outer layout is tapped,
 * and makes the window focusable and touchable outside. setData must run before adapter is read,
 * since it creates the goods adapter, binds it to the RecyclerView and points the clear button at
 * the ClearListener stored by setClearListener. The list's height grows with the adapter's
 * chooseCount and stops at four rows.
 */
package com.bellavo.daojia.ui.home.merchantssolitaire

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireGoodsItem

class MerchantsSolitaireDetailPoPuWindow(private val mContext: Context, height: Int) : PopupWindow(View.inflate(mContext, R.layout.layout_popup_merchants_solitaire, null),
        ViewGroup.LayoutParams.MATCH_PARENT, height,true){
    /**
     * Created only in setData; reading adapter before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mMerchantsSolitaireDetailGoodsAdapter: MerchantsSolitaireDetailGoodsAdapter
    private var mClearListener: ClearListener? = null

    /**
     * Default  constructor of pop window
     */
    init{
        contentView.findViewById<RelativeLayout>(R.id.poPuMerchantsLayout).setOnClickListener {
                dismiss()
            }

        /* 设置弹出窗口特征 */
        isOutsideTouchable = true
        // Lets the popup extend past the screen's bounds.
        isClippingEnabled = false
        this.isFocusable = true
        this.setBackgroundDrawable(BitmapDrawable())
    }

    /**
     * PopView to show
     * @param view
     */
    fun showPopView(view:View?){
        // Does nothing when the popup is already showing or there is no anchor; otherwise places
        // the window at the top-left of the anchor's window.
        if (!isShowing) {
            if (view != null) {
                showAtLocation(view, Gravity.NO_GRAVITY, 0, 0)
            }
        }
    }

    fun setData(dataList:List<MerchantsSolitaireGoodsItem>){
        // The click only notifies the listener, which is left to empty the list; a later setData
        // replaces this click listener.
        contentView.findViewById<TextView>(R.id.poPuMerchantsClear).setOnClickListener {
            mClearListener?.clear()
        }
        mMerchantsSolitaireDetailGoodsAdapter =  MerchantsSolitaireDetailGoodsAdapter(mContext,dataList.toMutableList(),false)
        contentView.findViewById<RecyclerView>(R.id.poPuMerchantsRecyclerView).layoutManager = object : LinearLayoutManager(mContext) {
            override fun onMeasure(recycler: RecyclerView.Recycler, state: RecyclerView.State, widthSpec: Int, heightSpec: Int) {
                try {
                    // Each row counts as 105 dp rounded to pixels. At density 3.0 that is 315 px,
                    // so chooseCount 2 gives 630 px and any count above 4 is held at 1260 px. An
                    // empty list falls back to default measuring.
                    if (state.itemCount > 0) {
                        setMeasuredDimension(widthSpec ,
                                if (mMerchantsSolitaireDetailGoodsAdapter.chooseCount>4)
                            //设置recyclerview的高度
                            (105 * mContext.resources.displayMetrics.density + 0.5f).toInt() * 4
                                else
                                ((105 * mContext.resources.displayMetrics.density + 0.5f).toInt() * mMerchantsSolitaireDetailGoodsAdapter.chooseCount)
                        )
                    } else {
                        super.onMeasure(recycler, state, widthSpec, heightSpec)
                    }
                } catch (e: Exception) {
                }

            }
        }
        // The cast throws if the list has no SimpleItemAnimator; with change animations off,
        // changed rows are rebound in place without a crossfade.
        val itemAnimator: RecyclerView.ItemAnimator? =  contentView.findViewById<RecyclerView>(R.id.poPuMerchantsRecyclerView).itemAnimator//关闭item变更动画
        (itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        contentView.findViewById<RecyclerView>(R.id.poPuMerchantsRecyclerView).adapter = mMerchantsSolitaireDetailGoodsAdapter
    }

    val adapter: MerchantsSolitaireDetailGoodsAdapter
        get() = mMerchantsSolitaireDetailGoodsAdapter

    /**
     * set clear listener
     * @param clearListener
     */
    fun setClearListener(clearListener:ClearListener){
        mClearListener = clearListener
    }

    interface ClearListener {
        fun clear()
    }
}
