/*
 * Uploads analytics data every 60 seconds on a Handler. startTimer posts a runnable that uploads
 * and then reposts itself, and stopTimer removes it.
 */
package com.bellavo.daojia.analyse.polling

import android.os.Handler
import com.bellavo.daojia.analyse.AnalyseManager
import com.bellavo.daojia.utils.L

object AnalyseTimeLoad {

    private val TIME_MAX_POLL: Long = 60000                                       // 每60秒轮询一次

    /**
     * The no-argument Handler binds to the Looper of the thread that first initialises this
     * object.
     */
    private val handler: Handler = Handler()
    private lateinit var runnable : Runnable

    fun startTimer() {
        try {
            runnable =  object : Runnable {
                override fun run() {
                    L.d("===yp","TimerTask=====轮询上传数据")
                    AnalyseManager.processAnalyseUpload(null,true)
                    handler.postDelayed(runnable, TIME_MAX_POLL)
                }
            }
            handler?.postDelayed(runnable, TIME_MAX_POLL)
        } catch (e: Exception) {
        }
    }


    fun stopTimer() {
        try {
            // Called before startTimer, the lateinit runnable is unset and the access throws,
            // which the catch swallows.
            handler.removeCallbacks(runnable);
        } catch (e: Exception) {
        }
    }

}
