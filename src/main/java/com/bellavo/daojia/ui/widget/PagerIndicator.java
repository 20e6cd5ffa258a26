/*
 * Shows a horizontally scrolling row of tabs with a sliding indicator bar and an optional bottom
 * line, kept in step with a ViewPager or, without one, with tab clicks. Tabs are built by a
 * TabViewFactory into a lazily created container, then tagged with their index and given shared
 * click and double-tap listeners. Pager scroll events update mCurrentPosition and
 * mCurrentPositionOffset, which onDraw uses to blend the indicator between two tabs. Page
 * selection and clicks scroll the chosen tab toward the screen centre and report visible tabs to
 * the expose listener. In width-full mode onMeasure stretches narrow tabs so the row fills the
 * view.
 */
package com.bellavo.daojia.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bellavo.daojia.R;
import com.bellavo.daojia.utils.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PagerIndicator extends HorizontalScrollView {
    private Path mIndicatorPath = new Path();
    private Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Indicator thickness in pixels; it stays -1 unless set from XML, and onDraw draws no
     * indicator while it is zero or less.
     */
    private int mIndicatorHeight = -1;
    private Paint mBottomLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bottom line thickness; the line is drawn only when this is positive and
     * setNeedBottomLine(true) was called.
     */
    private int mBottomLineHeight = -1;

    protected int mCurrentPosition;
    /**
     * Fraction from 0 to 1 of the way from mCurrentPosition to the next tab, as reported by the
     * pager; onDraw blends the indicator edges by it.
     */
    private float mCurrentPositionOffset;

    /**
     * Cached tab container, resolved once by getTabsLayout; getTab and getCurrentTab read it
     * directly and so return null until it exists.
     */
    private ViewGroup mTabsLayout;
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mIsNeedBottomLine;
    private final TabViewClickListener mTabViewClickListener = new TabViewClickListener();
    private final SetSelectedTabListener mSetSelectedTabListener = new SetSelectedTabListener();
    private final PageChangedListener mPageChangedListener = new PageChangedListener();
    private OnClickTabListener mOnClickTabListener;
    private OnDoubleClickTabListener mOnDoubleClickTabListener;
    private final DoubleClickGestureDetector mDoubleClickGestureDetector;

    private TabViewFactory mTabViewFactory;
    /**
     * 指示器宽度偏移值
     */
    private int mWidthOffset;

    /**
     * Read once at construction; scrollToChild centres tabs against this value rather than against
     * the width of this view.
     */
    private int mScreenWidth;

    // 为true时，较窄的tab会被拉宽，使所有tab铺满父容器宽度
    private boolean mAllowWidthFull;
    /**
     * Scratch list rebuilt on each width-full measure pass; adjustChildWidthWithParent removes
     * entries from it while it works.
     */
    private List<View> mTabViews;

    private OnExposeListener exposeListener = null;

    public PagerIndicator(Context context) {
        this(context, null);
    }

    public PagerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Starts with no children; children inflated from XML are added after the constructor, and
        // getTabsLayout later adopts the first one as the tab container.
        removeAllViews();

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PagerIndicator);
            if (a != null) {
                // Styleable entries are read by index: 0 for width-full mode, 3 and 1 for the
                // indicator and bottom line colours, 4 and 2 for their heights, 5 for the width
                // offset.
                mAllowWidthFull = a.getBoolean(0, false);
                int indicatorColor = a.getColor(3, Color.WHITE);
                int bottomLineColor = a.getColor(1, Color.WHITE);
                mIndicatorHeight = (int) a.getDimension(4, -1);
                mBottomLineHeight = (int) a.getDimension(2, -1);
                mWidthOffset = (int) a.getDimension(5, ScreenUtil.dip2Px(40));

                mIndicatorPaint.setColor(indicatorColor);
                mBottomLinePaint.setColor(bottomLineColor);
                a.recycle();
            }
        }
        // The clamp keeps the per-side trim in onDraw from going negative, which would widen the
        // indicator past its tab.
        if (mWidthOffset < ScreenUtil.dip2Px(10)) {
            mWidthOffset = ScreenUtil.dip2Px(10);
        }

        mDoubleClickGestureDetector = new DoubleClickGestureDetector(context);
        mScreenWidth = ScreenUtil.getScreenWidth();
        // One-shot listener: after the first layout it syncs selection and scroll position, then
        // removes itself.
        getViewTreeObserver().addOnGlobalLayoutListener(mSetSelectedTabListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Widths stretched in a previous pass are reset to WRAP_CONTENT so the following measure
        // yields each tab's natural width.
        if (mAllowWidthFull && mTabsLayout != null) {
            int count = mTabsLayout.getChildCount();
            for (int i = 0; i < count; i++) {
                View childView = mTabsLayout.getChildAt(i);
                ViewGroup.LayoutParams params = childView.getLayoutParams();
                params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                childView.setLayoutParams(params);
            }
        }
        // This first pass supplies the natural tab widths that the stretching step compares
        // against.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mAllowWidthFull) {
            return;
        }
        ViewGroup tabsLayout = getTabsLayout();
        if (tabsLayout == null) {
            return;
        }
        if (tabsLayout.getChildCount() <= 0) {
            return;
        }
        if (mTabViews == null) {
            mTabViews = new ArrayList<>();
        } else {
            mTabViews.clear();
        }
        for (int i = 0; i < tabsLayout.getChildCount(); i++) {
            mTabViews.add(tabsLayout.getChildAt(i));
        }
        // Room available to tabs: this view's measured width less the container's horizontal
        // padding.
        int parentWidth = getMeasuredWidth() - tabsLayout.getPaddingLeft() - tabsLayout.getPaddingRight();
        adjustChildWidthWithParent(mTabViews, parentWidth, widthMeasureSpec, heightMeasureSpec);
        // Measured again so the container and this view pick up the widened tabs.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }


    /**
     * Grows tabs narrower than an equal share so the row fills parentWidth, leaving wider tabs at
     * their natural width. Example with parentWidth 300 and tabs 40, 50 and 150 wide, no margins:
     * the share is 100; the 150 tab is removed, leaving 150 for two tabs, so the share becomes 75;
     * neither remaining tab exceeds 75, so both are set to 75 and the row totals 300. The views
     * list loses the removed tabs.
     */
    private void adjustChildWidthWithParent(List<View> views, int parentWidth,
                                            int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        //扣除margin后的父容器宽度
        int parentWidthReal = parentWidth;
        // Margins of all tabs are subtracted up front, including those of tabs that later keep
        // their own width.
        for (View child : views) {
            if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                parentWidthReal -= layoutParams.leftMargin + layoutParams.rightMargin;
            }
        }
        // views must not be empty here; onMeasure only calls this when the container has children.
        int adjustWidth = parentWidthReal / views.size();
        int visibleChildCount = views.size();
        //循环调整child的width
        while (true) {
            Iterator<View> iterator = views.iterator();
            while (iterator.hasNext()) {
                View child = iterator.next();
                if (child.getMeasuredWidth() > adjustWidth) {
                    //如果child的measuredWidth大于调整后的宽度，则不需要做调整了，从调整child列表中去除掉此child
                    iterator.remove();
                    //父容器调整宽度减小
                    parentWidthReal -= child.getMeasuredWidth();
                    visibleChildCount--;
                }
            }

            // When every tab is wider than its share, none is stretched and the list ends empty.
            if (visibleChildCount <= 0) {
                break;
            }
            //计算每列的宽度
            adjustWidth = parentWidthReal / visibleChildCount;
            //判断是否继续做宽度调整，直到所有的child的measuredWidth都不大于adjustWidth时停止
            boolean needAdjust = false;
            for (View child : views) {
                if (child.getMeasuredWidth() > adjustWidth) {
                    needAdjust = true;
                }
            }

            if (!needAdjust) {
                break;
            }
        }
        //调整所有的child的measureWidth < adjustWidth的宽度
        for (View child : views) {
            int childMeasureWidth = child.getMeasuredWidth();
            // Tabs exactly at the share are left as they are; narrower ones get a fixed width and
            // are measured again.
            if (childMeasureWidth < adjustWidth) {
                ViewGroup.LayoutParams layoutParams = child.getLayoutParams();
                layoutParams.width = adjustWidth;
                child.setLayoutParams(layoutParams);
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    measureChildWithMargins(child, parentWidthMeasureSpec, 0, parentHeightMeasureSpec, 0);
                } else {
                    measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // draw bottom line
        if (mIsNeedBottomLine && mBottomLineHeight > 0) {
            canvas.drawRect(0, getHeight() - mBottomLineHeight, getTabsLayout().getWidth(), getHeight(),
                    mBottomLinePaint);
        }

        ViewGroup tabsLayout = getTabsLayout();
        if (tabsLayout != null && tabsLayout.getChildCount() > 0) {
            // A non-positive indicator height disables only the indicator; the bottom line has
            // already been drawn.
            if (mIndicatorHeight <= 0) {
                return;
            }
            View currentTab = tabsLayout.getChildAt(mCurrentPosition);
            if (currentTab == null) {
                return;
            }

            // Each side of the tab is trimmed by half of the part of mWidthOffset above 10dp.
            int padding = (mWidthOffset - ScreenUtil.dip2Px(10)) / 2;
            float lineLeft = currentTab.getLeft() + padding;
            float lineRight = currentTab.getRight() - padding;
            // tab为ViewGroup时，指示器按其第一个子View的宽度居中收缩
            if (currentTab instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) currentTab;
                if (group.getChildCount() > 0) {
                    // Computed in integer arithmetic before becoming a float. Example: a 200px tab
                    // whose first child is 120px wide narrows the indicator by 40px on each side.
                    float contentPadding = (currentTab.getWidth() - group.getChildAt(0).getWidth()) / 2;
                    lineLeft += contentPadding;
                    lineRight -= contentPadding;
                }
            }

            // if there is an offset, start interpolating left and right coordinates between current and next tab
            if (mViewPager != null && mCurrentPositionOffset > 0f
                    && mCurrentPosition < tabsLayout.getChildCount() - 1) {
                View nextTab = tabsLayout.getChildAt(mCurrentPosition + 1);
                if (nextTab != null) {
                    int nextPadding = (mWidthOffset - ScreenUtil.dip2Px(10)) / 2;
                    float nextTabLeft = nextTab.getLeft() + nextPadding;
                    float nextTabRight = nextTab.getRight() - nextPadding;
                    if (nextTab instanceof ViewGroup) {
                        ViewGroup group = (ViewGroup) nextTab;
                        if (group.getChildCount() > 0) {
                            float contentPadding = (nextTab.getWidth() - group.getChildAt(0).getWidth()) / 2;
                            nextTabLeft += contentPadding;
                            nextTabRight -= contentPadding;
                        }
                    }
                    // Linear blend by the pager offset. Example: offset 0.25, current left 100 and
                    // next left 300 give 0.25 * 300 + 0.75 * 100 = 150.
                    lineLeft = (mCurrentPositionOffset * nextTabLeft + (1f - mCurrentPositionOffset) * lineLeft);
                    lineRight = (mCurrentPositionOffset * nextTabRight + (1f - mCurrentPositionOffset) * lineRight);
                }
            }

            // The indicator sits on the bottom edge of this view and extends mIndicatorHeight
            // upward.
            int indicatorHeight = getHeight();

            // Tab coordinates are relative to the container, so they are shifted by this view's
            // left padding, where the container begins.
            lineLeft += getPaddingLeft();
            lineRight += getPaddingLeft();

            mIndicatorPath.reset();
            mIndicatorPath.moveTo(lineLeft, indicatorHeight);
            mIndicatorPath.lineTo(lineLeft, indicatorHeight - mIndicatorHeight);
            mIndicatorPath.lineTo(lineRight, indicatorHeight - mIndicatorHeight);
            mIndicatorPath.lineTo(lineRight, indicatorHeight);
            mIndicatorPath.close();
            canvas.drawPath(mIndicatorPath, mIndicatorPaint);
        }
    }

    public int getWidthOffset() {
        return mWidthOffset;
    }

    /**
     * Resolves the container lazily: the first child if one exists, otherwise a vertically centred
     * LinearLayout that is created and added. The result is cached, so later child changes do not
     * replace it.
     */
    protected ViewGroup getTabsLayout() {
        if (mTabsLayout == null) {
            if (getChildCount() > 0) {
                mTabsLayout = (ViewGroup) getChildAt(0);
            } else {
                removeAllViews();
                mTabsLayout = new LinearLayout(getContext());
                ((LinearLayout) mTabsLayout).setGravity(Gravity.CENTER_VERTICAL);
                addView(mTabsLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL));
            }
        }
        return mTabsLayout;
    }

    /**
     * Rebuilds the tabs through the factory, marking the pager's current item (or 0 without a
     * pager) as selected, then rewires click handling. Does nothing without a factory.
     */
    public void reset() {
        if (mTabViewFactory != null) {
            mTabViewFactory.addTabs(getTabsLayout(), mViewPager != null ? mViewPager.getCurrentItem() : 0);
            setTabClickEvent();
        }
    }

    /**
     * Tags each tab with its index, which the click and double-tap listeners read back; it must
     * run again whenever tabs are added.
     */
    private void setTabClickEvent() {
        ViewGroup tabsLayout = getTabsLayout();
        if (tabsLayout != null && tabsLayout.getChildCount() > 0) {
            for (int i = 0; i < tabsLayout.getChildCount(); i++) {
                View tab = tabsLayout.getChildAt(i);
                tab.setTag(i);
                tab.setOnClickListener(mTabViewClickListener);
                tab.setOnTouchListener(mDoubleClickGestureDetector);
            }
        }
    }

    /**
     * Returns null for a position beyond the tab count or before the container exists.
     */
    public View getTab(int position) {
        if (mTabsLayout != null && mTabsLayout.getChildCount() > position) {
            return mTabsLayout.getChildAt(position);
        }
        return null;
    }

    /**
     * 将选中的item滚动到指定位置，并曝光可见的tab
     */
    protected void scrollToChild(int position) {
        View tab = getTabsLayout().getChildAt(position);
        if (tab == null) {
            return;
        }
        // Centres the tab on the screen width, pulled back by half the left padding. Example:
        // screen 1080, a tab 200 wide at left 1500 and no padding scroll to 1500 - 440 = 1060;
        // HorizontalScrollView clamps this to its scroll range.
        int offsetX = (mScreenWidth - tab.getWidth()) / 2;

        scrollTo(getTabsLayout().getChildAt(position)
                .getLeft() - offsetX - getPaddingLeft() / 2, 0);
        // The exposure scan runs after the scroll so window locations reflect it. It covers
        // position to the end when moving forward from mCurrentPosition, 0 to position when moving
        // back, and every tab when they are equal; a tab is exposed when its window x range
        // overlaps 0 to this view's width.
        int startIndex = 0;
        int endIndex = getTabCount() - 1;
        if (mCurrentPosition < position) {
            startIndex = position;
        } else if (mCurrentPosition > position) {
            endIndex = position;
        }
        for (int index = startIndex; index <= endIndex; index++) {
            View child = getTabsLayout().getChildAt(index);
            int[] location = new int[2];
            child.getLocationInWindow(location);
            int startX = location[0];
            int endX = location[0] + child.getWidth();
            if (endX >= 0 && startX <= getWidth()) {
                exposeItem(index);
            }
        }
    }

    private void exposeItem(int index) {

        if (exposeListener != null) {
            exposeListener.onExpose(index);
        }
    }

    /**
     * Marks only position as selected and clears the others; an out-of-range position leaves every
     * state unchanged.
     */
    protected void selectedTab(int position) {
        ViewGroup tabsLayout = getTabsLayout();
        if (position > -1 && tabsLayout != null && position < tabsLayout.getChildCount()) {
            int childCount = tabsLayout.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View tab = tabsLayout.getChildAt(i);
                if (i == position) {
                    tab.setSelected(true);
                } else {
                    tab.setSelected(false);
                }
            }
        }
    }

    /**
     * Goes through the tab's click listener, so the pager and OnClickTabListener react as they
     * would to a real tap.
     */
    public void setCurrentTabWithClick(int position) {
        View currentTab = getCurrentTab(position);
        if (currentTab != null) {
            currentTab.performClick();
        }
    }

    /**
     * Selects a tab directly without moving the pager or notifying OnClickTabListener;
     * mCurrentPosition is set first, so the exposure scan in scrollToChild covers every tab.
     */
    public void selectCurrentTab(int position) {
        this.mCurrentPosition = position;
        selectedTab(position);
        scrollToChild(position);
        invalidate();
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    public View getCurrentTab(int position) {
        if (mTabsLayout != null && mTabsLayout.getChildCount() > position) {
            return mTabsLayout.getChildAt(position);
        }
        return null;
    }

    /**
     * viewPager must not be null. Tabs are retagged and layout is requested so existing tabs pick
     * up the listeners.
     */
    public void setViewPager(ViewPager viewPager) {
        if (mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangedListener);
        }
        mViewPager = viewPager;
        // Any earlier pager is released before the given pager is registered.
        mViewPager.addOnPageChangeListener(mPageChangedListener);
        setTabClickEvent();
        requestLayout();
    }

    /**
     * The external listener gets scroll events after this view has stored them, and selection
     * events before this view scrolls and selects.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mOnPageChangeListener = listener;
    }

    /**
     * Takes effect on the next measure pass.
     */
    public void setAllowWidthFull(boolean allow) {
        mAllowWidthFull = allow;
        requestLayout();
    }

    public int getTabCount() {
        ViewGroup tabsLayout = getTabsLayout();
        return tabsLayout != null ? tabsLayout.getChildCount() : 0;
    }

    public void setOnClickTabListener(OnClickTabListener onClickTabListener) {
        this.mOnClickTabListener = onClickTabListener;
    }

    public void setOnDoubleClickTabListener(OnDoubleClickTabListener onDoubleClickTabListener) {
        this.mOnDoubleClickTabListener = onDoubleClickTabListener;
    }

    /**
     * No redraw is requested, so the change shows at the next redraw.
     */
    public void setNeedBottomLine(boolean isNeedBottomLine) {
        mIsNeedBottomLine = isNeedBottomLine;
    }

    /**
     * Passing false keeps any attached pager; passing true detaches it so tab clicks update
     * selection locally.
     */
    public void setDisableViewPager(boolean disableViewPager) {
        if (disableViewPager && mViewPager != null) {
            mViewPager.removeOnPageChangeListener(mPageChangedListener);
            mViewPager = null;
        }
        requestLayout();
    }

    /**
     * Builds tabs immediately and registers the one-shot layout listener again, so selection and
     * scroll are synced once the new tabs are laid out.
     */
    public void setTabViewFactory(TabViewFactory tabViewFactory) {
        mTabViewFactory = tabViewFactory;
        reset();
        getViewTreeObserver().addOnGlobalLayoutListener(mSetSelectedTabListener);
    }

    private class TabViewClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Relies on the index tag set by setTabClickEvent.
            int index = (Integer) v.getTag();
            // Without a pager this view updates selection itself; with one, the pager's
            // page-change callbacks do it after setCurrentItem.
            if (mViewPager == null) {
                mCurrentPosition = index;
                selectedTab(index);
                scrollToChild(index);
            }
            if (mOnClickTabListener != null) {
                mOnClickTabListener.onClickTab(v, index);
            }
            if (mViewPager != null) {
                // Switches page without animation; the click listener has already been told by
                // this point.
                mViewPager.setCurrentItem(index, false);
            }
            invalidate();
        }
    }

    /**
     * A single instance serves every tab; currentView remembers the tab touched last so a double
     * tap is reported against it.
     */
    private class DoubleClickGestureDetector extends GestureDetector.SimpleOnGestureListener implements OnTouchListener {

        private View currentView;
        private GestureDetector gestureDetector;

        public DoubleClickGestureDetector(Context context) {
            gestureDetector = new GestureDetector(context, this);
            gestureDetector.setOnDoubleTapListener(this);
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            currentView = v;
            // Returning the detector's result lets the tab's click handling continue unless the
            // detector consumes the event.
            return gestureDetector.onTouchEvent(event);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            if (mOnDoubleClickTabListener != null) {
                // Reports the index tag of the tab touched last.
                mOnDoubleClickTabListener.onDoubleClickTab(currentView, (Integer) currentView.getTag());
                return true;
            } else {
                return false;
            }
        }
    }

    private class SetSelectedTabListener implements ViewTreeObserver.OnGlobalLayoutListener {

        @Override
        public void onGlobalLayout() {
            // Removes itself first so the sync runs once per registration; the older removal
            // method is used below API 16.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            } else {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }

            if (getTabsLayout() != null) {
                if (mViewPager != null) {
                    // The pager's current item overrides any locally stored position.
                    mCurrentPosition = mViewPager.getCurrentItem();
                }

                scrollToChild(mCurrentPosition);
                selectedTab(mCurrentPosition);
            }
        }
    }

    private class PageChangedListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Ignores positions past the tab count so onDraw never reads a missing tab.
            final int tabCount = getTabsLayout().getChildCount();
            if ((position < tabCount) && (getTabsLayout().getChildAt(position) != null)) {
                mCurrentPosition = position;
                // Storing position and offset and redrawing makes the indicator slide continuously
                // while the pager is dragged.
                mCurrentPositionOffset = positionOffset;
                invalidate();
            }
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageScrollStateChanged(state);
            }
        }

        @Override
        public void onPageSelected(int position) {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageSelected(position);
            }
            // Selection state and scroll follow the newly selected page.
            scrollToChild(position);
            selectedTab(position);
        }

    }

    public interface OnClickTabListener {
        void onClickTab(View view, int position);
    }

    public interface OnDoubleClickTabListener {
        void onDoubleClickTab(View view, int position);
    }

    public interface TabViewFactory {
        /**
         * Fills tabLayout with tab views; selectPosition is the pager's current item, or 0 without
         * a pager.
         */
        void addTabs(ViewGroup tabLayout, int selectPosition);
    }

    public interface OnExposeListener {
        /**
         * Receives the index of each tab found visible after scrollToChild.
         */
        void onExpose(int position);
    }

    public void setOnExposeListener(OnExposeListener listener) {
        this.exposeListener = listener;
    }
}
