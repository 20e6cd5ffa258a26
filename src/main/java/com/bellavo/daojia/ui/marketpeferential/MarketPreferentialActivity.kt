/*
 * Shows a market discount screen: a view model loads tab content, and the entries whose metaValue
 * JSON has a title become two mirrored tab bars. Each tab has a hot-items grid, always loaded with
 * the first raw entry's id, and a paged goods list loaded with the selected tab's id.
 * Pull-to-refresh reloads page 1. Load-more pages on until the response marks the end, then waits
 * and asks the view model for a next-tab notice, whose observer moves one tab on. The view model
 * sits in a companion lateinit that initPresenter sets and initView reads. Cart-count and pay
 * results arrive as RxBus subscriptions.
 */
package com.bellavo.daojia.ui.marketpeferential

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.gson.Gson
import com.gyf.barlibrary.ImmersionBar
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.data.response.AdContentModel
import com.bellavo.daojia.data.response.ContentResource
import com.bellavo.daojia.data.response.HomeFloorResp
import com.bellavo.daojia.ui.cart.ProductCartEventInfo
import com.bellavo.daojia.ui.fragment.QuickSettlementUtils
import com.bellavo.daojia.ui.presenter.EmptyPresent
import com.bellavo.daojia.ui.view.GoodsInfoBack
import com.bellavo.daojia.ui.widget.FloatBuyHintView
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.ImgUtils
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.NoLeakHandler
import com.bellavo.daojia.utils.WxShareUtil

@YpAnalyse(name = "菜场特惠模块")
class MarketPreferentialActivity : BaseActivity<EmptyPresent>() {
    /**
     * Tab positions run 0..tabIndexMax over tabContentList; tabIndexMax is the titled tab count
     * minus one, and tabIndexCurrent is the selected position.
     */
    var tabIndexMax = 0
    var tabIndexCurrent = 0
    /**
     * tabId is the selected titled entry's contentId as a string and drives the goods list;
     * tabIdFirst comes from the raw list's first entry, even if that entry has no title.
     */
    var tabId: String? = null
    var tabIdFirst: String? = null


    private var marketHotAdapter: MarketHotAdapter? = null
    private var marketGoodsAdapter: MarketGoodsAdapter? = null
    /**
     * pageNum is the 1-based goods page; isEnd comes from the last goods response and makes
     * load-more advance the tab instead of paging.
     */
    var pageNum = 1
    var isEnd = false


    /**
     * contentListData is the raw tab content, while tabContentList keeps only titled entries, so
     * tab position i maps to tabContentList[i], not contentListData[i].
     */
    var contentListData: List<ContentResource.ContentData>? = null
    private val tabContentList = ArrayList<ContentResource.ContentData>()
    /**
     * Returned by initViewQuick and handed back to getQuickSettelement each time the quick
     * settlement bar is refreshed.
     */
    private var viewAddView: View? = null
    /**
     * Records whether the title layout is currently faded in, so a fade only starts when the
     * scroll position crosses the threshold.
     */
    var isShowFlag = false

    /**
     * Shows the loading indicator while a quick settlement order runs and hides it when it ends.
     */
    private val onclickOrderSettlement = object :
        QuickSettlementUtils.OnclickOrderSettlement {
        override fun orderSettlementStart() {
            showLoading()
        }

        override fun orderSettlementEnd() {
            hideLoading()
        }
    }
    /**
     * Captures the root layout as an RGB_565 bitmap and passes it to shareWxXcx with a page path
     * and share text; nothing is shared if the root view is not found.
     */
    private val onclickShare = object : QuickSettlementUtils.OnclickShare {
        override fun onShare() {
            val view = findViewById<RelativeLayout>(R.id.marketPreferentialLayoutRoot)
            view?.apply {
                val shareBitmap = ImgUtils.getBitmapFromView(this, Bitmap.Config.RGB_565)
                WxShareUtil.getInstance(mContext).shareWxXcx(
                    shareBitmap, true, "tdPages/market/index", "优鲜特价菜场，菜场特惠就是便宜"
                )
            }

        }
    }

