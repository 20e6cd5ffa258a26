/*
 * Lists the user's refund records as order cards, requesting pages of 30 from RefundListPresent.
 * Each result arrives in onSuccess, which maps refund records onto OrderLi items. Page 1 replaces
 * orderListResps and later pages append to it; this is the list OrderAdapter shows. Empty results
 * switch to an empty message with a try button. Pull-to-refresh, load-more, the delayed handler,
 * onResume and the "wx_pay" event all share pageNum and isEnd and call getRefundList with them.
 * initView calls the presenter, so initPresenter must have created it first.
 */
package com.bellavo.daojia.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.bellavo.daojia.data.response.RefundRecordListResp;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.adapter.OrderAdapter;
import com.bellavo.daojia.ui.contract.RefundList;
import com.bellavo.daojia.ui.presenter.RefundListPresent;
import com.bellavo.daojia.ui.view.TitleBar;
import com.bellavo.daojia.utils.AntiShake;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款列表
 */
public class RefundListFragment extends BaseFragment<RefundListPresent> implements RefundList.View, FragmentListener {

    TextView ivEmpty;
    SmartRefreshLayout swipeRefreshLayout;
    TextView tvOrderTry;
    RecyclerView rvListView;
    protected TitleBar navView;
    /**
     * Default 2, overwritten by newInstance directly instead of through arguments, and passed
     * unchanged to every request.
     */
    private int shiptypes = 2;
    /**
     * Page numbers start at 1; a value of 1 tells onSuccess to replace the list rather than
     * append.
     */
    private int pageNum = 1;
    private int pageSize = 30;
    private OrderAdapter adapter;
    /**
     * Skips the onResume reload on the first resume, because initView has already requested page
     * 1.
     */
    private boolean firstTimeIn = true;
    private List<OrderLi> orderListResps = new ArrayList<>();

    /**
     * Rebuilt on every non-empty result as a wrapper around that page's mapped items.
     */
    OrderListResp orderListResp;

    private RefundListPresent presenter;

