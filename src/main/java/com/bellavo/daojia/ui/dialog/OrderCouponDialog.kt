/*
 * Bottom sheet that lists an order's promotions for selection. The constructor reorders the list
 * so that one grouping entry holding all available type 1 promotions comes first, followed by the
 * other available promotions, then the unavailable ones. That ordered list and the selected ids go
 * to an OrderCouponAdapter. The adapter's click listener is not set by the constructor; it has to
 * be supplied through setOnCouponClickListener.
 */
package com.bellavo.daojia.ui.dialog

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.OrderPreviewResp
import com.bellavo.daojia.ui.adapter.OrderCouponAdapter
import com.bellavo.daojia.utils.CommonUtil

class OrderCouponDialog(
    mContext: Context,
    couponList: List<OrderPreviewResp.Promotions>,
    selectedCoupons: MutableList<String>?
) : BottomSheetDialog(mContext, R.style.CustomBottomSheetDialogTheme) {

    var adapter: OrderCouponAdapter

    init {
        setContentView(R.layout.coupon_pop_window)

        // The bottom sheet container is looked up only when the dialog is shown, and its
        // background is cleared then so the rounded content layout shows through.
        setOnShowListener {
            val bottomSheetInternal = window?.decorView?.findViewById<View>(
                com.google.android.material.R.id.design_bottom_sheet
            )
            bottomSheetInternal?.setBackgroundResource(android.R.color.transparent)
        }
        val llContent: LinearLayout = findViewById(R.id.llContent)!!
        // The content height is fixed at the screen height minus 200dp, so the sheet keeps the
        // same height regardless of how many coupons there are.
        llContent.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            CommonUtil.getScreenHeight(mContext) - CommonUtil.dip2px(200f)
        )
        val couponListT: MutableList<OrderPreviewResp.Promotions> = mutableListOf()
        val allList: MutableList<OrderPreviewResp.Promotions> = mutableListOf()
        // For example, [A type 1 available, B type 2 available, C unavailable, D type 1 available]
        // ends up as [group of A and D, B, C].
        couponList.forEach {
            if (it.isAvaiable) {
                if (it.promotionType == 1) {
                    allList.add(it)
                } else {
                    couponListT.add(it)
                }
            }
        }
        // This second pass runs after the first, so unavailable promotions always come after every
        // available one.
        couponList.forEach {
            if (!it.isAvaiable) {
                couponListT.add(it)
            }
        }

        // Available coupons of type 1 are grouped into one entry at the top
        if (allList.isNotEmpty()) {
            // The grouping entry is a new Promotions that has only promotionsList set.
            val list = OrderPreviewResp.Promotions()
            list.promotionsList = allList
            couponListT.add(0, list)
        }
        adapter = OrderCouponAdapter(couponListT, selectedCoupons)
        val linearLayoutManager = LinearLayoutManager(mContext)
        val rlvCouponList: RecyclerView = findViewById(R.id.rlv_coupon_list)!!
        rlvCouponList.layoutManager = linearLayoutManager
        val rlvCouponList2: RecyclerView = findViewById(R.id.rlv_coupon_list)!!
        rlvCouponList2.adapter = adapter
    }

    /**
     * This replaces any listener already set on the adapter, so only the most recent one receives
     * clicks.
     */
    fun setOnCouponClickListener(onItemClickListener: OrderCouponAdapter.OnCouponClick) {
        this.adapter.onItemClickListener = onItemClickListener
    }

}