    companion object {
        private const val BUY_RECORD_HINT = "buyRecordHint"

        /**
         * Static, so it holds whichever activity instance ran initPresenter last; reading it
         * before that throws UninitializedPropertyAccessException.
         */
        lateinit var viewModelMarketPreferential: MarketPreferentialViewModel

        /**
         * The response is stored as a serializable extra; passing null is allowed and simply skips
         * the order hint in initView.
         */
        fun start(context: Context, homeFloorResp: HomeFloorResp?) {
            val intent = Intent(Intent(context, MarketPreferentialActivity::class.java))
            intent.putExtra(BUY_RECORD_HINT, homeFloorResp)
            context.startActivity(intent)
        }

    }

    override fun inflateContentView(): Int {
        return R.layout.activity_market_preferential
    }

    override fun initData() {

    }

    override fun initPresenter() {
        viewModelMarketPreferential =
            ViewModelProvider(this).get(MarketPreferentialViewModel::class.java)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Every setup step is inside this try, so an exception anywhere silently skips the
        // remaining steps, including the observers registered further down.
        try {
            ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .init()
            findViewById<GoodsInfoBack>(R.id.marketPreferentialBack).setOnclickListener(object :
                GoodsInfoBack.OnclickListener {
                override fun listener() {
                    finish()
                }
            })
            //订单提示弹窗
            if (intent?.getSerializableExtra(BUY_RECORD_HINT) != null) {
                val homeFloorResp = intent?.getSerializableExtra(BUY_RECORD_HINT) as HomeFloorResp
                // The floating hint is only filled and shown when the passed response has a
                // non-empty orderBuyRecord list.
                if (homeFloorResp != null && !ListUtil.isEmpty(homeFloorResp.orderBuyRecord)) {
                    findViewById<FloatBuyHintView>(R.id.marketPreferentialBuyHintView).setHintData(
                        homeFloorResp.orderBuyRecord
                    )
                    findViewById<FloatBuyHintView>(R.id.marketPreferentialBuyHintView).startShow()
                }
            }
            // Builds the quick settlement bar inside its container, then registers the share
            // callback and loads the bar's current state.
            viewAddView = QuickSettlementUtils.initViewQuick(
                mContext,
                findViewById<RelativeLayout>(R.id.layoutMarketPreferentialQuick),
                true
            )
            QuickSettlementUtils.setOnclickShare(onclickShare)
            QuickSettlementUtils.getQuickSettelement(
                mContext, viewAddView, onclickOrderSettlement
            )

            //菜场热销结构
            viewModelMarketPreferential.getMarketPreferentialTab()
            // Each emission of tab content rebuilds both tab bars, resets the selection to
            // position 0 and reloads the hot and goods sections.
            viewModelMarketPreferential.liveDataTab.observe(this, object : Observer<ContentResource> {
                override fun onChanged(resource: ContentResource?) {
                    contentListData = resource?.wetMarketSaleTab?.contentList
                    if(!contentListData.isNullOrEmpty()){
                        // The hot section always loads with the first content entry's id. The goods
                        // list follows the selected tab through tabId.
                        tabIdFirst=contentListData?.get(0)?.contentId.toString()
                        val customTabEntities: ArrayList<CustomTabEntity> = ArrayList()
                        customTabEntities.clear()
                        tabContentList.clear()
                        // Entries whose parsed AdContentModel has an empty or missing title are
                        // dropped, both from the tab titles and from tabContentList, keeping the
                        // two lists the same length.
                        contentListData?.forEach { data ->
                            val adContentModel: AdContentModel? = Gson().fromJson(
                                data?.metaValue,AdContentModel::class.java
                            )
                            if (!TextUtils.isEmpty(adContentModel?.title)) {
                                tabContentList.add(data)
                                customTabEntities.add(object : CustomTabEntity {
                                    override fun getTabTitle(): String {
                                        // The title was checked non-empty just above, so the
                                        // non-null assertion holds for this entry.
                                        return adContentModel?.title!!
                                    }

                                    override fun getTabSelectedIcon(): Int {
                                        return 0
                                    }

                                    override fun getTabUnselectedIcon(): Int {
                                        return 0
                                    }
                                })
                            }
                        }
                        // With no titled entries the observer stops here: tabId stays unchanged,
                        // no listeners are set and no goods are requested.
                        if (customTabEntities.size == 0) {
                            return
                        }
                        tabId = tabContentList[0].contentId.toString()
                        findViewById<CommonTabLayout>(R.id.marketPreferentialTableLayout).setTabData(
                            customTabEntities
                        )
                        findViewById<CommonTabLayout>(R.id.marketPreferentialTitleTableLayout).setTabData(
                            customTabEntities
                        )
                        // For example, 3 titled entries give tabIndexMax 2, so the next-tab notice
                        // can advance from 0 to 1 to 2 and then stops.
                        tabIndexMax = customTabEntities.size - 1
                        tabIndexCurrent = 0
                        // Sets refresh and load-more listeners before the first loads of the hot
                        // and goods sections.
                        refreshData()
                        marketPreferentialHotShow()
                        marketPreferentialGoodsShow()
                        // With at most one tab both tab bars are hidden and the rounded top uses
                        // the other background drawable.
                        findViewById<View>(R.id.marketPreferentialRadius).setBackground(

                            if (customTabEntities.size <= 1) {
                                resources.getDrawable(R.drawable.bg_f8f8f8_radius_15_top)
                            } else {
                                resources.getDrawable(R.drawable.bg_ffffff_radius_15_top)
                            }
                        )
                        findViewById<CommonTabLayout>(R.id.marketPreferentialTableLayout).setVisibility(
                            if (customTabEntities.size <= 1) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        )
                        // Selecting in the body tab bar switches data and mirrors the position to
                        // the title tab bar, so both always show the same tab.
                        findViewById<CommonTabLayout>(R.id.marketPreferentialTableLayout).setOnTabSelectListener(
                            object : OnTabSelectListener {
                                override fun onTabSelect(position: Int) {
                                    tabChange(position)
                                    findViewById<CommonTabLayout>(R.id.marketPreferentialTitleTableLayout).setCurrentTab(
                                        tabIndexCurrent
                                    )
                                }

                                override fun onTabReselect(position: Int) {

                                }
                            })
                        findViewById<CommonTabLayout>(R.id.marketPreferentialTitleTableLayout).setVisibility(
                            if (customTabEntities.size <= 1) {
                                View.GONE
                            } else {
                                View.VISIBLE
                            }
                        )
                        // Selecting in the title tab bar also mirrors to the body bar, then after
                        // 100 ms scrolls to the title layout's measured height plus 35, just below
                        // the header content.
                        findViewById<CommonTabLayout>(R.id.marketPreferentialTitleTableLayout).setOnTabSelectListener(
                            object : OnTabSelectListener {
                                override fun onTabSelect(position: Int) {
                                    tabChange(position)
                                    findViewById<CommonTabLayout>(R.id.marketPreferentialTableLayout).setCurrentTab(
                                        tabIndexCurrent
                                    )
                                    findViewById<NestedScrollView>(
                                        R.id.marketGoodsViewNestedScrollView
                                    ).postDelayed({
                                        findViewById<NestedScrollView>(
                                            R.id.marketGoodsViewNestedScrollView
                                        ).smoothScrollTo(
                                            0, findViewById<LinearLayout>(
                                                R.id.marketPreferentialTitleLayout
                                            ).getMeasuredHeight() + 35
                                        )
                                    }, 100)

                                }

                                override fun onTabReselect(position: Int) {

                                }

                            })
                        //滚动
                        findViewById<NestedScrollView>(R.id.marketGoodsViewNestedScrollView).setOnScrollChangeListener(
                            object : NestedScrollView.OnScrollChangeListener {
                                override fun onScrollChange(
                                    v: NestedScrollView?,
                                    scrollX: Int,
                                    scrollY: Int,
                                    oldScrollX: Int,
                                    oldScrollY: Int
                                ) {
                                    // For example, with a title layout height of 200, scrolling to
                                    // 250 fades the title in over 500 ms and sets the flag;
                                    // further scrolls above 200 do nothing until scrollY falls to
                                    // 200 or below, which fades it out.
                                    if (scrollY > findViewById<LinearLayout>(
                                            R.id.marketPreferentialTitleLayout
                                        ).getMeasuredHeight()
                                    ) {
                                        if (!isShowFlag) {
                                            val animator = ObjectAnimator.ofFloat(
                                                findViewById<LinearLayout>(
                                                    R.id.marketPreferentialTitleLayout
                                                ), "alpha", 0f, 1f
                                            )
                                            animator.duration = 500
                                            animator.start()
                                            isShowFlag = true
                                        }
                                    } else {
                                        if (isShowFlag) {
                                            val animator = ObjectAnimator.ofFloat(
                                                findViewById<LinearLayout>(
                                                    R.id.marketPreferentialTitleLayout
                                                ), "alpha", 1f, 0f
                                            )
                                            animator.duration = 500
                                            animator.start()
                                            isShowFlag = false

                                        }
                                    }
                                }
                            })
                    }
                }
            })
            //通知
            viewModelMarketPreferential.tabNotice?.observe(this, object : Observer<Any?> {
                override fun onChanged(o: Any?) {
                    if (tabIndexCurrent + 1 <= tabIndexMax) {
                        tabIndexCurrent++
                        tabChange(tabIndexCurrent)
                        findViewById<CommonTabLayout>(R.id.marketPreferentialTableLayout).setCurrentTab(
                            tabIndexCurrent
                        )
                        findViewById<CommonTabLayout>(R.id.marketPreferentialTitleTableLayout).setCurrentTab(
                            tabIndexCurrent
                        )
                        findViewById<NestedScrollView>(
                            R.id.marketGoodsViewNestedScrollView
                        ).postDelayed({
                            findViewById<NestedScrollView>(
                                R.id.marketGoodsViewNestedScrollView
                            ).smoothScrollTo(
                                0, 0
                            )
                        }, 100)
                    }
                }
            })
            // A cart change reported by the view model reloads the quick settlement bar so its
            // totals match.
            viewModelMarketPreferential.cardAdd?.observe(this, object : Observer<Any?> {
                override fun onChanged(o: Any?) {
                    QuickSettlementUtils.getQuickSettelement(
                        mContext, viewAddView, onclickOrderSettlement
                    )
                }
            })
        } catch (e: Exception) {

        }
    }

