package com.bellavo.daojia.ui.live

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseFragment
import com.bellavo.daojia.data.response.CityNearByShopResp
import com.bellavo.daojia.data.response.CommonResourceResp
import com.bellavo.daojia.ui.live.model.LiveListInfo
import com.bellavo.daojia.ui.widget.LinearDecoration
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.ScreenUtil
import com.bellavo.daojia.utils.ViewUtils

@YpAnalyse(name = "直播带货", pvKey = "v2_live_broadcastr_pv")
class LiveListFragment : BaseFragment<LiveListPresenter>(), LiveListContract.View {

    companion object {
        fun newInstance(): LiveListFragment {
            return LiveListFragment()
        }
    }

    /**
     * Assigned only when the recycler view is found; if it stays null, showLiveView still toggles
     * the empty view but shows no rows.
     */
    private var mLiveListAdapter: LiveListAdapter? = null

    /**
     * If the fragment has no activity here, mPresenter stays null, and every later
     * mPresenter?.getLiveList() call does nothing.
     */
    override fun initPresenter() {
        activity?.let {
            mPresenter = LiveListPresenter(it, this)
        }
    }


    override fun initView(v: View?) {

    }

    /**
     * Setup runs here because requireView() needs the created view, and initRealView runs before
     * initRealData so the adapter is attached before the first request starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRealView()
        initRealData()
    }

    private fun initRealView() {
        // On API 21 and up, both offsets add the measured status bar height; for example, if
        // dip2Px(106f) returns 318 and the status bar is 72 px, the line's bottom margin is 390.
        if (Build.VERSION.SDK_INT >= 21) {
            ViewUtils.setMargins(requireView().findViewById(R.id.v_top_line), 0, 0, 0, BaseFragment.getStatusHeight(mContext) + ScreenUtil.dip2Px(106f))
            ViewUtils.setMargins(requireView().findViewById(R.id.iv_live_logo), 0, BaseFragment.getStatusHeight(mContext) + ScreenUtil.dip2Px(10f), 0, 0)
        } else {
            // Below API 21, a fixed 40 is added in place of the status bar height.
            ViewUtils.setMargins(requireView().findViewById(R.id.v_top_line), 0, 0, 0, ScreenUtil.dip2Px(106f) + 40)
            ViewUtils.setMargins(requireView().findViewById(R.id.iv_live_logo), 0, ScreenUtil.dip2Px(10f) + 40, 0, 0)
        }

        val rvShopList = requireView().findViewById<RecyclerView>(R.id.rv_live_list)
        if (rvShopList != null) {
            val linearLayoutManager = LinearLayoutManager(mContext)
            rvShopList.layoutManager = linearLayoutManager
            linearLayoutManager.orientation = LinearLayout.VERTICAL

            // Rows are separated by a 12 dp gap drawn in the transparent color resource.
            val space = ScreenUtil.dip2Px(12f)
            val whiteColor = ContextCompat.getColor(mContext, R.color.transparent)

            rvShopList.addItemDecoration(LinearDecoration(LinearLayout.VERTICAL, space, whiteColor))

            mLiveListAdapter = LiveListAdapter(mContext)

            rvShopList.adapter = mLiveListAdapter
        }

        val srlRefresh = requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)
        if (srlRefresh != null) {
            srlRefresh.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout?) {
                    // The refresh indicator is closed at once, before the new data arrives;
                    // clearing the no-more-data flag re-enables load-more after the call below has
                    // set that flag.
                    refreshLayout!!.finishRefresh()
                    //处理下拉刷新 重新再请求一次
                    refreshLayout.setNoMoreData(false)
                    processRefresh()

                }
            })
            srlRefresh.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout?) {
                    // Load-more ends at once and sets the no-more-data flag, which stays until the
                    // next pull-to-refresh clears it.
                    refreshLayout!!.finishLoadMoreWithNoMoreData()
                }
            })
        }
    }

    override fun inflateContentView(): Int {
        return R.layout.fragment_live_list
    }

    override fun initData() {

    }

    private fun processRefresh() {
        mPresenter?.getLiveList()
    }

    private fun processLoadMore() {

    }

    private fun initRealData() {
        mPresenter?.getLiveList()
    }

    /**
     * RxBus subscriber for the "sel_shop" tag. The event item is not read; the new request uses
     * whatever city and shop the presenter reads from AppPrefs.
     */
    @Subscribe(tags = [Tag("sel_shop")])
    fun setShopInfo(item: CityNearByShopResp) {

        //切换门店

        mPresenter?.getLiveList()

    }

    /**
     * A non-empty result hides the empty view and replaces the rows. A null or empty result shows
     * the empty view and clears the rows.
     */
    override fun showLiveView(liveList: List<CommonResourceResp.ResourceContentData.ResourceContent>?) {
        if (!ListUtil.isEmpty(liveList)) {
            val llDefault = requireView().findViewById<FrameLayout>(R.id.fl_live_empty_view)
            llDefault.visibility = View.GONE

            val g = Gson()

            val tempLiveInfoList = ArrayList<LiveListInfo>()

            liveList!!.forEach {
                // Each entry's resourceJson string is parsed by Gson into a LiveListInfo, and
                // malformed JSON makes Gson throw here.
                tempLiveInfoList.add(g.fromJson(it.resourceJson, LiveListInfo::class.java))
            }

            mLiveListAdapter?.setNewListAndRefreshView(tempLiveInfoList)
        } else {
            val llDefault = requireView().findViewById<FrameLayout>(R.id.fl_live_empty_view)
            llDefault.visibility = View.VISIBLE

            // Passing an empty list rather than null removes any rows left from an earlier result.
            mLiveListAdapter?.setNewListAndRefreshView(ArrayList())
        }
    }
}
