/*
 * Adapts the refresh layout's multi-purpose callbacks to the smaller onPullListener. Refresh and
 * load-more are forwarded as-is. Header and footer pulling and releasing are forwarded with only
 * their percent and offset. Heights passed by the library are printed to standard output but never
 * forwarded. Footer-released only prints, and the finish, start-animator, header-released and
 * state-change callbacks do nothing.
 */
package com.bellavo.daojia.ui.view

import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener

/**
 * The listener receives every forwarded event and is fixed at construction.
 */
class CategoryMultiPurposeListener(val listener: onPullListener) : OnMultiPurposeListener {
    override fun onFooterFinish(footer: RefreshFooter?, success: Boolean) {
    }

    override fun onFooterPulling(footer: RefreshFooter?, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int
    ) {
        println("-----------onFooterPulling" + "  " + percent + "  " + footerHeight + "    " + extendHeight)
        // footerHeight and extendHeight stop here; only percent and offset go on.
        listener.onFooterPulling(percent,offset)
    }

    override fun onFooterReleased(footer: RefreshFooter?, footerHeight: Int, extendHeight: Int) {
        // Printed only, because the pull listener has no released callback.
        println("-----------onFooterReleased")
    }

    override fun onFooterReleasing(footer: RefreshFooter?, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int
    ) {
        println("-----------onFooterReleasing" + "  " + percent + " " + footerHeight + "    " + extendHeight)
        listener.onFooterReleasing(percent,offset)
    }

    override fun onFooterStartAnimator(
        footer: RefreshFooter?,
        footerHeight: Int,
        extendHeight: Int
    ) {
    }

    override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {
    }

    override fun onHeaderPulling(header: RefreshHeader?, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int
    ) {
        println("-----------onHeaderPulling" + "  " + percent + "  " + headerHeight + "    " + extendHeight)
        listener.onHeaderPulling(percent,offset)
    }

    override fun onHeaderReleased(header: RefreshHeader?, headerHeight: Int, extendHeight: Int) {
    }

    override fun onHeaderReleasing(header: RefreshHeader?, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int
    ) {
        println("-----------onHeaderReleasing" + "  " + percent + "  " + headerHeight + "    " + extendHeight)
        listener.onHeaderReleasing(percent,offset)
    }

    override fun onHeaderStartAnimator(
        header: RefreshHeader?,
        headerHeight: Int,
        extendHeight: Int
    ) {
    }

    /**
     * Forwarded without printing, unlike onRefresh.
     */
    override fun onLoadMore(refreshLayout: RefreshLayout?) {
        listener.onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {
        println("-----------onRefresh")
        listener.onRefresh()
    }

    /**
     * State changes are ignored, so the pull listener learns of refresh and load-more only through
     * onRefresh and onLoadMore.
     */
    override fun onStateChanged(refreshLayout: RefreshLayout?, oldState: RefreshState?, newState: RefreshState?) {
    }

    /**
     * Receives the forwarded events. Percent and offset are passed through unchanged from the
     * refresh layout, for header and footer separately.
     */
    interface onPullListener {
        fun onRefresh()
        fun onLoadMore()
        fun onHeaderPulling(percent: Float, offset: Int)
        fun onFooterPulling(percent: Float, offset: Int)
        fun onHeaderReleasing(percent: Float, offset: Int)
        fun onFooterReleasing(percent: Float, offset: Int)
    }
}
