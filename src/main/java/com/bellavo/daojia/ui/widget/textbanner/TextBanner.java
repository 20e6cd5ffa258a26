package com.bellavo.daojia.ui.widget.textbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

import com.bellavo.daojia.ui.widget.textbanner.adapter.TextBannerAdapter;

/**
 * Vertical text flipper: shows the adapter's lines one at a time and moves up to the next one
 * every three seconds while there is more than one.
 */
public class TextBanner extends ViewFlipper {
    private static final int FLIP_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;
    private TextBannerAdapter mAdapter;

    public TextBanner(Context context) {
        this(context, null);
    }

    public TextBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(FLIP_INTERVAL);
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public void setAdapter(TextBannerAdapter adapter) {
        mAdapter = adapter;
        if (adapter != null) {
            adapter.setBanner(this);
        }
        notifyDataChanged();
    }

    /**
     * Rebuilds the lines from the adapter; called again when its data changes.
     */
    public void notifyDataChanged() {
        stopFlipping();
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            addView(mAdapter.getView(this, i));
        }
        if (mAdapter.getCount() > 1) {
            startFlipping();
        }
    }
}
