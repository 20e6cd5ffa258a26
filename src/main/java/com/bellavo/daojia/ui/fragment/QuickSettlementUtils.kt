/*
 * Builds and fills a bottom quick-checkout bar for the shopping cart, then starts checkout from
 * it. initViewQuick inflates the bar into a parent, hidden at first, and picks which widgets show
 * through toSection. getQuickSettelement then fetches a cart summary for the stored shop id and
 * either keeps the bar hidden or hands the summary to setViewData, which fills the texts and wires
 * the clicks. Tapping checkout calls the start callback and then cartListQuery, which loads the
 * full cart, builds an order preview request and opens OrderSettlementActivity. The singleton
 * holds shared state: a weak share listener and a single discount popup, so initViewQuick must
 * produce the view before getQuickSettelement fills it.
 */
package com.bellavo.daojia.ui.fragment

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.bellavo.daojia.R
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.request.GoodsItem
import com.bellavo.daojia.data.request.OrderPreviewReq
import com.bellavo.daojia.data.response.QuickSettlementBean
import com.bellavo.daojia.data.response.ShoppingCartListResp
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.activity.MainActivity
import com.bellavo.daojia.ui.activity.OrderSettlementActivity
import com.bellavo.daojia.ui.enmu.OrderTradeType
import com.bellavo.daojia.ui.view.CartPopUpWindow
import com.bellavo.daojia.ui.view.ShadowLayout
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.L
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.UserInfoUtils
import java.lang.ref.WeakReference

/**
 * 底部购物车
 */
object QuickSettlementUtils {

    private const val TAG = "QuickSettlementUtils"
    /**
     * Held weakly so the singleton does not keep the listener alive; once it is collected, share
     * taps do nothing.
     */
    private var onclickShare: WeakReference<OnclickShare>? = null

    /**
     * Same as the three-argument overload with toSection false: the total-count label shows, while
     * the share, cart and cart-count widgets stay hidden.
     */
    @JvmStatic
    fun initViewQuick(mContext: Context?, parent: ViewGroup?) =
        initViewQuick(mContext, parent, false)

    @JvmStatic
    @Suppress("UNUSED_VARIABLE")
    fun initViewQuick(mContext: Context?, parent: ViewGroup?, toSection: Boolean): View? {
        var view: View? = null
        if (mContext == null || parent == null) {
            return null
        } else {
            L.d(TAG, "初始化了~~~~~~~")
            try {
                // Clearing first means repeated calls leave exactly one bar in parent.
                parent.removeAllViews()
                val mInflater = LayoutInflater.from(mContext)
                // attachToRoot is false, so inflate returns the bar itself, which is added to
                // parent at the end after its visibilities are set.
                view = mInflater.inflate(R.layout.cart_quick_settlement, parent, false)

                val layout_quick = view.findViewById(R.id.layout_quick) as RelativeLayout
                // Kept hidden until a non-empty summary reaches setViewData.
                layout_quick.visibility = View.GONE

                val total_num = view.findViewById(R.id.total_num) as TextView
                total_num.visibility = if (toSection) View.GONE else View.VISIBLE

                val quick_share = view.findViewById(R.id.quickShare) as TextView
                quick_share.visibility = if (toSection) View.VISIBLE else View.GONE

                val quick_cart = view.findViewById(R.id.quickCart) as TextView
                quick_cart.visibility = if (toSection) View.VISIBLE else View.GONE

                val quick_cart_num = view.findViewById(R.id.quickCartNum) as TextView
                quick_cart_num.visibility = if (toSection) View.VISIBLE else View.GONE

                parent.addView(view)
            } catch (e: Exception) {
                L.d(TAG, "Exception~~~~~~~$e")
            }

        }
        return view
    }