    public static RefundListFragment newInstance(int shiptypes) {
        RefundListFragment fragment = new RefundListFragment();
        fragment.shiptypes = shiptypes;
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
        ivEmpty = view.findViewById(R.id.iv_empty);
        swipeRefreshLayout = view.findViewById(R.id.swipe_ly);
        tvOrderTry = view.findViewById(R.id.tv_order_try);
        rvListView = view.findViewById(R.id.rv_list_view);
        // Cleared before the first request so a recreated view starts from an empty list.
        orderListResps.clear();
        presenter.getRefundList(shiptypes, pageSize, pageNum);
        initListView();
        tvOrderTry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainActivity.show(mContext, 0);
            }
        });
        // Refresh requests page 1 at once and again through handler message 100 after 200 ms, with
        // whatever pageNum is at that moment. The refresh indicator is finished immediately
        // instead of waiting for a response.
        swipeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                pageNum = 1;
                presenter.getRefundList(shiptypes, pageSize, pageNum);
                handler.sendEmptyMessageDelayed(100, 200);
                swipeRefreshLayout.finishRefresh();
            }
        });
        swipeRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // isEnd comes from the last page info received. Otherwise the next page is
                // requested and the no-more-data flag is reset.
                if (!isEnd) {
                    pageNum++;
                    presenter.getRefundList(shiptypes, pageSize, pageNum);
                    swipeRefreshLayout.resetNoMoreData();
                    swipeRefreshLayout.finishLoadmore();
                } else {
                    swipeRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        });


    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        setUserVisibleHint(true);
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initPresenter() {
        presenter = new RefundListPresent(getActivity(), this);
    }

    @Override
    public void initImmersionBar() {

    }

    @Override
    public void onResume() {
        super.onResume();
        if (!firstTimeIn) {
            pageNum = 1;
            // Every resume after the first reloads page 1, so changes made on other screens show
            // up on return.
            presenter.getRefundList(shiptypes, pageSize, 1);
        }
        firstTimeIn = false;
    }

    @Override
    public void onDestroyView() {
        // Drops any pending delayed request so the handler does not call the presenter after the
        // view is gone.
        handler.removeMessages(100);
        super.onDestroyView();
    }

    @Subscribe(tags = {@Tag("wx_pay")})
    public void payResult(String event) {
        pageNum = 1;
        presenter.getRefundList(shiptypes, pageSize, 1);
    }

    private void initListView() {
        rvListView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new OrderAdapter(mContext, R.layout.item_order, orderListResps);
        rvListView.setAdapter(adapter);
    }


    @OnClick({R.id.ll_indicator_a, R.id.ll_indicator_b, R.id.ll_indicator_c, R.id.ll_indicator_d, R.id.ll_indicator_e, R.id.tv_order_try})
    public void onClick(View view) {
        // A click is ignored when AntiShake's check returns true for the view id; otherwise the
        // backing list is emptied.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        orderListResps.clear();
    }

    /**
     * Returns true when extent plus offset reaches the scroll range. Example: range 1000, extent
     * 400, offset 600 gives true. A null view gives false.
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }

    /**
     * Keeps its last value when a response has no page info.
     */
    boolean isEnd = false;
    /**
     * Every message, whatever its code, requests the current pageNum; only code 100 is sent and
     * removed.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            presenter.getRefundList(shiptypes, pageSize, pageNum);
        }
    };

    @Override
    public void onSuccess(RefundRecordListResp data) {
        if (data == null) return;
        // On page 1, both the backing list and the adapter's look list are cleared before the new
        // items are added.
        if (pageNum == 1){
            orderListResps.clear();
            adapter.clearLookList();
        }
        if (data.getPageInfo() != null) {
            isEnd = data.getPageInfo().isEnd();
        }
        // Each refund maps its merchant name, refund status text, price, items, order id and
        // refund id. Trade type "4", canPickUp false and an empty order status are fixed for every
        // record.
        orderListResp = new OrderListResp();
        List<OrderLi> list = new ArrayList<>();
        // Map refund records onto order list items
        if (data.getResult() != null && data.getResult().size() > 0) {
            for (int i = 0; i < data.getResult().size(); i++) {
                OrderLi li = new OrderLi();
                li.setShopName(data.getResult().get(i).getMerchantName());
                li.setOrderStatusDesc(data.getResult().get(i).getRefundStatusDesc());
                li.setPayPrice(data.getResult().get(i).getPayPrice());
                li.setItems(data.getResult().get(i).getItems());
                li.setOrderId(data.getResult().get(i).getOrderId());
                li.setTradeType("4");
                li.setCanPickUp(false);
                li.setRefundId(data.getResult().get(i).getRefundId());
                li.setOrderStatus("");
                list.add(li);
            }
            orderListResp.setList(list);
            // The adapter receives this page's item count before the items are appended and the
            // data is reset.
            adapter.addLookList(orderListResp.getList().size());
            orderListResps.addAll(orderListResp.getList());
            adapter.setNewData(orderListResps);
            adapter.notifyDataSetChanged();
            if (orderListResps.size() > 0) {
                ivEmpty.setVisibility(View.GONE);
                tvOrderTry.setVisibility(View.GONE);
                swipeRefreshLayout.setVisibility(View.VISIBLE);
            } else {
                ivEmpty.setVisibility(View.VISIBLE);
                tvOrderTry.setVisibility(View.VISIBLE);
                swipeRefreshLayout.setVisibility(View.GONE);
            }
        } else if (orderListResps.isEmpty()) {
            // An empty page shows the empty state only when nothing was loaded before; an empty
            // later page leaves the shown items in place.
            ivEmpty.setVisibility(View.VISIBLE);
            tvOrderTry.setVisibility(View.VISIBLE);
            swipeRefreshLayout.setVisibility(View.GONE);
        }
    }

    List<OrderLi> tempList = new ArrayList<>();

    @Override
    public void onTypeClick(String type) {

    }


}
