/*
 * Shows a two-stage red-packet dialog that hands out coupons. A pulsing closed packet waits for a
 * tap. The tap notifies the callback, then scales and fades the packet, flips the first layout
 * away and the second layout in on the Y axis, and builds the opened state: a spinning light, a
 * loading animation and a hidden Use button. The caller then reports the result through
 * couponsSuccess or couponsFail. Either one stops the loading animation, fills in the list or
 * failure view, and reveals the pulsing Use button, whose tap depends on isSuccess.
 * setCouponsOnclick must run before any tap or result call.
 */
package com.bellavo.daojia.coupons

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bellavo.daojia.R
import com.bellavo.daojia.coupons.model.HomeWindowsCouponBean
import com.bellavo.daojia.utils.H5PageUtils

/**
 * Built entirely in init, so the closed packet is already pulsing when the caller receives the
 * instance.
 */
class CouponsDialog(context: Context) : Dialog(context, R.style.CommonDialog) {

    /**
     * The callback is lateinit, so the safe-call operators below do not guard it: reading it
     * before setCouponsOnclick throws.
     */
    internal lateinit var mCouponsOnclick: CouponsOnclick
    internal lateinit var rootView: View
    /**
     * Becomes true only at the end of redPackOpened, after the opened state's views and listeners
     * exist; outside code can read it but not set it.
     */
    var isRotationOver = false
        private set
    /**
     * Chooses what the Use button does; set by couponsSuccess and couponsFail.
     */
    private var isSuccess = false
    /**
     * Both sets are kept as fields so the dismiss wrapper can cancel them after redPackOpened has
     * created them.
     */
    private var animatorSetLight: AnimatorSet? = null
    private var animatorSetUseBtn: AnimatorSet? = null

