/*
 * ViewPager whose swiping can be switched off at runtime through setNoScroll, which applies to
 * both touch handling and interception.
 */
package com.bellavo.daojia.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    // 为 false 时不处理触摸事件，禁止滑动
    private var noScroll = true

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun setNoScroll(noScroll: Boolean) {
        this.noScroll = noScroll
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
        // Swiping works while noScroll is true, which is the default. False makes both overrides
        // return false, so the pager neither intercepts nor consumes touches and pages change only
        // from code.
        return if (noScroll) super.onTouchEvent(motionEvent) else false
    }

    override fun onInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        return if (noScroll) super.onInterceptTouchEvent(motionEvent) else false
    }

}
