/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists coupons for a set of
 * item ids, fetches them page by page through CouponsListPresenter and lets the user claim one.
 * onCreateDialog styles the window and calls initView, which finds the views, wires
 * pull-to-refresh and load-more, and requests the first page. The presenter reports back through
 * showList and receivePromotionSuccess. setItemsParams has to be called before the dialog is
 * created, because no request is made while itemsParams is null or empty. A coupon tapped while
 * logged out is held in dataOnclick and positionOnclick and claimed in onResume once the user
 * returns logged in.
 */
package com.bellavo.daojia.coupons

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.bellavo.daojia.R
import com.bellavo.daojia.coupons.model.CouponsData
import com.bellavo.daojia.coupons.model.ItemIdBean
import com.bellavo.daojia.coupons.presenter.CouponsListPresenter
import com.bellavo.daojia.coupons.view.CouponsListView
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.utils.UserInfoUtils
import io.reactivex.disposables.Disposable

/**
 * 优惠券列表弹窗 -- 适配底部弹出框
 */
class CouponsListDialog(private val activity: Activity? = null, var isPage: Boolean = true) : DialogFragment(), CouponsListView.View {

    private var couponsListRecyclerView: RecyclerView? = null
    private var couponsListEmptyLayout: RelativeLayout? = null
    private var couponsListSmartRefreshLayout: SmartRefreshLayout? = null
    private var couponsDialogAdapter: CouponsListDialogAdapter? = null

    private var presenter: CouponsListPresenter? = null
    /**
     * Request input for every page; while null or empty, processRefresh and processLoadMore send
     * nothing.
     */
    private var itemsParams: List<ItemIdBean>? = null
    private var dataOnclick: CouponsData? = null
    /**
     * -1 means no claim is waiting for login; it is set and cleared together with dataOnclick.
     */
    private var positionOnclick: Int = -1

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The constructor activity wins when given; otherwise requireActivity throws if the
        // fragment is not attached.
        val dialog = Dialog(activity ?: requireActivity(), R.style.BottomDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_coupons_list)
        dialog.setCanceledOnTouchOutside(true)
        val window: Window? = dialog.window
        if (window != null) {
            // 设置显示动画
            window.setWindowAnimations(R.style.AnimBottom)
            // 透明背景
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val wl: WindowManager.LayoutParams = window.attributes
            // Full width combined with bottom gravity is what makes the dialog sit along the
            // bottom edge.
            wl.width = (ViewGroup.LayoutParams.MATCH_PARENT)
            // 设置显示位置
            wl.gravity = Gravity.BOTTOM
            // 设置生效
            window.attributes = wl
        }

