/*
 * Runs a home screen that shows the user's shop and address, account balance and a time-limited
 * free-shipping promotion, and links out to account, recharge, settings and login pages. initData
 * seeds coordinates, city and address from AppPrefs, then builds a LocationUtil. When a fix
 * succeeds, its callback stores the coordinates and asks the presenter for nearby addresses. The
 * presenter answers through showAddressList, showBalance and showTimeLimitData. Location only
 * starts from the refresh icon or after EasyPermissions reports a grant, so until then the stored
 * values are what gets passed on to the address screens. Login state is read again on each
 * account-related click and on RxBus "login_success" events.
 */
package com.bellavo.daojia.ui.address

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View

import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.tencent.map.geolocation.TencentLocation
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.YpAnalyse
import com.bellavo.daojia.base.BaseActivity
import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.data.response.AccountBalanceResp
import com.bellavo.daojia.data.response.BargainPriceResp
import com.bellavo.daojia.data.rxbus.LoginEvent
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.BalancePayActivity
import com.bellavo.daojia.ui.activity.LoginActivity
import com.bellavo.daojia.ui.activity.RechargeActivity
import com.bellavo.daojia.ui.activity.RechargeBindCardActivity
import com.bellavo.daojia.ui.activity.SettingActivity
import com.bellavo.daojia.ui.address.model.NearbyAddressList
import com.bellavo.daojia.ui.address.present.FreeShipDefaultContract
import com.bellavo.daojia.ui.address.present.FreeShipDefaultPresenter
import com.bellavo.daojia.utils.AppManager
import com.bellavo.daojia.utils.AppPrefs
import com.bellavo.daojia.utils.CommonUtil
import com.bellavo.daojia.utils.GlideUtils
import com.bellavo.daojia.utils.LocationUtil
import com.bellavo.daojia.utils.T
import com.bellavo.daojia.utils.UserInfoUtils
import com.bellavo.daojia.utils.ViewAddToParent

import java.math.BigDecimal
import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_free_ship_default.*

import pub.devrel.easypermissions.EasyPermissions

