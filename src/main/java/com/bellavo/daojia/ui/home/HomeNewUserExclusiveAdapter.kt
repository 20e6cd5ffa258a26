/*
 * Builds the home page's single-row new-user section from one NewUserExclusiveResponse, with a
 * horizontal product strip and a coupon area. onCreateViewHolder wires two nested horizontal
 * RecyclerViews to their own child adapters once per holder. onBindViewHolder then feeds them data
 * and switches blocks between visible and gone, laying out up to three coupons inline and using
 * the nested list otherwise. The title row and the immediate-use image both open an H5 page built
 * from the activity id and log "v2_newuserad_click". The immediate-use image sends logged-out
 * users to LoginActivity instead.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.LayoutHelper
import com.alibaba.android.vlayout.layout.SingleLayoutHelper
import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.home.model.NewUserExclusiveResponse
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.UserInfoUtils

class HomeNewUserExclusiveAdapter(
    private val mContext: Context,
    private val vCart: View,
    private val mNewUserExclusiveResponse: NewUserExclusiveResponse
) :
    DelegateAdapter.Adapter<HomeNewUserExclusiveAdapter.ViewHolder>() {

    /**
     * Together with getItemCount returning 1, this makes the section take exactly one full-width
     * row in the vlayout page.
     */
    override fun onCreateLayoutHelper(): LayoutHelper {
        return SingleLayoutHelper()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val view = LayoutInflater.from(mContext).inflate(R.layout.home_new_user_exclusive, parent, false)
        val holder = ViewHolder(view)
        // Child adapters are built here once per holder, so later binds of the same holder reuse
        // them and only swap data through refreshNewData; vCart is handed only to the product
        // adapter.
        holder.rvNewUserProduct.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.newUserProductAdapter = NewUserProductAdapter(mContext, vCart)
        holder.rvNewUserProduct.adapter = holder.newUserProductAdapter

        holder.rvNewUserCoupon.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.newUserCouponAdapter = NewUserCouponAdapter(mContext)
        holder.rvNewUserCoupon.adapter = holder.newUserCouponAdapter
        return holder
    }

    /**
     * position is ignored because there is a single item; every value comes from the response
     * passed to the constructor.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listener is set again on each bind, replacing the previous one; with a null activity
        // a click does nothing, otherwise it opens the page and logs the event with the same
        // activity id.
        holder.llRootNewUserProductTitle.setOnClickListener {
            if (mNewUserExclusiveResponse.activity != null) {
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/exclusive.html#/index?activityId" + "=" + mNewUserExclusiveResponse.activity!!.activityId)
                val activityId = mNewUserExclusiveResponse?.activity?.activityId
                if (activityId != null)
                    AnalyseManager.onEvent(mContext, "v2_newuserad_click", mutableMapOf(Pair("activityId", activityId)))
            }
        }
        val itemList = mNewUserExclusiveResponse.itemList
        // When the list is empty the whole product block is hidden, so no empty strip is shown.
        if (!ListUtil.isEmpty(itemList)) {
            holder.llRootNewUserProduct.visibility = View.VISIBLE
            // The activity id is passed along with the items and may be null.
            holder.newUserProductAdapter?.refreshNewData(itemList, mNewUserExclusiveResponse.activity?.activityId)
        } else {
            holder.llRootNewUserProduct.visibility = View.GONE
        }
        val activityPromotion = mNewUserExclusiveResponse.activityPromotion
        if (!ListUtil.isEmpty(activityPromotion)) {
            holder.llRootNewUserCoupon.visibility = View.VISIBLE
            // Inline mode is the default: the nested coupon list is hidden here and shown again
            // only in the else branch below.
            holder.rvNewUserCoupon.visibility = View.GONE
            holder.llCoupons.visibility = View.VISIBLE
            // Clearing is needed because the same holder can be bound again, and each bind would
            // otherwise append another set of coupon views.
            holder.llCoupons.removeAllViews()
            // Up to three coupons are laid out inline; more go into the horizontal list
            when (activityPromotion.size) {
                1 -> {
                    // The item layout holds one section per coupon count, and each branch reveals
                    // only the matching section (one, two or three).
                    val childView = LayoutInflater.from(mContext).inflate(R.layout.item_home_new_user_coupon, holder.llCoupons, false)
                    val llCouponOne = childView.findViewById<LinearLayout>(R.id.ll_coupon_one)
                    llCouponOne.visibility = View.VISIBLE
                    val tvTitleOne = childView.findViewById<TextView>(R.id.tv_title_one)
                    tvTitleOne.text = activityPromotion[0].promotionName
                    holder.llCoupons.addView(childView)
                }
                2 -> {
                    for (model in activityPromotion) {
                        val childView = LayoutInflater.from(mContext).inflate(R.layout.item_home_new_user_coupon, holder.llCoupons, false)
                        val layoutParams = childView.layoutParams as LinearLayout.LayoutParams
                        // A weight of 1 on every child makes two or three coupons split the row
                        // width equally.
                        layoutParams.weight = 1F
                        val llCouponTwo = childView.findViewById<LinearLayout>(R.id.ll_coupon_two)
                        llCouponTwo.visibility = View.VISIBLE
                        val tvTitleTwo = childView.findViewById<TextView>(R.id.tv_title_two)
                        tvTitleTwo.text = model.promotionName
                        holder.llCoupons.addView(childView)
                    }
                }
                3 -> {
                    for (model in activityPromotion) {
                        val childView = LayoutInflater.from(mContext).inflate(R.layout.item_home_new_user_coupon, holder.llCoupons, false)
                        val layoutParams = childView.layoutParams as LinearLayout.LayoutParams
                        layoutParams.weight = 1F
                        val llCouponThree = childView.findViewById<LinearLayout>(R.id.ll_coupon_three)
                        llCouponThree.visibility = View.VISIBLE
                        val tvTitleThree = childView.findViewById<TextView>(R.id.tv_title_three)
                        tvTitleThree.text = model.promotionName
                        holder.llCoupons.addView(childView)
                    }
                }
                else -> {
                    // For example, 4 promotions fall here: the inline container is hidden and all
                    // four go to the horizontal coupon list.
                    holder.rvNewUserCoupon.visibility = View.VISIBLE
                    holder.llCoupons.visibility = View.GONE
                    holder.newUserCouponAdapter?.refreshNewData(activityPromotion)
                }
            }
        } else {
            // With no promotions the whole coupon block, inline and list, is hidden.
            holder.llRootNewUserCoupon.visibility = View.GONE
        }
        // Unlike the title row, this logs the click whenever an activity id exists, even when the
        // user is logged out and only the login screen is opened.
        holder.ivImmediateUse.setOnClickListener {
            val userIsLogin = UserInfoUtils.getUserIsLogin()
            if (userIsLogin) {
                if (mNewUserExclusiveResponse.activity != null)
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/exclusive.html#/index?activityId" + "=" + mNewUserExclusiveResponse.activity!!.activityId)
            } else {
                AppManager.start(mContext, LoginActivity::class.java)
            }
            val activityId = mNewUserExclusiveResponse?.activity?.activityId
            if (activityId != null)
                AnalyseManager.onEvent(mContext, "v2_newuserad_click", mutableMapOf(Pair("activityId", activityId)))
        }
    }

    override fun getItemCount(): Int {
        return 1
    }

    override fun getItemViewType(position: Int): Int {
        return 1
    }

    /**
     * Views are looked up once, when the holder is created; the two child adapters are nullable
     * because they are assigned afterwards in onCreateViewHolder.
     */
    class ViewHolder(view: View) :
        BaseViewHolder(view) {
        val llRootNewUserExclusive: LinearLayout = view.findViewById(R.id.ll_root_new_user_exclusive)

        val llRootNewUserProductTitle: LinearLayout = view.findViewById(R.id.ll_root_new_user_product_title)

        val llRootNewUserProduct: LinearLayout = view.findViewById(R.id.ll_root_new_user_product)
        val rvNewUserProduct: RecyclerView = view.findViewById(R.id.rv_new_user_product)
        var newUserProductAdapter: NewUserProductAdapter? = null

        val rvNewUserCoupon: RecyclerView = view.findViewById(R.id.rv_new_user_coupon)
        val llRootNewUserCoupon: LinearLayout = view.findViewById(R.id.ll_root_new_user_coupon)
        val llCoupons: LinearLayout = view.findViewById(R.id.ll_coupons)
        var newUserCouponAdapter: NewUserCouponAdapter? = null
        val ivImmediateUse: ImageView = view.findViewById(R.id.iv_immediate_use)

    }
}