        // Views are looked up in the dialog's content here, so the first page is requested as soon
        // as the dialog is built.
        initView(dialog)
        return dialog
    }

    /**
     * Returns the dialog itself so calls chain, e.g.
     * CouponsListDialog(act).setItemsParams(items).show(fm, tag).
     */
    fun setItemsParams(items: List<ItemIdBean>): CouponsListDialog {
        this.itemsParams = items
        return this
    }

    override fun show(manager: FragmentManager, tag: String?) {


        // Any exception from showing is caught and discarded, so the call returns without the
        // dialog appearing.
        try {
            super.show(manager, tag)
        } catch (e: Exception) {

        }
    }

    private fun initView(dialog: Dialog) {
        // The lazy delegate runs findViewById on first access, which is the click-listener setup
        // below.
        val couponsListClose: TextView by lazy { dialog.findViewById<TextView>(R.id.couponsListClose) }
        couponsListSmartRefreshLayout = dialog.findViewById(R.id.couponsListSmartRefreshLayout)
        couponsListRecyclerView = dialog.findViewById(R.id.couponsListRecyclerView)
        couponsListEmptyLayout = dialog.findViewById(R.id.couponsListEmptyLayout)
        presenter = CouponsListPresenter(activity ?: requireActivity(), this)

        couponsListClose.setOnClickListener {
            dismiss()
        }

        couponsListSmartRefreshLayout?.let { smartRefreshLayout: SmartRefreshLayout ->
            smartRefreshLayout.setEnableRefresh(isPage)
            smartRefreshLayout.setEnableLoadMore(isPage)
            // Lets load-more fire even when the first page does not fill the list area.
            smartRefreshLayout.setEnableLoadMoreWhenContentNotFull(true)
            smartRefreshLayout.setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    processRefresh()
                }
            })
            smartRefreshLayout.setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    processLoadMore()
                }

            })
        }

        processRefresh()

    }

    private fun processRefresh() {
        presenter?.let { presenter: CouponsListPresenter ->

            itemsParams?.let { listParams: List<ItemIdBean> ->

                if (listParams.isNotEmpty()) {
                    // Resetting to page 1 is what makes showList replace the adapter's rows
                    // instead of appending.
                    presenter.page = 1
                    presenter.getCouponsList(listParams)
                }

            }
        }
    }

    private fun processLoadMore() {

        presenter?.let { presenter: CouponsListPresenter ->

            itemsParams?.let { listParams: List<ItemIdBean> ->

                if (listParams.isNotEmpty()) {
                    // The page is advanced before the request, so showList sees a page other than
                    // 1 and appends.
                    presenter.page = presenter.page + 1
                    presenter.getCouponsList(listParams)
                }

            }
        }
    }

    /**
     * These presenter callbacks leave the UI unchanged; visibility is driven only by showList.
     */
    override fun showLoading() {

    }

    override fun hideLoading() {

    }

    override fun showDataView() {

    }

    override fun showErrorView() {
    }

    override fun showNetWorkErrorView() {
    }

    override fun addRxDestroy(disposable: Disposable) {
    }

    override fun showEmptyView() {
    }

    override fun showList(couponsList: List<CouponsData>?) {
        couponsListSmartRefreshLayout?.let { smartRefreshLayout: SmartRefreshLayout ->
            smartRefreshLayout.finishRefresh()
            // Both indicators are stopped whichever gesture started the request.
            smartRefreshLayout.finishLoadMore()
            // Load-more stays on only while the presenter reports more pages; a null presenter
            // yields true, which turns it off.
            smartRefreshLayout.setEnableLoadMore(!(presenter?.isEnd()
                    ?: true))
        }

        if (!couponsList.isNullOrEmpty()) {

            couponsListEmptyLayout?.visibility = View.GONE
            couponsListSmartRefreshLayout?.visibility = View.VISIBLE

            // The first non-empty result creates the adapter; later results replace rows on page 1
            // and append otherwise.
            if (couponsDialogAdapter == null) {

                // context!! throws if the fragment has been detached by the time the result
                // arrives.
                couponsDialogAdapter = CouponsListDialogAdapter(context!!, couponsList.toMutableList())
                couponsListRecyclerView?.layoutManager = LinearLayoutManager(context)
                couponsListRecyclerView?.adapter = couponsDialogAdapter

            } else {
                if (presenter?.page == 1) {
                    couponsDialogAdapter?.setDataList(couponsList)
                } else {
                    couponsDialogAdapter?.addDataList(couponsList)
                }
            }

            // A fresh listener is attached after every non-empty result.
            couponsDialogAdapter?.setOnclickItem(object : CouponsListDialogAdapter.OnclickItem {
                override fun onclickItem(data: CouponsData, position: Int) {

                    if (UserInfoUtils.getUserIsLogin()) {
                        presenter?.let {
                            // The adapter position is sent along so receivePromotionSuccess can
                            // update that same row.
                            it.receivePromotion(position, data.promotionId, data.promotionUserType)
                        }

                    } else {

                        // remember the clicked coupon so it can be claimed after login in onResume
                        dataOnclick = data
                        positionOnclick = position
                        // Login opens only when a constructor activity was given, but the pending
                        // claim above is stored either way.
                        activity?.apply {
                            startActivity(Intent(activity, LoginActivity::class.java))
                        }
                    }
                }

            })

        } else {
            // An empty first page swaps in the empty layout; an empty later page keeps the rows
            // already shown.
            presenter?.let { presenter: CouponsListPresenter ->
                if (presenter.page == 1) {
                    couponsListEmptyLayout?.visibility = View.VISIBLE
                    couponsListSmartRefreshLayout?.visibility = View.GONE
                }
            }
        }
    }

    override fun receivePromotionSuccess(position: Int) {
        couponsDialogAdapter?.updateHoldStatus(position)
    }

    override fun onResume() {
        super.onResume()
        // Runs only when a claim is pending. It is cleared whether or not login succeeded, so a
        // user who leaves the login screen must tap the coupon again.
        dataOnclick?.apply {
            if (positionOnclick != -1) {
                if (UserInfoUtils.getUserIsLogin()) {
                    presenter?.let { presenter: CouponsListPresenter ->
                        presenter.receivePromotion(positionOnclick, promotionId, promotionUserType)
                    }
                }
                dataOnclick = null
                positionOnclick = -1
            }
        }
    }
}