    /**
     * Switching tabs updates tabId from the titled entries at the same position. It then reloads both
     * the hot section and page 1 of the goods list.
     */
    fun tabChange(position: Int) {
        // position must be a valid index into tabContentList, which holds only titled entries; an
        // out-of-range value throws IndexOutOfBoundsException.
        tabIndexCurrent = position
        tabId = tabContentList.get(position).contentId.toString()
        marketPreferentialHotShow()
        marketPreferentialGoodsShow()
    }

    /**
     * 支付状态返回
     */
    @Subscribe(tags = [Tag("wx_pay")])
    fun payResult(code: String?) {
        // A null or empty code is ignored, "0" closes the screen, and any other code leaves it
        // open.
        if (code == null || code.isEmpty()) {
            return
        }
        if (code == "0") {
            finish() //购买成功关闭页面
        }
    }

    //刷新和加载
    fun refreshData(){
        // Only installs listeners; the first page is requested separately by
        // marketPreferentialGoodsShow.
        val smartRefreshLayout=findViewById<SmartRefreshLayout>(R.id.marketGoodsSmartRefreshLayout)
        smartRefreshLayout?.run {
            setEnableRefresh(true)
            setEnableLoadMore(true)
            setEnableLoadMoreWhenContentNotFull(true)

            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Refresh resets to page 1 for the goods list (flag false) and reloads the hot
                    // section with tabIdFirst (flag true), matching the flags used by the two show
                    // methods.
                    pageNum = 1
                    viewModelMarketPreferential.getMarketPreferentialGoods(tabId,pageNum,false)
                    //热销结构刷新
                    viewModelMarketPreferential.getMarketPreferentialGoods(tabIdFirst,1,true)
                }
            })


            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // At the end of the list, waits 2000 ms, stops the load-more animation and
                    // requests the next-tab notice, which arrives through the tabNotice observer.
                    if(isEnd){
                        NoLeakHandler(null).postDelayed({
                            if(smartRefreshLayout!=null){
                                smartRefreshLayout.finishLoadMore()
                            }
                            viewModelMarketPreferential.changeNextTabNotice()
                        }, 2000)
                    }else{
                        // Requests the following page; since pageNum is no longer 1 when the
                        // response arrives, the goods observer appends rather than replaces.
                        pageNum += 1
                        viewModelMarketPreferential.getMarketPreferentialGoods(tabId,pageNum,false)
                    }

                }
            })

        }
    }

    /**
     * 菜场爆款
     */
    fun marketPreferentialHotShow(){
        // Requests page 1 for the first raw entry, so the hot grid shows the same section whatever
        // tab is selected; the observer is added on each call.
        viewModelMarketPreferential.getMarketPreferentialGoods(tabIdFirst,1,true)
        viewModelMarketPreferential.liveDataHot.observe(this,object : Observer<MarketGoodsBean>{
            override fun onChanged(goodsBean: MarketGoodsBean?) {
                var hintResult = ArrayList<MarketGoodsBean.Result>()
                hintResult.clear()
                if (null != goodsBean) {
                    // Caps the grid at six items: for example, 10 results keep indices 0 to 5,
                    // filling two rows of the 3-column grid.
                    if (goodsBean.result.size > 6) {
                        (0..5).forEach { i ->
                            hintResult.add(goodsBean.result[i])
                        }
                    } else {
                        hintResult.addAll(goodsBean.result)
                    }
                }
                // An empty or missing result hides the whole hot section and leaves the current
                // adapter in place.
                if (hintResult.isEmpty()) {
                    findViewById<ConstraintLayout>(R.id.marketHotLayout)?.visibility = View.GONE
                    return
                } else {
                    findViewById<ConstraintLayout>(R.id.marketHotLayout)?.visibility =
                        View.VISIBLE
                }
                // Both branches build a new adapter from the trimmed list; only the first also
                // sets the grid layout manager and turns off nested scrolling.
                if (marketHotAdapter == null) {
                    marketHotAdapter =
                        MarketHotAdapter(mContext, hintResult)
                    val layoutManager = GridLayoutManager(
                        mContext, 3
                    )
                    findViewById<RecyclerView>(R.id.marketHotRecyclerView)?.layoutManager = layoutManager
                    findViewById<RecyclerView>(R.id.marketHotRecyclerView)?.isNestedScrollingEnabled = false
                    findViewById<RecyclerView>(R.id.marketHotRecyclerView)?.adapter = marketHotAdapter
                } else {
                    marketHotAdapter =
                        MarketHotAdapter(mContext, hintResult)
                    findViewById<RecyclerView>(R.id.marketHotRecyclerView)?.adapter = marketHotAdapter
                }

            }
        })

    }

    /**
     * 菜场商品
     */
    fun marketPreferentialGoodsShow(){
        // Resets to page 1 and requests it, then removes earlier observers so a single handler
        // processes goods responses for this screen.
        showLoading()
        pageNum=1
        viewModelMarketPreferential.getMarketPreferentialGoods(tabId,pageNum,false)
        viewModelMarketPreferential.liveDataGoods.removeObservers(this)
        viewModelMarketPreferential.liveDataGoods.observe(this,object : Observer<MarketGoodsBean>{
            override fun onChanged(goodsBean: MarketGoodsBean?) {
                hideLoading()
                findViewById<SmartRefreshLayout>(R.id.marketGoodsSmartRefreshLayout)?.finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.marketGoodsSmartRefreshLayout)?.finishRefresh()
                // The list counts as ended when the response or its pageInfo is missing; otherwise
                // pageInfo.isEnd decides.
                isEnd= goodsBean == null || goodsBean.pageInfo == null || goodsBean.pageInfo?.isEnd!!
                var hintResult = ArrayList<MarketGoodsBean.Result>()
                hintResult.clear()
                if (null != goodsBean) {
                    hintResult.addAll(goodsBean.result)
                }
                // Page 1 replaces the adapter and layout manager; any later page appends its
                // results to the existing adapter.
                if(pageNum==1){
                    marketGoodsAdapter =
                        MarketGoodsAdapter(mContext, hintResult.toMutableList<MarketGoodsBean.Result?>())
                    findViewById<RecyclerView>(R.id.marketGoodsRecyclerView)?.layoutManager = LinearLayoutManager(mContext)
                    findViewById<RecyclerView>(R.id.marketGoodsRecyclerView)?.isNestedScrollingEnabled = false
                    findViewById<RecyclerView>(R.id.marketGoodsRecyclerView)?.adapter = marketGoodsAdapter
                }else{
                    marketGoodsAdapter?.addDataList(hintResult)
                }
            }
        })
    }

    /**
     * 购物车数量变化
     */
    @Subscribe(tags = [Tag("change_product_cart_count")])
    fun changeProductCartCount(eventInfo: ProductCartEventInfo?) {
        // Forwards the cart change to both adapters only while the activity is not destroyed; an
        // adapter not yet created is skipped.
        if (null!=eventInfo && !CommonUtil.activityIsDestroy(mContext)) {
            marketHotAdapter?.changeCartNum(eventInfo)
            marketGoodsAdapter?.changeCartNum(eventInfo)
        }
    }

}
