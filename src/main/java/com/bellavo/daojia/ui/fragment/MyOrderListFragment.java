/*
 * Shows a paged, pull-to-refresh list of orders filtered by a state string and a ship type, both
 * read from the fragment arguments in initView. Each load calls presenter.getOrderList(shiptypes,
 * state, pageNum), and the result comes back through onSuccess. onSuccess replaces the rows when
 * pageNum is 1 and appends them otherwise, working on orderListResps, the list the adapter also
 * holds. Resume, pull-to-refresh, the refresh_order_list bus event and the fallback branch of
 * payResult all reset pageNum to 1, while load-more increments it. The wx_pay bus event routes to
 * a group, success or failure pay screen, based on the order the adapter last chose for payment.
 */
package com.bellavo.daojia.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseFragment;
import com.bellavo.daojia.common.FragmentListener;
import com.bellavo.daojia.data.response.OrderLi;
import com.bellavo.daojia.data.response.OrderListResp;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.activity.PayFailureActivity;
import com.bellavo.daojia.ui.activity.PayGroupActivity;
import com.bellavo.daojia.ui.activity.PaySuccessActivity;
import com.bellavo.daojia.ui.adapter.OrderAdapter;
import com.bellavo.daojia.ui.contract.OrderList;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.presenter.OrderListPresenter;
import com.bellavo.daojia.ui.view.TitleBar;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppManager;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyOrderListFragment extends BaseFragment<OrderListPresenter> implements OrderList.View, FragmentListener {


    protected TitleBar navView;
    TextView ivEmpty;
    SmartRefreshLayout swipeRefreshLayout;
    RecyclerView rvListView;
    TextView tv_order_try;
    /**
     * Order state filter sent with every list request; "ALL" when no argument is given.
     */
    private String state = "ALL";
    private OrderAdapter adapter;
    private OrderListPresenter presenter;
    /**
     * Ship type filter sent with every request and matched against refresh_order_list payloads;
     * defaults to 1.
     */
    private int shiptypes = 1;
    /**
     * Page index for the next request; onSuccess treats 1 as a fresh load and anything else as an
     * append.
     */
    private int pageNum = 1;
    /**
     * The same list object is handed to OrderAdapter in initListView, so clearing or filling it
     * changes what the adapter holds.
     */
    private List<OrderLi> orderListResps = new ArrayList<OrderLi>();


    /**
     * Stores state and shipType under the "state" and "ship_type" keys that initView reads back.
     */
    public static MyOrderListFragment newInstance(String state, int shipType) {
        Bundle args = new Bundle();
        MyOrderListFragment fragment = new MyOrderListFragment();
        args.putString("state", state);
        args.putInt("ship_type", shipType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int inflateContentView() {
        return R.layout.fragment_myorder_layout;
    }

    @Override
    protected void initData() {

    }


    @Override
    protected void initView(View view) {


        // Falls back to "ALL" and 1 when the arguments or either key are absent.
        if (getArguments() != null) {
            state = getArguments().getString("state", "ALL");
            shiptypes = getArguments().getInt("ship_type", 1);
        }
        ivEmpty = view.findViewById(R.id.iv_empty);
        swipeRefreshLayout = view.findViewById(R.id.swipe_ly);
        tv_order_try = view.findViewById(R.id.tv_order_try);
        rvListView = view.findViewById(R.id.rv_list_view);
        // Emptying the list before the adapter is built means a recreated view shows no rows until
        // the reload in onResume returns.
        orderListResps.clear();
        initListView();


        // The empty-state button opens MainActivity at index 0 when AppManager reports one exists;
        // otherwise it closes the hosting activity.
        tv_order_try.setOnClickListener(v -> {
            if (AppManager.getInstance().hasMantivity()) {
                MainActivity.show(mContext, 0);
            } else {
                getActivity().finish();
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts from page 1, and the indicator is dismissed as soon as
                // the request is issued rather than when the response arrives.
                pageNum = 1;
                presenter.getOrderList(shiptypes, state, pageNum);
                swipeRefreshLayout.finishRefresh();


            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The page advances before the request so onSuccess appends. For example, with
                // pages 1 and 2 shown, a pull-up requests page 3; resetNoMoreData clears any
                // no-more-data state first.
                pageNum++;
                presenter.getOrderList(shiptypes, state, pageNum);
                swipeRefreshLayout.resetNoMoreData();
                swipeRefreshLayout.finishLoadmore();
            }
        });

    }


    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Marks the fragment visible before the base class's onActivityCreated runs.
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    protected void initPresenter() {
        // The presenter receives this fragment as its OrderList.View, so its results arrive in
        // onSuccess.
        presenter = new OrderListPresenter(getActivity(), this);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so coming back from another screen shows a fresh first
        // page.
        pageNum = 1;
        presenter.getOrderList(shiptypes, state, pageNum);
    }

    private void initListView() {
        rvListView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderAdapter(mContext, R.layout.item_order, orderListResps);
        rvListView.setAdapter(adapter);

    }


    /**
     * Receives indicator and try-button clicks wired by MyOrderListFragment_ViewBinding. When
     * AntiShake.check returns true the click is dropped; otherwise the shared order list is
     * emptied.
     */
    @OnClick({R.id.ll_indicator_a, R.id.ll_indicator_b, R.id.ll_indicator_c, R.id.ll_indicator_d,
            R.id.ll_indicator_e, R.id.tv_order_try})
    public void onClick(View view) {
        if (AntiShake.getInstance().check(view.getId())) return;
        orderListResps.clear();

    }

    @Override
    public void onTypeClick(String orderId) {
    }

    @Override
    public void onSuccess(OrderListResp orderListResp) {
        // Page 1 resets both the rows and the adapter's look list before adding. For example, a
        // refresh with 10 results leaves 10 rows, and a following page of 10 makes 20.
        if (pageNum == 1) {
            orderListResps.clear();
            adapter.clearLookList();
        }
        // addLookList gets only the count of new items, which keeps it in step with the rows
        // appended on the next line.
        adapter.addLookList(orderListResp.getList().size());
        orderListResps.addAll(orderListResp.getList());
        adapter.setNewData(orderListResps);
        adapter.notifyDataSetChanged();
        // Visibility follows the accumulated list, not this page alone, so an empty later page
        // keeps the earlier rows visible.
        if (orderListResps.size() > 0) {
            ivEmpty.setVisibility(View.GONE);
            tv_order_try.setVisibility(View.GONE);
            swipeRefreshLayout.setVisibility(View.VISIBLE);
        } else {
            ivEmpty.setVisibility(View.VISIBLE);
            tv_order_try.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }


    }

    /**
     * With payload "0" and both a pending order and a payment result in the adapter, a group order
     * goes to PayGroupActivity; any other ship-type-1 order goes to PaySuccessActivity. A group
     * order here is ship type 1 with USER_GROUP_BUY, or ship type 2 with POSTAL_GROUP. Any other
     * payload for a ship-type-1 order opens PayFailureActivity. Each of these finishes the host
     * activity, and all remaining cases reload page 1. An exception thrown anywhere in the body is
     * caught and ends the handler with no navigation or reload.
     */
    @Subscribe(tags = {@Tag("wx_pay")})
    public void payResult(String PayType) {
        try {
            if ("0".equals(PayType)) {
                if (adapter != null && adapter.getPaymentResult() != null && adapter.getToPayOrderLi() != null && (
                        (new BigDecimal(adapter.getToPayOrderLi().getShipType())
                                .intValue() == 1 && new BigDecimal(adapter.getToPayOrderLi().getTradeType())
                                .intValue() == OrderTradeType.USER_GROUP_BUY.getType()) || (new BigDecimal(adapter.getToPayOrderLi()
                                .getShipType())
                                .intValue() == 2 && new BigDecimal(adapter.getToPayOrderLi().getTradeType())
                                .intValue() == OrderTradeType.POSTAL_GROUP.getType()))) {
                    Intent intent = new Intent(mContext, PayGroupActivity.class);
                    // The group extras are added only when the group exists and its id is
                    // non-empty; ship_type and group_back are always set.
                    if (adapter.getToPayOrderLi().getGroup() != null && !TextUtils.isEmpty(adapter.getToPayOrderLi().getGroup().getActivityId())) {
                        intent.putExtra("activity_id", adapter.getToPayOrderLi().getGroup().getActivityId());
                    }
                    if (adapter.getToPayOrderLi().getGroup() != null && !TextUtils.isEmpty(adapter.getToPayOrderLi().getGroup().getGroupId())) {
                        intent.putExtra("group_id", adapter.getToPayOrderLi().getGroup().getGroupId());
                    }
                    intent.putExtra("ship_type", adapter.getToPayOrderLi().getShipType());
                    intent.putExtra("group_back", true);
                    startActivity(intent);
                    getActivity().finish();
                    return;
                }
            }
            if ("0".equals(PayType)) {
                if (adapter != null && adapter.getPaymentResult() != null && adapter.getToPayOrderLi() != null && new BigDecimal(adapter.getToPayOrderLi().getShipType())
                        .intValue() == 1) {
                    PaySuccessActivity.start(mContext, adapter.getPaymentResult().getStoreName(), adapter.getPaymentResult().getGetDateMax(), adapter.getToPayOrderLi().getOrderId(),
                            new BigDecimal(adapter.getToPayOrderLi().getShipType()).intValue(), new BigDecimal(adapter.getToPayOrderLi().getTradeType()).intValue(), adapter.getPaymentResult().getItemId(), adapter.getPaymentResult().getShopId());
                    getActivity().finish();
                    return;
                }
            }
            if (adapter != null && adapter.getPaymentResult() != null && adapter.getToPayOrderLi() != null && new BigDecimal(adapter.getToPayOrderLi().getShipType())
                    .intValue() == 1) {
                // Both ids default to empty strings when the order has no group; when a group
                // exists, its ids are passed as returned.
                String activityId = "";
                if (adapter.getToPayOrderLi().getGroup() != null) {
                    activityId = adapter.getToPayOrderLi().getGroup().getActivityId();
                }
                String groupId = "";
                if (adapter.getToPayOrderLi().getGroup() != null) {
                    groupId = adapter.getToPayOrderLi().getGroup().getGroupId();
                }
                PayFailureActivity.start(mContext, adapter.getToPayOrderLi().getOrderId(), new BigDecimal(adapter.getToPayOrderLi().getTradeType())
                        .intValue(), new BigDecimal(adapter.getToPayOrderLi().getShipType()).intValue(), activityId, groupId, adapter.getToPayOrderLi().getPayPrice());
                getActivity().finish();
            } else {
                // Reached when there is no pending order or payment result, or when the order's
                // ship type is not 1.
                pageNum = 1;
                presenter.getOrderList(shiptypes, state, pageNum);
            }
        } catch (Exception e) {
        }
    }


    /**
     * @param recyclerView
     * @return 判断RecyclerView控件是否滑动至底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        }
        // Bottom is reached when the visible extent plus the scroll offset covers the whole range.
        // For example, extent 800 plus offset 1200 against range 2000 gives true, while a null
        // view gives false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange()) {
            return true;
        }
        return false;
    }


    @Subscribe(tags = {@Tag("refresh_order_list")})
    public void onRefreshOrderList(Integer shipType) {
        // Reloads only when the event's ship type matches this fragment's, so lists for other ship
        // types ignore it; the Integer payload is unboxed for the comparison.
        if (shipType == shiptypes) {
            pageNum = 1;
            presenter.getOrderList(shiptypes, state, pageNum);
        }
    }


}
