/*
 * Builds its three children in code, layered in one FrameLayout: the back image at the start edge,
 * then the title text and the logo, both centred on the same spot. Setters change the text, its
 * color, the back icon, its visibility and its tap action after inflation. showCenterYpImage hides
 * the title and shows the logo, and nothing here switches back.
 */
package com.bellavo.daojia.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bellavo.daojia.R;
import com.bellavo.daojia.utils.CommonUtil;

/**
 * Title bar of the pages (id nav_view): a back button on the left and a centred title, which
 * showCenterYpImage swaps for the logo. Until setLeftClickListener is called, back finishes the
 * hosting Activity.
 */
public class TitleBar extends FrameLayout {
    private final ImageView mLeftImage;
    private final TextView mTitleText;
    private final ImageView mCenterImage;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The 12 dp side padding widens the back button's touch area beyond its icon.
        int padding = CommonUtil.dip2px(12);

        mLeftImage = new ImageView(context);
        mLeftImage.setImageResource(R.mipmap.yp_nav_back);
        mLeftImage.setPadding(padding, 0, padding, 0);
        // The Activity is looked up from a possibly wrapped context at tap time; if none is found
        // the tap does nothing.
        mLeftImage.setOnClickListener(v -> {
            Activity activity = CommonUtil.getActivityFromContextWrap(getContext());
            if (activity != null) {
                activity.finish();
            }
        });
        addView(mLeftImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        mTitleText = new TextView(context);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleText.setTextColor(Color.parseColor("#474245"));
        // A single line keeps a long title from growing the bar's height.
        mTitleText.setSingleLine(true);
        // Centred within the whole bar, so hiding the back button does not move the title.
        addView(mTitleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        mCenterImage = new ImageView(context);
        mCenterImage.setImageResource(R.drawable.small_logo_circle);
        mCenterImage.setVisibility(View.GONE);
        // Added after the title, so if both were visible the logo would draw on top.
        addView(mCenterImage, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String title) {
        mTitleText.setText(title);
    }

    public String getTitle() {
        // Returns the text even while showCenterYpImage has hidden it.
        return mTitleText.getText().toString();
    }

    public void setTitleColor(int color) {
        mTitleText.setTextColor(color);
    }

    public void setLeftVisible(boolean visible) {
        mLeftImage.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setLeftImageResource(int resId) {
        mLeftImage.setImageResource(resId);
    }

    /**
     * The given listener replaces the default handler, so back no longer finishes the Activity
     * unless the new listener does so.
     */
    public void setLeftClickListener(View.OnClickListener listener) {
        mLeftImage.setOnClickListener(listener);
    }

    /**
     * Shows the logo in the middle in place of the title text.
     */
    public void showCenterYpImage() {
        mTitleText.setVisibility(View.GONE);
        mCenterImage.setVisibility(View.VISIBLE);
    }
}
