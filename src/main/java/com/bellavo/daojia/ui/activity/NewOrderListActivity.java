/*
 * Shows orders in six ViewPager pages, one MyOrderListFragment per status key, under a TabLayout
 * with custom tab views. show starts the activity with an "order_state" code. initView reads that
 * code and calls initPager, which installs the adapter, links the tabs and picks the starting
 * page. It then gives every tab a custom view from getTabView before initTab adds the selection
 * listener. That listener restores the selected label's saved colors, greys unselected labels and
 * moves the pager to the page whose title matches.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.ui.fragment.MyOrderListFragment;
import com.bellavo.daojia.ui.view.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

@Deprecated
public class NewOrderListActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.nav_view)
    TitleBar navView;
    @BindView(R.id.vp_order_list)
    ViewPager vpOrderList;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    @BindView(R.id.tv_order_try)
    TextView tvOrderTry;

    private boolean firstTimeIn = true;

    /**
     * Tab labels in page order: index i labels the page getItem(i) builds, and onTabSelected maps
     * a tab back to its page by matching text against these entries, so they must stay distinct
     * and aligned with the adapter cases.
     */
    private String[] title = new String[]{"全部", "待付款", "待分享", "待自提", "已完成", "已过期"};

    private int[] selectImg = new int[]{R.mipmap.ic_launcher, R.mipmap.icon_app, R.mipmap.ic_launcher,
            R.mipmap.icon_app, R.mipmap.ic_launcher, R.mipmap.icon_app};
    private int[] unSelectImg = new int[]{R.mipmap.icon_close, R.mipmap.icon_close,
            R.mipmap.icon_close, R.mipmap.icon_close, R.mipmap.icon_close,
            R.mipmap.icon_close};


    /**
     * The position argument is an order state code, not a page index: initPager turns 1, 10, 20,
     * 30 and 50 into pages 0 to 4, and any other value shows page 0.
     */
    public static void show(Context context, int position) {
        Intent i = new Intent(context, NewOrderListActivity.class);
        i.putExtra("order_state", position);
        context.startActivity(i);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_new_order_list;
    }

    @Override
    protected void initPresenter() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("订单列表");
        // A missing extra reads as 0, which falls into the default branch and opens the first
        // page.
        int position = getIntent().getIntExtra("order_state", 0);
        initPager(position);
    }

    private void initViewPage() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        magicIndicator.setNavigator(commonNavigator);
    }

    private void initPager(int position) {
        // Inside getItem the parameter named position shadows initPager's argument and is the page
        // index 0 to 5, not the order state code.
        vpOrderList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                Fragment fragment = new Fragment();
                // Each page is built from the status key at the same index as its title, always
                // with 1 as second argument; for example page 2 gets "UNSHARED".
                switch (position) {
                    case 0:
                        fragment = MyOrderListFragment.newInstance("ALL", 1);
                        break;

                    case 1:
                        fragment = MyOrderListFragment.newInstance("UNPAID", 1);
                        break;
                    case 2:
                        fragment = MyOrderListFragment.newInstance("UNSHARED", 1);
                        break;
                    case 3:
                        fragment = MyOrderListFragment.newInstance("UNPICKED", 1);
                        break;
                    case 4:
                        fragment = MyOrderListFragment.newInstance("COMPLETED", 1);
                        break;
                    case 5:
                        fragment = MyOrderListFragment.newInstance("EXPIRED", 1);
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                // Must equal the length of title, since the tab setup below calls getTabAt for
                // indices 0 to 5.
                return 6;
            }

        });
        // Creates one tab per adapter page, so it must run after setAdapter and before getTabAt;
        // the adapter gives no page titles, so labels come only from the custom views set below.
        tabLayout.setupWithViewPager(vpOrderList);
        // order_state code -> tab index, unknown codes show the first tab
        if (position == 1) {
            // For example, code 10 opens page 1 and code 50 opens page 4; page 5 is reached only
            // by choosing its tab.
            vpOrderList.setCurrentItem(0);
        } else if (position == 10) {
            vpOrderList.setCurrentItem(1);
        } else if (position == 20) {
            vpOrderList.setCurrentItem(2);
        } else if (position == 30) {
            vpOrderList.setCurrentItem(3);
        } else if (position == 50) {
            vpOrderList.setCurrentItem(4);
        } else {
            vpOrderList.setCurrentItem(0);
        }

        tabLayout.getTabAt(0).setCustomView(getTabView(0));
        tabLayout.getTabAt(1).setCustomView(getTabView(1));
        tabLayout.getTabAt(2).setCustomView(getTabView(2));
        tabLayout.getTabAt(3).setCustomView(getTabView(3));
        tabLayout.getTabAt(4).setCustomView(getTabView(4));
        tabLayout.getTabAt(5).setCustomView(getTabView(5));
        // Added last because the listener dereferences tab.getCustomView(), which the calls above
        // have just set.
        initTab();
    }

    private void initTab() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TextView txtTitle = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_task);
                // Restores the ColorStateList that getTabView saved in the tag, undoing the grey
                // applied on unselect.
                txtTitle.setTextColor((ColorStateList) txtTitle.getTag());

                // A label matching no entry leaves the pager where it is.
                if (txtTitle.getText().toString().equals(title[0])) {
                    vpOrderList.setCurrentItem(0);
                } else if (txtTitle.getText().toString().equals(title[1])) {
                    vpOrderList.setCurrentItem(1);
                } else if (txtTitle.getText().toString().equals(title[2])) {
                    vpOrderList.setCurrentItem(2);
                } else if (txtTitle.getText().toString().equals(title[3])) {
                    vpOrderList.setCurrentItem(3);
                } else if (txtTitle.getText().toString().equals(title[4])) {
                    vpOrderList.setCurrentItem(4);
                } else if (txtTitle.getText().toString().equals(title[5])) {
                    vpOrderList.setCurrentItem(5);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TextView txtTitle = (TextView) tab.getCustomView().findViewById(R.id.txt_tab_task);
                txtTitle.setTextColor(Color.parseColor("#999999"));

                // no per-tab handling on unselect
                if (txtTitle.getText().toString().equals(title[0])) {
                } else if (txtTitle.getText().toString().equals(title[1])) {
                } else if (txtTitle.getText().toString().equals(title[2])) {
                } else if (txtTitle.getText().toString().equals(title[3])) {
                } else if (txtTitle.getText().toString().equals(title[4])) {
                } else if (txtTitle.getText().toString().equals(title[5])) {
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    private View getTabView(int i) {
        View v = LayoutInflater.from(this).inflate(R.layout.tab_order_item, null);
        TextView txtTitle = (TextView) v.findViewById(R.id.txt_tab_task);
        txtTitle.setText(title[i]);
        // onTabSelected casts this tag back to ColorStateList, so nothing else may be stored in
        // it.
        txtTitle.setTag(txtTitle.getTextColors());
        return v;
    }

    @Override
    protected void initData() {

    }

    /**
     * Bound to clicks on the TabLayout by the view binding class; the handler does nothing.
     */
    @OnClick(R.id.tab_layout)
    public void onViewClicked() {
    }
}
