/*
 * Deprecated wrapper that keeps one analytics string under a fixed key in its own preferences
 * file.
 */
package com.bellavo.daojia.analyse

import com.bellavo.daojia.MyApplication
import com.bellavo.daojia.utils.BasePrefs

@Deprecated("废弃")
object AnalyseSpManager {

    private const val YP_ANALYSE_KEY = "yp_analyse_key"

    fun getAnalyseSp(): BasePrefs = AnalyseSpHolder.analyseSp

    fun getAnalyseData(): String = AnalyseSpHolder.analyseSp.getString(YP_ANALYSE_KEY, "")

    fun putAnalyseData(value: String) = AnalyseSpHolder.analyseSp.putString(YP_ANALYSE_KEY, value)

    fun clearAnalyse() = AnalyseSpHolder.analyseSp.clear()

    /**
     * The nested object is initialized on first access, so the preferences file opens only when
     * first used.
     */
    private object AnalyseSpHolder {
        var analyseSp: BasePrefs = BasePrefs(MyApplication.getInstance(), "yp_analyse_sp")
    }
}
