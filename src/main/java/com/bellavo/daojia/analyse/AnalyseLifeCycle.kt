/*
 * Reports page-view events for a page object by observing its lifecycle: ON_START records a start
 * time, and ON_STOP reads the YpAnalyse annotation on the page's class and sends one PV through
 * AnalyseManager with the page's parameters and that time. If ON_STOP comes without a prior
 * ON_START, startTime is still 0.
 */
package com.bellavo.daojia.analyse

import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class AnalyseLifeCycle : LifecycleObserver {
    var startTime: Long = 0
    var mContext: Context
    private val mPage: Any

    constructor(mContext: Context, mPage: Any) {
        this.mContext = mContext
        this.mPage = mPage
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public fun onStart() {
        // Each ON_START overwrites this, so every stop reports against the most recent start.
        startTime = System.currentTimeMillis()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public fun onStop() {
        if (mPage.javaClass.isAnnotationPresent(YpAnalyse::class.java)) {
            val ypAnalyse: YpAnalyse? = mPage.javaClass.getAnnotation(
                YpAnalyse::class.java
            )
            val map: MutableMap<String, String> = AnalyseUtil.getAnalyseParams(mPage)
            if (ypAnalyse != null) {
                // Ship type 2 with a non-empty freeShippingPvKey selects that key; otherwise pvKey
                // is used, and nothing is sent when it is empty too.
                if (AnalyseUtil.getShipType(mPage) == 2 && !TextUtils.isEmpty(ypAnalyse.freeShippingPvKey)
                ) {
                    //存在免邮
                    AnalyseManager.onEventPv(
                        mContext, ypAnalyse.freeShippingPvKey, map,
                        startTime
                    )
                } else if (!TextUtils.isEmpty(ypAnalyse.pvKey)) {
                    AnalyseManager.onEventPv(mContext, ypAnalyse.pvKey, map, startTime)
                }
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public fun onDestroy() {
    }
}
