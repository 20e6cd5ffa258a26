/*
 * Shows a non-cancelable promotion dialog for new users. It lists the promotions in a vertical
 * RecyclerView and drives one confirm button whose label and click target depend on login state
 * and on an activity id. refreshNewData picks the backdrop and list height from the promotion
 * count, then fills the adapter. It also stores mActivityId, which the confirm click reads later,
 * so call it before the user can tap. Closing and login are reported through OnClickListener.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.R
import com.bellavo.daojia.base.OpenDialog
import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.home.model.NewUserWelfareResponse
import com.bellavo.daojia.ui.widget.LinearDecoration
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.H5PageUtils
import com.bellavo.daojia.utils.ScreenUtil
import com.bellavo.daojia.utils.UserInfoUtils

class NewUserPromotionDialog(context: Context) : OpenDialog(context, R.style.CommonDialog) {
    private val mTvPromotionConfirm: TextView
    private val mLlRootNewUserPromotion: LinearLayout

    private val mRvNewUserPromotion: RecyclerView
    private val mNewUserPromotionAdapter: NewUserPromotionAdapter

    /**
     * Nullable listener, so every close and login path silently does nothing until
     * setOnClickListener is called.
     */
    private var mOnClickListener: OnClickListener? = null
    /**
     * Empty or "0" both mean there is no activity; the confirm click and the label then fall back
     * to the coupon list.
     */
    private var mActivityId = ""

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_new_user_promotion, null)
        setContentView(view)
        // Back press and outside taps cannot dismiss the dialog. Nothing in this class calls
        // dismiss, so closing is left to the listener's onClose.
        setCancelable(false)
        mTvPromotionConfirm = view.findViewById(R.id.tv_new_user_promotion_confirm)
        view.findViewById<ImageView>(R.id.iv_close_dialog)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mOnClickListener?.onClose()
            }

        })
        view.findViewById<TextView>(R.id.tv_new_user_promotion_confirm)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Login state is read at click time, not at construction, so a login completed
                // after the dialog was built takes the logged-in branch.
                if (UserInfoUtils.getUserIsLogin()) {
                    if (!TextUtils.isEmpty(mActivityId) && !TextUtils.equals(mActivityId, "0")) {
                        // With activityId "12" this opens the market host's exclusive page with
                        // the query activityId=12.
                        PageRouter.openH5Page(context, AppConstant.H5_HOST_MARKET + "/exclusive.html#/index?activityId=" + mActivityId)
                    } else {
                        H5PageUtils.couponsPageList(context)
                    }
                    mOnClickListener?.onClose()
                } else {
                    // Here the dialog does not report onClose; the listener's goLogin decides what
                    // happens to it.
                    AppManager.start(context, LoginActivity::class.java)
                    mOnClickListener?.goLogin()
                }
            }

        })
        mLlRootNewUserPromotion = view.findViewById(R.id.ll_root_new_user_promotion)
        mRvNewUserPromotion = view.findViewById(R.id.rv_new_user_promotion)

        // Adds a transparent 10dp decoration to the list, so rows are spaced without a visible
        // divider.
        mRvNewUserPromotion.addItemDecoration(LinearDecoration(1, ScreenUtil.dip2Px(10f), ContextCompat.getColor(context, R.color.transparent)))
        mNewUserPromotionAdapter = NewUserPromotionAdapter(context)
        mNewUserPromotionAdapter.setOnItemClickListener(object : NewUserPromotionAdapter.OnItemListener {
            override fun onClose() {
                mOnClickListener?.onClose()
            }
        })
        mRvNewUserPromotion.adapter = mNewUserPromotionAdapter
        mRvNewUserPromotion.layoutManager = LinearLayoutManager(context)

        // Evaluated once, at construction; refreshNewData does not revisit the hint's visibility.
        if (UserInfoUtils.getUserIsLogin()) {
            view.findViewById<TextView>(R.id.tv_promotion_hint).visibility = View.VISIBLE
        } else {
            view.findViewById<TextView>(R.id.tv_promotion_hint).visibility = View.INVISIBLE
        }
    }


    /**
     * A null response skips all list and background work and only updates the button label from
     * the reset activity id and the login state.
     */
    fun refreshNewData(welfareResponse: NewUserWelfareResponse?) {
        //先恢复默认值
        mActivityId = ""
        welfareResponse?.let {
            val promotions = it.promotions
            promotions?.let {
                // Counts 1 to 3 get matching backdrops, and 0 or anything above 3 uses the fourth.
                // A null list leaves the current background unchanged.
                when (it.size) {
                    1 -> {
                        mLlRootNewUserPromotion.setBackgroundResource(R.drawable.bg_dialog_new_user_promotion_1)
                    }
                    2 -> {
                        mLlRootNewUserPromotion.setBackgroundResource(R.drawable.bg_dialog_new_user_promotion_2)
                    }
                    3 -> {
                        mLlRootNewUserPromotion.setBackgroundResource(R.drawable.bg_dialog_new_user_promotion_3)
                    }
                    else -> {
                        mLlRootNewUserPromotion.setBackgroundResource(R.drawable.bg_dialog_new_user_promotion_4)
                    }
                }
            }
            //判断是否超过4条数据，可以滚动
            mRvNewUserPromotion.layoutParams?.let {
                // Five or more items pin the list to 275dp so it scrolls inside the dialog; up to
                // four wrap their content.
                if (promotions != null && promotions.size > 4) {
                    mRvNewUserPromotion.layoutParams.height = ScreenUtil.dip2Px(275f)
                } else {
                    mRvNewUserPromotion.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
            mNewUserPromotionAdapter.refreshNewData(promotions)

            welfareResponse.itemActivityBase?.let {
                mActivityId = it.activityId
            }
        }

        // This repeats the click handler's rule, so the label always names the page that a tap
        // would open.
        if (UserInfoUtils.getUserIsLogin()) {
            if (!TextUtils.isEmpty(mActivityId) && !TextUtils.equals(mActivityId, "0")) {
                mTvPromotionConfirm.text = "查看更多权益"
            } else {
                mTvPromotionConfirm.text = "查看优惠券"
            }
        } else {
            mTvPromotionConfirm.text = "一键领取"
        }
    }

    fun setOnClickListener(listener: OnClickListener?) {
        this.mOnClickListener = listener
    }

    interface OnClickListener {
        fun onClose()
        fun goLogin()
    }
}
