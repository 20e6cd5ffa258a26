/*
 * Shows the user's pick-up points: the nearest one in a header card and any others as rows in a
 * history list. initData loads saved home coordinates, then starts a location fix. Success or
 * failure both end in the presenter's getRecentAddressList call with the best coordinates known.
 * The presenter then calls showAddressList, which fills the header from the first list item and
 * builds one row per remaining item with buildAddressItem. Permission results come through
 * EasyPermissions: a grant retries the fix, and a denial requests the list with the stored
 * coordinates.
 */
package com.bellavo.daojia.ui.address

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.tencent.map.geolocation.TencentLocation
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.common.ShopInfoManager
import com.bellavo.daojia.data.response.CityNearByShopResp
import com.bellavo.daojia.ui.activity.LookMapActivity
import com.bellavo.daojia.ui.address.present.RecentlyAddressContract
import com.bellavo.daojia.ui.address.present.RecentlyAddressPresenter
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.LocationUtil
import com.bellavo.daojia.utils.StringUtils
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.ViewAddToParent

import kotlinx.android.synthetic.main.activity_recently_address.*

import pub.devrel.easypermissions.EasyPermissions

/**
 * 常用自提点
 */
@YpAnalyse(name = "常用自提点")
class RecentlyAddressActivity : BaseActivity<RecentlyAddressPresenter>(),
    RecentlyAddressContract.View, EasyPermissions.PermissionCallbacks {
    /**
     * Assigned in initData before the first startLocation call; startLocation reads it, so it must
     * not run before that assignment.
     */
    private lateinit var mLocationUtil: LocationUtil
    /**
     * These start as the home coordinates from prefs and are overwritten by a successful fix;
     * every list request sends the current pair.
     */
    var mLatitude: Double = 0.0
    var mLongitude: Double = 0.0

    override fun initPresenter() {
        mPresenter = RecentlyAddressPresenter(this, this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarFullTransparent(true)
        nav_view.showCenterYpImage()
    }

    override fun initData() {
        // Prefs hold the coordinates as strings; the default "0" parses to 0.0 when nothing was
        // saved.
        mLatitude = AppPrefs.getInstance().getString("home_latitude", "0").toDouble()
        mLongitude = AppPrefs.getInstance().getString("home_longitude", "0").toDouble()
        tv_more_address.setOnClickListener {
            val intent = Intent(mContext, NearbyAddressActivity::class.java)
            intent.putExtra("latitude_type", 2)
            mContext.startActivity(intent)
        }
        //开启定位
        mLocationUtil = LocationUtil(this, object : LocationUtil.LocationListener {
            // A null location sends no request from this path.
            override fun onSuccess(location: TencentLocation?) {
                location?.let {
                    mLongitude = location.longitude
                    mLatitude = location.latitude
                    //通过定位的经纬度获取地址信息
                    mPresenter.getRecentAddressList(mLongitude, mLatitude)
                }
            }

            // The request falls back to whatever mLongitude/mLatitude already hold, normally the
            // prefs values.
            override fun onError() {
                //默认为首页保存的经纬度
                mPresenter.getRecentAddressList(mLongitude, mLatitude)
            }
        })
        startLocation()
    }

    private fun startLocation() {
        // The loading indicator is cleared later by showAddressList or onPermissionsDenied.
        showLoading()
        mLocationUtil.startLocation()
    }

    /**
     * For a null or empty list, only the loading indicator is hidden and the views keep their
     * current content. Otherwise item 0 fills the header card and items 1 onward become history
     * rows.
     */
    override fun showAddressList(data: List<CityNearByShopResp>?) {
        hideLoading()
        data?.let {
            if (it.isEmpty()) {
                return
            }
            val mHomeShopInfo: CityNearByShopResp? = it[0]
            //距离最近的自提点
            if (mHomeShopInfo != null) {
                //标签
                ViewAddToParent.addLabelView(
                    mContext,
                    shop_label_layout,
                    mHomeShopInfo.storageCapacityLabels
                )
                GlideUtils.load(this, mHomeShopInfo.shopCover, iv_img)
                tv_shop_name.text = mHomeShopInfo.shopName
                //地址
                tv_address.text = "地址：" + mHomeShopInfo.shopAddress
                //拨打电话
                ll_address_tel.setOnClickListener { _ ->
                    AlertDialog.Builder(mContext).setTitle("是否拨打电话")
                        .setNegativeButton("取消") { _, _ -> }
                        .setPositiveButton("确定") { _, _ ->
                            val intent = Intent(Intent.ACTION_DIAL)
                            // TextUtils.isEmpty is true for both null and "", so either case dials
                            // the fixed fallback number. ACTION_DIAL only opens the dialer with
                            // the number filled in; the user must still place the call.
                            val data: Uri = Uri.parse(
                                "tel:" + (if (TextUtils.isEmpty(it[0].unifiedServePhone)) "4001234567" else it[0].unifiedServePhone)
                            )
                            intent.setData(data)
                            startActivity(intent)
                        }.create().show()
                }
                //立即前往
                tv_enter.visibility = View.GONE
                // The header card hides tv_enter and shows navigation to the shop on a map, while
                // history rows show tv_enter instead.
                locationNavigationLayout.visibility = View.VISIBLE
                locationNavigation.setOnClickListener { _ ->
                    LookMapActivity.showStart(
                        mContext,
                        it[0].shopName,
                        it[0].shopAddress,
                        it[0].shopLat,
                        it[0].shopLng
                    )
                }
                //距离
                if (mHomeShopInfo.distance != 0f) {
                    // A distance of exactly 0 leaves tv_distance untouched. For example, 850.7
                    // truncates to "距您850m". Exactly 1000 is not above 1000, so it stays in metres
                    // as "距您1000m". Anything above 1000 uses CommonUtil.deRound(distance, 1000)
                    // followed by "km".
                    var distanceStr = "距您" + mHomeShopInfo.distance.toInt() + "m"
                    if (mHomeShopInfo.distance > 1000) {
                        distanceStr = "距您" + CommonUtil.deRound(
                            mHomeShopInfo.distance.toInt(),
                            1000
                        ) + "km"
                    }
                    tv_distance.text = StringUtils.setNumberColor(
                        distanceStr,
                        R.color.color_ff4400,
                        true
                    )
                }
                // The status codes "1" to "4" get their own labels; "0" and every unrecognised
                // code show "未知".
                when (mHomeShopInfo.status) {
                    "0" -> tv_status.text = "未知"
                    "1" -> tv_status.text = "营业中"
                    "2" -> tv_status.text = "停止营业"
                    "3" -> tv_status.text = "开业准备中"
                    "4" -> tv_status.text = "待处理"
                    else -> tv_status.text = "未知"
                }
            }
            // Rows are cleared first, so a repeated call does not stack duplicates. The loop skips
            // index 0, which is already shown in the header: a list of 3 adds rows for items 1 and
            // 2.
            if (it.size > 1) {
                ll_history_list.removeAllViews()
                ll_history.visibility = View.VISIBLE
                for (i in 1 until it.size) {
                    ll_history_list.addView(buildAddressItem(it[i]))
                }
            } else {
                ll_history.visibility = View.GONE
            }
        }
    }

    //常用自提点
    private fun buildAddressItem(mCityNearByShopResp: CityNearByShopResp): View {
        // The row is inflated without a parent; showAddressList adds the returned view to
        // ll_history_list.
        val view = View.inflate(mContext, R.layout.item_ziti_address, null)
        //标签
        ViewAddToParent.addLabelView(
            mContext,
            view.findViewById(R.id.shop_label_layout),
            mCityNearByShopResp.storageCapacityLabels
        )
        GlideUtils.load(this, mCityNearByShopResp.shopCover, view.findViewById(R.id.iv_img))
        view.findViewById<TextView>(R.id.tv_shop_name).text = mCityNearByShopResp.shopName
        //地址
        view.findViewById<TextView>(R.id.tv_address).text =
            "地址：" + mCityNearByShopResp.shopAddress
        //拨打电话
        view.findViewById<LinearLayout>(R.id.ll_address_tel).setOnClickListener {
            AlertDialog.Builder(mContext).setTitle("是否拨打电话")
                .setNegativeButton("取消") { _, _ -> }
                .setPositiveButton("确定") { _, _ ->
                    val intent = Intent(Intent.ACTION_DIAL)
                    val data: Uri = Uri.parse(
                        "tel:" + (if (TextUtils.isEmpty(mCityNearByShopResp.unifiedServePhone)) "4001234567" else mCityNearByShopResp.unifiedServePhone)
                    )
                    intent.setData(data)
                    startActivity(intent)
                }.create().show()
        }
        view.findViewById<TextView>(R.id.tv_enter).visibility = View.VISIBLE
        // This default is kept only when the distance is exactly 0. Above 1000 it becomes a km
        // string, and any other non-zero value becomes whole metres.
        var distance = "距您0.1m"
        if (mCityNearByShopResp.distance > 1000) {
            distance = "距您" + CommonUtil.deRound(
                mCityNearByShopResp.distance.toInt(),
                1000
            ) + "km"
        } else if (mCityNearByShopResp.distance != 0f) {
            distance = "距您" + mCityNearByShopResp.distance.toInt() + "m"
        }
        view.findViewById<TextView>(R.id.tv_distance).text =
            StringUtils.setNumberColor(distance, R.color.color_ff4400, true)
        // Tapping the row's button only saves this shop through ShopInfoManager; nothing here
        // closes or leaves the screen.
        view.findViewById<TextView>(R.id.tv_enter).setOnClickListener {
            ShopInfoManager.saveShopInfo(mContext, mCityNearByShopResp)
        }
        when (mCityNearByShopResp.status) {
            "0" -> view.findViewById<TextView>(R.id.tv_status).text = "未知"
            "1" -> view.findViewById<TextView>(R.id.tv_status).text = "营业中"
            "2" -> view.findViewById<TextView>(R.id.tv_status).text = "停止营业"
            "3" -> view.findViewById<TextView>(R.id.tv_status).text = "开业准备中"
            "4" -> view.findViewById<TextView>(R.id.tv_status).text = "待处理"
            else -> view.findViewById<TextView>(R.id.tv_status).text = "未知"
        }
        return view
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // EasyPermissions matches the result to the callbacks below and calls onPermissionsGranted
        // or onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // A grant restarts the fix, showing the loading indicator again.
        startLocation()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // On a denial no fix is attempted. The user is told to enable location, and the list is
        // requested with the stored coordinates.
        hideLoading()
        T.show(this, "请在设置中打开定位权限")
        mPresenter.getRecentAddressList(mLongitude, mLatitude)
    }

    override fun inflateContentView(): Int {
        // The header card views are looked up from this layout; history rows use
        // item_ziti_address.
        return R.layout.activity_recently_address
    }
}
