/*
 * Dialog that shares a group-buy order and shows its remaining time. refreshInfo must run first,
 * because it stores the order data and activity id that the share button's click handler reads,
 * and it starts the countdown. Until then, a tap on share only dismisses the dialog. Both buttons
 * close the dialog after their action.
 */
package com.bellavo.daojia.ui.view

import android.app.Dialog
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import cn.iwgang.countdownview.CountdownView
import com.bellavo.daojia.R
import com.bellavo.daojia.data.response.OrderStatusCountResp
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.WxShareUtil
import java.util.Date

/**
 * shipType is fixed at construction and decides which page path the share link carries.
 */
class GroupBookingShareDialog(context: Context, shipType: String) : Dialog(context, R.style.CommonDialog) {
    //数据
    private var mInfo: OrderStatusCountResp? = null
    private var mActivityId: String = ""

    //UI
    private var mTvCountdown: CountdownView? = null

    init {
        val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_group_booking_share, null)
        mTvCountdown = view.findViewById(R.id.tv_group_booking_countdown)
        view.findViewById<TextView?>(R.id.tv_share_to_wx)?.setOnClickListener {
            mInfo?.let {
                val imageUrl = it.groupItemCover
                // groupPrice is divided by 100.0, so 1990 becomes 19.9 in the title.
                val title = "快来抢，${it.groupPrice / 100.0}元拼${it.groupItemName}"
                val cityCode = AppPrefs.getInstance().getString("home_city_code", "")
                // Only shipType "1" adds the activity id and the saved city code to the path;
                // every other value gives a path with the group id alone.
                val path = when {
                    TextUtils.equals(shipType, "1") -> {
                        "pages/assembleLand/main?groupId=${it.userGroupId}&id=${mActivityId}&cityCode=${cityCode}"
                    }
                    else -> {
                        "subPages/assembleLand/main?groupId=${it.userGroupId}"
                    }
                }

                WxShareUtil.getInstance(context).shareWxXcx(imageUrl, path, "www", title)
            }

            if (isShowing) {
                dismiss()
            }
        }

        view.findViewById<TextView?>(R.id.tv_cancel)?.setOnClickListener {
            if (isShowing) {
                dismiss()
            }
        }

        setContentView(view)
    }

    fun refreshInfo(info: OrderStatusCountResp?, activityId: String) {
        // A null info leaves the earlier data and countdown untouched.
        if (null == info) return
        mInfo = info
        mActivityId = activityId

        val curTime = Date().time
        // groupLeftTime is used as an end time in epoch milliseconds. An end of 1,000,060,000 with
        // now at 1,000,000,000 counts down 60,000 ms.
        mTvCountdown?.start(info.groupLeftTime - curTime)
    }
}
