/*
 * Base for FlutterBoost pages that wires each one into app-wide services for its whole lifecycle.
 * onCreate registers the page with AppManager and RxBus, sets a transparent status bar, runs the
 * subclass's initView, resets the resource configuration, and attaches an AnalyseLifeCycle
 * observer. onResume and onPause report the page to StatisticalManager, and onDestroy undoes the
 * onCreate registrations.
 */
package com.bellavo.daojia.base

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import com.gyf.barlibrary.ImmersionBar
import com.idlefish.flutterboost.containers.FlutterBoostActivity
import com.bellavo.daojia.MyApplication
import com.bellavo.daojia.R
import com.bellavo.daojia.analyse.AnalyseLifeCycle
import com.bellavo.daojia.common.StatisticalManager
import com.bellavo.daojia.data.rxbus.RxBus
import com.bellavo.daojia.utils.AppManager

/**
 * Base for FlutterBoost pages: registers with AppManager and RxBus, sets a transparent status bar and
 * attaches analytics.
 */
abstract class BaseFlutterBoostActivity  : FlutterBoostActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // All setup shares one try, so if any step throws, the steps after it are skipped, for
        // example the analytics observer.
        try {
            AppManager.getInstance().addActivity(this)
            RxBus.register(this)
            ImmersionBar.with(this)
                .statusBarColor(R.color.transparent)
                .fitsSystemWindows(false)
                .init()
            // initView runs after registration and status-bar setup but before the configuration
            // reset.
            initView(savedInstanceState)
            val res: Resources = resources
            val config = Configuration()
            //重置为默认配置
            config.setToDefaults()
            // Loading a default Configuration resets values such as font scale, so resources stop
            // following the device's settings.
            res.updateConfiguration(config, res.getDisplayMetrics())
            MyApplication.setInstanceRef(this)
            lifecycle.addObserver(AnalyseLifeCycle(this,this))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        StatisticalManager.onPageStart(javaClass.simpleName)
        StatisticalManager.onResume(this)
        // Set again on resume so the stored reference follows whichever page came back to the
        // front.
        MyApplication.setInstanceRef(this)
    }

    override fun onPause() {
        super.onPause()
        // The page name reported is the class's simple name, the same one sent at onResume.
        StatisticalManager.onPageEnd(javaClass.simpleName)
        StatisticalManager.onPause(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        AppManager.getInstance().removeActivity(this)
        RxBus.unregister(this)
        ImmersionBar.with(this).destroy()
    }

    /**
     * 初始化
     */
    open fun initView(savedInstanceState: Bundle?) {


    }
}
