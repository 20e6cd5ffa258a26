/*
 * Shows a paged feed of friend-circle posts in a RecyclerView inside a pull-to-refresh layout, and
 * routes taps on several buttons to the "my posts" screen (login required) or the publish screen,
 * logging an analytics event for each. Loading goes through the presenter: refresh asks for page
 * 1, load-more asks for the presenter's currentPage, and the presenter answers through showList,
 * which reads currentPage and isEnd to replace or append rows and to switch load-more on or off.
 * Bus events tagged sel_shop trigger a refresh, and friendStatusChange events are passed to the
 * adapter, with the empty view shown once its data runs out. Every path looks up views with
 * requireView, so it must run while the fragment has a view.
 */
package com.bellavo.daojia.ui.friendcircle.fragmentpage

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseFragment
import com.bellavo.daojia.data.response.CityNearByShopResp
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.friendcircle.PublishActivity
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.ui.friendcircle.model.FriendStatusChangeBean
import com.bellavo.daojia.ui.friendcircle.mypost.FriendCircleMyPostActivity
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.UserInfoUtils
import com.bellavo.daojia.utils.ViewUtils

@YpAnalyse(name = "会员朋友圈")
class FriendCircleFragment : BaseFragment<FriendCirclePresenter>(), FriendCircleContract.View {

    /**
     * The presenter is only created while the fragment is attached to an activity; processRefresh
     * and processLoadMore skip their call when mPresenter is null.
     */
    override fun initPresenter() {
        activity?.let {
            mPresenter = FriendCirclePresenter(it, this)
        }
    }

