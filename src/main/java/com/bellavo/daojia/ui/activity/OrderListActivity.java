/*
 * Shows a user's orders in two panels, one for self-pickup and one for express delivery, each a
 * ViewPager of order-list fragments filtered by status and linked to its own TabLayout. initView
 * reads the ship type and status from the launch intent that show writes, picks which panel is
 * visible, builds both pagers, selects the starting page, and then requests per-status counts for
 * the express panel. The counts are kept as strings in fields and drawn as badges on custom
 * express tab views, which are attached only once the count request succeeds or fails. The header
 * toggles switch panels later without rebuilding anything.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.gyf.barlibrary.ImmersionBar;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.OrderStatusCountResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.ui.enmu.OrderListType;
import com.bellavo.daojia.ui.enmu.ShipType;
import com.bellavo.daojia.ui.fragment.MyOrderListFragment;
import com.bellavo.daojia.ui.fragment.RefundListFragment;
import com.bellavo.daojia.utils.T;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@YpAnalyse(name = "订单列表页面",pvKey = "v2_order_pv")
public class OrderListActivity extends BaseActivity{

    @BindView(R.id.orderListBack)
    ImageView orderListBack;
    @BindView(R.id.vp_order_list)
    ViewPager vpOrderList;
    @BindView(R.id.iv_empty)
    TextView ivEmpty;
    @BindView(R.id.tv_order_try)
    TextView tvOrderTry;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.tv_self_take_no)
    TextView tvSelfTakeNo;
    @BindView(R.id.tv_express)
    TextView tvExpress;
    @BindView(R.id.tv_self_take)
    TextView tvSelfTake;
    @BindView(R.id.tv_express_no)
    TextView tvExpressNo;
    @BindView(R.id.ll_ziti)
    LinearLayout llZiti;
    @BindView(R.id.tab_layout_express)
    TabLayout tabLayoutExpress;
    @BindView(R.id.vp_order_list_express)
    ViewPager vpOrderListExpress;
    @BindView(R.id.iv_empty_express)
    TextView ivEmptyExpress;
    @BindView(R.id.tv_order_try_express)
    TextView tvOrderTryExpress;
    @BindView(R.id.ll_express)
    LinearLayout llExpress;

    /**
     * Pages of the self-pickup pager in tab order; the adapter and the custom-tab loop both index
     * into it, so its order must line up with the title array.
     */
    private List<Fragment> fragments;

    private List<Fragment> fragmentsExpress;

    /**
     * Self-pickup tab labels, read by position in getTabView; tabs are created one per adapter
     * page, so only as many entries as there are fragments are ever read.
     */
    private String[] title = new String[]{"全部","待付款","待分享","待自提","已完成","已过期"};

    /**
     * Express tab labels, indexed the same way as fragmentsExpress and as the badge positions in
     * getTabViewExpress.
     */
    private String[] titleExpress = new String[]{"全部","待付款","待分享","待发货","待收货","售后"};

    /**
     * Per-status counts for the express tabs as strings. Starting at "0" keeps every badge hidden
     * until getCount gets a response, and they are overwritten only on success.
     */
    private String expressUnpay = "0";
    private String expressUnShare = "0";
    private String expressReadShip = "0";
    private String expressReadRecive = "0";
    private String expressAfterSale = "0";

    /**
     * Starts the activity with the ship type and status type that initView reads back; the extra
     * keys must match those reads, and an absent extra falls back there to self-pickup and ALL.
     */
    public static void show(Context context,int ship_type,int order_status_type){
        Intent intent = new Intent(context,OrderListActivity.class);
        intent.putExtra("ship_type",ship_type);
        intent.putExtra("order_state",order_status_type);
        context.startActivity(intent);
    }

    @OnClick({R.id.tab_layout, R.id.tv_self_take_no, R.id.tv_express, R.id.tv_self_take, R.id.tv_express_no})
    public void onViewClicked(View view) {
        // The selected and unselected view of each mode lead to the same panel, so tapping either
        // one again changes nothing; the tab layout is bound to this handler too but matches no
        // case and does nothing.
        switch (view.getId()) {
            case R.id.tv_self_take_no:
            case R.id.tv_self_take:
                //自提
                checkBoxExpress(true);
                break;
            case R.id.tv_express_no:
            case R.id.tv_express:
                //快递
                checkBoxExpress(false);

                break;
        }
    }

    /**
     * Shows exactly one of the two panels and flips the header toggles so the chosen mode shows
     * its selected view and the other mode its unselected one. Both pagers stay built, so
     * switching keeps each panel's current page and loaded fragments.
     */
    public void checkBoxExpress(boolean isSelf) {
        if (isSelf) {
            tvSelfTake.setVisibility(View.VISIBLE);
            tvSelfTakeNo.setVisibility(View.GONE);
            tvExpress.setVisibility(View.GONE);
            tvExpressNo.setVisibility(View.VISIBLE);
            llZiti.setVisibility(View.VISIBLE);
            llExpress.setVisibility(View.GONE);
        } else {//快递
            tvSelfTake.setVisibility(View.GONE);
            tvSelfTakeNo.setVisibility(View.VISIBLE);
            tvExpress.setVisibility(View.VISIBLE);
            tvExpressNo.setVisibility(View.GONE);
            llZiti.setVisibility(View.GONE);
            llExpress.setVisibility(View.VISIBLE);
        }
    }


    private void initPager(int ship_type,int order_status_type) {
        fragments = new ArrayList<>();
        // The second argument 1 marks the self-pickup list, against 2 in initPagerExpress; the
        // first is the status key each fragment filters by.
        MyOrderListFragment allFragment = MyOrderListFragment.newInstance("ALL",1);
        MyOrderListFragment daifukuanFragment = MyOrderListFragment.newInstance("UNPAID",1);
        MyOrderListFragment daifenxiangFragment = MyOrderListFragment.newInstance("UNSHARED",1);
        MyOrderListFragment daiziti = MyOrderListFragment.newInstance("UNPICKED",1);
        MyOrderListFragment wancheng = MyOrderListFragment.newInstance("COMPLETED",1);


        fragments.add(allFragment);
        fragments.add(daifukuanFragment);
        fragments.add(daifenxiangFragment);
        fragments.add(daiziti);
        fragments.add(wancheng);

        // Both pagers share the activity's fragment manager; FragmentPagerAdapter tags fragments
        // by container id and position, so the two pagers, having different ids, keep their pages
        // apart.
        vpOrderList.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }
        });
        // Called after setAdapter so the tabs are created from the adapter's pages, one per
        // fragment.
        tabLayout.setupWithViewPager(vpOrderList);
        // The requested status applies only when opening in self-pickup mode: for example
        // STORE_LIFT with WAIT_LIFT selects page 3, while an express launch or an unmatched status
        // leaves page 0.
        if (ship_type == ShipType.STORE_LIFT.getType()) {
            if (order_status_type == OrderListType.ALL.getType()) {//全部
                vpOrderList.setCurrentItem(0);
            } else if (order_status_type == OrderListType.WAIT_PAY.getType()) {
                vpOrderList.setCurrentItem(1);
            } else if (order_status_type == OrderListType.WAIT_SHARE.getType()) {
                vpOrderList.setCurrentItem(2);
            } else if (order_status_type == OrderListType.WAIT_LIFT.getType()) {
                vpOrderList.setCurrentItem(3);
            } else if (order_status_type == OrderListType.FINISH.getType()) {
                vpOrderList.setCurrentItem(4);
            } else {
                vpOrderList.setCurrentItem(0);
            }
        } else {
            vpOrderList.setCurrentItem(0);
        }
        // Custom tab views replace the default labels and must be set after setupWithViewPager,
        // which recreates the tabs; getTabAt can return null, hence the check.
        for (int i = 0; i < fragments.size(); i++){
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(getTabView(i));
            }
        }
    }

    private void initPagerExpress(int ship_type,int order_status_type) {
        fragmentsExpress = new ArrayList<>();
        MyOrderListFragment allFragment = MyOrderListFragment.newInstance("ALL",2);
        MyOrderListFragment daifukuanFragment = MyOrderListFragment.newInstance("UNPAID",2);
        MyOrderListFragment daifenxiangFragment = MyOrderListFragment.newInstance("UNSHARED",2);
        MyOrderListFragment daifahuo = MyOrderListFragment.newInstance("UNDELIVERED",2);
        MyOrderListFragment wancheng = MyOrderListFragment.newInstance("WAITINGDELIVERY",2);
        // The last express page is a refund list rather than an order list, matching the label at
        // index 5 of titleExpress.
        RefundListFragment shouhou =RefundListFragment.newInstance(2);


        fragmentsExpress.add(allFragment);
        fragmentsExpress.add(daifukuanFragment);
        fragmentsExpress.add(daifenxiangFragment);
        fragmentsExpress.add(daifahuo);
        fragmentsExpress.add(wancheng);
        fragmentsExpress.add(shouhou);

        vpOrderListExpress.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return fragmentsExpress.get(position);
            }

            @Override
            public int getCount() {
                return fragmentsExpress.size();
            }
        });
        tabLayoutExpress.setupWithViewPager(vpOrderListExpress);
        // Mirrors the self-pickup selection: for example PACKAGE_MAIN with AFTER_SALES opens page
        // 5, the refund list, while a self-pickup launch always starts this pager at 0.
        if (ship_type == ShipType.PACKAGE_MAIN.getType()) {
            if (order_status_type == OrderListType.ALL.getType()) {//全部
                vpOrderListExpress.setCurrentItem(0);
            } else if (order_status_type == OrderListType.WAIT_PAY.getType()) {
                vpOrderListExpress.setCurrentItem(1);
            } else if (order_status_type == OrderListType.WAIT_SHARE.getType()) {
                vpOrderListExpress.setCurrentItem(2);
            } else if (order_status_type == OrderListType.WAIT_DELIVERY.getType()) {
                vpOrderListExpress.setCurrentItem(3);
            } else if (order_status_type == OrderListType.WAIT_TAKE_DELIVERY.getType()) {
                vpOrderListExpress.setCurrentItem(4);
            } else if (order_status_type == OrderListType.AFTER_SALES.getType()) {
                vpOrderListExpress.setCurrentItem(5);
            } else {
                vpOrderListExpress.setCurrentItem(0);
            }
        } else {
            vpOrderListExpress.setCurrentItem(0);
        }
    }

    /**
     * Inflated without a parent, so TabLayout supplies the layout params when it attaches the
     * view; self-pickup tabs carry a label only, with no count badge.
     */
    private View getTabView(int currentPosition) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_order_item_self, null);
        TextView textView = view.findViewById(R.id.txt_tab_task);
        textView.setText(title[currentPosition]);
        return view;
    }

    private View getTabViewExpress(int currentPosition) {
        View v_main_order = LayoutInflater.from(this).inflate(R.layout.tab_order_item, null);
        TextView textView = v_main_order.findViewById(R.id.txt_tab_task);
        TextView tvNumberView = v_main_order.findViewById(R.id.tv_number_kd);
        textView.setText(titleExpress[currentPosition]);
        // The first tab never shows a badge. The others show one only when their count is
        // non-null, non-empty and not "0": for example expressUnpay "3" shows 3 on tab 1, while
        // "0" or null hides it. Positions above 5 leave the badge as the layout defines it.
        if (currentPosition == 0){
            tvNumberView.setVisibility(View.GONE);
        }else if (currentPosition == 1){
            if (!TextUtils.isEmpty(expressUnpay) && !expressUnpay.equals("0")){
                tvNumberView.setText(expressUnpay);
                tvNumberView.setVisibility(View.VISIBLE);
            }else {
                tvNumberView.setVisibility(View.GONE);
            }
        }else if (currentPosition == 2){
            if (!TextUtils.isEmpty(expressUnShare) && !expressUnShare.equals("0")){
                tvNumberView.setText(expressUnShare);
                tvNumberView.setVisibility(View.VISIBLE);
            }else {
                tvNumberView.setVisibility(View.GONE);
            }
        }else if (currentPosition == 3){
            if (!TextUtils.isEmpty(expressReadShip) && !expressReadShip.equals("0")){
                tvNumberView.setText(expressReadShip);
                tvNumberView.setVisibility(View.VISIBLE);
            }else {
                tvNumberView.setVisibility(View.GONE);
            }
        }else if (currentPosition == 4){
            if (!TextUtils.isEmpty(expressReadRecive) && !expressReadRecive.equals("0")){
                tvNumberView.setText(expressReadRecive);
                tvNumberView.setVisibility(View.VISIBLE);
            }else {
                tvNumberView.setVisibility(View.GONE);
            }
        }else if (currentPosition == 5){
            if (!TextUtils.isEmpty(expressAfterSale) && !expressAfterSale.equals("0")){
                tvNumberView.setText(expressAfterSale);
                tvNumberView.setVisibility(View.VISIBLE);
            }else {
                tvNumberView.setVisibility(View.GONE);
            }
        }
        return v_main_order;
    }

    /**
     * 获取数据
     */
    public void getCount(int ship_type) {
        // Requests counts for the given ship type. initView passes 2, the same value the express
        // fragments are built with, and the result feeds only the express tabs.
        Map<String,Object> map = new HashMap<>();
        map.put("shipType",ship_type);
        GwApi.get().orderStatusCount(map)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<OrderStatusCountResp>(mContext,null) {
                    @Override
                    public void _onNext(OrderStatusCountResp bean) {
                        // Skips the update if the activity is finishing or destroyed, because the
                        // response can arrive after its views are gone.
                        if (!isFinishing() && !isDestroyed()){
                            expressUnpay = bean.getUnPay();
                            expressUnShare = bean.getUnShare();
                            expressReadShip = bean.getToBeShip();
                            expressReadRecive = bean.getToBeReceipt();
                            expressAfterSale = bean.getRefundCount();
                            // Rebuilds every express tab view so the badges show the new counts;
                            // this callback and the error one are the only places express tabs get
                            // custom views.
                            for (int i = 0; i < tabLayoutExpress.getTabCount(); i++) {
                                TabLayout.Tab tab = tabLayoutExpress.getTabAt(i);
                                if (tab != null) {
                                    tab.setCustomView(getTabViewExpress(i));
                                }
                            }
                        }
                    }
                    @Override
                    public void _onError(String message) {
                        T.show(message);
                        // On failure the tabs still get custom views, drawn from whatever counts
                        // the fields hold, which are the initial "0"s unless an earlier call
                        // succeeded, so in that case all badges stay hidden.
                        for (int i = 0; i < tabLayoutExpress.getTabCount(); i++) {
                            TabLayout.Tab tab = tabLayoutExpress.getTabAt(i);
                            if (tab != null) {
                                tab.setCustomView(getTabViewExpress(i));
                            }
                        }
                    }
                });
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_order_list;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.color_fff8f8f8)
                .fitsSystemWindows(true).init();
        orderListBack.setOnClickListener(view -> finish()
        );
        if (getIntent() == null){
            finish();
        }
        // These defaults match the absent-extra case of show: self-pickup, all orders.
        int ship_type = getIntent().getIntExtra("ship_type", ShipType.STORE_LIFT.getType());
        int order_status_type = getIntent().getIntExtra("order_state", OrderListType.ALL.getType());
        // Panel visibility is set before the pagers are built. Both pagers are built whatever the
        // mode, and getCount runs last so its callback finds tabLayoutExpress already filled with
        // tabs.
        checkBoxExpress(ship_type == ShipType.STORE_LIFT.getType());
        initPager(ship_type,order_status_type);
        initPagerExpress(ship_type,order_status_type);
        getCount(2);
    }

    @Override
    protected void initPresenter() {

    }

    @Override
    protected void initData() {

    }
}
