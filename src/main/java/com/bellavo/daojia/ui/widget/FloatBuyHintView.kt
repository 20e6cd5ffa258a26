/*
 * Cycles through a list of purchase hints one at a time, sliding each hint up into place while
 * fading it in, holding it, then sliding it further up while fading it out. The show set makes the
 * view visible and, when it ends, starts the hide set. The hide set's 4000 ms start delay is the
 * hold time; when it ends it hides the view and calls autoShowNextHint, which fills in the next
 * hint and restarts the show set after a random pause, so the two sets form an endless loop.
 * setHintData must supply data before startShow, which restarts the loop from the first hint.
 */
package com.bellavo.daojia.ui.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.home.model.BugHintInfo
import com.bellavo.daojia.ui.view.CircleImageView
import com.bellavo.daojia.utils.ListUtil
import com.bellavo.daojia.utils.MathUtil
import com.bellavo.daojia.utils.ScreenUtil

class FloatBuyHintView : LinearLayout {
    /**
     * Slides from 20dp below into place while fading in over 500 ms; its start delay is rewritten
     * before each start.
     */
    private val mShowAnimSet: AnimatorSet = AnimatorSet()
    /**
     * Slides from rest to 20dp above while fading out over 500 ms, after a fixed 4000 ms hold.
     */
    private val mHideAnimSet: AnimatorSet = AnimatorSet()
    private var mHintList: List<BugHintInfo> = mutableListOf()
    /**
     * Index of the next hint to display, not the one on screen, because setCurrentHintInfo
     * increments it after filling the views.
     */
    private var mHintIndex: Int = 0
    /**
     * True only while onDetachedFromWindow cancels the sets, so a cancel-triggered end callback
     * cannot restart the loop.
     */
    private var mStopping: Boolean = false

    /**
     * Both constructors wire the same show-then-hide chain; a change to one must be copied to the
     * other.
     */
    constructor(context: Context) : super(context) {
        LayoutInflater.from(getContext()).inflate(
            R.layout.view_buy_hint,
            this
        )
        mShowAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                this@FloatBuyHintView.setVisibility(View.VISIBLE)
            }

            // Chains straight into the hide set, whose own start delay keeps the hint on screen
            // before it fades.
            override fun onAnimationEnd(animation: Animator) {
                mHideAnimSet.start()
            }
        })
        mShowAnimSet.playTogether(
            ObjectAnimator.ofFloat(
                this, "translationY", ScreenUtil.dip2Px(20f).toFloat(), 0f
            ),
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        )
        mShowAnimSet.setDuration(500)
        mShowAnimSet.setStartDelay(0)

        mHideAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                // Hiding before the next fill keeps the text and avatar swap off screen during the
                // random pause.
                this@FloatBuyHintView.setVisibility(View.GONE)
                autoShowNextHint()
            }
        })
        mHideAnimSet.playTogether(
            ObjectAnimator.ofFloat(
                this, "translationY", 0f, -ScreenUtil.dip2Px(20f).toFloat()
            ),
            ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        )
        mHideAnimSet.setDuration(500)
        mHideAnimSet.setStartDelay(4000)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(getContext()).inflate(
            R.layout.view_buy_hint,
            this
        )
        mShowAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                super.onAnimationStart(animation)
                this@FloatBuyHintView.setVisibility(View.VISIBLE)
            }

            override fun onAnimationEnd(animation: Animator) {
                mHideAnimSet.start()
            }
        })
        mShowAnimSet.playTogether(
            ObjectAnimator.ofFloat(
                this,
                "translationY",
                ScreenUtil.dip2Px(20f).toFloat(),
                0f
            ),
            ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
        )
        mShowAnimSet.setDuration(500)
        mShowAnimSet.setStartDelay(0)

        mHideAnimSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                this@FloatBuyHintView.setVisibility(View.GONE)
                autoShowNextHint()
            }
        })
        mHideAnimSet.playTogether(
            ObjectAnimator.ofFloat(
                this, "translationY", 0f, -ScreenUtil.dip2Px(20f).toFloat()
            ),
            ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
        )
        mHideAnimSet.setDuration(500)
        mHideAnimSet.setStartDelay(4000)
    }

    /**
     * Does nothing while the list is empty; otherwise cancels any running cycle, rewinds to the
     * first hint and clears the random delay autoShowNextHint may have left on the show set.
     */
    fun startShow() {
        if (ListUtil.isEmpty(mHintList)) {
            return
        }
        mShowAnimSet.cancel()
        mHideAnimSet.cancel()
        mHintIndex = 0
        mShowAnimSet.setStartDelay(0)
        setCurrentHintInfo()
        mShowAnimSet.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // AnimatorSet.cancel notifies onAnimationEnd of a running set, so the flag stops the hide
        // listener's autoShowNextHint from queueing a new cycle on a detached view.
        mStopping = true
        mShowAnimSet.cancel()
        mHideAnimSet.cancel()
        mStopping = false
    }

    fun setHintData(list: List<BugHintInfo>?) {
        // A null list becomes empty, which makes startShow and setCurrentHintInfo return early; a
        // running loop is not restarted here.
        mHintList = list ?: mutableListOf()
    }

    fun autoShowNextHint() {
        if (mStopping) {
            return
        }
        setCurrentHintInfo()
        // Pause between hints in milliseconds, e.g. getRandom returning 5 gives a 5000 ms start
        // delay before the next slide-in.
        mShowAnimSet.setStartDelay(1000 * MathUtil.getRandom(3, 9).toLong())
        mShowAnimSet.start()
    }

    private fun setCurrentHintInfo() {
        // Returns without touching the views when there is no data, or when the hosting Activity
        // is finishing or destroyed, so Glide.with is never called for it.
        if (ListUtil.isEmpty(mHintList) || context == null) {
            return
        }
        if (context is Activity) {
            val activity = context as Activity
            if (activity.isFinishing || activity.isDestroyed) {
                return
            }
        }

        // Wraps to the start, e.g. with three hints the index reaches 3 after the last one and is
        // reset to 0; this also covers a shorter list set mid-cycle.
        if (mHintIndex >= mHintList.size) {
            mHintIndex = 0
        }
        Glide.with(context)
            .asBitmap()
            .load(mHintList[mHintIndex].userImage)
            .placeholder(R.drawable.small_logo_circle)
            .into(findViewById<View>(R.id.iv_user_icon) as CircleImageView)
        val hintView: TextView = findViewById(R.id.tv_user_buy_hint)
        hintView.setText(mHintList[mHintIndex].orderRecordTips)
        mHintIndex++
    }
}
