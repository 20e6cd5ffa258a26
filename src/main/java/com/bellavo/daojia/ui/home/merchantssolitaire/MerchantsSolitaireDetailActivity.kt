/*
 * Shows one store activity's header, its goods list and its orders, and turns the chosen goods
 * into an order preview. The presenter drives the flow: initView asks for the activity,
 * setMerchantsSolitaire stores its id and asks for the first goods page, and each
 * setMerchantsSolitaireGoods call either builds the list (page 1) or appends to it. Once the last
 * page arrives, the orders are requested. The flags isPreLoad and isEndGoods gate paging from the
 * scroll listener, and the cart counts live in goodsAdapter's items (chooseNum), which the cart
 * popup shares and a payment event clears.
 */
package com.bellavo.daojia.ui.home.merchantssolitaire

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.data.request.GoodsItem
import com.bellavo.daojia.data.request.OrderPreviewReq
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.activity.OrderSettlementActivity
import com.bellavo.daojia.ui.enmu.OrderTradeType
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireBean
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireGoodsBean
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireOrderBean
import com.bellavo.daojia.ui.view.TitleBar
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.ImgUtils
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.UserInfoUtils
import com.bellavo.daojia.utils.WxShareUtil

@YpAnalyse(name = "门店接龙")
class MerchantsSolitaireDetailActivity :
    BaseActivity<MerchantsSolitaireDetailPresenter>(),
    MerchantsSolitaireDetailContact.View {

    /**
     * Set when a goods response reports the end or gives no end flag; nothing resets it, so
     * scrolling loads no more pages after that.
     */
    private var isEndGoods: Boolean = false

    /**
     * Built on the first goods page that has items; the checkout and cart-icon listeners are
     * attached in the same step, so those listeners see it initialised.
     */
    private lateinit var goodsAdapter: MerchantsSolitaireDetailGoodsAdapter

    /**
     * Taken from the activity info and reused for goods paging, the order request, the share path
     * and the order preview request.
     */
    private var activityId: String? = null
    /**
     * Guards the scroll-to-bottom trigger: false until a goods response arrives and cleared when a
     * page request fires, so scrolling cannot stack requests.
     */
    private var isPreLoad = false

    override fun initPresenter() {
        mMerchantsSolitaireDetailPresenter = MerchantsSolitaireDetailPresenter(this, this)
    }

    private lateinit var mMerchantsSolitaireDetailPresenter: MerchantsSolitaireDetailPresenter

    override fun inflateContentView(): Int {
        return  R.layout.home_merchants_solitaire_details
    }

    /**
     * The activity request's answer arrives in setMerchantsSolitaire, which chains every later
     * request.
     */
    override fun initView(savedInstanceState: Bundle?) {

        findViewById<TitleBar>(R.id.nav_view).setTitle("门店接龙")

        mMerchantsSolitaireDetailPresenter.getMerchantsSolitaire()

    }

    override fun initData() {
    }

    /**
     * Fills the header from the bean, wires the share button, asks for the first goods page and
     * installs scroll paging; a null bean leaves the screen untouched.
     */
    override fun setMerchantsSolitaire(bean: MerchantsSolitaireBean?) {
        bean?.let { b ->
            val shortName =
                AppPrefs.getInstance()
                    .getString("home_short_name", "")
            // These prefs values have fallbacks when unset; they are read once here and captured
            // by the share click listener below.
            val cityCode =
                AppPrefs.getInstance()
                    .getString("home_city_code", "C350100")

            val shopId =
                AppPrefs.getInstance().getString("home_shop_id", "362")

            activityId = b.activityInfo?.id

            findViewById<TextView>(R.id.solitaireAddress).text = shortName
            findViewById<TextView>(R.id.solitaireActivityName).text = b.activityInfo?.name
            findViewById<TextView>(R.id.solitaireTimeBuy).text = "团购时间: ${b.activityInfo?.startDate}-${b.activityInfo?.endDate}"
            findViewById<TextView>(R.id.solitaireTimeGet).text = "提货时间: ${b.activityInfo?.pickUpDate}"

            // Sharing snapshots the header layout as an RGB_565 bitmap and sends it with a page
            // path built from the shop id, city code, short name and activityId.
            findViewById<TextView>(R.id.solitaireShare).setOnClickListener {
                findViewById<LinearLayout>(R.id.solitaireLayout)?.let { view ->
                    val b = ImgUtils.getBitmapFromView(view, Bitmap.Config.RGB_565)
                    WxShareUtil.getInstance(mContext)
                        .shareWxXcx(
                            b,
                            true, "/subPages/solitaire/index?shopId=$shopId&cityCode=$cityCode&shopName=$shortName&id=${activityId!!}",
                            "恭喜你获得一份专属优惠,点击参与>>"
                        )
                }
            }

            // No goods load if the activity has no id; the presenter's pageGoods later decides
            // whether the answer builds the list or appends to it.
            activityId?.let { mMerchantsSolitaireDetailPresenter.getMerchantsSolitaireGoods(it) }


            findViewById<NestedScrollView>(R.id.solitaireScrollView).setOnScrollChangeListener(
                object : NestedScrollView.OnScrollChangeListener {
                    override fun onScrollChange(
                        v: NestedScrollView?,
                        scrollX: Int,
                        scrollY: Int,
                        oldScrollX: Int,
                        oldScrollY: Int
                    ) {
                        try {
                            v?.let {
                                if (isPreLoad && !isEndGoods) {
                                    val contentHeight =
                                        it.getChildAt(0).measuredHeight
                                    val nestedHeight = it.measuredHeight
                                    // Only an exact bottom hit triggers loading: with content 2400
                                    // px tall in a 1600 px view, it fires at scrollY 800 but not
                                    // at 799.
                                    if (scrollY == contentHeight - nestedHeight) {
                                        // Cleared before the request so more scroll events at the
                                        // bottom fire no duplicates until the next goods response
                                        // sets it again.
                                        isPreLoad = false
                                        mMerchantsSolitaireDetailPresenter.getMerchantsSolitaireGoods(activityId!!)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                        }
                    }
                })
        }
    }

    /**
     * Handles each goods page: page 1 builds the list and its cart controls, and later pages are
     * appended. After any response, even a null bean, paging is re-armed, and a null or true isEnd
     * ends paging and loads the orders.
     */
    override fun setMerchantsSolitaireGoods(bean: MerchantsSolitaireGoodsBean?, isEnd: Boolean?) {
        bean?.let { b ->
            if (mMerchantsSolitaireDetailPresenter.pageGoods == 1) {
                // An empty first page hides the list and skips the adapter setup, so no cart
                // listeners are attached; the code after the let block still runs.
                if (b.items.isNullOrEmpty()) {
                    findViewById<RecyclerView>(R.id.solitaireGoods).visibility = View.GONE
                    return@let
                } else {
                    findViewById<RecyclerView>(R.id.solitaireGoods).visibility = View.VISIBLE
                }
                goodsAdapter =
                    MerchantsSolitaireDetailGoodsAdapter(
                        mContext,
                        b.items.toMutableList()
                    )
                findViewById<RecyclerView>(R.id.solitaireGoods).layoutManager = LinearLayoutManager(mContext)
                // Turned off so the list scrolls along with the outer NestedScrollView, whose
                // listener drives the paging.
                findViewById<RecyclerView>(R.id.solitaireGoods).isNestedScrollingEnabled = false
                (findViewById<RecyclerView>(R.id.solitaireGoods).itemAnimator as SimpleItemAnimator).supportsChangeAnimations =
                    false
                findViewById<RecyclerView>(R.id.solitaireGoods).adapter = goodsAdapter

                // Each quantity change in the list updates the cart hint from the adapter's num.
                goodsAdapter.setChooseGoods(object : MerchantsSolitaireDetailGoodsAdapter.ChooseGoods {
                    override fun choose() {
                        findViewById<TextView>(R.id.merchantsSolitaireCartHint).text =
                            "共" + goodsAdapter.num + "件商品"
                    }
                })

                // Checkout collects each item whose chooseNum is above zero, so items A:2, B:0 and
                // C:1 give a list of A and C. It then passes the request as JSON to the settlement
                // screen.
                findViewById<TextView>(R.id.merchantsSolitaireCartToPay).setOnClickListener {
                    if (goodsAdapter.num <= 0) {
                        T.show("请加购商品")
                        return@setOnClickListener
                    }
                    val req = OrderPreviewReq()
                    val list = arrayListOf<GoodsItem>()
                    for (i in 0 until goodsAdapter.dataList.size) {
                        if (goodsAdapter.dataList[i].chooseNum > 0) {
                            val item = GoodsItem()
                            item.itemId = goodsAdapter.dataList[i].itemId
                            item.quantity = goodsAdapter.dataList[i].chooseNum
                            list.add(item)
                        }
                    }
                    req.items = list
                    // The ship type and the pre-sale trade type are fixed for every order placed
                    // from this screen.
                    req.shipType = 1
                    req.tradeType = OrderTradeType.USER_PRE_SALE.type
                    req.activityId = activityId!!
                    req.isListStyle = true

                    OrderSettlementActivity.show(mContext, Gson().toJson(req))
                }

                // The cart icon does nothing while the cart is empty; otherwise it opens a popup
                // placed by the cart bar's on-screen y position.
                findViewById<RelativeLayout>(R.id.merchantsSolitaireCartIcon)?.setOnClickListener {
                    if (goodsAdapter.num <= 0) return@setOnClickListener
                    val position =
                        IntArray(2) //两个坐标，0代表x轴方向的坐标  1代表y轴方向的坐标 [0,0] 左上角
                    findViewById<LinearLayout>(R.id.merchantsSolitaireCartLayout).getLocationOnScreen(
                        position
                    )
                    val popUp = MerchantsSolitaireDetailPoPuWindow(mContext, position[1])
                    popUp.setData(goodsAdapter.dataList)
                    popUp.showPopView(findViewById<LinearLayout>(R.id.merchantsSolitaireCartLayout))
                    // Clearing asks for confirmation first; confirming closes both the dialog and
                    // the popup, then zeroes all counts.
                    popUp.setClearListener(object : MerchantsSolitaireDetailPoPuWindow.ClearListener {
                        override fun clear() {
                            AlertDialog.Builder(mContext)
                                .setMessage("清空购物车")
                                .setPositiveButton("清空") { dialog, _ ->
                                    dialog.dismiss()
                                    popUp.dismiss()
                                    goodCartClear()
                                }
                                .setNegativeButton("取消") { dialog, _ ->
                                    dialog.dismiss()
                                }
                                .setCancelable(true)
                                .create()
                                .show()
                        }
                    })
                    // Changes made in the popup update the hint and close the popup when the count
                    // reaches zero. They also push the popup's list back into goodsAdapter so both
                    // views stay in step.
                    popUp.adapter?.setChooseGoods(object : MerchantsSolitaireDetailGoodsAdapter.ChooseGoods {
                        override fun choose() {
                            findViewById<TextView>(R.id.merchantsSolitaireCartHint).text = "共" + popUp.adapter.num + "件商品"
                            if (popUp.adapter.num <= 0) popUp.dismiss()
                            goodsAdapter.setData(popUp.adapter.dataList)
                        }

                    })
                }

            } else {
                // Later pages only append; the adapter and listeners set up on page 1 stay in
                // place.
                goodsAdapter.addNewData(b.items)
            }
        }

        // Set even for a null bean or an empty page, which re-arms the scroll trigger.
        isPreLoad = true
        // A missing isEnd counts as the end, so paging stops and the order list is requested.
        if (isEnd == null || isEnd) {
            isEndGoods = true
            mMerchantsSolitaireDetailPresenter.getMerchantsSolitaireOrder(activityId!!)
        }
    }

    /**
     * Shows the order list, hiding it when there are no orders and leaving it unchanged when the
     * bean is null; each call replaces any earlier adapter.
     */
    override fun setMerchantsSolitaireOrder(bean: MerchantsSolitaireOrderBean?) {

        bean?.let { b ->

            if (b.orders.isNullOrEmpty()) {
                findViewById<RecyclerView>(R.id.solitaireOrder).visibility = View.GONE
                return@let
            } else {
                findViewById<RecyclerView>(R.id.solitaireOrder).visibility = View.VISIBLE
            }

            val adapter =
                MerchantsSolitaireDetailOrderAdapter(
                    mContext,
                    b.orders
                )
            findViewById<RecyclerView>(R.id.solitaireOrder).layoutManager =
                LinearLayoutManager(mContext)

            findViewById<RecyclerView>(R.id.solitaireOrder).isNestedScrollingEnabled = false
            findViewById<RecyclerView>(R.id.solitaireOrder).adapter = adapter
        }
    }


    /**
     * Zeroes each item's chooseNum in place and redraws the whole list, and resets the hint
     * directly to a zero count.
     */
    fun goodCartClear() {
        for (i in 0 until goodsAdapter.dataList.size) {
            goodsAdapter.dataList[i].chooseNum = 0
        }
        findViewById<TextView>(R.id.merchantsSolitaireCartHint).text = "共" + 0 + "件商品"
        goodsAdapter.notifyDataSetChanged()
    }

    /**
     * Receives the strings posted on this RxBus tag; only the code "0" clears the cart, and empty
     * or other codes leave it as it is.
     */
    @Subscribe(tags = [Tag("wx_pay")])
    fun payResult(code: String?) {
        if (!code.isNullOrEmpty() && code == "0") {
           goodCartClear()
        }
    }

    companion object {
        /**
         * When no user is logged in, it opens the login screen and returns without opening this
         * screen.
         */
        fun start(context: Context) {
            if (!UserInfoUtils.getUserIsLogin()) {
                AppManager.start(context, LoginActivity::class.java)
                return
            }
            val intent = Intent(context, MerchantsSolitaireDetailActivity::class.java)
            context.startActivity(intent)
        }
    }
}
