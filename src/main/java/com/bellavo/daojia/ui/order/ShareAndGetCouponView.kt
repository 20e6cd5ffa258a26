/*
 * A LinearLayout card that shows one promotional coupon from an order-coupon response and lets the
 * user claim it directly, or share a mini-program link first and then claim it. refreshView takes
 * the first available promotion and, when a share promotion exists, switches the card into share
 * mode; it stores mCouponInfo and mShareCouponInfo, which the click handlers read later. Claiming
 * posts a request through GwApi and, on success, swaps the action buttons for a received tag plus
 * "use" and "coupon list" buttons. Until refreshView has stored a coupon, the claim and share
 * clicks return without doing anything.
 */
package com.bellavo.daojia.ui.order

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bellavo.daojia.R
import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.MainActivity
import com.bellavo.daojia.ui.order.model.GetCouponRequest
import com.bellavo.daojia.ui.order.model.OrderCouponResponse
import com.bellavo.daojia.ui.order.model.PromotionCouponInfo
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.H5PageUtils
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.StringUtils
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.UserInfoUtils
import com.bellavo.daojia.utils.WxShareUtil
import java.util.Locale

class ShareAndGetCouponView : LinearLayout {
    /**
     * The coupon whose details are displayed and which getCoupon claims; always the first entry of
     * availablePromotion.
     */
    private var mCouponInfo: PromotionCouponInfo? = null
    /**
     * Set only in the share branch of refreshView; processShareAndGetCoupon reads its promotionId
     * for the shared link.
     */
    private var mShareCouponInfo: PromotionCouponInfo? = null

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Runs for both constructors: inflates the layout into this view and wires the four buttons.
     */
    init {
        LayoutInflater.from(context).inflate(R.layout.view_share_and_get_coupon, this)
        findViewById<TextView>(R.id.tv_share_at_once).setOnClickListener { processShareAndGetCoupon() }
        findViewById<TextView>(R.id.tv_get_at_once).setOnClickListener { getCoupon() }
        findViewById<TextView>(R.id.tv_use_at_once).setOnClickListener {
            // The stored value is compared with "5", and the default is also "5", so an unset
            // preference takes the first branch. That branch opens MainActivity at index 0 and
            // opens the free-shipping page only for businessType 2; any other value opens the
            // free-shipping page directly.
            if (TextUtils.equals(AppPrefs.getInstance().getString("home_merchantscope", "5"), "5")) {
                MainActivity.show(context, 0)
                if (mCouponInfo != null && mCouponInfo?.businessType == 2) {
                    PageRouter.openPageByUrl(context, "yp://nativeFreeShippingPage")
                }
            } else {
                PageRouter.openPageByUrl(context, "yp://nativeFreeShippingPage")
            }
        }
        findViewById<TextView>(R.id.tv_go_coupon).setOnClickListener { H5PageUtils.couponsPageList(context) }
    }