@YpAnalyse(name = "包邮缺省页" )
class FreeShipDefaultActivity: BaseActivity<FreeShipDefaultPresenter>(),FreeShipDefaultContract.View,
        EasyPermissions.PermissionCallbacks {
    /**
     * Assigned only in initData, so startLocation must not run before initData.
     */
    private lateinit var mLocationUtil: LocationUtil
    var mLatitude = 0.0
    var mLongitude = 0.0
    /**
     * Stays 2 while the coordinates come from prefs (or are 0.0) and becomes 1 after a successful
     * fix; it is forwarded as "latitude_type".
     */
    var mLatitudeType = 2
    /**
     * These three start from prefs in initData and are overwritten by showAddressList once a fix
     * resolves to an address.
     */
    var mRealCode = ""
    var mCityName = ""
    var mAddress = ""

    override fun initPresenter() {
        mPresenter = FreeShipDefaultPresenter(this,this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        setStatusBarFullTransparent(true)
        nav_view.showCenterYpImage()
        nav_view.setLeftVisible(false)
        initClick()
    }

    override fun initData() {
        // A non-null fix writes both coordinates and type 1 before requesting addresses, so the
        // request and any later navigation use the fresh position.
        mLocationUtil = LocationUtil(this, object : LocationUtil.LocationListener {
            override fun onSuccess(location: TencentLocation?) {
                if (location != null){
                    mLongitude = location.longitude
                    mLatitude = location.latitude
                    mLatitudeType = 1
                    mPresenter.getAddressList(mLatitudeType,mLongitude,mLatitude)
                }
            }
            // Hides the loading indicator that startLocation showed.
            override fun onError() {
                hideLoading()
                T.show(this@FreeShipDefaultActivity,"定位失败")
            }

        })
        mRealCode = AppPrefs.getInstance().getString("real_city_code", "")
        mCityName = AppPrefs.getInstance().getString("home_city_name", "")
        mLatitude = AppPrefs.getInstance().getString("home_latitude", "").toDoubleOrNull() ?: 0.0
        mLongitude = AppPrefs.getInstance().getString("home_longitude", "").toDoubleOrNull() ?: 0.0

        buildFreeShipType()
        mPresenter?.getTimeLimit()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        //地址控件长度限制
        tvAddress.maxWidth = CommonUtil.getScreenWidth(this) - CommonUtil.dip2px(60f) - ivRefresh.width - tvOtherAddress.width
        //店铺名称设置长度
        tvShopName.maxWidth = CommonUtil.getScreenWidth(this) - CommonUtil.dip2px(100f) - tvCloseToMe.width
    }
    private fun startLocation() {
        if (mLocationUtil != null) {
            // This indicator is cleared by onError, by showAddressList or by permission denial.
            showLoading()
            mLocationUtil!!.startLocation()
        }
    }
    /**
     * Handles the RxBus "login_success" tag. On success it reloads the balance, avatar and name;
     * otherwise it resets to the default avatar and the login prompt.
     */
    @Subscribe(tags = [Tag("login_success")])
    fun wxLogin(login: LoginEvent){
        if (login.isSuccess){//登录成功
            mPresenter.getUserAccountBalance()
            // An empty avatar URL leaves the current image in place.
            if (!TextUtils.isEmpty(UserInfoUtils.getUserAvatar())){
                GlideUtils.loadRound(this,UserInfoUtils.getUserAvatar(),ivUserAvatar)
            }
            tvUserName.text = UserInfoUtils.getNickName()
        } else {
            ivUserAvatar.setImageResource(R.mipmap.user_logo_no)
            tvUserName.text = "立即登录"
        }
    }
    override fun showAddressList(data: NearbyAddressList?) {
        // Loading is hidden even when data or targetAddress is null, in which case the address
        // views keep their previous text.
        hideLoading()
        if (data != null && data.targetAddress != null){
            val targetAddress = data.targetAddress
            // City, district and detail are joined without separators.
            mAddress = targetAddress!!.cityName + targetAddress.district + targetAddress.detail
            tvAddress.text = mAddress
            mRealCode = targetAddress.cityCode
            mCityName = targetAddress.cityName
            //定位城市与首页城市不同且已开通时，跳转附近地址页面
            if (!TextUtils.equals(AppPrefs.getInstance().getString("home_city_code","C350100"),targetAddress!!.cityCode)) {
                if (data.isOpenCity){
                    var intent = Intent(this, NearbyAddressActivity::class.java)
                    intent.putExtra("latitude_type", 1)
                    intent.putExtra("latitude", mLatitude)
                    intent.putExtra("longitude", mLongitude)
                    intent.putExtra("city_name", mCityName)
                    intent.putExtra("real_city_code", mRealCode)
                    intent.putExtra("address", mAddress)
                    startActivity(intent)
                }
            }

        }
    }

    override fun showBalance(data: AccountBalanceResp?) {
        // A null response leaves the shown balance unchanged.
        if (data != null){
            tvBalanceAmount.text = data.balance
        }
    }
    /**
     * 限时包邮数据
     */
    override fun showTimeLimitData(isData: Boolean, bargainPriceResp: BargainPriceResp?) {
        // The promotion is shown only when isData is true, the activity is present and the item
        // list is non-empty. In every other case the plain free-ship entry is shown instead.
        if (isData && bargainPriceResp != null && bargainPriceResp.bargainPriceActivity != null && bargainPriceResp.bargainPriceItem != null && !bargainPriceResp.bargainPriceItem!!.isEmpty()) {
            //数据不为空
            llFreeshipHome.visibility = View.GONE
            freeShipTimeLimitLayout.visibility = View.VISIBLE
            var bargainPriceActivity = bargainPriceResp.bargainPriceActivity
            var startTimestamp = bargainPriceActivity!!.startTimestamp
            var endTimestamp = bargainPriceActivity!!.endTimestamp
            // If either timestamp is missing, the time, hint and countdown are hidden but keep
            // their space, and the goods are still added below.
            if (startTimestamp.isNullOrEmpty() || endTimestamp.isNullOrEmpty()){
                freeShipTimeLimitTime.visibility = View.INVISIBLE
                freeShipTimeLimitHint.visibility = View.INVISIBLE
                freeShipTimeLimitCountdownView.visibility = View.INVISIBLE
            } else {
                freeShipTimeLimitTime.visibility = View.VISIBLE
                freeShipTimeLimitHint.visibility = View.VISIBLE
                freeShipTimeLimitCountdownView.visibility = View.VISIBLE
                var calendar = Calendar.getInstance()
                // Timestamps are parsed as epoch milliseconds and read in the device time zone.
                // Minutes under 10 are zero-padded and hours are not, so 9:05 to 21:30 shows
                // "9:05-21:30".
                calendar.time = Date(startTimestamp.toLong())
                val startHour = calendar.get(Calendar.HOUR_OF_DAY)
                val startMinute = if (calendar.get(Calendar.MINUTE) < 10){
                    "0" + calendar.get(Calendar.MINUTE)
                } else {
                    calendar.get(Calendar.MINUTE)
                }
                calendar.time = Date(endTimestamp.toLong())
                val endHour = calendar.get(Calendar.HOUR_OF_DAY)
                val endMinute = if (calendar.get(Calendar.MINUTE) < 10){
                    "0" + calendar.get(Calendar.MINUTE)
                } else {
                    calendar.get(Calendar.MINUTE)
                }
                freeShipTimeLimitTime.text = "$startHour:$startMinute-$endHour:$endMinute"
                val currentTimestamp = bargainPriceActivity!!.currentTimestamp
                var second = BigDecimal(startTimestamp).subtract(BigDecimal(currentTimestamp)).toLong()
                if (second > 0){//活动未开始
                    freeShipTimeLimitHint.text = "距开始:"
                    freeShipTimeLimitCountdownView.start(second)
                } else { // 活动已开始
                    freeShipTimeLimitHint.text = "距结束:"
                    second = BigDecimal(endTimestamp).subtract(BigDecimal(currentTimestamp)).toLong()
                    freeShipTimeLimitCountdownView.start(second)
                }

            }
            //限时包邮添加商品
            ViewAddToParent.addFreeShipGoods(mContext,freeShipTimeLimitAddView,bargainPriceResp.bargainPriceItem)
        } else {
            //数据为空
            llFreeshipHome.visibility = View.VISIBLE
            freeShipTimeLimitLayout.visibility = View.GONE
        }
    }

    /**
     * The stored short name and address replace the view text only when non-empty. A stored
     * address also sets mAddress, which showAddressList may later replace.
     */
    private fun buildFreeShipType(){
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getString("home_short_name", ""))){
            tvShopName.text = AppPrefs.getInstance().getString("home_short_name", "")
        }
        if (!TextUtils.isEmpty(AppPrefs.getInstance().getString("home_address", ""))){
            mAddress = AppPrefs.getInstance().getString("home_address", "")
            tvShopAddress.text = mAddress
            tvAddress.text = mAddress
        }
        val userIsLogin = UserInfoUtils.getUserIsLogin()
        // When logged out, the avatar and name keep their layout defaults, and no balance request
        // is made.
        if (userIsLogin) {
            mPresenter.getUserAccountBalance()
            if (!TextUtils.isEmpty(UserInfoUtils.getUserAvatar())){
                GlideUtils.loadRound(this,UserInfoUtils.getUserAvatar(),ivUserAvatar)
            }
            tvUserName.text = UserInfoUtils.getNickName()
        }
    }
    override fun inflateContentView(): Int {
        return R.layout.activity_free_ship_default
    }
    private fun initClick(){
        ivRefresh.setOnClickListener {
            startLocation()
        }
        // Passes whatever coordinates are current, which before any fix are the prefs values (or
        // 0.0) with type 2.
        tvOtherAddress.setOnClickListener {
            var intent = Intent(mContext, SearchAddressActivity::class.java)

            intent.putExtra("latitude_type", mLatitudeType)
            intent.putExtra("latitude", mLatitude)
            intent.putExtra("longitude", mLongitude)
            intent.putExtra("city_name", mCityName)
            intent.putExtra("real_city_code", mRealCode)
            startActivity(intent)
        }
        llMemberPay.setOnClickListener {
            BalancePayActivity.start(mContext)
        }
        //余额账户充值
        llBalanceCharge.setOnClickListener {
            val userIsLogin = UserInfoUtils.getUserIsLogin()
            if (userIsLogin) {
                //跳转充值页面
                startActivity(Intent(this, RechargeActivity::class.java))
            } else {
                AppManager.start(this@FreeShipDefaultActivity, LoginActivity::class.java)
            }
        }
        //赠送账户充值
        llGiftCharge.setOnClickListener {
            val userIsLogin = UserInfoUtils.getUserIsLogin()
            if (userIsLogin) {
                //跳转绑卡充值页面
                val intent = Intent(this, RechargeBindCardActivity::class.java)
                startActivity(intent)
            } else {
                AppManager.start(this@FreeShipDefaultActivity, LoginActivity::class.java)
            }

        }
        //消费记录
        llCostRecord.setOnClickListener {
            val userIsLogin = UserInfoUtils.getUserIsLogin()
            if (userIsLogin) {
                PageRouter.openH5Page(mContext,AppConstant.H5_HOST_MARKET + "/consume.html#/")
            } else {
                AppManager.start(mContext, LoginActivity::class.java)
            }
        }
        //设置
        llSetting.setOnClickListener {
            startActivity(Intent(mContext, SettingActivity::class.java))
        }
        //拨打电话
        llTel.setOnClickListener {
            // Cancel only closes the dialog. Confirm uses ACTION_DIAL, which opens the dialer with
            // the number filled in but does not place the call.
            AlertDialog.Builder(mContext)
                    .setTitle("是否拨打电话")
                    .setNegativeButton("取消") { _, _ -> }
                    .setPositiveButton("确定") { _, _ ->
                        val intent = Intent(Intent.ACTION_DIAL)
                        val data = Uri.parse("tel:4000000000")
                        intent.data = data
                        startActivity(intent)
                    }
                    .create().show()
        }
        //登录
        tvUserName.setOnClickListener {
            // Tapping the name does anything only while logged out.
            if (!UserInfoUtils.getUserIsLogin()){
                AppManager.start(mContext, LoginActivity::class.java)
            }
        }
        //用户头像/修改个人信息
        ivUserAvatar.setOnClickListener {
            // Logged-in users go to the profile-editing route; others go to login.
            val userIsLogin = UserInfoUtils.getUserIsLogin()
            if (userIsLogin) {
                //跳转个人信息
                PageRouter.openPageByUrl(mContext, "yp://flutterEditInformationPage")
            } else {
                AppManager.start(mContext, LoginActivity::class.java)
            }
        }
        //包邮
        llFreeshipHome.setOnClickListener {
            PageRouter.openPageByUrl(mContext, "yp://nativeFreeShippingPage")
        }
    }

    /**
     * Any grant starts location; requestCode and perms are not checked.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        startLocation()
    }

    /**
     * Hides loading in case it was showing, then asks the user to enable location in settings.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        hideLoading()
        T.show(this, "请在设置中打开定位权限")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // EasyPermissions routes the result back to onPermissionsGranted or onPermissionsDenied
        // above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }


}
