/*
 * Opens in-app H5 pages by appending page paths and query strings to base URLs from AppConstant
 * and passing the result to PageRouter.openH5Page. Most pages use H5_PAGE_SQUARE, while the two
 * agreement pages use H5_HOST_MARKET. isLoginTo is a separate gate that callers can check before
 * opening a page that needs a logged-in user. fullReduction is the only method that checks its
 * input first and silently skips invalid arguments.
 */
package com.bellavo.daojia.utils

import android.content.Context
import android.text.TextUtils

import com.bellavo.daojia.constant.AppConstant
import com.bellavo.daojia.router.PageRouter
import com.bellavo.daojia.ui.activity.LoginActivity

object H5PageUtils {

    /**
     * 0、是否需要登录
     * @param context
     * @return true 登录
     */
    fun isLoginTo(context: Context): Boolean {
        // When no user is logged in, this opens LoginActivity and returns false, so the caller
        // should stop instead of opening the page.
        if (!UserInfoUtils.getUserIsLogin()) {
            AppManager.start(context, LoginActivity::class.java)
            return false
        }
        return true
    }

    /**
     * 1、我的优惠卷列表
     */
    fun couponsPageList(context: Context) {
        val path = "/pages/couponList/index"
        PageRouter.openH5Page(context, AppConstant.H5_PAGE_SQUARE + path)
    }

    /**
     * 2、我的优惠卷 选中商品
     * @param goodsId 产品id
     */
    fun couponsPageUse(context: Context, goodsId: String?) {
        var path = "/pages/couponGoods/index"
        // The id query is added only for a non-null, non-empty goodsId. Otherwise the page opens
        // with no product selected.
        if (!TextUtils.isEmpty(goodsId)) {
            path += "?id=$goodsId"
        }
        PageRouter.openH5Page(context, AppConstant.H5_PAGE_SQUARE + path)
    }

    /**
     * 3：满减
     * @param activityId 活动id
     * @param suitAllItem 适不适合全部项目
     */
    fun fullReduction(context: Context, activityId: String, suitAllItem: Int) {
        //非法数据
        if (activityId.isEmpty() || suitAllItem == -1) {
            return
        }
        // The parameters come after the hash, so they reach the page's client-side route. For
        // example, activityId 12 and suitAllItem 1 give
        // "/pages/fullreduction/index#/?activityId=12&suitAllItem=1".
        val path = "/pages/fullreduction/index#/?activityId=$activityId&suitAllItem=$suitAllItem"
        PageRouter.openH5Page(context, AppConstant.H5_PAGE_SQUARE + path)
    }

    /**
     * 4：兑换商城
     */
    fun exchangeActivities(context: Context) {
        val path = "/pages/exchangeActivities/index#/"
        PageRouter.openH5Page(context, AppConstant.H5_PAGE_SQUARE + path)
    }

    /**
     * 5：用户协议
     */
    fun userAgreement(context: Context) {
        // Uses the market host instead of the square base URL, with a static HTML file path.
        PageRouter.openH5Page(context, AppConstant.H5_HOST_MARKET + "/userAgreement.html")
    }

    /**
     * 6：隐私协议
     */
    fun userPrivacy(context: Context) {
        PageRouter.openH5Page(context, AppConstant.H5_HOST_MARKET + "/static.html#/agreement")
    }
}
