/*
 * Shows recommended items either as one horizontal row or as a two-column grid. It keeps one
 * adapter for each layout, so switching orientation swaps the layout manager and adapter without
 * losing either list. queryItemDetail sends a request to the gateway and clears both lists on page
 * 1. It then appends the results to whichever adapter is active, refreshes it, and reports the
 * accumulated list and the end flag through mCallback.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.analyse.AnalyseRecyclerViewCallback
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.RecommendResp
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.adapter.RecommendHorizontalAdapter
import com.bellavo.daojia.ui.adapter.RecommendVerticalAdapter
import com.bellavo.daojia.utils.AppPrefs

class RecommendRecyclerView : RecyclerView {

    lateinit var mContext: Context

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        this.mContext = context
        // Both adapters are built once and kept for the view's lifetime, so toggling isVertical
        // reuses the data each already holds rather than starting empty.
        mHorizontalAdapter = RecommendHorizontalAdapter(context)
        mVerticalAdapter = RecommendVerticalAdapter(mContext)
        setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER)

    }

    /**
     * 是否纵向（默认横向）
     */
    var isVertical: Boolean = false
        set(value) {
            field = value
            // true gives a two-column grid with the vertical adapter; false gives a single
            // horizontal row with the horizontal adapter. The active adapter also decides which
            // list queryItemDetail appends to.
            if (value) {
                layoutManager = GridLayoutManager(mContext, 2)
                this.adapter = mVerticalAdapter
            } else {
                layoutManager =
                    LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                this.adapter = mHorizontalAdapter
            }
        }

    //横向列表
    val mHorizontalAdapter: RecommendHorizontalAdapter

    //纵向列表
    val mVerticalAdapter: RecommendVerticalAdapter

    /**
     * 添加采集
     * @param callback AnalyseRecyclerViewCallback
     */
    fun setAnalyseListener(callback: AnalyseRecyclerViewCallback) {
        AnalyseManager.setRecyclerViewAutoPV(this, callback)
    }


    /**
     * 是否免配送费
     */
    fun setIsFreeTrip(isFreeTrip: Boolean) {
        // Applied to both adapters so the flag still holds if the orientation is switched later.
        mHorizontalAdapter.isFreeTrip = isFreeTrip
        mVerticalAdapter.isFreeTrip = isFreeTrip
    }

    interface OnRecommendCallback {
        fun onResult(allData: MutableList<RecommendResp.ItemRecommend>, isEnd: Boolean)
    }

    /**
     * Receives the outcome of every query, success or error; if null, results only update the
     * list.
     */
    var mCallback: OnRecommendCallback? = null

    fun queryItemDetail(itemId: List<String>, page: Int, pageSize: Int) {
        // Uses the stored home shop id, or the fallback when none is stored, and leaves scenes and
        // shipType at 1.
        queryItemDetail(itemId, AppPrefs.getInstance().getString("home_shop_id", "362"), page, pageSize)
    }

    fun queryItemDetail(
        itemId: List<String>,
        shopId: String = AppPrefs.getInstance().getString("home_shop_id", "362"),
        page: Int,
        pageSize: Int,
        scenes: Int = 1,
        shipType: Int = 1
    ) {
        val requestBody = HashMap<String, Any>()
        // Scene 1 is a paged, shop-scoped request with paging sent as strings. Any other scene
        // drops shop and paging and sends scenes and shipType, so there page only controls whether
        // the lists are reset locally.
        if (scenes == 1) {
            requestBody["shopId"] = shopId
            requestBody["itemId"] = itemId

            requestBody["pageNo"] = page.toString()
            requestBody["pageSize"] = pageSize.toString()
        } else {
            requestBody["itemId"] = itemId
            requestBody["scenes"] = scenes
            requestBody["shipType"] = shipType
        }

        GwApi.get().queryRecommendList(requestBody)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<RecommendResp>(mContext, null) {

            override fun _onNext(recommended: RecommendResp?) {
                recommended?.also { recommendResp ->
                    if (recommendResp.itemRecommend?.isNotEmpty() == true) {
                        // 刷新&加载
                        if (page == 1) { // 刷新
                            // Page 1 replaces both lists, not just the active one, so a later
                            // orientation switch does not show items from an earlier query.
                            mVerticalAdapter.data = ArrayList()
                            mHorizontalAdapter.data = ArrayList()
                        }


                        // Only the active adapter grows. For example, page 2 returning 10 items in
                        // grid mode takes the vertical list from 10 to 20, while the horizontal
                        // list stays as it was.
                        if (isVertical) {
                            mVerticalAdapter.data.addAll(recommendResp.itemRecommend)
                        } else {
                            mHorizontalAdapter.data.addAll(recommendResp.itemRecommend)
                        }

                        adapter?.notifyDataSetChanged()
                    }

                    //加载是否完成
                    val pageInfo = recommendResp.pageInfo

                    // Runs even when the page came back empty, so the caller still receives the
                    // current list and the end flag and can stop paging.
                    if (isVertical) {
                        mCallback?.onResult(mVerticalAdapter.data, pageInfo.isEnd)
                    } else {
                        mCallback?.onResult(mHorizontalAdapter.data, pageInfo.isEnd)
                    }
                }
            }

            override fun _onError(message: String) {
                // Errors report an empty list with isEnd true, which tells a paging caller to stop
                // asking for more.
                mCallback?.onResult(arrayListOf(), true)
            }
        })
    }

}
