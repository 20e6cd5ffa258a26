/*
 * Shows a red-packet coupon dialog driven by a chain of animations: an idle pulse, a
 * scale-and-fade on tap, a two-part 3D flip from the first packet layout to the second, then a
 * rotating light behind it. The open tap tells the CouponsOnclick listener via redPackOpen, and
 * the caller later reports the result through couponsSuccess or couponsFail. Those two stop the
 * loading frames, reveal either the coupon list or the failure panel, and start the pulsing use
 * button. The isSuccess flag they set decides what that button does. dismiss cancels every stored
 * animator so none outlives the dialog.
 */
package com.bellavo.daojia.ui.coupons

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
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
import com.bellavo.daojia.base.OpenDialog
import com.bellavo.daojia.ui.coupons.model.HomeWindowsCouponBean
import com.bellavo.daojia.utils.H5PageUtils

/**
 * Not cancelable, so back press and outside touches do nothing; the dialog closes only through the
 * buttons that reach the listener.
 */
class CouponsDialog(context: Context) : OpenDialog(context, R.style.CommonDialog) {
    /**
     * Inflated once in init; every view lookup in this class goes through it.
     */
    internal lateinit var rootView: View
    /**
     * False until couponsSuccess runs; couponsFail sets it back to false. The use button reads it
     * on each tap.
     */
    private var isSuccess: Boolean = false
    /**
     * Set to true only at the end of redPackOpened and read through isRotationOver().
     */
    private var isRotationOver: Boolean = false
    /**
     * lateinit, so any read before setCouponsOnclick throws UninitializedPropertyAccessException.
     * Set it before the dialog can be tapped.
     */
    internal lateinit var mCouponsOnclick: CouponsOnclick
    /**
     * These three sets are kept only so dismiss and setOnDismissListener can cancel them.
     */
    private var animatorSetLight: AnimatorSet? = null
    private var animatorSetUseBtn: AnimatorSet? = null
    private var animatorSetIdle: AnimatorSet? = null
    /**
     * Frame animation of the loading icon, taken from the redPack2Ing background in couponsIng.
     */
    private var animationDrawable: AnimationDrawable? = null

    init {
        // Inflated with a null parent; the dialog window lays out the root.
        rootView = LayoutInflater.from(context).inflate(R.layout.dialog_coupons, null)
        setContentView(rootView)
        setCancelable(false)

        // The idle pulse starts at construction, before show is called.
        redPackDefault()
    }

