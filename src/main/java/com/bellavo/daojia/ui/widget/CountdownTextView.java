/*
 * A TextView that counts down whole seconds, showing an optional day count plus HH:MM:SS after a
 * prefix. startCountdown stores the remaining seconds, draws once, and queues a tick one second
 * later. Each tick goes through a Handler that holds the view weakly; it decrements, redraws and
 * queues the next tick until zero, then posts an RxBus event. stopCountdown and detaching from the
 * window drop any queued tick.
 */
package com.bellavo.daojia.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.bellavo.daojia.data.rxbus.RxBus;

import java.lang.ref.WeakReference;
import java.util.Formatter;

/**
 * 自动更新倒计时的TextView.
 */

public class CountdownTextView extends AppCompatTextView {
    private static final int CODE_COUNTDOWN = 0x7B;//客户端定时

    private long mTimeSecond;
    private String mFrontText;


    private AutoHandler mHandler = new AutoHandler(this);


    public CountdownTextView(Context context) {
        this(context, null);
    }

    public CountdownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startCountdown(long timeSecond) {
        this.mTimeSecond = timeSecond;

        refreshTime();

        // Clears any tick still queued, so restarting does not run two chains at once.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.sendEmptyMessageDelayed(CODE_COUNTDOWN, 1000);
    }

    public void stopCountdown() {
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (null != mHandler) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    private static class AutoHandler extends Handler {

        /**
         * A weak reference lets a detached view be collected even while a delayed message is still
         * queued.
         */
        private WeakReference<CountdownTextView> weakReference;

        AutoHandler(CountdownTextView view) {
            this.weakReference = new WeakReference<CountdownTextView>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            CountdownTextView view = weakReference.get();
            if (view == null) return;
            switch (msg.what) {
                case CODE_COUNTDOWN:
                    view.processCountdown();
                    break;
            }
        }
    }

    /**
     * 处理倒计时
     */
    private void processCountdown() {
        // Decrements first, so a start of 3 shows 00:00:03, then 2, then 1; the tick that reaches
        // 0 only posts the event and queues nothing further.
        if (--mTimeSecond > 0) {
            refreshTime();
            mHandler.sendEmptyMessageDelayed(CODE_COUNTDOWN, 1000);
        } else {
            RxBus.get().post("car_countdown_over", "");
        }
    }

    /**
     * 刷新时间
     */
    private void refreshTime() {
        Formatter formatter = new Formatter();
        // Example: 90061 gives day 1, hour 1, min 1, sec 1, shown as "1天01:01:01".
        long sec = mTimeSecond % 60;
        long min = mTimeSecond / 60 % 60;
        long hour = mTimeSecond / 3600 % 24;
        long day = mTimeSecond / (3600 * 24);
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day).append("天");
        }
        sb.append(formatter.format("%02d:%02d:%02d", hour, min, sec).toString());

        if (!TextUtils.isEmpty(mFrontText)) {
            setText(mFrontText + sb.toString());
        } else {
            setText("距开售" + sb.toString());
        }
    }

    /**
     * Does not redraw; the new prefix appears at the next refresh.
     */
    public void setFrontText(String string) {
        mFrontText = string;
    }

}
