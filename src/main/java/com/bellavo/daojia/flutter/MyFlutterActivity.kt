/*
 * Hosts a Flutter Boost page and connects it to native code in three ways. On creation it maps the
 * route url to an analytics page name and event name, then reports a page view through
 * AnalyseManager. Activity results are relayed to Flutter through saved channel replies or the
 * method channel result, chosen by request code. Login events tagged login_success are forwarded
 * to Flutter as route-like strings on the event channel.
 */
package com.bellavo.daojia.flutter

import android.content.Intent
import android.os.Bundle
import com.hwangjr.rxbus.annotation.Subscribe
import com.hwangjr.rxbus.annotation.Tag
import com.idlefish.flutterboost.FlutterBoost
import com.idlefish.flutterboost.FlutterBoostRouteOptions
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.bellavo.daojia.MyApplication
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.base.BaseFlutterBoostActivity
import com.bellavo.daojia.data.rxbus.LoginEvent
import com.bellavo.daojia.flutter.plugin.EventChannelHandler
import com.bellavo.daojia.flutter.plugin.FlutterMethodHandler
import com.bellavo.daojia.flutter.plugin.MyBasicMessageChannel
import com.bellavo.daojia.utils.L

class MyFlutterActivity : BaseFlutterBoostActivity() {
    /**
     * Set by requestRouterName; an empty event name means no page view is reported.
     */
    var analysePageName: String = ""
    var analysePvName: String = ""
    /**
     * Extra event parameters for routes that carry an id; null for the other routes.
     */
    var analyseMap: MutableMap<String, String>? = null
    override fun initView(savedInstanceState: Bundle?) {
        this.requestRouterName()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            L.d("---PageRouter---", "requestCode===$requestCode----------resultCode==$resultCode")
            // A login result other than 2222 replies "1". A login returning 2222 gets no reply,
            // since 2222 is not RESULT_OK (-1) and the else branch is skipped.
            if (requestCode == REQUEST_CODE_LOGIN && resultCode != 2222) {
                MyBasicMessageChannel.replyLogin?.reply("1")
            } else if (resultCode == RESULT_OK) {
                when (requestCode) {
                    REQUEST_CODE_FLUTTER_BOOST -> {
                        val any = data?.extras?.get("ActivityResult")
                        // A missing or non-map extra throws here, and the outer catch drops it, so
                        // Flutter receives nothing; an empty map is also not sent.
                        val map = any as MutableMap<*, *>
                        L.d("---PageRouter---", "map====$map----${map.isNotEmpty()}")
                        if (map.isNotEmpty()) FlutterMethodHandler.resultMethodChannel?.success(map)
                    }
                    REQUEST_CODE_ADDRESS -> {
                        MyBasicMessageChannel.replyAddress?.reply("1")
                    }
                    0 -> {
                        // Request code 0 passes the returned url string to the photo reply; a null
                        // Intent throws and is swallowed.
                        val url = data!!.extras?.getString("url")
                        MyBasicMessageChannel.replyPhoto?.reply(url)
                    }
                    else -> {}
                }
            }
        } catch (_: Exception) {
        }
    }

    @Subscribe(tags = [Tag("login_success")])
    fun upLoginChanged(loginEvent: LoginEvent) {
        L.d("---PageRouter---", "upLoginChanged===upLoginChanged----")
        // Nothing is sent when no event channel handler exists; otherwise isSuccess picks the
        // login or the logout message.
        if (EventChannelHandler.getInstance() != null) {
            if (loginEvent.isSuccess) {
                EventChannelHandler.getInstance()?.send("yp://nativeLoginSuccess")
            } else {
                EventChannelHandler.getInstance()?.send("yp://nativeLoginOutSuccess")
            }
        }
    }

    private fun requestRouterName() {
        try {
            // url and urlParams are the route and arguments this container was started with.
            when (url) {
                "yp://nativeFreeShippingProductDetailPage" -> {
                    analysePageName = "包邮商品详情页面"
                    analysePvName = "v2_commodity_details_pv"
                    // The id goes through a string template, so a missing id becomes the text
                    // "null".
                    analyseMap = mutableMapOf("skuId" to "${urlParams["id"]}")
                }
                "yp://flutterSearch" -> {
                    analysePageName = "搜索页面"
                    analysePvName = "v2_search_pv"
                }
                "yp://nativeFreeShippingPage" -> {
                    analysePageName = "包邮首页"
                    analysePvName = "v2_first_page_pv"
                }
                "yp://flutterCategory" -> {
                    analysePageName = "包邮品牌馆页"
                    analysePvName = "v2_b_brand_hall_pv"
                }
                "yp://nativeBrandDetailPage" -> {
                    analysePageName = "包邮品牌活动页"
                    analysePvName = "v2_b_activity_pv"
                    analyseMap = mutableMapOf("activityId" to "${urlParams["id"]}")
                }
                "yp://flutterShareMakeMoney" -> {
                    analysePageName = "分享赚主页"
                    analysePvName = "v2_distribution_mainpage_pv"
                }
                "yp://flutterEditInformationPage" -> {
                    analysePageName = "个人资料"
                    analysePvName = "v2_user_data_pv"
                }
                "yp://flutterInitRefundOrderPage",
                "yp://flutterSubmitRefundOrderPage" -> {
                    // The refund routes set only a page name, so analysePvName stays empty and no
                    // event is sent.
                    analysePageName = "包邮申请售后页"
                }
                else -> {
                    analysePageName = ""
                    analysePvName = ""
                }
            }
            L.d(
                "---PageRouter---",
                "待删除analysePageName===$analysePageName------analysePvName===$analysePvName---analyseMap===${analyseMap}"
            )
            if (analysePvName.isNullOrEmpty()) return
            // Example: the free-shipping product detail route with id 88 sends
            // v2_commodity_details_pv with pageName, startNowpageTime in epoch milliseconds and
            // skuId 88. analyseMap entries are copied last, so they would override a key of the
            // same name.
            val map: MutableMap<String, String> = mutableMapOf()
            map["pageName"] = analysePageName//页面名称
            map["startNowpageTime"] = "${System.currentTimeMillis()}"
            analyseMap?.let {
                for ((key, value) in it) {
                    map[key] = value
                }
            }
            AnalyseManager.onEvent(
                MyApplication.getContext(),
                analysePvName,
                map
            )
        } catch (e: Exception) {
        }
    }

    /**
     * The request codes let onActivityResult tell launches apart; code 0 is also handled there,
     * for the photo result.
     */
    companion object {
        const val REQUEST_CODE_LOGIN = 100
        const val REQUEST_CODE_ADDRESS = 101
        const val REQUEST_CODE_FLUTTER_BOOST = 102
        fun start(options: FlutterBoostRouteOptions?) {
            // Reuses a cached engine and keeps it alive after this activity finishes; null options
            // leave uniqueId, url and params null.
            val intent = FlutterBoostActivity.CachedEngineIntentBuilder(MyFlutterActivity::class.java)
                .destroyEngineWithActivity(false)
                .uniqueId(options?.uniqueId())
                .url(options?.pageName())
                .urlParams(options?.arguments())
                .build(FlutterBoost.instance().currentActivity())
            // The launch comes from Flutter Boost's current activity, so the result arrives in
            // that activity's onActivityResult under REQUEST_CODE_FLUTTER_BOOST.
            FlutterBoost.instance().currentActivity().startActivityForResult(intent, REQUEST_CODE_FLUTTER_BOOST)
        }
    }

}