    /**
     * 快捷购物车 的接口
     * @param mContext
     * @param view
     */
    @JvmStatic
    @Synchronized
    fun getQuickSettelement(mContext: Context?, view: View?, onclickOrderSettlement: OnclickOrderSettlement?) {
        L.d(TAG, "开始请求接口了哦~~~~~~~是否登录" + UserInfoUtils.getUserIsLogin() + "---mContext=" + mContext + "-----view=" + view)
        // No request is made for a logged-out user, and the bar keeps whatever visibility it
        // already had.
        if (mContext == null || view == null || !UserInfoUtils.getUserIsLogin()) {
            return
        }

        val map = HashMap<String, String>()
        // Shop id comes from preferences, with a fixed fallback when none is stored.
        map["shopId"] = AppPrefs.getInstance().getString("home_shop_id", "362")

        GwApi.get()
            .getQuickSelement(map)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<QuickSettlementBean>(null, null) {
                override fun _onNext(quickSettelementBean: QuickSettlementBean?) {
                    // An empty cart or a missing price string hides the bar; for example, a
                    // cartTotalCount of 0 hides it even when both prices are present.
                    if (quickSettelementBean == null
                        || quickSettelementBean.cartTotalCount == 0
                        || quickSettelementBean.itemTotalPrice.isNullOrEmpty()
                        || quickSettelementBean.totalPrice.isNullOrEmpty()
                    ) {
                        val layout_quick = view.findViewById(R.id.layout_quick) as RelativeLayout
                        layout_quick.visibility = View.GONE
                    } else {
                        setViewData(mContext, view, quickSettelementBean, onclickOrderSettlement)
                    }
                }

                // A failed request also leaves the bar hidden rather than showing stale figures.
                override fun _onError(message: String?) {
                    val layout_quick = view.findViewById(R.id.layout_quick) as RelativeLayout
                    layout_quick.visibility = View.GONE
                }
            })
    }

    /**
     * One popup is shared by every bar. It is created on the first tap and cleared on dismiss, so
     * the next tap builds a new one from the bar's position at that moment.
     */
    private var mDiscountDesPop: CartPopUpWindow? = null

    /**
     * 设置快捷结算数据
     */
    @Suppress("DEPRECATION")
    private fun setViewData(
        mContext: Context?,
        view: View?,
        quickSettelementBean: QuickSettlementBean?,
        onclickOrderSettlement: OnclickOrderSettlement?
    ) {
        L.d(TAG, "开始设置了哦~~~~~~~")
        if (mContext == null || view == null || quickSettelementBean == null) {
            return
        }
        val layout_quick = view.findViewById(R.id.layout_quick) as RelativeLayout
        // Each call sets the listeners again, replacing those from earlier calls, so they capture
        // the latest summary.
        layout_quick.visibility = View.VISIBLE
        val quickShare = view.findViewById(R.id.quickShare) as TextView
        quickShare.setOnClickListener {
            onclickShare?.get()?.onShare()
        }

        val quickCart = view.findViewById(R.id.quickCart) as TextView
        quickCart.setOnClickListener {
            MainActivity.show(mContext, 3)
        }

        val quickCartNum = view.findViewById(R.id.quickCartNum) as TextView
        quickCartNum.text = quickSettelementBean.cartTotalCount.toString()

        val total_num = view.findViewById(R.id.total_num) as TextView
        total_num.text = "共" + quickSettelementBean.cartTotalCount + "件商品"

        val tv_all_price = view.findViewById(R.id.tv_all_price) as TextView
        tv_all_price.text = quickSettelementBean.totalPrice.toString()

        val tv_all_discount = view.findViewById(R.id.tv_all_discount) as TextView
        // The discount is shown as a raw string behind a ¥ sign, while the total above is shown
        // without one; the popup receives the total with the sign added.
        tv_all_discount.text = "¥" + quickSettelementBean.itemDiscountPrice

        val ll_root_all_discount_info = view.findViewById(R.id.ll_root_all_discount_info) as LinearLayout
        ll_root_all_discount_info.setOnClickListener {
            if (mDiscountDesPop == null) {
                val location = IntArray(2)
                // location[1] is the on-screen y of the bar's shadow layout, which sets where the
                // popup is placed.
                view.findViewById<ShadowLayout>(R.id.sl_bottom).getLocationOnScreen(location)
                mDiscountDesPop = CartPopUpWindow(mContext, location[1])
            }
            // On dismiss, the arrow turns back up and the field is cleared, so a later tap creates
            // a fresh popup.
            mDiscountDesPop?.setOnDismissListener {
                view.findViewById<ImageView>(R.id.iv_discount_arrow)
                    .setImageResource(com.bellavo.daojia.R.drawable.ic_orange_arrow_up)
                mDiscountDesPop = null
            }
            view.findViewById<ImageView>(R.id.iv_discount_arrow)
                .setImageResource(com.bellavo.daojia.R.drawable.ic_orange_arrow_down)
            mDiscountDesPop?.refreshDiscountData(
                quickSettelementBean.promotions,
                quickSettelementBean.itemTotalPrice,
                "¥${quickSettelementBean.totalPrice}"
            )
            mDiscountDesPop?.showPopView(view.findViewById(R.id.sl_bottom))
        }

        // The discount row shows only when a discount string exists and the promotions list is
        // non-empty.
        ll_root_all_discount_info.visibility =
            if (quickSettelementBean.itemDiscountPrice.isNullOrEmpty()
                || quickSettelementBean.promotions == null
                || quickSettelementBean.promotions!!.isEmpty()
            ) View.GONE
            else View.VISIBLE

        val order_settlement = view.findViewById(R.id.order_settlement) as TextView
        // Without a callback, tapping checkout does nothing.
        order_settlement.setOnClickListener {
            if (onclickOrderSettlement != null) {
                onclickOrderSettlement.orderSettlementStart()
                cartListQuery(mContext, onclickOrderSettlement)
            }
        }
    }

    interface OnclickShare {
        fun onShare()
    }

    interface OnclickOrderSettlement {
        fun orderSettlementStart()
        fun orderSettlementEnd()
    }


    /**
     * 设置分享的点击事件
     * @param mOnclickShare
     */
    fun setOnclickShare(mOnclickShare: OnclickShare) {
        onclickShare = WeakReference(mOnclickShare)
    }


    /**
     * Convenience entry without progress callbacks; a null context is ignored.
     */
    @JvmStatic
    @Synchronized
    fun cartListQuery(mContext: Context?) {
        if (mContext != null) {
            cartListQuery(mContext, null)
        }
    }

    /**
     * 查询购物车【订单结算】
     * @param mContext
     */
    @Synchronized
    fun cartListQuery(mContext: Context?, onclickOrderSettlement: OnclickOrderSettlement?) {
        // Without a context there is nothing to open the settlement screen from, so no request is
        // sent.
        if (mContext == null) {
            return
        }

        val map = HashMap<String, String>()
        map["shopId"] = AppPrefs.getInstance().getString("home_shop_id", "362")
        // City code is read alongside the shop id, each with its own stored fallback.
        map["cityCode"] = AppPrefs.getInstance().getString("home_city_code", "C350100")

        GwApi.get()
            .cartList(map)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<ShoppingCartListResp>(null, null) {
                override fun _onNext(shoppingCartListResp: ShoppingCartListResp?) {
                    // The end callback fires before any checks, including for a null response, so
                    // each orderSettlementStart is paired with an end; the error path at the
                    // bottom does the same.
                    onclickOrderSettlement?.orderSettlementEnd()
                    if (shoppingCartListResp == null) {
                        return
                    }

                    val data = mutableListOf<GoodsItem>()

                    //真实购买的商品
                    for (i in shoppingCartListResp.cartModules.indices) {
                        for (j in shoppingCartListResp.cartModules[i].item.indices) {
                            if (shoppingCartListResp.cartModules[i].item[j].selected) {
                                val goodsItem = GoodsItem()
                                goodsItem.itemId =
                                    shoppingCartListResp.cartModules[i].item[j].itemId
                                goodsItem.quantity =
                                    shoppingCartListResp.cartModules[i].item[j].num
                                data.add(goodsItem)
                            }
                        }
                    }

                    // This check runs before the additional-purchase items are added, so those
                    // items alone never start a checkout.
                    if (data.size == 0) {
                        T.show("请选择要购买的商品")
                        return;
                    }
                    //滞销区默认选中的商品
                    for (i in shoppingCartListResp.additionalPurchase.item.indices) {
                        val goodsItem = GoodsItem()
                        goodsItem.itemId =
                            shoppingCartListResp.additionalPurchase.item[i].itemId
                        goodsItem.quantity =
                            shoppingCartListResp.additionalPurchase.item[i].num
                        val mActivityId = shoppingCartListResp.additionalPurchase.moduleDesc.activityId
                        goodsItem.activityId = mActivityId
                        data.add(goodsItem)
                    }

                    val tOrderPreviewReq = OrderPreviewReq()
                    tOrderPreviewReq.items = data
                    // Ship type is fixed at 1, and the trade type marks the order as bought from
                    // the cart.
                    tOrderPreviewReq.shipType = 1
                    tOrderPreviewReq.tradeType = OrderTradeType.USER_CART_BUY.type
                    // The request travels to the settlement screen as a JSON string.
                    val req = Gson().toJson(tOrderPreviewReq)

                    OrderSettlementActivity.show(mContext, req)
                }

                override fun _onError(message: String?) {
                    T.show(message)
                    onclickOrderSettlement?.orderSettlementEnd()
                }
            })
    }
}
