/*
 * Callback through which setRecyclerViewAutoPV reports each newly fully visible list position.
 */
package com.bellavo.daojia.analyse

interface AnalyseRecyclerViewCallback {
    /**
     * 只要提供逻辑打点即可
     */
    fun onEvent(position: Int)
}
