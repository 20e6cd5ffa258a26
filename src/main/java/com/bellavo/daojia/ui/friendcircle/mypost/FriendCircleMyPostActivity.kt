/*
 * Shows the current user's own posts in a paged list with pull-to-refresh, load-more and an empty
 * view. Refresh asks the presenter for page 1, and load-more asks for the presenter's currentPage.
 * showList then replaces or appends rows by that page number and turns load-more off once the
 * presenter's isEnd is true. Delete clicks in the adapter go to the presenter. Changes posted on
 * the friendStatusChange bus tag are applied to the adapter, and the empty view appears when no
 * rows are left.
 */
package com.bellavo.daojia.ui.friendcircle.mypost

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.ui.friendcircle.PublishActivity
import com.bellavo.daojia.ui.friendcircle.fragmentpage.FriendCircleAdapter
import com.bellavo.daojia.ui.friendcircle.fragmentpage.FriendCircleFragment
import com.bellavo.daojia.ui.friendcircle.model.FriendCircleHome
import com.bellavo.daojia.ui.friendcircle.model.FriendStatusChangeBean

/**
 * 我发帖的
 */
@YpAnalyse(name = "我发布的")
class FriendCircleMyPostActivity : BaseActivity<FriendCircleMyPostPresenter>(), FriendCircleMyPostContract.View{

    /**
     * Created in initRealView only if the list view is found, so every later use goes through a
     * safe call.
     */
    private var mAdapter: FriendCircleAdapter? = null

    companion object {

        fun newInstance(): FriendCircleFragment {
            return FriendCircleFragment()
        }
    }

    override fun initData() {


    }

    override fun initView(savedInstanceState: Bundle?) {
        initRealView()
        initRealData()
    }

    override fun initPresenter() {
        mPresenter = FriendCircleMyPostPresenter(this, this)
    }

    private fun initRealView() {

        navView.setTitle("我发布的")

        //列表
        findViewById<RecyclerView>(R.id.rv_friend_list)?.let {
            it.layoutManager = LinearLayoutManager(mContext)
            // Header button callbacks do nothing here; the adapter is built with isHome = false
            // and showHeader = false.
            mAdapter = FriendCircleAdapter(mContext, object : FriendCircleAdapter.OnHeaderButtonClick{
                override fun onDoPostClick() {

                }

                override fun onMyPostClick() {

                }
            }, isHome = false, showHeader = false)
            mAdapter?.mOnDeleteButtonClick = (object : FriendCircleAdapter.OnDeleteButtonClick{
                override fun onDelete(postId: Int, position: Int) {
                    // The loading indicator started here is hidden in deletePostResult whatever
                    // the outcome.
                    showLoading()
                    mPresenter.deletePost(postId,position)
                }

            })
            it.adapter = mAdapter
        }

        //刷新
        if (findViewById<SmartRefreshLayout>(R.id.srl_refresh)!= null) {
            findViewById<SmartRefreshLayout>(R.id.srl_refresh).let {
                it.isEnableRefresh = true
                it.isEnableLoadMore = true
                // Lets load-more fire even when the loaded rows do not fill the screen.
                it.setEnableLoadMoreWhenContentNotFull(true)

                it.setOnRefreshListener(object : OnRefreshListener{
                    override fun onRefresh(refreshLayout: RefreshLayout) {
                        processRefresh()

                    }

                })

                it.setOnLoadMoreListener(object : OnLoadMoreListener{
                    override fun onLoadMore(refreshLayout: RefreshLayout) {
                        processLoadMore()

                    }

                })
            }
        }

        findViewById<TextView>(R.id.myPostTo)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PublishActivity.showPublishPage(this@FriendCircleMyPostActivity)
            }

        })
    }

    /**
     * 刷新
     */
    private fun processRefresh() {
        mPresenter?.getList(1)
    }


    /**
     * 加载更多
     */
    private fun processLoadMore() {
        // Passes currentPage unchanged, so the presenter must already have moved it past the last
        // page it loaded.
        mPresenter?.getList(mPresenter.currentPage)
    }

    private fun initRealData() {
        // Resets to the list view before the first load; showList decides whether the empty view
        // comes back.
        findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rv_friend_list).visibility = View.VISIBLE
        processRefresh()
    }

    @Subscribe(tags = [Tag("friendStatusChange")])
    fun getStatusChange(friendStatusChangeBean: FriendStatusChangeBean){

        println("---收到通知消息了哦~！~~~getStatusChange$friendStatusChangeBean}")


        // The adapter applies the bean's change to its rows. onDeleteEmpty then switches to the
        // empty view only if the adapter has no data left.
        mAdapter?.let {
            it.setNotifyDataSetChanged(friendStatusChangeBean,object : FriendCircleAdapter.OnNotifyDataSetChanged{
                override fun onDeleteEmpty() {
                    if(mAdapter != null && mAdapter?.mData.isNullOrEmpty()){
                        findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
                        findViewById<RecyclerView>(R.id.rv_friend_list).visibility = View.GONE
                    }
                }

            })

        }


    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 222 with RESULT_OK reloads from page 1; any other result is ignored.
        if (requestCode == 222 && resultCode == Activity.RESULT_OK) {
            processRefresh()
        }
    }


    override fun inflateContentView(): Int {
        return R.layout.activity_friend_circle_my_post
    }

    override fun showList(data: List<FriendCircleHome>?) {
        // Both refresh and load-more end here, so whichever spinner started the call is stopped.
        // Load-more stays enabled only while the presenter's isEnd is false.
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishRefresh()
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).finishLoadMore()
        findViewById<SmartRefreshLayout>(R.id.srl_refresh).setEnableLoadMore(!mPresenter.isEnd)
        if (!data.isNullOrEmpty()) {
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_friend_list).visibility = View.VISIBLE
            //分页数据处理
            if (mPresenter.currentPage == 1) {
                mAdapter?.setListAndRefreshView(data)
            } else {
                mAdapter?.addListAndRefreshView(data)
            }

        } else if (mPresenter.currentPage == 1) {
            findViewById<LinearLayout>(R.id.ll_empty).visibility = View.VISIBLE
            findViewById<RecyclerView>(R.id.rv_friend_list).visibility = View.GONE

        }
    }

    override fun deletePostResult(success: Boolean) {
        // The success flag is not checked; this only ends the loading started in onDelete.
        hideLoading()
    }
}
