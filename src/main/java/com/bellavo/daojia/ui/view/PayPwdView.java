/*
 * Digits arrive one at a time through onKey from the keypad and are kept in mResult, and onDraw
 * paints one box per position with a dot for each stored digit. setInputMethodView links a keypad
 * to this view, and clearResult empties the entry so typing starts again from the first box.
 */
package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Six boxes for the 6-digit payment password, a dot per digit typed on the attached
 * PwdInputMethodView. The sixth digit hands the whole password to the InputCallBack.
 */
public class PayPwdView extends View {
    private static final int PWD_LENGTH = 6;

    /**
     * Holds the typed digits, from 0 to 6 characters; onKey never appends past PWD_LENGTH.
     */
    private final StringBuilder mResult = new StringBuilder();
    private final Paint mBorderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCallBack mInputCallBack;

    public interface InputCallBack {
        void onInputFinish(String result);
    }

    public PayPwdView(Context context) {
        this(context, null);
    }

    public PayPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBorderPaint.setStyle(Paint.Style.STROKE);
        mBorderPaint.setStrokeWidth(2);
        mBorderPaint.setColor(Color.parseColor("#DDDDDD"));
        mDotPaint.setColor(Color.BLACK);
    }

    /**
     * Only the keypad keeps the link; this view stores no reference to it.
     */
    public void setInputMethodView(PwdInputMethodView inputMethodView) {
        inputMethodView.setPwdView(this);
    }

    public void setInputCallBack(InputCallBack inputCallBack) {
        mInputCallBack = inputCallBack;
    }

    public void clearResult() {
        mResult.setLength(0);
        invalidate();
    }

    /**
     * Delete removes the last digit and does nothing on an empty entry; any other key is appended
     * only while fewer than six are stored. The callback fires on the append that makes six, and
     * later digit keys are dropped until a delete or clearResult.
     */
    void onKey(String key) {
        if (PwdInputMethodView.KEY_DELETE.equals(key)) {
            if (mResult.length() > 0) {
                mResult.deleteCharAt(mResult.length() - 1);
            }
        } else if (mResult.length() < PWD_LENGTH) {
            mResult.append(key);
            if (mResult.length() == PWD_LENGTH && mInputCallBack != null) {
                mInputCallBack.onInputFinish(mResult.toString());
            }
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // For a 600×100 view each box is 100 wide, and the dots have radius min(100, 100) / 8 =
        // 12.5, centred at x = 50, 150, 250 and so on.
        float boxWidth = (float) getWidth() / PWD_LENGTH;
        float height = getHeight();
        for (int i = 0; i < PWD_LENGTH; i++) {
            // The 2 px stroke straddles the line, so insetting top and bottom by 1 px keeps it
            // from being cut at the view's edge.
            canvas.drawRect(i * boxWidth, 1, (i + 1) * boxWidth, height - 1, mBorderPaint);
            if (i < mResult.length()) {
                canvas.drawCircle(i * boxWidth + boxWidth / 2, height / 2, Math.min(boxWidth, height) / 8, mDotPaint);
            }
        }
    }
}
