// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/** Text footer: tells the user to pull up, that a load is running, or that nothing more is left. */
public class ClassicsFooter extends TextView implements RefreshFooter {

    private boolean noMoreData;
    private boolean loading;

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        showState();
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        showState();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        showState();
    }

    private void showState() {
        setText(noMoreData ? "没有更多数据了" : loading ? "正在加载..." : "上拉加载更多");
    }
}
