/*
 * A CountdownView whose stop() does nothing, so only realStop(), which calls the parent's stop,
 * actually halts the countdown.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.util.AttributeSet;

import cn.iwgang.countdownview.CountdownView;

public class RecyclerCountdownView extends CountdownView {

    public RecyclerCountdownView(Context context){
        this(context, null);
    }

    public RecyclerCountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void stop() {

    }
    public void realStop() {
        super.stop();
    }
}