    private fun redPackDefault() {
        val redPack1OpenAnimatorX = ObjectAnimator.ofFloat(
                rootView.findViewById<ImageView>(R.id.redPack1Open),
                "scaleX", 1f, 1.1f, 1f)
        // Each cycle goes 1 → 1.1 → 1 and repeats forever, so this set never ends on its own and
        // must be cancelled.
        redPack1OpenAnimatorX.repeatCount = ValueAnimator.INFINITE

        val redPack1OpenAnimatorY = ObjectAnimator.ofFloat(
                rootView.findViewById<ImageView>(R.id.redPack1Open),
                "scaleY", 1f, 1.1f, 1f)
        redPack1OpenAnimatorY.repeatCount = ValueAnimator.INFINITE

        val animatorSet = AnimatorSet()
        // The set's duration overrides its children's, so each pulse lasts one second.
        animatorSet.duration = 1000
        animatorSet.interpolator = LinearInterpolator()
        animatorSet.play(redPack1OpenAnimatorX).with(redPack1OpenAnimatorY)
        animatorSet.start()
        animatorSetIdle = animatorSet

        // The close button on the first packet only notifies the listener; hiding the dialog is
        // left to it.
        rootView.findViewById<ImageView>(R.id.redPack1Close).setOnClickListener {
            mCouponsOnclick?.closeDialogOnly()
        }
        rootView.findViewById<ImageView>(R.id.redPack1Open).setOnClickListener {
            // The listener is told at the start of the tap. couponsSuccess or couponsFail may
            // therefore arrive while the flip is still running; they touch only second-layout
            // views, which exist from inflation.
            mCouponsOnclick?.redPackOpen()

            rootView.findViewById<ImageView>(R.id.redPack1Close).visibility = View.INVISIBLE
            // Disabling the image stops a second tap from restarting the chain.
            rootView.findViewById<ImageView>(R.id.redPack1Open).isEnabled = false

            // Stops the idle pulse so its scale animators don't fight the 1 → 1.8 scale below.
            animatorSet.cancel()

            val redPack1OpenScaleX = ObjectAnimator.ofFloat(
                    rootView.findViewById<ImageView>(R.id.redPack1Open),
                    "scaleX", 1f, 1.8f)
            val redPack1OpenScaleY = ObjectAnimator.ofFloat(
                    rootView.findViewById<ImageView>(R.id.redPack1Open),
                    "scaleY", 1f, 1.8f)
            val redPack1OpenAlpha = ObjectAnimator.ofFloat(
                    rootView.findViewById<ImageView>(R.id.redPack1Open),
                    "alpha", 1f, 0f)

            // Over 500 ms the packet grows to 1.8x while fading to fully transparent.
            val animatorSetFirstOpen = AnimatorSet()
            animatorSetFirstOpen.duration = 500
            animatorSetFirstOpen.interpolator = LinearInterpolator()
            animatorSetFirstOpen.play(redPack1OpenScaleX).with(redPack1OpenScaleY).with(redPack1OpenAlpha)
            animatorSetFirstOpen.start()

            // Added after start(). It still fires because the 500 ms animation ends on a later
            // frame.
            animatorSetFirstOpen.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator?) {
                    // Scales with screen density, e.g. 16000 × 3 = 48000 px on a density-3 screen.
                    // A larger camera distance flattens the perspective of the rotationY flip.
                    val cameraDistance: Float = 16000f * context.resources.displayMetrics.density

                    val redPack1LayoutAnimator = ObjectAnimator.ofFloat(
                            rootView.findViewById<ConstraintLayout>(R.id.redPack1Layout),
                            "rotationY", 0f, -90f)
                    rootView.findViewById<ConstraintLayout>(R.id.redPack1Layout).cameraDistance =
                            cameraDistance
                    redPack1LayoutAnimator.target =
                            rootView.findViewById<ConstraintLayout>(R.id.redPack1Layout)
                    redPack1LayoutAnimator.duration = 500
                    redPack1LayoutAnimator.interpolator = LinearInterpolator()
                    redPack1LayoutAnimator.start()

                    redPack1LayoutAnimator.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator?) {
                            rootView.findViewById<ConstraintLayout>(R.id.redPack1Layout).visibility =
                                    View.GONE

                            rootView.findViewById<ConstraintLayout>(R.id.redPack2Layout).visibility =
                                    View.VISIBLE
                            val redPack2LayoutAnimator = ObjectAnimator.ofFloat(
                                    rootView.findViewById<ConstraintLayout>(R.id.redPack2Layout),
                                    "rotationY", -270f, -360f)
                            rootView.findViewById<ConstraintLayout>(R.id.redPack2Layout).cameraDistance =
                                    cameraDistance
                            redPack2LayoutAnimator.target =
                                    rootView.findViewById<ConstraintLayout>(R.id.redPack2Layout)
                            redPack2LayoutAnimator.duration = 500
                            redPack2LayoutAnimator.interpolator = LinearInterpolator()
                            redPack2LayoutAnimator.start()

                            // Called as soon as the second half starts, not when it ends.
                            redPackOpened()
                        }
                    })
                }
            })
        }
    }

    internal fun redPackOpened() {
        try {
            // The light is sized to two thirds of screen height in both dimensions. With 2000 px:
            // 2000 / 3 = 666 (integer division first), × 2 = 1332.
            rootView.findViewById<ImageView>(R.id.redPack2Light).layoutParams.apply {
                if (this == null) {
                    throw NullPointerException("null cannot be cast to non-null type androidx.constraintlayout.widget.ConstraintLayout.LayoutParams")
                }
            }.apply {
                val params = this as ConstraintLayout.LayoutParams
                params.height = context.resources.displayMetrics.heightPixels / 3 * 2
                params.width = context.resources.displayMetrics.heightPixels / 3 * 2

                rootView.findViewById<ImageView>(R.id.redPack2Light).layoutParams = params
            }
        } catch (e: Exception) {
        }

        rootView.findViewById<ImageView>(R.id.redPack2Light).alpha = 0.6f
        val redPack2LightAnimatorX = ObjectAnimator.ofFloat(
                rootView.findViewById<ImageView>(R.id.redPack2Light),
                "scaleX", 1f, 1.35f)
        // No duration is set on animatorSetLight, so child durations apply. The scale jumps to
        // 1.35 in 1 ms, while the rotation turns once every 3000 ms forever.
        redPack2LightAnimatorX.duration = 1

        val redPack2LightAnimatorY = ObjectAnimator.ofFloat(
                rootView.findViewById<ImageView>(R.id.redPack2Light),
                "scaleY", 1f, 1.35f)
        redPack2LightAnimatorY.duration = 1

        val redPack2LightAnimatorRotate = ObjectAnimator.ofFloat(
                rootView.findViewById<ImageView>(R.id.redPack2Light),
                "rotation", 0f, 359f)
        redPack2LightAnimatorRotate?.repeatCount = ValueAnimator.INFINITE
        redPack2LightAnimatorRotate?.duration = 3000

        animatorSetLight = AnimatorSet()
        animatorSetLight?.interpolator = LinearInterpolator()
        animatorSetLight?.play(redPack2LightAnimatorX)?.with(redPack2LightAnimatorY)
                ?.with(redPack2LightAnimatorRotate)

        animatorSetLight?.start()

        rootView.findViewById<ImageView>(R.id.redPack2Close).visibility =
                View.VISIBLE
        rootView.findViewById<ImageView>(R.id.redPack2Close).setOnClickListener {
            mCouponsOnclick?.closeDialogOnly()
        }

        // Puts the second layout in its loading state and hides the use button until a result
        // arrives.
        couponsIng()

        val redPack2UseAnimatorX = ObjectAnimator.ofFloat(
                rootView.findViewById<ImageView>(R.id.redPack2Use),
                "scaleX", 1f, 1.1f, 1f)
        redPack2UseAnimatorX.repeatCount = ValueAnimator.INFINITE

        val redPack2UseAnimatorY = ObjectAnimator.ofFloat(
                rootView.findViewById<ImageView>(R.id.redPack2Use),
                "scaleY", 1f, 1.1f, 1f)
        redPack2UseAnimatorY.repeatCount = ValueAnimator.INFINITE

        // Built here but not started; couponsSuccess or couponsFail start it once the button
        // becomes visible.
        animatorSetUseBtn = AnimatorSet()
        animatorSetUseBtn?.duration = 1000
        animatorSetUseBtn?.interpolator = LinearInterpolator()
        animatorSetUseBtn?.play(redPack2UseAnimatorX)?.with(redPack2UseAnimatorY)

        rootView.findViewById<ImageView>(R.id.redPack2Use).setOnClickListener {
            // isSuccess is read at tap time, so the button's action follows the latest result
            // call.
            if (isSuccess) {
                mCouponsOnclick?.closeDialogToOther()
                H5PageUtils.couponsPageList(context)
            } else {
                mCouponsOnclick?.closeDialogOnly()
            }
        }

        isRotationOver = true
    }

    /**
     * If the redPack2Ing background is not an AnimationDrawable, the cast throws and the catch
     * skips the rest. The use button then stays as it was.
     */
    private fun couponsIng() {
        try {
            rootView.findViewById<TextView>(R.id.redPack2Txt).text = "优惠券发放中"

            rootView.findViewById<ImageView>(R.id.redPack2Ing).visibility = View.VISIBLE
            rootView.findViewById<ImageView>(R.id.redPack2Ing).background.run {
                animationDrawable = this as AnimationDrawable
            }
            animationDrawable?.start()

            rootView.findViewById<ImageView>(R.id.redPack2Use).visibility = View.INVISIBLE
        } catch (e: Exception) {
        }
    }

    /**
     * Must run after redPackOpened has built animatorSetUseBtn; otherwise the ?. call starts
     * nothing.
     */
    fun couponsSuccess(data: MutableList<HomeWindowsCouponBean>, numTotal: Int) {
        try {
            if (animationDrawable?.isRunning == true) {
                animationDrawable?.stop()
            }

            rootView.findViewById<ImageView>(R.id.redPack2Ing).visibility = View.GONE

            // numTotal is shown before the text's suffix, e.g. 3 gives "3" followed by it.
            rootView.findViewById<TextView>(R.id.redPack2Txt).text = "${numTotal}张优惠券"
            rootView.findViewById<RecyclerView>(R.id.redPack2RecyclerView).visibility = View.VISIBLE
            val redPack2ContentLayout =
                    rootView.findViewById<RelativeLayout>(R.id.redPack2ContentLayout).height
            // The list slides up from below by the container's height, e.g. 600 px → 0 over one
            // second. If the container has not been laid out yet (height 0), the list just
            // appears.
            if (redPack2ContentLayout > 0) {
                val anim2 =
                        ObjectAnimator.ofFloat(
                                rootView.findViewById<RecyclerView>(R.id.redPack2RecyclerView),
                                "translationY",
                                redPack2ContentLayout.toFloat(),
                                0f
                        )
                anim2.duration = 1000
                anim2.interpolator = LinearInterpolator()
                anim2.start()
            }

            rootView.findViewById<RecyclerView>(R.id.redPack2RecyclerView).run {
                // The adapter receives the listener. If it was never set, this read throws, the
                // catch skips everything below, and isSuccess stays false.
                val adapter = CouponsDialogAdapter(this@CouponsDialog.context, data, mCouponsOnclick)
                layoutManager = LinearLayoutManager(this@CouponsDialog.context)
                this.adapter = adapter
            }

            // Set before the button shows, so its first tap already sees success.
            isSuccess = true
            rootView.findViewById<ImageView>(R.id.redPack2Use).visibility = View.VISIBLE
            animatorSetUseBtn?.start()

            rootView.findViewById<ImageView>(R.id.redPack2Use).background =
                    context.resources.getDrawable(R.mipmap.coupons_open_btn1)
        } catch (e: Exception) {
        }
    }

    /**
     * Swaps the loading state for the failure panel, which slides up 100 px over one second. The
     * count text shows a placeholder.
     */
    fun couponsFail() {
        try {
            if (animationDrawable?.isRunning == true) {
                animationDrawable?.stop()
            }

            rootView.findViewById<ImageView>(R.id.redPack2Ing).visibility = View.GONE

            rootView.findViewById<TextView>(R.id.redPack2Txt).text = "--张优惠券"
            rootView.findViewById<LinearLayout>(R.id.redPack2Fail).visibility = View.VISIBLE
            val anim2 =
                    ObjectAnimator.ofFloat(
                            rootView.findViewById<LinearLayout>(R.id.redPack2Fail),
                            "translationY",
                            100f,
                            0f
                    )
            anim2.duration = 1000
            anim2.interpolator = LinearInterpolator()
            anim2.start()

            // Makes a later use-button tap call only closeDialogOnly.
            isSuccess = false
            rootView.findViewById<ImageView>(R.id.redPack2Use).visibility = View.VISIBLE
            animatorSetUseBtn?.start()

            rootView.findViewById<ImageView>(R.id.redPack2Use).background =
                    context.resources.getDrawable(R.mipmap.coupons_open_btn2)
        } catch (e: Exception) {
        }
    }

    /**
     * True once the flip chain has reached redPackOpened.
     */
    fun isRotationOver(): Boolean = isRotationOver

    /**
     * redPackOpen fires on the opening tap. closeDialogToOther fires when the use button is tapped
     * after success, just before the coupon list page opens. closeDialogOnly fires from both close
     * buttons and from the use button after failure.
     */
    interface CouponsOnclick {
        fun redPackOpen()

        /**
         * 点击Use优惠券，关闭优惠券弹窗、其他弹窗。
         */
        fun closeDialogToOther()

        /**
         * 关闭优惠券弹窗
         */
        fun closeDialogOnly()
    }

    fun setCouponsOnclick(mCouponsOnclick: CouponsOnclick) {
        this.mCouponsOnclick = mCouponsOnclick
    }

    /**
     * Stops the loading frames and all three animator sets before the window goes away. Cancel on
     * a set that never started does nothing.
     */
    override fun dismiss() {
        animationDrawable?.stop()
        animatorSetIdle?.cancel()
        animatorSetLight?.cancel()
        animatorSetUseBtn?.cancel()
        super.dismiss()
    }

    /**
     * The stop and cancel calls run when a listener is registered, not when the dialog is later
     * dismissed. Each one acts only if that animation is running at that moment.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)

        try {
            if (animationDrawable?.isRunning == true) {
                animationDrawable?.stop()
            }

            if (animatorSetLight?.isRunning == true) {
                animatorSetLight?.cancel()
            }

            if (animatorSetUseBtn?.isRunning == true) {
                animatorSetUseBtn?.cancel()
            }
        } catch (e: Exception) {
        }
    }
}
