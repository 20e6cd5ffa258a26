// Stand-in for EasyNavigationBar (com.next.easynavigation, not served by Maven Central): only the members this app calls.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom navigation: a fragment container above a row of tabs (icon, title, count badge). A
 * click on a tab, or selectTab, asks the OnTabClickListener first and then shows that tab's
 * fragment, unless the listener returned true.
 */
public class EasyNavigationBar extends LinearLayout {

    private static final int TEXT_COLOR = 0xFF666666;
    private static final int TEXT_COLOR_SELECTED = 0xFF333333;

    private final FrameLayout container;
    private final LinearLayout tabBar;
    private String[] titleItems = new String[0];
    private int[] normalIconItems = new int[0];
    private int[] selectIconItems = new int[0];
    private List<Fragment> fragmentList = new ArrayList<>();
    private FragmentManager fragmentManager;
    private OnTabClickListener onTabClickListener;
    private final List<ImageView> icons = new ArrayList<>();
    private final List<TextView> titles = new ArrayList<>();
    private final List<TextView> badges = new ArrayList<>();
    private int currentPosition = -1;

    public interface OnTabClickListener {
        /** Return true to keep the current tab. */
        boolean onTabClickEvent(View view, int position);
    }

    public EasyNavigationBar(Context context) {
        this(context, null);
    }

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        container = new FrameLayout(context);
        container.setId(View.generateViewId());
        addView(container, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        View line = new View(context);
        line.setBackgroundColor(0xFFEEEEEE);
        addView(line, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        tabBar = new LinearLayout(context);
        tabBar.setBackgroundColor(0xFFFFFFFF);
        addView(tabBar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(50)));
    }

    public EasyNavigationBar titleItems(String[] titleItems) {
        this.titleItems = titleItems;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] normalIconItems) {
        this.normalIconItems = normalIconItems;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] selectIconItems) {
        this.selectIconItems = selectIconItems;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragmentList) {
        this.fragmentList = fragmentList;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar onTabClickListener(OnTabClickListener onTabClickListener) {
        this.onTabClickListener = onTabClickListener;
        return this;
    }

    /** Makes the tabs and shows the first tab's fragment. */
    public EasyNavigationBar build() {
        tabBar.removeAllViews();
        icons.clear();
        titles.clear();
        badges.clear();
        currentPosition = -1;
        for (int i = 0; i < titleItems.length; i++) {
            final int position = i;
            FrameLayout tab = new FrameLayout(getContext());
            LinearLayout column = new LinearLayout(getContext());
            column.setOrientation(VERTICAL);
            column.setGravity(Gravity.CENTER);
            ImageView icon = new ImageView(getContext());
            column.addView(icon, new LayoutParams(dp(24), dp(24)));
            TextView title = new TextView(getContext());
            title.setText(titleItems[i]);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            column.addView(title, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            tab.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            TextView badge = new TextView(getContext());
            badge.setTextColor(0xFFFFFFFF);
            badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
            badge.setGravity(Gravity.CENTER);
            badge.setMinWidth(dp(16));
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(0xFFFF3B30);
            dot.setCornerRadius(dp(8));
            badge.setBackground(dot);
            badge.setVisibility(GONE);
            FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            badgeParams.leftMargin = dp(18);
            badgeParams.topMargin = dp(2);
            tab.addView(badge, badgeParams);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(v, position);
                }
            });
            icons.add(icon);
            titles.add(title);
            badges.add(badge);
            tabBar.addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        if (titleItems.length > 0) {
            showTab(0);
        }
        return this;
    }

    /** Switches to the tab at position, as a click on it would. */
    public void selectTab(int position) {
        if (position < 0 || position >= tabBar.getChildCount()) {
            return;
        }
        selectTab(tabBar.getChildAt(position), position);
    }

    private void selectTab(View tab, int position) {
        if (onTabClickListener != null && onTabClickListener.onTabClickEvent(tab, position)) {
            return;
        }
        showTab(position);
    }

    /** Shows count on the tab's badge; 0 or less hides the badge. */
    public void setMsgPointCount(int position, int count) {
        if (position < 0 || position >= badges.size()) {
            return;
        }
        TextView badge = badges.get(position);
        badge.setText(String.valueOf(count));
        badge.setVisibility(count > 0 ? VISIBLE : GONE);
    }

    private void showTab(int position) {
        for (int i = 0; i < icons.size(); i++) {
            boolean selected = i == position;
            int[] iconItems = selected ? selectIconItems : normalIconItems;
            if (i < iconItems.length) {
                icons.get(i).setImageResource(iconItems[i]);
            }
            titles.get(i).setTextColor(selected ? TEXT_COLOR_SELECTED : TEXT_COLOR);
        }
        if (fragmentManager == null || position >= fragmentList.size() || position == currentPosition) {
            currentPosition = position;
            return;
        }
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment target = fragmentList.get(position);
        // As the library's fragment pager does: the shown tab's fragment, once added, is the
        // user-visible one.
        if (currentPosition >= 0 && currentPosition < fragmentList.size()) {
            fragmentList.get(currentPosition).setUserVisibleHint(false);
            transaction.hide(fragmentList.get(currentPosition));
        }
        if (target.isAdded()) {
            transaction.show(target);
        } else {
            transaction.add(container.getId(), target);
        }
        transaction.commitNowAllowingStateLoss();
        target.setUserVisibleHint(true);
        currentPosition = position;
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
