/*
 * Shows user images from a list of BugHintInfo in two groups of three circular image views inside
 * a ViewFlipper, and cycles through them when the list has more than three entries.
 * setDataAndStartCarousel resets the state and fills the slots according to the list size,
 * starting the flipper only for four or more entries. Each time the outgoing animation ends, the
 * listener refills the group that has just gone out of view, so new images change while hidden.
 * Both groups read from the shared index mIconIndex, which wraps around, so each group picks up
 * where the previous one stopped.
 */
package com.bellavo.daojia.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ViewFlipper

import com.bumptech.glide.Glide
import com.bellavo.daojia.R
import com.bellavo.daojia.ui.home.model.BugHintInfo
import com.bellavo.daojia.ui.view.CircleImageView
import com.bellavo.daojia.utils.CommonUtil

class IconCarousel : LinearLayout {

    /**
     * Entries whose userImage values are loaded into the slots; replaced on each
     * setDataAndStartCarousel call.
     */
    private var mIconList: MutableList<BugHintInfo> = mutableListOf()
    /**
     * Next list position that showIcon reads. With 5 entries, group A gets 0,1,2 and group B gets
     * 3,4,0, then A is refilled with 1,2,3.
     */
    private var mIconIndex: Int = 0

    constructor(context: Context) : super(context) {
        LayoutInflater.from(context).inflate(R.layout.view_icon_carousel, this)
        val vfIconCarousel = findViewById<ViewFlipper>(R.id.vf_icon_carousel)
        // The listener is attached to the flipper's out animation, so it fires once per flip,
        // after the old group has left the screen.
        vfIconCarousel.outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                // Returns early when CommonUtil.activityIsDestroy reports the context gone, so no
                // new image loads start.
                if (CommonUtil.activityIsDestroy(getContext())) {
                    return
                }
                val vfIconCarousel = findViewById<ViewFlipper>(R.id.vf_icon_carousel)
                // At this point displayedChild is the group now on screen. For 0, group A is
                // visible, so the hidden group B is refilled for the next flip. Otherwise A is
                // refilled.
                if (vfIconCarousel.displayedChild == 0) {
                    processSecondRoot()
                } else {
                    processFirstRoot()
                }
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })
    }

    /**
     * Same inflation and listener setup as the one-argument constructor, used when the view is
     * created from XML.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        LayoutInflater.from(context).inflate(R.layout.view_icon_carousel, this)
        val vfIconCarousel = findViewById<ViewFlipper>(R.id.vf_icon_carousel)
        vfIconCarousel.outAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(p0: Animation?) {
            }

            override fun onAnimationEnd(p0: Animation?) {
                if (CommonUtil.activityIsDestroy(getContext())) {
                    return
                }
                val vfIconCarousel = findViewById<ViewFlipper>(R.id.vf_icon_carousel)
                if (vfIconCarousel.displayedChild == 0) {
                    processSecondRoot()
                } else {
                    processFirstRoot()
                }
            }

            override fun onAnimationStart(p0: Animation?) {
            }
        })
    }

    fun setDataAndStartCarousel(list: MutableList<BugHintInfo>) {
        mIconList = list
        // Restarts from the first entry, so slot a_1 always shows list[0].
        mIconIndex = 0
        try {
            val vfIconCarousel = findViewById<ViewFlipper>(R.id.vf_icon_carousel)
            // Stops any earlier cycle and shows group A before the slots are refilled.
            vfIconCarousel.stopFlipping()
            vfIconCarousel.displayedChild = 0
            // Size 0 leaves the views as they were. Sizes 1 to 3 fill only group A's first slots
            // without flipping. Larger lists fill both groups and flip.
            when (list.size) {
                0 -> {

                }
                // Only a_1 gets an image. The other listed slots are hidden.
                1 -> {
                    val ivIconA1 = findViewById<CircleImageView>(R.id.iv_icon_a_1)
                    showIcon(ivIconA1)
                    val ivIconA2 = findViewById<CircleImageView>(R.id.iv_icon_a_2)
                    ivIconA2.visibility = View.GONE
                    val ivIconA3 = findViewById<CircleImageView>(R.id.iv_icon_a_3)
                    ivIconA3.visibility = View.GONE
                    val ivIconB2 = findViewById<CircleImageView>(R.id.iv_icon_b_2)
                    ivIconB2.visibility = View.GONE
                    val ivIconB3 = findViewById<CircleImageView>(R.id.iv_icon_b_3)
                    ivIconB3.visibility = View.GONE
                }
                2 -> {
                    val ivIconA1 = findViewById<CircleImageView>(R.id.iv_icon_a_1)
                    showIcon(ivIconA1)
                    val ivIconA2 = findViewById<CircleImageView>(R.id.iv_icon_a_2)
                    showIcon(ivIconA2)
                    val ivIconA3 = findViewById<CircleImageView>(R.id.iv_icon_a_3)
                    ivIconA3.visibility = View.GONE
                    val ivIconB3 = findViewById<CircleImageView>(R.id.iv_icon_b_3)
                    ivIconB3.visibility = View.GONE
                }
                3 -> {
                    val ivIconA1 = findViewById<CircleImageView>(R.id.iv_icon_a_1)
                    showIcon(ivIconA1)
                    val ivIconA2 = findViewById<CircleImageView>(R.id.iv_icon_a_2)
                    showIcon(ivIconA2)
                    val ivIconA3 = findViewById<CircleImageView>(R.id.iv_icon_a_3)
                    showIcon(ivIconA3)
                }
                else -> {
                    // Fills A with entries 0 to 2 and B with the next three, so the first flip
                    // already has content.
                    processFirstRoot()
                    processSecondRoot()
                    vfIconCarousel.startFlipping()
                }
            }
        } catch (e: Exception) {

        }
    }

    /**
     * 设置第一组动画数据
     */
    private fun processFirstRoot() {
        val ivIconA1 = findViewById<CircleImageView>(R.id.iv_icon_a_1)
        showIcon(ivIconA1)
        val ivIconA2 = findViewById<CircleImageView>(R.id.iv_icon_a_2)
        showIcon(ivIconA2)
        val ivIconA3 = findViewById<CircleImageView>(R.id.iv_icon_a_3)
        showIcon(ivIconA3)
    }

    /**
     * 设置第二组动画数据
     */
    private fun processSecondRoot() {
        val ivIconB1 = findViewById<CircleImageView>(R.id.iv_icon_b_1)
        showIcon(ivIconB1)
        val ivIconB2 = findViewById<CircleImageView>(R.id.iv_icon_b_2)
        showIcon(ivIconB2)
        val ivIconB3 = findViewById<CircleImageView>(R.id.iv_icon_b_3)
        showIcon(ivIconB3)
    }

    /**
     * 设置图标
     */
    private fun showIcon(ivIcon: ImageView) {
        // With an empty list the slot keeps its current image and visibility.
        if (mIconList.isEmpty()) {
            return
        }
        // Wraps to the start once every entry has been used.
        if (mIconIndex >= mIconList.size) {
            mIconIndex = 0
        }
        ivIcon.visibility = View.VISIBLE
        // Loads the image as a bitmap and shows the placeholder drawable until it arrives.
        Glide.with(context)
            .asBitmap().load(mIconList[mIconIndex].userImage).placeholder(R.drawable.small_logo_circle).into(ivIcon)
        // Advances the shared index, so the next slot, in either group, shows the next entry.
        mIconIndex += 1
    }

}
