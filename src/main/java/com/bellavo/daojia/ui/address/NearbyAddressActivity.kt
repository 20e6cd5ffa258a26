/*
 * Shows a paged list of nearby pickup points or stores around a saved or passed-in location, and
 * lets the user relocate or open an address search. initData merges saved home-location prefs with
 * intent extras, then asks the presenter for the first page; results come back through
 * showAddressList, which updates the address header and passes the list to buildZitiType to switch
 * between the empty and list views and to control load-more. The fields mLatitudeType, mLongitude,
 * mLatitude, mCityName and mRealCode are shared state: they feed every getAddressList call and the
 * extras sent to SearchAddressActivity, and both a location fix and a server targetAddress
 * overwrite them. mPresenter.mCurrentPage is set to 1 before each fresh query, and buildZitiType
 * treats page 1 as a new result set.
 */
package com.bellavo.daojia.ui.address

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.tencent.map.geolocation.TencentLocation
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.address.adapter.AddressAdapter
import com.bellavo.daojia.ui.address.model.NearbyAddressList
import com.bellavo.daojia.ui.address.present.NearbyAddressContract
import com.bellavo.daojia.ui.address.present.NearbyAddressPresenter
import com.bellavo.daojia.ui.view.TitleBar
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.LocationUtil
import com.bellavo.daojia.utils.T

import pub.devrel.easypermissions.EasyPermissions

