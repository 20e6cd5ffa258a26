/*
 * Shows new-user welfare offers as fixed-height rows with a title, a description and a price split
 * into integer and fractional parts. refreshNewData replaces the list and redraws it.
 * setOnItemClickListener registers a listener whose onClose runs after a logged-in user taps a
 * row. Login state is read twice: at bind time to show or hide the use label, and again at tap
 * time to decide whether the tap does anything. A tap opens either the goods detail screen or an
 * H5 promotion page, depending on promotionExtraType.
 */
package com.bellavo.daojia.ui.home

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity
import com.bellavo.daojia.ui.home.model.NewUserWelfareInfo
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.MathUtil
import com.bellavo.daojia.utils.UserInfoUtils
import java.util.Locale

class NewUserPromotionAdapter(private val mContext: Context) :
    RecyclerView.Adapter<NewUserPromotionAdapter.ViewHolder>() {
    private var mPromotionList: List<NewUserWelfareInfo>? = null
    private var mOnItemListener: OnItemListener? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val viewHolder = ViewHolder(
            LayoutInflater.from(mContext).inflate(R.layout.item_new_user_promotion, parent, false)
        )
        // Every row is forced to full parent width (-1 is MATCH_PARENT) and 70dp high, replacing
        // whatever size the layout file declared.
        viewHolder.itemView.layoutParams =
            ViewGroup.LayoutParams(-1, CommonUtil.dip2px(70f))
        return viewHolder
    }

    override fun getItemCount(): Int {
        return if (mPromotionList != null) mPromotionList!!.size else 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // All texts are reset before binding so a recycled row shows nothing stale when its entry
        // is null.
        holder.tvPriceStart.text = ""
        holder.tvPriceEnd.text = ""
        holder.tvTitle.text = ""
        holder.tvPromotionDes.text = ""
        val isLogin = UserInfoUtils.getUserIsLogin()
        if (isLogin) {
            holder.tvToUse.visibility = View.VISIBLE
        } else {
            holder.tvToUse.visibility = View.INVISIBLE
        }
        val promotionInfo = if (mPromotionList != null) mPromotionList!![position] else null
        if (promotionInfo != null) {
            holder.tvTitle.text = promotionInfo.promotionName
            holder.tvPromotionDes.text = promotionInfo.promotionDesc
            // The fee is divided by 100 and formatted with Locale.US so the separator is always a
            // dot, which the split below depends on. For example, "1050" becomes "10.50", shown as
            // "10" and ".50".
            val fPirce = MathUtil.parseDouble(promotionInfo.promotionFee) / 100
            val value = String.format(Locale.US, "%.2f", fPirce)
            // integer and fractional parts are shown in separate views
            val priceInfos = value.split(".")
            if (priceInfos.isNotEmpty()) {
                holder.tvPriceStart.text = priceInfos[0]
                if (priceInfos.size > 1) {
                    holder.tvPriceEnd.text = "." + priceInfos[1]
                }
            }

            holder.itemView.setOnClickListener {
                // Login is checked again on tap because it may have changed since the row was
                // bound. When logged out, the tap neither navigates nor calls onClose.
                val isLoginInner = UserInfoUtils.getUserIsLogin()
                if (isLoginInner) {
                    // Type 1 treats promotionTargetId as an item id, and type 2 treats it as an
                    // activity id for the H5 page. Any other value navigates nowhere but still
                    // calls onClose.
                    when (promotionInfo.promotionExtraType) {
                        1 -> {
                            val intent = Intent(mContext, GoodsDetailsActivity::class.java)
                            intent.putExtra("item_id", promotionInfo.promotionTargetId)
                            if (promotionInfo.itemActivityBase != null && !TextUtils.isEmpty(
                                    promotionInfo.itemActivityBase!!.activityId
                                )
                            ) {
                                intent.putExtra(
                                    "activity_id",
                                    promotionInfo.itemActivityBase!!.activityId
                                )
                            }
                            mContext.startActivity(intent)
                        }
                        2 -> {
                            val url =
                                AppConstant.H5_HOST_MARKET + "/promotion.html#/?activityId=" + promotionInfo.promotionTargetId
                            PageRouter.openH5Page(mContext, url)
                        }
                    }
                    if (mOnItemListener != null) {
                        mOnItemListener!!.onClose()
                    }
                }
            }
        }
    }

    /**
     * Unlike the other two adapters, this one stores a null list as is. getItemCount then returns
     * zero.
     */
    fun refreshNewData(couponList: List<NewUserWelfareInfo>?) {
        mPromotionList = couponList
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(onItemListener: OnItemListener?) {
        mOnItemListener = onItemListener
    }


    class ViewHolder(itemView: View) : BaseViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.tv_promotion_title)
        val tvPromotionDes: TextView = itemView.findViewById(R.id.tv_promotion_des)
        val tvPriceStart: TextView = itemView.findViewById(R.id.tv_price_start)
        val tvPriceEnd: TextView = itemView.findViewById(R.id.tv_price_end)
        val tvToUse: TextView = itemView.findViewById(R.id.tv_to_use)
    }

    /**
     * Callback run after a logged-in row tap has been handled, whatever the promotion type.
     */
    interface OnItemListener {
        fun onClose()
    }
}
