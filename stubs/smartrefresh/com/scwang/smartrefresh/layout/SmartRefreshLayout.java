// Stand-in for SmartRefreshLayout 1.x (not served by Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Wraps one content view. Pulling down where the content cannot scroll further up starts a
 * refresh, pulling up where it cannot scroll further down starts a load; the listeners are called
 * and the caller ends either with finishRefresh / finishLoadMore. A RefreshHeader child shows
 * above the content while refreshing, a RefreshFooter child below it while loading.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private View content;
    private View header;
    private View footer;

    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private OnMultiPurposeListener multiPurposeListener;

    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull;
    private boolean enableOverScrollBounce = true;
    private boolean enableHeaderTranslationContent = true;
    private boolean enableFooterTranslationContent = true;
    private boolean enableNestedScroll;
    private boolean noMoreData;

    private RefreshState state = RefreshState.None;
    private final int touchSlop;
    private final int defaultPullHeight;
    private float downY;
    private int pullOffset;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultPullHeight = (int) (60 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                header = child;
            } else if (child instanceof RefreshFooter) {
                footer = child;
            } else if (content == null) {
                content = child;
            }
        }
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (content == null && !(child instanceof RefreshHeader) && !(child instanceof RefreshFooter)) {
            content = child;
        }
    }

    // ---- measuring and layout: the content fills the layout, header and footer sit outside it
    // ---- (clipped) until a refresh or load shows them at the top or bottom edge.

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                width = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                height = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), 0);
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = b - t - getPaddingBottom();
        if (content != null && content.getVisibility() != GONE) {
            MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
            content.layout(left + lp.leftMargin, top + lp.topMargin,
                    left + lp.leftMargin + content.getMeasuredWidth(), top + lp.topMargin + content.getMeasuredHeight());
        }
        if (header != null && header.getVisibility() != GONE) {
            int h = header.getMeasuredHeight();
            // The header is laid out either fully hidden above the content or fully shown, never
            // part way: unlike the library, it does not follow the finger during a pull, and the
            // content is not moved down with it.
            int headerTop = state == RefreshState.Refreshing ? top : top - h;
            header.layout(left, headerTop, left + header.getMeasuredWidth(), headerTop + h);
        }
        if (footer != null && footer.getVisibility() != GONE) {
            int h = footer.getMeasuredHeight();
            int footerTop = state == RefreshState.Loading ? bottom - h : bottom;
            footer.layout(left, footerTop, left + footer.getMeasuredWidth(), footerTop + h);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    // ---- the pull gesture

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullOffset = 0;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                return (dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp());
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dy > 0 && canPullDown()) {
                    // The raw finger distance is taken as the pull, while the library damps the
                    // drag, so here a shorter finger movement reaches the header height that
                    // release() checks.
                    pullOffset = (int) dy;
                    setState(RefreshState.PullDownToRefresh);
                    if (multiPurposeListener != null) {
                        int h = headerHeight();
                        multiPurposeListener.onHeaderPulling(asHeader(), pullOffset / (float) h, pullOffset, h, h);
                    }
                } else if (dy < 0 && canPullUp()) {
                    pullOffset = (int) dy;
                    setState(RefreshState.PullUpToLoad);
                    if (multiPurposeListener != null) {
                        int h = footerHeight();
                        multiPurposeListener.onFooterPulling(asFooter(), -pullOffset / (float) h, -pullOffset, h, h);
                    }
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                return true;
            default:
                return true;
        }
    }

    private void release(boolean up) {
        int offset = pullOffset;
        pullOffset = 0;
        if (state == RefreshState.PullDownToRefresh) {
            int h = headerHeight();
            boolean start = up && offset >= h;
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderReleasing(asHeader(), offset / (float) h, offset, h, h);
            }
            if (start && (refreshListener != null || multiPurposeListener != null)) {
                startRefresh();
            } else {
                setState(RefreshState.None);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onHeaderReleasing(asHeader(), 0f, 0, h, h);
                }
            }
        } else if (state == RefreshState.PullUpToLoad) {
            int h = footerHeight();
            boolean start = up && -offset >= h;
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterReleasing(asFooter(), -offset / (float) h, -offset, h, h);
            }
            if (start && !noMoreData && (loadMoreListener != null || multiPurposeListener != null)) {
                startLoadMore();
            } else {
                setState(RefreshState.None);
                if (multiPurposeListener != null) {
                    multiPurposeListener.onFooterReleasing(asFooter(), 0f, 0, h, h);
                }
            }
        }
    }

    private boolean canPullDown() {
        if (!(enableRefresh && (state == RefreshState.None || state == RefreshState.PullDownToRefresh))) {
            return false;
        }
        return content == null || !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (!(enableLoadMore && (state == RefreshState.None || state == RefreshState.PullUpToLoad))) {
            return false;
        }
        if (content == null) {
            return enableLoadMoreWhenContentNotFull;
        }
        boolean notFull = !content.canScrollVertically(-1) && !content.canScrollVertically(1);
        return notFull ? enableLoadMoreWhenContentNotFull : !content.canScrollVertically(1);
    }

    private int headerHeight() {
        return header != null && header.getMeasuredHeight() > 0 ? header.getMeasuredHeight() : defaultPullHeight;
    }

    private int footerHeight() {
        return footer != null && footer.getVisibility() == VISIBLE && footer.getMeasuredHeight() > 0
                ? footer.getMeasuredHeight() : defaultPullHeight;
    }

    private RefreshHeader asHeader() {
        return (RefreshHeader) header;
    }

    private RefreshFooter asFooter() {
        return (RefreshFooter) footer;
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        requestLayout();
        if (multiPurposeListener != null) {
            multiPurposeListener.onStateChanged(this, old, newState);
        }
    }

    // ---- starting and finishing

    private void startRefresh() {
        // Refreshing starts at once with no opening animation, and onHeaderStartAnimator is never
        // called, whereas the library animates the header into place and reports that to the
        // listener.
        setState(RefreshState.Refreshing);
        if (multiPurposeListener != null) {
            multiPurposeListener.onHeaderReleased(asHeader(), headerHeight(), headerHeight());
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).setLoading(true);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onFooterReleased(asFooter(), footerHeight(), footerHeight());
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        if (multiPurposeListener != null) {
            multiPurposeListener.onLoadMore(this);
        }
    }

    @Override
    public boolean autoRefresh() {
        if (!enableRefresh || state != RefreshState.None) {
            return false;
        }
        startRefresh();
        return true;
    }

    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || state != RefreshState.None) {
            return false;
        }
        startLoadMore();
        return true;
    }

    @Override
    public void finishRefresh() {
        if (state == RefreshState.Refreshing || state == RefreshState.PullDownToRefresh) {
            // The header snaps back on the next layout, where the library animates it closed.
            setState(RefreshState.None);
            if (multiPurposeListener != null) {
                multiPurposeListener.onHeaderFinish(asHeader(), true);
            }
        }
    }

    @Override
    public void finishRefresh(int delayed) {
        if (delayed <= 0) {
            finishRefresh();
            return;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, delayed);
    }

    @Override
    public void finishLoadMore() {
        if (state == RefreshState.Loading || state == RefreshState.PullUpToLoad) {
            setState(RefreshState.None);
            if (footer instanceof RefreshFooter) {
                ((RefreshFooter) footer).setLoading(false);
            }
            if (multiPurposeListener != null) {
                multiPurposeListener.onFooterFinish(asFooter(), true);
            }
        }
    }

    @Override
    public void finishLoadmore() {
        finishLoadMore();
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        finishLoadMore();
        setNoMoreData(true);
    }

    @Override
    public void finishLoadmoreWithNoMoreData() {
        finishLoadMoreWithNoMoreData();
    }

    @Override
    public void resetNoMoreData() {
        setNoMoreData(false);
    }

    @Override
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer instanceof RefreshFooter) {
            ((RefreshFooter) footer).setNoMoreData(noMoreData);
        }
    }

    /** True once finishLoadMoreWithNoMoreData / setNoMoreData(true) said that all data is loaded. */
    public boolean isNoMoreData() {
        return noMoreData;
    }

    // ---- listeners and switches

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void setOnMultiPurposeListener(OnMultiPurposeListener listener) {
        multiPurposeListener = listener;
    }

    @Override
    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    @Override
    public void setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
    }

    public boolean isEnableRefresh() {
        return enableRefresh;
    }

    public boolean isEnableLoadMore() {
        return enableLoadMore;
    }

    @Override
    public void setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
    }

    @Override
    public void setEnableOverScrollBounce(boolean enabled) {
        // Only stored: no code in this stub reads this flag or the translation and nested-scroll
        // flags, while in the library they turn on the bounce at the content's edges, moving the
        // content along with the header or footer, and nested scrolling.
        enableOverScrollBounce = enabled;
    }

    @Override
    public void setEnableHeaderTranslationContent(boolean enabled) {
        enableHeaderTranslationContent = enabled;
    }

    @Override
    public void setEnableFooterTranslationContent(boolean enabled) {
        enableFooterTranslationContent = enabled;
    }

    @Override
    public void setEnableNestedScroll(boolean enabled) {
        enableNestedScroll = enabled;
    }
}