    /**
     * View setup must come before the first load, because initRealData calls processRefresh, which
     * uses the refresh layout that initRealView configures.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initRealView()
        initRealData()
    }

    /**
     * 页面处理
     */
    private fun initRealView() {
        // On Lollipop and later the title is pushed down by the status bar height from
        // getStatusHeight; on older versions a fixed 40 is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewUtils.setMargins(requireView().findViewById(R.id.iv_title), 0, getStatusHeight(mContext), 0, 0)
        } else {
            ViewUtils.setMargins(requireView().findViewById(R.id.iv_title), 0, 40, 0, 0)
        }
        requireView().findViewById<RecyclerView>(R.id.rv_friend_list)?.let {
            it.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(mContext)
            // The adapter's header buttons repeat the page buttons' actions: my-posts checks login
            // first, while publish opens directly.
            mAdapter = FriendCircleAdapter(mContext, object : FriendCircleAdapter.OnHeaderButtonClick {
                override fun onMyPostClick() {
                    // For a logged-out user isAllowTo opens LoginActivity and returns false, so
                    // the my-posts screen is not started.
                    if (!isAllowTo(mContext as Activity)) {
                        return
                    }
                    val intent = Intent(mContext, FriendCircleMyPostActivity::class.java)
                    startActivity(intent)
                    AnalyseManager.onEvent(mContext!!, "V2_post_myrelease_click")
                }

                override fun onDoPostClick() {
                    PublishActivity.Companion.showPublishPage(mContext as Activity)
                    AnalyseManager.onEvent(mContext!!, "V2_post_release_click")
                }
            })
            it.adapter = mAdapter
        }
        // One listener serves five views; each branch pairs a page button with its home-header
        // counterpart, and any other id does nothing.
        val listenr = View.OnClickListener { v ->
            when (v.id) {
                R.id.rl_my_post, R.id.rl_home_my_post -> {
                    if (!isAllowTo(mContext as Activity)) {
                        return@OnClickListener
                    }
                    val intent = Intent(mContext, FriendCircleMyPostActivity::class.java)
                    startActivity(intent)
                    AnalyseManager.onEvent(mContext!!, "V2_post_myrelease_click")
                }
                R.id.rl_do_post, R.id.rl_home_do_post, R.id.tv_go_post -> {
                    PublishActivity.Companion.showPublishPage(mContext as Activity)
                    AnalyseManager.onEvent(mContext!!, "V2_post_release_click")
                }
                else -> {
                }
            }
        }
        requireView().findViewById<RelativeLayout>(R.id.rl_my_post).setOnClickListener(listenr)
        requireView().findViewById<RelativeLayout>(R.id.rl_do_post).setOnClickListener(listenr)
        requireView().findViewById<LinearLayout>(R.id.rl_home_my_post).setOnClickListener(listenr)
        requireView().findViewById<LinearLayout>(R.id.rl_home_do_post).setOnClickListener(listenr)
        requireView().findViewById<TextView>(R.id.tv_go_post).setOnClickListener(listenr)
        // Load-more stays enabled even when the content does not fill the screen, so a short first
        // page can still request the next one.
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh)?.let {
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableRefresh(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
            requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMoreWhenContentNotFull(true)
            it.setOnRefreshListener {
                processRefresh()
            }
            it.setOnLoadMoreListener {
                processLoadMore()
            }
        }
        requireView().findViewById<RecyclerView>(R.id.rv_friend_list)?.addOnScrollListener(object : RecyclerView.OnScrollListener() {

            // The top button is shown whenever the first visible row is not position 0. For
            // example, if row 3 is at the top it becomes VISIBLE, and scrolling back to row 0
            // hides it. If the layout manager is not a LinearLayoutManager, the position stays 0
            // and the button stays hidden.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                var firstVisibleItemPosition = 0
                if (recyclerView!!.layoutManager is androidx.recyclerview.widget.LinearLayoutManager) {
                    firstVisibleItemPosition = (recyclerView!!.layoutManager as androidx.recyclerview.widget.LinearLayoutManager).findFirstVisibleItemPosition()
                }
                if (firstVisibleItemPosition != 0) {
                    requireView().findViewById<LinearLayout>(R.id.ll_top_btn).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.ll_top_btn).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Load-more is re-enabled before page 1 is requested, since showList may have turned it off
     * when an earlier listing reached its end.
     */
    private fun processRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(true)
        mPresenter?.getList(1)
    }

    private fun processLoadMore() {
        // Requests whatever page the presenter currently holds; this method does not advance the
        // page number itself.
        mPresenter?.getList(mPresenter!!.currentPage)
    }

    /**
     * Resets to the list-visible state with the empty view and top button hidden, then starts the
     * first refresh.
     */
    private fun initRealData() {
        requireView().findViewById<LinearLayout>(R.id.ll_top_btn).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
        requireView().findViewById<RecyclerView>(R.id.rv_friend_list).visibility = View.VISIBLE
        processRefresh()
    }

    /**
     * 更改店铺
     */
    @Subscribe(tags = [(Tag("sel_shop"))])
    /**
     * The selected shop is not read here; any shop change simply reloads page 1.
     */
    fun setShopInfo(item: CityNearByShopResp) {
        processRefresh()
    }

    @Subscribe(tags = [(Tag("friendStatusChange"))])
    fun getStatusChange(friendStatusChangeBean: FriendStatusChangeBean) {
        System.out.println("---收到通知消息了哦~！~~~getStatusChange" + friendStatusChangeBean + "}")
        // The adapter applies the change to its rows and may call onDeleteEmpty. The callback
        // switches to the empty view only if the adapter's data is then null or empty.
        mAdapter?.setNotifyDataSetChanged(friendStatusChangeBean, object : FriendCircleAdapter.OnNotifyDataSetChanged {
            override fun onDeleteEmpty() {
                if (null != mAdapter && (null == mAdapter!!.mData || mAdapter!!.mData!!.isEmpty())) {
                    requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                    requireView().findViewById<RecyclerView>(R.id.rv_friend_list).visibility = View.GONE
                }
            }
        })
    }

    /**
     * Both refresh and load-more indicators are finished, whichever one started the request, and
     * load-more is disabled when isEnd is true. Empty data on page 1 shows the empty view, while
     * empty data on a later page leaves the list as it is. Non-empty data replaces the rows on
     * page 1 and appends them otherwise; for example, currentPage 2 with 10 items calls
     * addListAndRefreshView.
     */
    override fun showList(data: List<FriendCircleHome>?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
        requireView().findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(!mPresenter!!.isEnd)
        if (data.isNullOrEmpty()) {
            if (mPresenter!!.currentPage == 1) {
                requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                requireView().findViewById<RecyclerView>(R.id.rv_friend_list).visibility = View.GONE
            }
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            requireView().findViewById<RecyclerView>(R.id.rv_friend_list).visibility = View.VISIBLE
            if (mPresenter!!.currentPage == 1) {
                mAdapter?.setListAndRefreshView(data)
            } else {
                mAdapter?.addListAndRefreshView(data)
            }
        }
    }

    override fun initView(v: View) {

    }

    override fun initData() {
    }

    override fun inflateContentView(): Int {
        return R.layout.fragment_friend_circle
    }

    /**
     * Set in initRealView; until then the ?. calls drop status-change events.
     */
    private var mAdapter: FriendCircleAdapter? = null
    private var mDistance: Int = 0

    companion object {
        fun newInstance(): FriendCircleFragment {
            return FriendCircleFragment()
        }

        /**
         * Returns true for a logged-in user; otherwise it opens LoginActivity from the given
         * activity and returns false so the caller stops.
         */
        fun isAllowTo(activity: Activity): Boolean {
            if (!UserInfoUtils.getUserIsLogin()) {
                AppManager.start(activity, LoginActivity::class.java)
                return false
            }
            return true
        }
    }
}
