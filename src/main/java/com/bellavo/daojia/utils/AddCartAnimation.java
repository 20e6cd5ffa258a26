package com.bellavo.daojia.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hwangjr.rxbus.RxBus;

/**
 * "Added to cart" animation: a copy of the goods picture (or a dot) flies along a curve into the
 * cart icon; on arrival the stored cart count goes out on "shopping_cart_count", as a minus posts it.
 */
public class AddCartAnimation {
    private static final long DURATION = 600;
    private static final float DEFAULT_END_SCALE = 0.2f;
    private static final int DOT_COLOR = 0xFFFF4400;

    /**
     * Flies a copy of start into target over the current window.
     */
    public static void AddToCart(ImageView start, View target, Context context) {
        Activity activity = CommonUtil.getActivityFromContextWrap(context);
        if (activity == null) {
            return;
        }
        ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        fly(root, copyOf(start, context), start, target, DEFAULT_END_SCALE);
    }

    /**
     * Flies a copy of start into target inside root, scaled to endScale on arrival.
     */
    public static void AddToCart(ImageView start, View target, Context context, RelativeLayout root, float endScale) {
        fly(root, copyOf(start, context), start, target, endScale);
    }

    /**
     * Flies a small dot from start into the cart.
     */
    public static void addToCartWithoutPic(View start, View cartTarget, Context context) {
        Activity activity = CommonUtil.getActivityFromContextWrap(context);
        if (activity == null) {
            return;
        }
        int size = CommonUtil.dip2px(context, 15);
        View dot = new View(context);
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.OVAL);
        drawable.setColor(DOT_COLOR);
        dot.setBackground(drawable);
        dot.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        fly((ViewGroup) activity.getWindow().getDecorView(), dot, start, cartTarget, 1f);
    }

    private static ImageView copyOf(ImageView start, Context context) {
        ImageView copy = new ImageView(context);
        copy.setImageDrawable(start.getDrawable());
        copy.setScaleType(ImageView.ScaleType.CENTER_CROP);
        copy.setLayoutParams(new ViewGroup.LayoutParams(start.getWidth(), start.getHeight()));
        return copy;
    }

    private static void fly(ViewGroup root, View flying, View start, View target, float endScale) {
        int[] rootLocation = new int[2];
        int[] startLocation = new int[2];
        int[] targetLocation = new int[2];
        root.getLocationInWindow(rootLocation);
        start.getLocationInWindow(startLocation);
        target.getLocationInWindow(targetLocation);
        int width = flying.getLayoutParams().width;
        int height = flying.getLayoutParams().height;

        // Start at the start view's top-left (centre for the dot), end centred on the target.
        PointF from = new PointF(startLocation[0] - rootLocation[0] + (start.getWidth() - width) / 2f,
                startLocation[1] - rootLocation[1] + (start.getHeight() - height) / 2f);
        PointF to = new PointF(targetLocation[0] - rootLocation[0] + (target.getWidth() - width) / 2f,
                targetLocation[1] - rootLocation[1] + (target.getHeight() - height) / 2f);
        PointF control = new PointF(to.x, from.y);

        root.addView(flying, flying.getLayoutParams());
        flying.setX(from.x);
        flying.setY(from.y);

        ValueAnimator animator = ValueAnimator.ofObject(new PointFTypeEvaluator(control), from, to);
        animator.setDuration(DURATION);
        animator.addUpdateListener(animation -> {
            PointF point = (PointF) animation.getAnimatedValue();
            flying.setX(point.x);
            flying.setY(point.y);
            float scale = 1f + (endScale - 1f) * animation.getAnimatedFraction();
            flying.setScaleX(scale);
            flying.setScaleY(scale);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                root.removeView(flying);
                RxBus.get().post("shopping_cart_count", AppPrefs.getInstance().getString("cart_count", "0"));
            }
        });
        animator.start();
    }
}
