/*
 * Shows the account page entries, each an icon and a label, and sends a tap on an entry to a
 * router page, an activity or a callback. Icons, labels and the branches of initClick share one
 * index into two parallel nine-entry lists. When showShareMakeMoney is false the first two entries
 * are dropped, so getItemCount shrinks by two and onBindViewHolder adds two to every position
 * before it indexes. Several entries open the login screen instead of their target when no user is
 * logged in.
 */
package com.bellavo.daojia.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseViewHolder
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.activity.PickGoodsActivity
import com.bellavo.daojia.ui.activity.RechargeBindCardActivity
import com.bellavo.daojia.ui.activity.SettingActivity
import com.bellavo.daojia.utils.StringUtils
import com.bellavo.daojia.utils.UserInfoUtils

/**
 * Takes the context used to start activities, routing and analytics, plus a listener that only the
 * withdraw entry at index 1 calls.
 */
class MineFunctionAdapter(val mContext: Context, val onItemClick: OnItemClick) : RecyclerView.Adapter<MineFunctionAdapter.ViewHolder>() {

    /**
     * Shows or hides the first two entries. The setter rebinds everything because both the item
     * count and the position offset depend on this flag.
     */
    var showShareMakeMoney: Boolean = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }
    /**
     * This holds the icon for each entry. Index i must line up with dateText[i] and with branch i
     * of initClick, so adding or reordering an entry means changing all three together.
     */
    var dateImg = arrayListOf(
        R.mipmap.mine_share_money, R.mipmap.mine_take_money,
        R.mipmap.mine_topup_center, R.mipmap.mine_location, R.mipmap.about_mine,  R.mipmap.mine_psw,
        R.mipmap.mine_qa, R.mipmap.mine_setting, R.mipmap.ic_pick_up_code
    )

    /**
     * These labels run parallel to dateImg. onBindViewHolder also compares a label against the
     * first entry's text to decide which row shows the tag view.
     */
    var dateText = arrayListOf(
        "分享赚钱", "去提现",
        "礼品卡充值", "收货地址", "关于谊品",   "余额支付密码",
        "联系客服", "设置", "取货码"
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_mine_function, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // This gives nine entries, or seven when the two share entries are hidden.
        return if (showShareMakeMoney) dateImg.size else dateImg.size - 2
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Without the share entries the first two items are skipped
        @Suppress("NAME_SHADOWING")
        val position = if (showShareMakeMoney) position else position + 2
        // For example, with sharing hidden, adapter position 0 becomes index 2, the gift card
        // recharge entry, and position 6 becomes index 8, the last entry.
        holder.itemView.findViewById<ImageView>(R.id.ivImg)
            .setImageResource(dateImg[position])
        holder.itemView.findViewById<TextView>(R.id.tvTitle)
            .text = dateText[position]
        // The shifted index is captured here, so initClick receives the data index, not the
        // adapter position.
        holder.itemView.setOnClickListener {
            initClick(position)
        }

        // Both branches set the tag because holders are recycled. INVISIBLE keeps the tag's layout
        // space.
        if (dateText[position] == "分享赚钱") {
            holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.VISIBLE
        } else {
            holder.itemView.findViewById<TextView>(R.id.tv_tag).visibility = View.INVISIBLE
        }
    }

    /**
     * Dispatches on the data index from dateImg and dateText. Entries 2, 3, 5 and 8 need a
     * logged-in user and otherwise start LoginActivity. The analytics events for entries 3 and 5
     * are sent only in the logged-in branch, while the event for entry 2 is sent either way.
     */
    fun initClick(potision: Int) {
        when (potision) {
            0 -> { // 分享赚钱
                PageRouter.openPageByUrl(mContext, "yp://flutterShareMakeMoney")
            }

            1 -> { // 去提现
                onItemClick?.goToBindId()
            }

            2 -> { // 礼品卡充值
                if (UserInfoUtils.getUserIsLogin()) {
                    val intent = Intent(mContext, RechargeBindCardActivity::class.java)
                    mContext.startActivity(intent)
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
                AnalyseManager.onEvent(mContext, "v2_my_card_recharge_click", null)
            }
            3 -> { // 收货地址
                if (UserInfoUtils.getUserIsLogin()) {
                    PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/address.html#/index")
                    AnalyseManager.onEvent(mContext, "v2_my_shipping_address_click", null)
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
            4 -> { // 关于谊品
                val url = StringUtils.encoder(AppConstant.H5_HOST_MARKET + "/static.html#/aboutUs")
                PageRouter.openPageByUrl(
                    mContext,
                    "yp://webViewPage?&url=$url"
                )
                AnalyseManager.onEvent(mContext, "v2_my_about_us_click", null)

            }

            5 -> { // 余额支付密码
                if (UserInfoUtils.getUserIsLogin()) {
                    // The user's mobile number is appended as a query parameter after the hash
                    // route of the page.
                    PageRouter.openH5Page(
                        mContext,
                        AppConstant.H5_HOST_MARKET + "/password.html#/?mobile=" + UserInfoUtils.getUserMobile()
                    )
                    AnalyseManager.onEvent(
                        mContext,
                        "v2_my_payment_password_click",
                        null
                    )
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }
            }
            6 -> { // 联系客服
                PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/static.html#/questions")
                AnalyseManager.onEvent(mContext, "v2_my_customer_service_click", null)
            }
            7 -> { // 设置
                val intent = Intent(mContext, SettingActivity::class.java)
                mContext.startActivity(intent)
            }
            8 -> { // 取货码
                if (UserInfoUtils.getUserIsLogin()) {
                    val intent = Intent(mContext, PickGoodsActivity::class.java)
                    mContext.startActivity(intent)
                } else {
                    mContext.startActivity(Intent(mContext, LoginActivity::class.java))
                }

            }
        }
    }

    /**
     * The hosting screen implements this. goToBindId is called only from the withdraw entry.
     */
    interface OnItemClick {
        fun goToBindId()
    }

    class ViewHolder(view: View) : BaseViewHolder(view)
}
