/*
 * Shows a bottom-anchored dialog listing coupons for a set of items, with pull-to-refresh, paging
 * and coupon claiming. onCreateDialog builds the window and calls initView, which wires the views,
 * creates the presenter and requests page 1. The presenter keeps the page and isEnd state and
 * answers through showList, which ends the refresh or load gesture and either creates, replaces or
 * appends the adapter data. A claim tap by a logged-out user is stored and the login screen
 * opened, and onResume replays that claim once. setItemsParams must be called before the dialog is
 * created, or no request is made.
 */
package com.bellavo.daojia.ui.coupons

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.coupons.model.CouponsData
import com.bellavo.daojia.ui.coupons.model.ItemIdBean
import com.bellavo.daojia.ui.coupons.presenter.CouponsListPresenter
import com.bellavo.daojia.ui.coupons.view.CouponsListView
import com.bellavo.daojia.utils.UserInfoUtils
import io.reactivex.disposables.Disposable

/**
 * 优惠券列表弹窗
 */
class CouponsListDialog(private val activity: Activity? = null, var isPage: Boolean = true) :
    DialogFragment(), CouponsListView.View {

    /**页面UI*/
    private var couponsListSmartRefreshLayout: SmartRefreshLayout? = null
    private var couponsListRecyclerView: RecyclerView? = null
    private var couponsListEmptyLayout: RelativeLayout? = null

    /**参数*/
    private var itemsParams: List<ItemIdBean>? = null

    /**列表适配器*/
    private var couponsDialogAdapter: CouponsListDialogAdapter? = null

    /**
     * Holds the page number and isEnd flag that processRefresh, processLoadMore and showList all
     * read or change.
     */
    private var presenter: CouponsListPresenter? = null

    /**
     * Pending claim kept while the user logs in; a positionOnclick of -1 means nothing is pending.
     */
    private var dataOnclick: CouponsData? = null
    private var positionOnclick: Int = -1
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The constructor activity is used when given, otherwise the host activity.
        val dialog = Dialog(activity ?: requireActivity(),R.style.BottomDialog).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(R.layout.dialog_coupons_list)
            setCanceledOnTouchOutside(true)
            window?.apply {
                setWindowAnimations(R.style.AnimBottom)
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                attributes.apply {
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    gravity = Gravity.BOTTOM
                    // Assigns the edited params back to the window so the full width and bottom
                    // gravity are applied.
                    window?.attributes = this
                }
            }
        }
        // initView runs here, so the views are looked up on the dialog's content rather than on a
        // fragment view.
        initView(dialog)
        return dialog
    }

    /**
     * Returns this so it can be chained before show.
     */
    fun setItemsParams(items: List<ItemIdBean>): CouponsListDialog {
        this.itemsParams = items
        return this
    }

    /**
     * Any exception from super.show is caught and dropped, so a failed show just leaves the dialog
     * hidden.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (e: Exception) {
        }
    }

    /**
     * 初始化界面
     */
    private fun initView(dialog: Dialog) {
        // Looked up lazily, at the point its click listener is set below.
        val couponsListClose by lazy { dialog.findViewById<TextView>(R.id.couponsListClose) }
        couponsListSmartRefreshLayout = dialog.findViewById(R.id.couponsListSmartRefreshLayout)
        couponsListRecyclerView = dialog.findViewById(R.id.couponsListRecyclerView)
        couponsListEmptyLayout = dialog.findViewById(R.id.couponsListEmptyLayout)
        presenter = CouponsListPresenter(activity ?: requireActivity(), this)
        //设置触发加载更多
        couponsListSmartRefreshLayout?.apply {
            // With isPage false both gestures are off and the list is loaded only once, by the
            // initial refresh.
            setEnableRefresh(isPage)
            setEnableLoadMore(isPage)
            // Lets load-more fire even when the first page does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(true)
            setOnRefreshListener { processRefresh() }
            setOnLoadMoreListener { processLoadMore() }
        }
        couponsListClose.setOnClickListener { dismiss() }
        //下拉刷新、上拉加载（分页时）
        processRefresh()
    }

    /**
     * 下拉刷新
     */
    private fun processRefresh() {
        presenter?.apply {
            itemsParams?.apply {
                // A null or empty item list sends no request, so no list or empty view is shown.
                if (isNotEmpty()) {
                    // Resetting page to 1 makes showList replace the adapter data instead of
                    // appending.
                    page = 1
                    getCouponsList(this)
                }
            }
        }
    }

    /**
     * 上拉加载更多
     */
    private fun processLoadMore() {
        presenter?.apply {
            itemsParams?.apply {
                if (isNotEmpty()) {
                    // The page is raised before the request; for example page 1 becomes 2, and
                    // showList then appends the result.
                    page = page + 1
                    getCouponsList(this)
                }
            }
        }
    }

    /**
     * 展示优惠券列表
     */
    override fun showList(list: List<CouponsData>?) {
        couponsListSmartRefreshLayout?.apply {
            finishRefresh()
            finishLoadMore()
            // A null presenter or null isEnd counts as the end, which disables load-more.
            setEnableLoadMore(!(presenter?.isEnd ?: true))
        }
        if (!list.isNullOrEmpty()) {
            couponsListEmptyLayout?.visibility = View.GONE
            couponsListSmartRefreshLayout?.visibility = View.VISIBLE
            // The first non-empty result creates the adapter from a mutable copy of the list.
            if (couponsDialogAdapter == null) {
                activity?.apply {
                    couponsDialogAdapter = CouponsListDialogAdapter(this, list.toMutableList())
                    couponsListRecyclerView?.layoutManager = LinearLayoutManager(context)
                    couponsListRecyclerView?.adapter = couponsDialogAdapter
                }
            } else {
                // Page 1 replaces the data and any later page appends to it.
                if (presenter?.page == 1) {
                    couponsDialogAdapter?.setDataList(list)
                } else {
                    couponsDialogAdapter?.addDataList(list)
                }
            }
            //单条优惠券外面button点击事件
            couponsDialogAdapter?.setOnclickItem(object :
                    CouponsListDialogAdapter.OnclickItem {
                override fun onclickItem(data: CouponsData, position: Int) {
                    val isLogin = UserInfoUtils.getUserIsLogin()
                    if (isLogin) {
                        //领取优惠券 promotionId:优惠券id
                        presenter?.receivePromotion(
                            position,
                            data.promotionId,
                            data.promotionUserType
                        )
                    } else {
                        // Saves the tap so onResume can claim it after the user returns from
                        // login.
                        dataOnclick = data
                        positionOnclick = position
                        activity?.startActivity(
                            Intent(
                                activity,
                                LoginActivity::class.java
                            )
                        )
                    }
                }
            })
        } else {
            // An empty later page leaves the loaded items on screen; only an empty first page
            // shows the empty layout.
            if (presenter?.page == 1) {//第一次加载并且没有数据时展示
                couponsListEmptyLayout?.visibility = View.VISIBLE
                couponsListSmartRefreshLayout?.visibility = View.GONE
            }
        }
    }

    /**
     * 领取优惠券成功回调
     */
    override fun receivePromotionSuccess(position: Int) {
        // The adapter marks the item at that position as already held.
        couponsDialogAdapter?.updateHoldStatus(position)
    }

    /**
     * These view callbacks are left empty, so loading and error states show nothing beyond
     * showList.
     */
    override fun addRxDestroy(disposable: Disposable?) {

    }

    override fun showLoading() {

    }

    override fun showDataView() {
    }

    override fun showNetWorkErrorView() {
    }

    override fun showErrorView() {
    }

    override fun showEmptyView() {
    }

    override fun hideLoading() {
    }

    override fun onResume() {
        super.onResume()
        dataOnclick?.apply {
            // The claim is replayed only if the user is now logged in.
            if (positionOnclick != -1) {
                //领取优惠券 promotionId:优惠券id
                if (UserInfoUtils.getUserIsLogin()) {
                    presenter?.receivePromotion(positionOnclick, this.promotionId, this.promotionUserType)
                }
                // The pending claim is cleared whether or not the user logged in, so it is tried
                // at most once.
                dataOnclick = null
                positionOnclick = -1
            }
        }
    }
}