@YpAnalyse(name = "附近自提点")
class NearbyAddressActivity : BaseActivity<NearbyAddressPresenter>(), NearbyAddressContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Assigned in initData; startLocation reads it, so it must not be called before initData has
     * run.
     */
    private lateinit var mLocationUtil: LocationUtil
    private lateinit var addressAdapter: AddressAdapter

    var mCityName: String = ""
    var mAddress: String = ""
    /**
     * The default 2 is replaced in initData whenever intent is non-null, and a location fix sets
     * it to 1; it is sent both to the presenter and to the search page.
     */
    var mLatitudeType: Int = 2
    /**
     * Stays 0.0 when neither the prefs nor the intent extras supply a usable coordinate.
     */
    var mLongitude: Double = 0.0
    var mLatitude: Double = 0.0
    var mRealCode: String = ""

    override fun inflateContentView(): Int {
        return R.layout.activity_current_address
    }

    override fun initPresenter() {
        mPresenter = NearbyAddressPresenter(this, this@NearbyAddressActivity)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Limit the address text so it leaves room for the refresh icon and the other-address button
        val tvAddress = findViewById<TextView>(R.id.tvAddress)
        // Worked example: a 1080 px screen with dip2px(60f) = 180 gives w = 900; with a 72 px icon
        // and a 200 px button, maxWidth becomes 628. Views report width 0 until they are laid out,
        // so the measurement waits for window focus instead of running in initView.
        val w = CommonUtil.getScreenWidth(this@NearbyAddressActivity) - CommonUtil.dip2px(60f)
        var maxLen = w - findViewById<ImageView>(R.id.ivRefresh).width
        maxLen -= findViewById<TextView>(R.id.tvOtherAddress).width
        tvAddress.maxWidth = maxLen
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarFullTransparent(true)
        findViewById<TitleBar>(R.id.nav_view).showCenterYpImage()
        findViewById<TitleBar>(R.id.nav_view).setLeftClickListener {
            this@NearbyAddressActivity.finish()
        }
        addressAdapter = AddressAdapter(mContext)
        findViewById<RecyclerView>(R.id.rcv).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rcv).adapter = addressAdapter
        // Pull-to-refresh stays off; load-more is also switched off here and only enabled once
        // initData starts the first query.
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Each load-more repeats the query with the current coordinates; the page to fetch
                // is tracked by the presenter.
                mPresenter.getAddressList(mLatitudeType, mLongitude, mLatitude)
            }
        })
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        initClick()
    }

    override fun initData() {
        mRealCode = AppPrefs.getInstance().getString("real_city_code", "")
        mCityName = AppPrefs.getInstance().getString("home_city_name", "")
        try {
            mLatitude = AppPrefs.getInstance().getString("home_latitude", "").toDouble()
            mLongitude = AppPrefs.getInstance().getString("home_longitude", "").toDouble()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mAddress = AppPrefs.getInstance().getString("home_address", "")
        if (intent != null) {
            // Reads the type extra with 1 as its default, so an absent extra yields 1, not the
            // field default 2.
            mLatitudeType = if (intent.getIntExtra("latitude_type", 1) != 1) intent.getIntExtra("latitude_type", 1) else 1
            // An extra of exactly 0.0 counts as absent, so the saved prefs coordinate is kept; for
            // example, latitude 0.0 in the intent with a saved value of 31.2 leaves mLatitude at
            // 31.2.
            mLongitude = if (intent.getDoubleExtra("longitude", 0.0) != 0.0) intent.getDoubleExtra("longitude", 0.0) else mLongitude
            mLatitude = if (intent.getDoubleExtra("latitude", 0.0) != 0.0) intent.getDoubleExtra("latitude", 0.0) else mLatitude
            // A null or empty string extra keeps the prefs value; only a non-empty extra replaces
            // it.
            mRealCode = if (!TextUtils.isEmpty(intent.getStringExtra("real_city_code"))) intent.getStringExtra("real_city_code")!! else mRealCode
            mCityName = if (!TextUtils.isEmpty(intent.getStringExtra("city_name"))) intent.getStringExtra("city_name")!! else mCityName
            mAddress = if (!TextUtils.isEmpty(intent.getStringExtra("address"))) intent.getStringExtra("address")!! else mAddress
        }
        mLocationUtil = LocationUtil(this@NearbyAddressActivity, object : LocationUtil.LocationListener {
            // A fix replaces the coordinates, sets the type to 1, resets to page 1 and re-enables
            // load-more before requesting; a null location changes nothing.
            override fun onSuccess(location: TencentLocation?) {
                if (location != null) {
                    mLongitude = location.longitude
                    mLatitude = location.latitude
                    findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
                    mPresenter.mCurrentPage = 1
                    mLatitudeType = 1
                    mPresenter.getAddressList(mLatitudeType, mLongitude, mLatitude)
                }
            }

            // Hides the loading indicator shown by startLocation and tells the user that locating
            // failed.
            override fun onError() {
                hideLoading()
                T.show(this@NearbyAddressActivity, "定位失败")
            }
        })
        findViewById<TextView>(R.id.tvAddress).text = mAddress
        // First query for this screen, so paging starts from 1 and load-more is switched back on.
        mPresenter.mCurrentPage = 1
        findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
        mPresenter.getAddressList(mLatitudeType, mLongitude, mLatitude)
    }

    private fun startLocation() {
        if (mLocationUtil != null) {
            showLoading()
            mLocationUtil.startLocation()
        }
    }

    /**
     * A server targetAddress overwrites the header text and the city code and name that are later
     * sent to the search page; isOpenCity chooses between the pickup-point and store headings.
     * buildZitiType runs even when data is null.
     */
    override fun showAddressList(data: NearbyAddressList?) {
        hideLoading()
        if (data != null) {
            if (data.targetAddress != null) {
                mAddress = data.targetAddress.cityName + data.targetAddress.district + data.targetAddress.detail
                findViewById<TextView>(R.id.tvAddress).text = mAddress
                mRealCode = data.targetAddress.cityCode
                mCityName = data.targetAddress.cityName
            }
            if (data.isOpenCity) {
                findViewById<TextView>(R.id.tvCityType).text = "附近3公里内自提点"
            } else {
                findViewById<TextView>(R.id.tvCityType).text = "附近3公里内门店"
            }
        }
        buildZitiType(data)
    }

    private fun buildZitiType(data: NearbyAddressList?) {
        // A null or empty list shows the empty view on page 1; on later pages it only ends
        // load-more, so rows already shown stay visible.
        if (data == null || data.shopList == null || data.shopList.isEmpty()) {
            if (mPresenter.mCurrentPage == 1) {
                findViewById<LinearLayout>(R.id.llEmpty).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.llList).visibility = View.GONE
            } else {
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
                findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
            }
            return
        }
        findViewById<LinearLayout>(R.id.llList).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.llEmpty).visibility = View.GONE
        // clearData runs only on page 1; later pages go straight to setData.
        if (mPresenter.mCurrentPage == 1) {
            addressAdapter.clearData()
        }
        addressAdapter.setData(data.shopList)
        // A missing pageInfo is treated as the last page, which turns load-more off.
        if (data.pageInfo != null && !data.pageInfo.isEnd) {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(true)
        } else {
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
            findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).setEnableLoadMore(false)
        }
    }

    private fun initClick() {
        // The refresh icon runs a new location fix instead of reloading with the stored
        // coordinates.
        findViewById<ImageView>(R.id.ivRefresh).setOnClickListener { startLocation() }
        // Both "other address" controls share this listener, which passes the current location
        // state on to the search page.
        val otherLocation = View.OnClickListener {
            val intent = Intent(mContext, SearchAddressActivity::class.java)
            intent.putExtra("latitude_type", mLatitudeType)
            intent.putExtra("latitude", mLatitude)
            intent.putExtra("longitude", mLongitude)
            intent.putExtra("city_name", mCityName)
            intent.putExtra("real_city_code", mRealCode)
            startActivity(intent)
        }
        findViewById<TextView>(R.id.tvOtherAddress).setOnClickListener(otherLocation)
        findViewById<TextView>(R.id.tvChooseOtherAddress).setOnClickListener(otherLocation)
        findViewById<RelativeLayout>(R.id.rlGoToFreeShip).setOnClickListener {
            PageRouter.openPageByUrl(mContext, "yp://nativeFreeShippingPage")
        }
    }

    /**
     * Once EasyPermissions reports the permission as granted, locating starts.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        startLocation()
    }

    /**
     * Hides any loading indicator and asks the user to enable the location permission in settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        hideLoading()
        T.show(this@NearbyAddressActivity, "请在设置中打开定位权限")
    }

    /**
     * Hands the system result to EasyPermissions, which calls back into onPermissionsGranted or
     * onPermissionsDenied on this activity.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
