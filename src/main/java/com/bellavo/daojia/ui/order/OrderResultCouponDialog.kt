/*
 * A dialog that cannot be cancelled, which lists claimable coupons and claims all of them in one
 * request. The init block inflates the layout, wires the close and confirm buttons and attaches
 * the adapter, so refreshNewData can use the views. refreshNewData sizes the list, hands the
 * coupons to OrderResultCouponAdapter and rebuilds mCouponRequestList. The confirm button sends
 * that list to GwApi.oneKeyGetNewComeWelfare.
 */
package com.bellavo.daojia.ui.order

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bellavo.daojia.R
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.order.model.GetCouponRequest
import com.bellavo.daojia.ui.order.model.PromotionCouponInfo
import com.bellavo.daojia.ui.widget.LinearDecoration
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.ScreenUtil
import com.bellavo.daojia.utils.T

/**
 * 一键领取优惠券
 */
class OrderResultCouponDialog(context: Context) : Dialog(context, R.style.CommonDialog) {
    private lateinit var mRlRootCoupon: RelativeLayout
    private lateinit var mRvCouponData: RecyclerView
    private lateinit var mOrderResultCouponAdapter: OrderResultCouponAdapter
    /**
     * Holds one GetCouponRequest per coupon passed to the last refresh. Only refreshNewData fills
     * it, and the confirm button reads it.
     */
    private var mCouponRequestList: ArrayList<GetCouponRequest> = ArrayList()

    /**
     * 刷新最新优惠券数据
     * @param promotionCouponList
     */
    fun refreshNewData(promotionCouponList: List<PromotionCouponInfo>?) {
        // Clearing first keeps repeated refreshes from piling up duplicate requests. On a null or
        // empty list, this clear is the only step taken.
        mCouponRequestList.clear()
        if (!ListUtil.isEmpty(promotionCouponList)) {

            // 调整高度
            if (mRvCouponData.layoutParams != null) {
                // With three or more coupons the list is capped at 275dp and scrolls; with one or
                // two it wraps its content.
                if (promotionCouponList != null && promotionCouponList.size > 2) {
                    // 大于两张控制个高度
                    mRvCouponData.layoutParams.height = ScreenUtil.dip2Px(275f)
                } else {
                    mRvCouponData.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            mOrderResultCouponAdapter.refreshNewData(promotionCouponList)

            // 优惠券请求列表---提交需要
            for (promotionCoupon in promotionCouponList!!) {
                val couponRequest = GetCouponRequest()
                couponRequest.promotionId = promotionCoupon.promotionId
                // promotionUserType is sent in its string form.
                couponRequest.userType = promotionCoupon.promotionUserType.toString()
                mCouponRequestList.add(couponRequest)
            }
        }
    }

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_order_result_coupon, null)
        setContentView(view)
        // Neither a back press nor an outside touch closes the dialog, so only the close icon or
        // the confirm button dismisses it.
        setCancelable(false)

        // 关闭
        val ivClose = view.findViewById<ImageView>(R.id.iv_close_dialog)
        ivClose?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (isShowing) {
                    dismiss()
                }
            }
        })

        // 领取
        val tvConfirm = view.findViewById<TextView>(R.id.tv_coupon_dialog_confirm)
        tvConfirm?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                val requestMap: MutableMap<String, Any> = HashMap()
                // All coupons go in one call under the key promotion. The outcome is reported only
                // by a toast: a fixed message on success, or the error message on failure.
                requestMap["promotion"] = mCouponRequestList
                GwApi.get().oneKeyGetNewComeWelfare(requestMap).compose(RxHelper.handleResultGw2<String>())
                        .subscribe(object : RxSubscribe<String>(null, null) {
                            override fun _onNext(str: String) {
                                T.show("领取成功")
                            }

                            override fun _onError(message: String) {
                                T.show(message)
                            }
                        })
                // The dialog closes as soon as the request starts, without waiting for its result.
                if (isShowing) {
                    dismiss()
                }
            }
        })
        mRlRootCoupon = view.findViewById(R.id.rl_root_coupon)
        mRvCouponData = view.findViewById(R.id.rv_coupon_data)

        // 配置Item之间的间距
        mRvCouponData.addItemDecoration(LinearDecoration(DividerItemDecoration.VERTICAL, ScreenUtil.dip2Px(10f), ContextCompat.getColor(context, R.color.transparent)))
        // The adapter and layout manager are attached during construction, so refreshNewData can
        // be called as soon as the constructor returns.
        mOrderResultCouponAdapter = OrderResultCouponAdapter(context)
        mRvCouponData.adapter = mOrderResultCouponAdapter
        mRvCouponData.layoutManager = LinearLayoutManager(context)
    }
}