    init {
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_coupons, null)
        setContentView(rootView)
        // Back press and outside touches do not dismiss, so closing happens only through the
        // callbacks. The class itself never calls dismiss.
        setCancelable(false)
        //红包默认图
        redPackDefault()
    }

    private fun redPackDefault() {
        //呼吸灯效果
        val animatorX1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack1Open), "scaleX", 1f, 1.1f, 1f)
        // -1 is ObjectAnimator.INFINITE. With the values 1, 1.1, 1, each cycle grows the packet by
        // 10% and shrinks it back.
        animatorX1.repeatCount = -1
        val animatorY1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack1Open), "scaleY", 1f, 1.1f, 1f)
        animatorY1.repeatCount = -1
        val animatorSet1 = AnimatorSet()
        // The set's duration overrides each child's duration, so one full pulse lasts 1000 ms.
        animatorSet1.duration = 1000
        animatorSet1.interpolator = LinearInterpolator()
        animatorSet1.play(animatorX1).with(animatorY1)
        animatorSet1.start()

        //红包默认图-关闭
        rootView.findViewById<ImageView>(R.id.redPack1Close).setOnClickListener {
            // The infinite pulse is stopped here because nothing else cancels it on this path.
            animatorSet1.cancel()
            mCouponsOnclick?.closeDialogOnly()
        }

        //红包默认图-打开
        rootView.findViewById<ImageView>(R.id.redPack1Open).setOnClickListener {
            mCouponsOnclick?.redPackOpen()
            // Hiding close and disabling the packet stop a second tap from restarting the sequence
            // or closing the dialog mid-flip.
            rootView.findViewById<ImageView>(R.id.redPack1Close).visibility = View.INVISIBLE
            rootView.findViewById<ImageView>(R.id.redPack1Open).isEnabled = false
            animatorSet1.cancel()
            //动画关闭1
            val animatorScaleX1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack1Open), "scaleX", 1f, 1.8f)
            val animatorScaleY1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack1Open), "scaleY", 1f, 1.8f)
            val animatorAlpha1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack1Open), "alpha", 1f, 0f)
            val animatorSet11 = AnimatorSet()
            animatorSet11.duration = 500
            animatorSet11.interpolator = LinearInterpolator()
            animatorSet11.play(animatorScaleX1).with(animatorScaleY1).with(animatorAlpha1)
            // The listener is added after start, but the end is only reported on a later frame, so
            // it still fires.
            animatorSet11.start()
            animatorSet11.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    //camera distance
                    val scale = context.resources.displayMetrics.density * 16000
                    //动画切换1
                    val animatorRotationY1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack1Layout), "rotationY", 0f, -90f)
                    // A large camera distance flattens the perspective so the turning layout does
                    // not swell toward the viewer. For example, density 3 gives 3 × 16000 = 48000.
                    rootView.findViewById<ConstraintLayout>(R.id.redPack1Layout).cameraDistance = scale
                    animatorRotationY1.target = rootView.findViewById<ConstraintLayout>(R.id.redPack1Layout)
                    animatorRotationY1.duration = 500
                    animatorRotationY1.interpolator = LinearInterpolator()
                    animatorRotationY1.start()
                    animatorRotationY1.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation1: Animator) {
                            // The first layout is edge-on at -90°, so it can be removed without a
                            // visible jump before the second one appears.
                            rootView.findViewById<ConstraintLayout>(R.id.redPack1Layout).visibility = View.GONE
                            rootView.findViewById<ConstraintLayout>(R.id.redPack2Layout).visibility = View.VISIBLE
                            // -270° is also edge-on, so the second layout picks up where the first
                            // stopped and turns to -360°, which faces forward. Together the two
                            // halves read as one continuous flip.
                            val animatorRotationY2 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack2Layout), "rotationY", -270f, -360f)
                            rootView.findViewById<ConstraintLayout>(R.id.redPack2Layout).cameraDistance = scale
                            animatorRotationY2.target = rootView.findViewById<ConstraintLayout>(R.id.redPack2Layout)
                            animatorRotationY2.duration = 500
                            animatorRotationY2.interpolator = LinearInterpolator()
                            animatorRotationY2.start()
                            //红包打开的效果
                            redPackOpened()
                        }
                    })
                }
            })
        }
    }

    /**
     * 红包打开后的动画
     * */
    internal fun redPackOpened() {
        //光圈自适应大小
        try {
            // The cast needs a ConstraintLayout parent. On failure the catch keeps the light at
            // its layout size.
            val layoutParams = rootView.findViewById<ImageView>(R.id.redPack2Light).layoutParams as ConstraintLayout.LayoutParams
            // Integer division runs first, so a 1920 px screen height gives 1920 / 3 × 2 = 1280.
            // Width also uses the height, which keeps the light square.
            layoutParams.height = context.resources.displayMetrics.heightPixels / 3 * 2
            layoutParams.width = context.resources.displayMetrics.heightPixels / 3 * 2
            rootView.findViewById<ImageView>(R.id.redPack2Light).layoutParams = layoutParams
        } catch (ex: Exception) {
        }

        //光圈效果
        rootView.findViewById<ImageView>(R.id.redPack2Light).alpha = 0.6f
        val animatorXLight1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack2Light), "scaleX", 1f, 1.35f)
        // A 1 ms duration makes the 1.35 scale appear at once. This set has no duration of its
        // own, so the child durations hold.
        animatorXLight1.duration = 1
        val animatorYLight1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack2Light), "scaleY", 1f, 1.35f)
        animatorYLight1.duration = 1
        // Ending at 359 rather than 360 avoids showing the same angle twice where the infinite
        // loop wraps.
        val animatorRotateLight1 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack2Light), "rotation", 0f, 359f)
        animatorRotateLight1?.repeatCount = -1
        animatorRotateLight1?.duration = 3000
        animatorSetLight = AnimatorSet()
        animatorSetLight?.interpolator = LinearInterpolator()
        animatorSetLight?.play(animatorXLight1)?.with(animatorYLight1)?.with(animatorRotateLight1)
        animatorSetLight?.start()

        //关闭按钮
        rootView.findViewById<ImageView>(R.id.redPack2Close).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.redPack2Close).setOnClickListener {
            mCouponsOnclick?.closeDialogOnly()
        }

        //优惠券发放中
        couponsIng()

        //Use按钮呼吸灯效果
        val animatorX12 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack2Use), "scaleX", 1f, 1.1f, 1f)
        animatorX12.repeatCount = -1
        val animatorY12 = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack2Use), "scaleY", 1f, 1.1f, 1f)
        animatorY12.repeatCount = -1
        animatorSetUseBtn = AnimatorSet()
        animatorSetUseBtn?.duration = 1000
        animatorSetUseBtn?.interpolator = LinearInterpolator()
        // Built but not started. couponsSuccess or couponsFail starts it once the button becomes
        // visible.
        animatorSetUseBtn?.play(animatorX12)?.with(animatorY12)
        //Use按钮
        rootView.findViewById<ImageView>(R.id.redPack2Use).setOnClickListener {
            //如果发放成功则跳转到优惠券界面
            if (isSuccess) {
                // The callback runs before the coupon page opens through H5PageUtils, using the
                // dialog's context.
                mCouponsOnclick?.closeDialogToOther()
                H5PageUtils.couponsPageList(context)
            } else {
                mCouponsOnclick?.closeDialogOnly()
            }
        }

        isRotationOver = true
    }

    /**
     * The animation cleanup happens only if the caller registers a dismiss listener, because it
     * lives inside this wrapper.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener { dialog ->
            try {
                // Each check runs only for an animation that was created and is still running. The
                // catch means a failure here never blocks the caller's listener.
                if (animationDrawable != null && animationDrawable?.isRunning!!) {
                    animationDrawable?.stop()
                }
                if (animatorSetLight != null && animatorSetLight?.isRunning!!) {
                    animatorSetLight?.cancel()
                }
                if (animatorSetUseBtn != null && animatorSetUseBtn?.isRunning!!) {
                    animatorSetUseBtn?.cancel()
                }
            } catch (ex: Exception) {
            }
            // The caller's listener may be null, so cleanup still runs without one.
            listener?.onDismiss(dialog)
        }
    }

    /**发放中的动画*/
    private var animationDrawable: AnimationDrawable? = null
    /**
     * Shows the loading text and the frame animation while the coupon request is pending.
     */
    private fun couponsIng() {
        try {
            rootView.findViewById<TextView>(R.id.redPack2Txt).text = "优惠券发放中"

            rootView.findViewById<ImageView>(R.id.redPack2Ing).visibility = View.VISIBLE
            // The view's background must be an AnimationDrawable. If it is not, the catch leaves
            // the loading view shown but not animated.
            animationDrawable = rootView.findViewById<ImageView>(R.id.redPack2Ing).background as AnimationDrawable
            animationDrawable?.start()

            // The Use button stays hidden until a result arrives, so it cannot be tapped before
            // isSuccess is set.
            rootView.findViewById<ImageView>(R.id.redPack2Use).visibility = View.INVISIBLE
        } catch (ex: Exception) {
        }
    }

    /**
     * 领取红包成功
     */
    fun couponsSuccess(data: MutableList<HomeWindowsCouponBean>, numTotal: Int) {
        try {
            if (animationDrawable != null && animationDrawable?.isRunning!!) {
                animationDrawable?.stop()
            }
            rootView.findViewById<ImageView>(R.id.redPack2Ing).visibility = View.GONE
            // The count is shown as given. For example, numTotal 3 gives "3张优惠券".
            rootView.findViewById<TextView>(R.id.redPack2Txt).text = numTotal.toString() + "张优惠券"
            rootView.findViewById<RecyclerView>(R.id.redPack2RecyclerView).visibility = View.VISIBLE
            // The list slides up from one content height below. If the layout has not been
            // measured yet, the height is 0 and the list simply appears in place.
            var heightDistance = rootView.findViewById<RelativeLayout>(R.id.redPack2ContentLayout).height
            if (heightDistance > 0) {
                val animatorUpDownHeight = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack2RecyclerView), "translationY", heightDistance.toFloat(), 0f)
                animatorUpDownHeight.duration = 1000
                animatorUpDownHeight.interpolator = LinearInterpolator()
                animatorUpDownHeight.start()
            }
            // The adapter receives the same callback, so list items can report back through it.
            val adapter = CouponsDialogAdapter(context, data, mCouponsOnclick)
            rootView.findViewById<RecyclerView>(R.id.redPack2RecyclerView).layoutManager = LinearLayoutManager(context)
            rootView.findViewById<RecyclerView>(R.id.redPack2RecyclerView).adapter = adapter
            // This must be set before the button becomes visible so the first tap opens the coupon
            // page.
            isSuccess = true
            rootView.findViewById<ImageView>(R.id.redPack2Use).visibility = View.VISIBLE
            // A null-safe start: it does nothing if redPackOpened has not run yet.
            animatorSetUseBtn?.start()
            rootView.findViewById<ImageView>(R.id.redPack2Use).background = context.resources.getDrawable(R.mipmap.coupons_open_btn1)
        } catch (ex: Exception) {
        }
    }

    /**
     * 领取红包失败
     */
    fun couponsFail() {
        try {
            if (animationDrawable != null && animationDrawable?.isRunning!!) {
                animationDrawable?.stop()
            }
            rootView.findViewById<ImageView>(R.id.redPack2Ing).visibility = View.GONE
            rootView.findViewById<TextView>(R.id.redPack2Txt).text = "--张优惠券"
            rootView.findViewById<LinearLayout>(R.id.redPack2Fail).visibility = View.VISIBLE
            // The failure view rises 100 px into place over one second.
            val animatorUpDownHeight = ObjectAnimator.ofFloat(rootView.findViewById(R.id.redPack2Fail), "translationY", 100f, 0f)
            animatorUpDownHeight.duration = 1000
            animatorUpDownHeight.interpolator = LinearInterpolator()
            animatorUpDownHeight.start()
            // Tapping Use now only closes the dialog.
            isSuccess = false
            rootView.findViewById<ImageView>(R.id.redPack2Use).visibility = View.VISIBLE
            animatorSetUseBtn?.start()
            rootView.findViewById<ImageView>(R.id.redPack2Use).background = context.resources.getDrawable(R.mipmap.coupons_open_btn2)
        } catch (ex: Exception) {
        }
    }

    /**
     * Sets the lateinit callback that every tap handler and couponsSuccess read, so it must run
     * before either.
     */
    fun setCouponsOnclick(mCouponsOnclick: CouponsOnclick) {
        this.mCouponsOnclick = mCouponsOnclick
    }

    /**
     * Implemented by the caller. closeDialogOnly serves the close buttons and the Use button after
     * a failure. closeDialogToOther precedes opening the coupon page. redPackOpen fires once, on
     * the first packet tap.
     */
    interface CouponsOnclick {
        /**关闭Dialog*/
        fun closeDialogOnly()

        /**关闭Dialog并切换页面*/
        fun closeDialogToOther()

        /**红包打开点击事件*/
        fun redPackOpen()
    }
}
