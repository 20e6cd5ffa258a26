/*
 * Shows a bottom-sheet dialog that lists cities fetched from the gateway. The fetch starts in the
 * constructor, so the data may already be loaded before showDialog is called. The result is split
 * into two groups, each preceded by a marker entry, and the combined list goes to CityAdapter. The
 * adapter also holds the listener that reports the chosen city.
 */
package com.bellavo.daojia.ui.address

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bellavo.daojia.R
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.OpeningCityResp
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import com.bellavo.daojia.ui.address.adapter.CityAdapter
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.T

/**
 * 城市列表Dialog
 *
 */
class CityListDialog(var mContext: Context, mListener: OnCityChooseListener) :
        BottomSheetDialog(mContext) {
    /**
     * Assigned in init before getCityList runs, so the request callback always finds it set.
     */
    var mAdapter: CityAdapter

    init {
        setContentView(R.layout.dialog_city_list)

        // 弹框背景透明化处理，恢复圆角背景
        setOnShowListener {
            window?.let {
                // This runs on every show: the Material sheet container is looked up inside the
                // window's decor view.
                val bottomSheet =
                    it.decorView.findViewById<View>(R.id.design_bottom_sheet)
                bottomSheet.setBackgroundResource(android.R.color.transparent);
            }
        }
        // 设置弹框高度
        val rlContent = findViewById<RelativeLayout>(R.id.rlContent)
        // The height is the screen height minus 120dp. For example, if dip2px(120f) gives 360px on
        // a 2000px screen, the content is 1640px tall.
        rlContent!!.layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            CommonUtil.getScreenHeight(mContext) - CommonUtil.dip2px(120f)
        )

        // 关闭弹框
        findViewById<ImageView>(R.id.ivClose)!!.setOnClickListener {
            dismissDialog()
        }
        // The dialog passes the listener straight to the adapter and does not dismiss itself when
        // a city is chosen.
        mAdapter = CityAdapter(mContext, mListener)
        findViewById<RecyclerView>(R.id.rcv)!!.layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rcv)!!.adapter = mAdapter

        // 获取城市列表数据
        getCityList()
    }

    /**
     * 获取城市列表数据
     */
    @SuppressLint("CheckResult")
    private fun getCityList() {
        val map: MutableMap<String, String> = HashMap()
        map["merchantScope"] = "99"

        GwApi.get().getOpeningCityList(map)
            .compose(RxHelper.handleResultGw2())
            .subscribe(object : RxSubscribe<List<OpeningCityResp>>(null, null) {
                override fun _onNext(data: List<OpeningCityResp>?) {
                    // A null or empty result leaves the adapter's current contents unchanged.
                    if (!data.isNullOrEmpty()) {
                        if (mAdapter != null) {
                            // 需要构造显示数据格式（1.央厨城市展示，2.其它城市展示）
                            val cityData = ArrayList<OpeningCityResp>()
                            // Example: data [A scope "5", B scope "1", C scope "5"] becomes
                            // [marker 1, A, C, marker 2, B]. Each group keeps its input order, and
                            // both markers are added even when a group is empty.
                            var yangchuCity = OpeningCityResp()
                            yangchuCity.localStatus = 1
                            var otherCity = OpeningCityResp()
                            otherCity.localStatus = 2
                            cityData.add(yangchuCity)
                            for (city in data) {
                                // TextUtils.equals treats a null merchantScope as unequal, so such
                                // cities fall into the second group.
                                if (TextUtils.equals(city.merchantScope,"5"))
                                    cityData.add(city)
                            }
                            cityData.add(otherCity)
                            for (city in data) {
                                if (!TextUtils.equals(city.merchantScope,"5"))
                                    cityData.add(city)
                            }
                            mAdapter.setData(cityData)
                        }
                    }
                }

                override fun _onError(message: String?) {
                    // A failed request only shows a message, and the list stays as it was.
                    T.show(message)
                }
            })
    }

    /**
     * 显示弹框
     */
    fun showDialog() {
        if (mContext != null && !CommonUtil.activityIsDestroy(mContext)) {
            show()
        }
    }

    /**
     * 隐藏弹框
     */
    fun dismissDialog() {
        if (mContext != null && !CommonUtil.activityIsDestroy(mContext)) {
            // Dismissing happens only while the dialog is showing.
            if (isShowing) {
                dismiss()
            }
        }
    }

    /**
     * Declared as a fun interface so callers can pass a lambda.
     */
    fun interface OnCityChooseListener {
        /**
         * @param city 选择的城市信息
         */
        fun onChosen(city: OpeningCityResp)
    }
}