    fun refreshView(orderCouponResponse: OrderCouponResponse?) {
        // Null or empty input hides the whole card and returns before any field is touched.
        if (orderCouponResponse == null || ListUtil.isEmpty(orderCouponResponse.availablePromotion)) {
            visibility = GONE
            return
        }
        // Resets the post-claim state from showSuccessView so each refresh starts with a claim or
        // share button.
        findViewById<ImageView>(R.id.iv_coupon_received_tag).visibility = GONE
        findViewById<TextView>(R.id.tv_use_at_once).visibility = GONE
        findViewById<TextView>(R.id.tv_go_coupon).visibility = GONE
        mCouponInfo = orderCouponResponse.availablePromotion!![0]
        // A non-empty sharePromotion selects share mode (share button, friend hint); otherwise the
        // card shows the direct claim button.
        if (!ListUtil.isEmpty(orderCouponResponse.sharePromotion)) {
            findViewById<TextView>(R.id.tv_share_at_once).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_get_at_once).visibility = GONE
            findViewById<TextView>(R.id.tv_friend_coupon_hint).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_get_coupon_title).text = "分享得专属优惠"
            findViewById<TextView>(R.id.tv_get_coupon_sub_title).text = "分享成功后即可获得，数量有限，分享抢券"
            mShareCouponInfo = orderCouponResponse.sharePromotion!![0]
            findViewById<TextView>(R.id.tv_friend_coupon_hint).text = "好友将获得" + mShareCouponInfo?.promotionDesc + "的优惠券"
        } else {
            findViewById<TextView>(R.id.tv_get_at_once).visibility = VISIBLE
            findViewById<TextView>(R.id.tv_share_at_once).visibility = GONE
            findViewById<TextView>(R.id.tv_friend_coupon_hint).visibility = GONE
            findViewById<TextView>(R.id.tv_get_coupon_title).text = "领取您的专属优惠"
            findViewById<TextView>(R.id.tv_get_coupon_sub_title).text = "数量有限，先抢先得"
        }
        if (mCouponInfo != null) {
            findViewById<TextView>(R.id.tv_coupon_title).text = mCouponInfo?.promotionName
            if (mCouponInfo?.businessType == 1) {
                findViewById<TextView>(R.id.tv_coupon_sub_title).text = "限自提商品可用"
            } else {
                findViewById<TextView>(R.id.tv_coupon_sub_title).text = "限包邮商品可用"
            }
            // promotionFee is divided by 100 and formatted with two decimals, e.g. 1250 gives
            // "12.50", shown as "12" and ".50"; a null fee gives "0.00". Locale.US keeps the
            // separator a dot, which the literal split on "." relies on.
            val price = String.format(Locale.US, "%.2f", (mCouponInfo?.promotionFee ?: 0) / 100.0)
            val prices: List<String> = price.split(".")
            if (prices.isNotEmpty()) {
                findViewById<TextView>(R.id.tv_price_start).text = prices[0]
                if (prices.size > 1) {
                    findViewById<TextView>(R.id.tv_price_end).text = ".${prices[1]}"
                }
            }
            // Two positive durations give a relative window, e.g. effectiveTime 2 and vaildTime 7
            // read as valid from day 2 for 7 days. vaildTime alone counts from the claim day;
            // otherwise the fixed start and end dates are shown.
            if ((mCouponInfo?.vaildTime ?: 0) > 0 && (mCouponInfo?.effectiveTime ?: 0) > 0) {
                findViewById<TextView>(R.id.tv_coupon_time_hint).text = "有效期：领取第${mCouponInfo?.effectiveTime}天有效，有效期${mCouponInfo?.vaildTime}天"
            } else if ((mCouponInfo?.vaildTime ?: 0) > 0) {
                findViewById<TextView>(R.id.tv_coupon_time_hint).text = "有效期：领取当天有效，有效期${mCouponInfo?.vaildTime}天"
            } else {
                findViewById<TextView>(R.id.tv_coupon_time_hint).text = "有效期：${mCouponInfo?.promotionStartDate} - ${mCouponInfo?.promotionEndDate}"
            }
        }
    }

    private fun getCoupon() {
        if (mCouponInfo == null) {
            return
        }
        // The request body is {"promotion": [one entry]} holding this coupon's promotionId and
        // user type as a string.
        val paramMap: MutableMap<String, Any> = HashMap()
        val getCouponRequests: MutableList<GetCouponRequest> = ArrayList()
        val getCouponRequest = GetCouponRequest()
        getCouponRequest.promotionId = mCouponInfo?.promotionId
        getCouponRequest.userType = mCouponInfo?.promotionUserType.toString()
        getCouponRequests.add(getCouponRequest)
        paramMap["promotion"] = getCouponRequests
        // On success a toast is shown, and the success state appears only when the view's context
        // is not reported destroyed. On error only the message is shown, so the claim button stays
        // and can be pressed again.
        GwApi.get().oneKeyGetNewComeWelfare(paramMap).compose(RxHelper.handleResultGw2())
                .subscribe(object : RxSubscribe<String>(null, null) {
                    override fun _onNext(str: String) {
                        T.show("领取成功")
                        if (!CommonUtil.activityIsDestroy(this@ShareAndGetCouponView.context)) {
                            showSuccessView()
                        }
                    }

                    override fun _onError(message: String) {
                        T.show(message)
                    }
                })
    }

    private fun processShareAndGetCoupon() {
        if (mShareCouponInfo == null) {
            return
        }
        // Nothing happens unless the share coupon has a non-empty promotionId.
        if (!TextUtils.isEmpty(mShareCouponInfo?.promotionId)) {
            val hostUrl = AppConstant.H5_HOST_MARKET
            // The H5 share URL carries the current user id and the share promotion id; it is
            // encoded so it can sit as the src query value of the mini-program webview path.
            val encodeUrl = StringUtils.encoder(hostUrl + "/share.html#/coupon?userId=" + UserInfoUtils.getUserId() + "&promotionId=" + mShareCouponInfo?.promotionId)
            val path = "/pages/webview/index?src=$encodeUrl"
            WxShareUtil.getInstance(context).shareWxXcx("https://cdn.example/app_icon/app_share_image.png", path, "www", "[红包消息]送你1张超值神券>>")
            // Claim the coupon shortly after the share sheet has been opened
            postDelayed({ getCoupon() }, 1000)
        }
    }

    /**
     * Post-claim state; refreshView hides these three views again on its next call.
     */
    private fun showSuccessView() {
        findViewById<TextView>(R.id.tv_get_at_once).visibility = GONE
        findViewById<TextView>(R.id.tv_share_at_once).visibility = GONE
        findViewById<ImageView>(R.id.iv_coupon_received_tag).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_use_at_once).visibility = VISIBLE
        findViewById<TextView>(R.id.tv_go_coupon).visibility = VISIBLE
    }
}
