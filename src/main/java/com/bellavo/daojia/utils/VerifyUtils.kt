/*
 * Wraps the Geetest captcha SDK in a single shared object that holds the SDK helper, its config
 * and one result listener. init must run first: it builds the helper and config and registers a
 * listener. That listener's button-click callback triggers proPress, which fetches challenge data
 * from the gateway, stores it as api1Json and asks the SDK to continue. When the dialog reports a
 * result, the result is cached and passed to the VerifyListener set through setVerifyListener.
 * onDestroy releases the helper and clears all three fields, so start does nothing until init runs
 * again.
 */
package com.bellavo.daojia.utils

import android.content.Context
import com.geetest.sdk.GT3ConfigBean
import com.geetest.sdk.GT3ErrorBean
import com.geetest.sdk.GT3GeetestUtils
import com.geetest.sdk.GT3Listener
import com.google.gson.Gson
import com.bellavo.daojia.data.Gw.GwApi
import com.bellavo.daojia.data.response.PreProcessResp
import com.bellavo.daojia.data.rxjava.RxHelper
import com.bellavo.daojia.data.rxjava.RxSubscribe
import org.json.JSONObject

object VerifyUtils {
    private const val TAG = "VerifyUtils"
    private var ggtUtils:GT3GeetestUtils? =null
    private var gt3ConfigBean: GT3ConfigBean? =null
    /**
     * Nullable. When it is unset, a finished challenge is still cached, but nothing is notified.
     */
    private var verifyListener: VerifyListener? = null

    fun init(context: Context) {
        try {

            // 创建验证初始化调用者
            ggtUtils = GT3GeetestUtils(context)
            // 配置bean文件，也可在oncreate初始化
            gt3ConfigBean = GT3ConfigBean()
            // 设置验证模式，1：bind，2：unbind，根据自己需求选择调用
            gt3ConfigBean?.pattern = 1
            // 设置点击灰色区域是否消失，默认不消失
            gt3ConfigBean?.isCanceledOnTouchOutside = true
            // 设置语言，如果为null则使用系统默认语言
            gt3ConfigBean?.lang = null
            // 设置加载webview超时时间，单位毫秒，默认15000，仅且webview加载静态文件超时，不包括之前的http请求
            gt3ConfigBean?.timeout = 10000
            // 设置webview请求超时(用户点选或滑动完成，前端请求后台接口)，单位毫秒，默认10000
            gt3ConfigBean?.webviewTimeout = 10000
            // 设置回调监听
            gt3ConfigBean?.listener = object : GT3Listener() {
                /**
                 * 验证码加载完成
                 * @param duration 加载时间和版本信息
                 */
                override fun onDialogReady(duration: String) {
                    L.d(TAG, "GT3BaseListener-->onDialogReady-->" + duration)
                }

                /**
                 * api1结果回调
                 * @param code
                 */
                override fun onReceiveCaptchaCode(code: Int) {
                    L.d(TAG, "GT3BaseListener-->onReceiveCaptchaCode-->" + code)
                }

                /**
                 * 验证结果
                 * @param result
                 */
                override fun onStatistics(result: String) {
                    L.d(TAG, "GT3BaseListener-->onStatistics-->" + result)
                }

                /**
                 * 验证滑动关闭
                 */
                override fun onClosed(status: Int) {
                    L.d(TAG, "GT3BaseListener-->onClosed-->" + status)
                }

                /**
                 * api2结果回调
                 * @param result
                 */
                override fun onSuccess(result: String) {
                    L.d(TAG, "GT3BaseListener-->onSuccess-->" + result)


                }

                /**
                 * 验证失败，可根据返回的错误码，完成自定义的处理
                 * @param errorBean
                 */
                override fun onFailed(errorBean: GT3ErrorBean) {
                    L.d(TAG, "GT3BaseListener-->onFailed-->" + errorBean)


                }

                override fun onButtonClick() {
                    // The SDK reports the button tap here. The challenge data must be fetched
                    // before the SDK can continue.
                    proPress()
                }

                /**
                 * api2结果回调（接口二次校验）
                 * @param result
                 */
                override fun onDialogResult(result: String) {
                    L.d(TAG, "GT3BaseListener-->onDialogResult-->" + result)
                    ggtUtils?.dismissGeetestDialog()
                    // Uses the context passed to init, which this listener holds.
                    val cache = ACache.get(context)
                    // The raw result string is stored under key_challenge_resp before the listener
                    // is notified.
                    cache.put("key_challenge_resp",result)
                    verifyListener?.verifySuccess(result)
                }
            }
            // 将配置文件添加到初始化方法中
            ggtUtils?.init(gt3ConfigBean)

        } catch (ex: Exception) {
            // Failures during setup are only logged. Fields assigned before the failure keep their
            // values.
            L.d(TAG, "Exception-->ex-->" + ex)
        }

    }

    private fun proPress(){

        // Sends an empty parameter map. handleResultGw processes the gateway response before it
        // reaches the subscriber.
        GwApi.get().preProcess(mutableMapOf<String, String>())
            .compose(RxHelper.handleResultGw())
            .subscribe(object : RxSubscribe<PreProcessResp>(null, null) {
                override fun _onNext(t: PreProcessResp) {
                    try {
                        // The response is turned into JSON text with Gson and parsed into the
                        // JSONObject that the config field holds.
                        gt3ConfigBean?.api1Json = JSONObject(Gson().toJson(t))
                        // Runs only after api1Json is set, so the SDK sees this response.
                        ggtUtils?.getGeetest()
                    } catch (e: Exception) {

                    }

                }

                override fun _onError(message: String) {
                    // Request errors are shown to the user through T.show, and getGeetest is not
                    // called.
                    T.show(message)
                }

            })
    }
    /**
     * 启动验证
     */
    fun start() {
        // Does nothing before init or after onDestroy, because ggtUtils is null then.
        ggtUtils?.startCustomFlow()
    }

    /**
     * 释放资源
     */
    fun onDestroy() {
        if (ggtUtils != null) {
            ggtUtils?.destory()
        }
        ggtUtils = null
        gt3ConfigBean = null
        verifyListener = null
    }

    fun setVerifyListener(mVerifyListener: VerifyListener?) {
        verifyListener = mVerifyListener
    }

    interface VerifyListener {
        fun verifySuccess(result: String)
    }

}
