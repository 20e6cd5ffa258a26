package com.bellavo.daojia.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * ScrollView that reports each vertical scroll change: the new and the old scrollY, and whether
 * the bottom of the content has been reached.
 */
public class MyScrollView extends ScrollView {
    private MyScrollViewListener mListener;

    public interface MyScrollViewListener {
        void onMyScrollView(int l, int t, boolean isBottom);
    }

    public MyScrollView(Context context) {
        super(context);
    }

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnMyScrollListener(MyScrollViewListener listener) {
        mListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (mListener != null) {
            boolean isBottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight();
            mListener.onMyScrollView(t, oldt, isBottom);
        }
    }
}
