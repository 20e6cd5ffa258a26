/*
 * Shows a list of group-buy goods. initView asks the presenter for the page, and onSuccess, called
 * with the loaded goods, rebuilds the RecyclerView adapter from that list. Pull-to-refresh repeats
 * the same request, and load-more ends at once with no more data, so the list is never paged.
 * Tapping a row's join button opens order settlement for one unit of that item, or opens login
 * first if the user is not logged in. Tapping elsewhere in the row opens the goods detail screen
 * in group mode.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.request.GoodsItem;
import com.bellavo.daojia.data.request.OrderPreviewReq;
import com.bellavo.daojia.data.response.GroupGoodsResp;
import com.bellavo.daojia.ui.adapter.HomeShopAdapter;
import com.bellavo.daojia.ui.adapter.SpellGroupAdapter;
import com.bellavo.daojia.ui.contract.GoodsList;
import com.bellavo.daojia.ui.enmu.OrderTradeType;
import com.bellavo.daojia.ui.presenter.GoodsListPresenter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsListActivity extends BaseActivity<GoodsListPresenter> implements GoodsList.View {
    @BindView(R.id.rv_list_view)
    RecyclerView mListView;
    @BindView(R.id.refresh_layout)
    RefreshLayout mRefreshLayout;
    private String layoutId;
    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Created in initPresenter with this activity as both context and view. initView calls it
     * directly, so initPresenter must have run before initView.
     */
    private GoodsListPresenter presenter;
    private HomeShopAdapter homeShopAdapter;
    /**
     * Replaced with a new instance on every onSuccess, not updated in place.
     */
    private SpellGroupAdapter spellGroupAdapter;
    private List<GroupGoodsResp>  list;

    @Override
    protected void initPresenter() {
        presenter = new GoodsListPresenter(this,this);
    }

    @Override
    protected int inflateContentView() {
        return R.layout.activity_goods_list;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        navView.setTitle("拼团列表");
        StatisticalManager.onEvent(mContext,"group");
        presenter.layoutPage();
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // finishRefresh runs right after the request is made, not when data arrives, so
                // the refresh indicator stops before onSuccess replaces the adapter.
                presenter.layoutPage();
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // There is no paging: every load-more attempt ends immediately in the no-more-data
                // state.
                mRefreshLayout.finishLoadmoreWithNoMoreData();
            }
        });
    }

    /**
     * Sets a new layout manager and adapter over groupGoodsList. Both listeners below index this
     * same list with the adapter position, so the list passed in must be the one the adapter
     * shows.
     */
    private void initSpellGroupAdapterListView(final List<GroupGoodsResp> groupGoodsList) {
        mListView.setLayoutManager(new LinearLayoutManager(mContext));
        spellGroupAdapter = new SpellGroupAdapter(mContext, R.layout.item_spell_group, groupGoodsList);
        mListView.setAdapter(spellGroupAdapter);
        // With nested scrolling off, the list does not dispatch nested-scroll events to its
        // parent.
        mListView.setNestedScrollingEnabled(false);
        spellGroupAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A true result from AntiShake for this view id means the tap is treated as a
                // repeat and ignored.
                if (AntiShake.getInstance().check(view.getId())) return;
                final GroupGoodsResp item = groupGoodsList.get(position);
                // Only the join button starts an order; other child clicks end here with nothing
                // done.
                if (view.getId() == R.id.tv_go_group) {
                    if (!UserInfoUtils.getUserIsLogin()) {
                        Intent intent = new Intent(mContext, LoginActivity.class);
                        mContext.startActivity(intent);
                        return;
                    }
                    // Builds a one-line order: quantity 1 of the group item, with the group
                    // activity id, ship type 1 and the user-group-buy trade type. It is serialized
                    // to JSON and handed to the settlement screen as a string.
                    OrderPreviewReq orderPreviewReq = new OrderPreviewReq();
                    List<GoodsItem> list = new ArrayList<>();
                    GoodsItem goodsItem = new GoodsItem();
                    goodsItem.setItemId(item.getGroupItemId());
                    goodsItem.setQuantity(1);
                    list.add(goodsItem);
                    // 活动id
                    orderPreviewReq.setActivityId(item.getGroupActivityId());
                    orderPreviewReq.setItems(list);
                    orderPreviewReq.setShipType(1);
                    orderPreviewReq.setTradeType(OrderTradeType.USER_GROUP_BUY.getType());

                    Gson gson = new Gson();
                    String res = gson.toJson(orderPreviewReq);

                    // The analytics event is wrapped so that any exception while building or
                    // sending it is swallowed, and settlement still opens.
                    try {
                        Map<String, Object> map = new HashMap<>();
                        map.put("item_name",item.getGroupItemName());
                        map.put("item_id",item.getGroupItemId());
                        map.put("price",item.getGroupPrice());
                        map.put("source_id","grouplist");
                        StatisticalManager.onEvent(mContext, "group_goods_pay", map);
                    } catch (Exception e) {
                    }
                    OrderSettlementActivity.show(mContext, res);
                }
            }
        });
        spellGroupAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (AntiShake.getInstance().check(view.getId())) return;
                final GroupGoodsResp item = groupGoodsList.get(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("isGroupDetail", true);
                intent.putExtra("item_id", item.getGroupItemId());
				intent.putExtra("pageSource",  "group");
                // activity_id is added only when it is non-empty. Otherwise the detail screen gets
                // no such extra rather than an empty string.
                if (!TextUtils.isEmpty(item.getGroupActivityId())) {
                    intent.putExtra("activity_id", item.getGroupActivityId());
                }
                startActivity(intent);
            }
        });
    }
    /**
     * Each call rebuilds the adapter, so a refresh replaces the shown list instead of appending to
     * it.
     */
    @Override
    public void onSuccess(List<GroupGoodsResp> l) {
        initSpellGroupAdapterListView(l);
    }
}
