/*
 * Builds its rows in code from KEYS, four rows of three equally wide keys, and forwards each tap
 * to the PayPwdView given through setPwdView. Taps made before a password view is attached are
 * dropped.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bellavo.daojia.utils.CommonUtil;

/**
 * Numeric keypad for the payment password: keys 1-9, 0 and delete. Each key goes to the
 * PayPwdView that attached itself through PayPwdView.setInputMethodView.
 */
public class PwdInputMethodView extends LinearLayout {
    /**
     * Package-visible so PayPwdView can tell the delete key from a digit; on screen it shows as a
     * backspace glyph, not this text.
     */
    static final String KEY_DELETE = "del";
    /**
     * The empty string in the last row is a blank filler that keeps 0 in the middle column; it
     * gets no white background and no click listener.
     */
    private static final String[][] KEYS = {
            {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"", "0", KEY_DELETE}};

    private PayPwdView mPwdView;

    public PwdInputMethodView(Context context) {
        this(context, null);
    }

    public PwdInputMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#F5F5F5"));
        for (String[] row : KEYS) {
            LinearLayout rowLayout = new LinearLayout(context);
            rowLayout.setOrientation(HORIZONTAL);
            for (String key : row) {
                TextView keyView = new TextView(context);
                keyView.setGravity(Gravity.CENTER);
                keyView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
                keyView.setTextColor(Color.parseColor("#333333"));
                keyView.setText(KEY_DELETE.equals(key) ? "⌫" : key);
                if (!key.isEmpty()) {
                    keyView.setBackgroundColor(Color.WHITE);
                    // The lambda captures key, so each listener sends its own label, or KEY_DELETE
                    // for the delete key.
                    keyView.setOnClickListener(v -> {
                        if (mPwdView != null) {
                            mPwdView.onKey(key);
                        }
                    });
                }
                // Width 0 with weight 1 splits each row into three equal columns, and the 1 px
                // margins let the grey background show as lines between the white keys.
                LayoutParams lp = new LayoutParams(0, CommonUtil.dip2px(52), 1);
                lp.setMargins(1, 1, 1, 1);
                rowLayout.addView(keyView, lp);
            }
            addView(rowLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    void setPwdView(PayPwdView pwdView) {
        mPwdView = pwdView;
    }
}
