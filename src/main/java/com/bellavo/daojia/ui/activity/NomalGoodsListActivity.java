/*
 * Shows a two-column grid of goods for one layout id taken from the intent extras, fetched page by
 * page through NomalGoodsListPresenter. initView reads the extras, requests page "1", logs a
 * "floor" statistics event, builds the adapter and wires pull-to-refresh and load-more, both of
 * which call layoutPage with the current pageIndex. onSuccess receives each page: it clears the
 * shared resp list on page 1, skips ahead past empty pages that are not the last, stops load-more
 * at the end, appends results and hands the list back to the adapter. The adapter's convert
 * formats prices, tags and stock state per item and sends taps to cart add or the goods details
 * screen.
 */
package com.bellavo.daojia.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.YpAnalyse;
import com.bellavo.daojia.base.BaseActivity;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.response.NomalGoodsListResp;
import com.bellavo.daojia.data.response.NomalGoodsResp;
import com.bellavo.daojia.data.response.PromotionActivityInfo;
import com.bellavo.daojia.ui.contract.NomalGoodsList;
import com.bellavo.daojia.ui.presenter.NomalGoodsListPresenter;
import com.bellavo.daojia.utils.AntiShake;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.GlideUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@YpAnalyse(name = "商品列表")
public class NomalGoodsListActivity extends BaseActivity<NomalGoodsListPresenter>
        implements NomalGoodsList.View {

    @BindView(R.id.rv_list_view)
    RecyclerView mListView;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;

    @BindView(R.id.fl_go_shopping_cart)
    FrameLayout flGoShoppingCart;
    @BindView(R.id.tv_num)
    TextView cartNum;

    private List<DelegateAdapter.Adapter> mAdapters;
    /**
     * Built over resp in initListView; onSuccess refills that same list and passes it back through
     * setNewData.
     */
    BaseQuickAdapter<NomalGoodsListResp, BaseViewHolder> adapter;

    private NomalGoodsListPresenter presenter;

    /**
     * One-based page number sent to layoutPage as a string; refresh resets it to 1, load-more adds
     * one, and onSuccess also advances it to skip an empty page.
     */
    private int pageIndex = 1;

    private String layoutId;
    private String layoutName;
    private String pageSource;
    private RelativeLayout rootView;


    @Override
    protected int inflateContentView() {
        return R.layout.activity_nomal_goods_list;
    }

    @Override
    protected void initPresenter() {
        presenter = new NomalGoodsListPresenter(this, this);
    }

    /**
     * Backing list for the grid, mutated in place by onSuccess, whose parameter of the same name
     * shadows it, hence this.resp there.
     */
    private List<NomalGoodsListResp> resp = new ArrayList<>();

    @OnClick({R.id.fl_go_shopping_cart})
    public void onClick(View view) {
        // When AntiShake.check reports the id, the click is dropped.
        if (AntiShake.getInstance().check(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.fl_go_shopping_cart) {
            MainActivity.show(mContext, 3);
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        rootView = findViewById(R.id.main_root_view);
        Bundle bundle = getIntent().getExtras();
        // The first page is requested only when the extras carry a layoutId; otherwise layoutId,
        // layoutName and pageSource stay null and nothing is fetched here.
        if (bundle != null && bundle.getSerializable("layoutId") != null) {
            layoutId = bundle.getString("layoutId");
            layoutName = bundle.getString("layoutName");
            pageSource = bundle.getString("pageSource");
            presenter.layoutPage(layoutId, "1");
        }

        Map<String, String> goodsIdMap = new HashMap<>();
        // pageSource is null here when the intent carried no layoutId.
        goodsIdMap.put("page_source", pageSource);
        StatisticalManager.onEvent(mContext, "floor", goodsIdMap);

        initListView();

        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resetting to 1 makes onSuccess clear the list before the fresh page is added.
                pageIndex = 1;
                presenter.layoutPage(layoutId, String.valueOf(pageIndex));
                // The indicator closes as soon as the request is issued, without waiting for
                // onSuccess; load-more below does the same.
                mRefreshLayout.finishRefresh();
            }
        });
        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                pageIndex++;
                presenter.layoutPage(layoutId, String.valueOf(pageIndex));
                mRefreshLayout.finishLoadMore();
            }
        });
//      刷新购物车总数
        String cartSum = AppPrefs.getInstance().getString("cart_count", "0");
        if (cartNum != null) {
            // The count is stored as a string: "3" shows the badge with 3, "0" hides it, and a
            // non-numeric value makes Integer.valueOf throw NumberFormatException.
            if (Integer.valueOf(cartSum) > 0) {
                cartNum.setText(cartSum);
                cartNum.setVisibility(View.VISIBLE);
            } else {
                cartNum.setVisibility(View.GONE);
            }
        }
    }

    private void initListView() {
        adapter = new BaseQuickAdapter<NomalGoodsListResp, BaseViewHolder>(R.layout.item_home_shop_a, resp) {
            @Override
            protected void convert(BaseViewHolder helper, final NomalGoodsListResp item) {
                String tv_line_price, tv_price_quantity;
                if (item.isShowReferencePrice()) {
                    try {
                        // With referencePrice "12.80/500g" the price text is "12.80" and the unit
                        // text "/500g", keeping the slash. Without a slash indexOf gives -1 and
                        // substring throws, as does a null referencePrice; the catch then falls
                        // back to the sale price.
                        tv_price_quantity = item.getReferencePrice().substring(0, item.getReferencePrice().indexOf("/"));
                        tv_line_price = item.getReferencePrice().substring(item.getReferencePrice().indexOf("/"), item.getReferencePrice().length());
                    } catch (Exception e) {
                        // Prices are in cents: salePrice 1290 formats as "12.90", and the unit
                        // text becomes "/" plus saleUnit.
                        tv_price_quantity = String.format("%.2f", (double) item.getSalePrice() / 100);
                        tv_line_price = "/" + item.getSaleUnit();
                    }
                } else {
                    tv_price_quantity = String.format("%.2f", (double) item.getSalePrice() / 100);
                    tv_line_price = "/" + item.getSaleUnit();
                }
                helper.setText(R.id.tv_title, "" + item.getSaleName())
                        .setText(R.id.tv_price, tv_price_quantity)
                        .setText(R.id.tv_num, tv_line_price)
                        .setText(R.id.tv_delete, "¥" + String.format("%.2f", (double) item.getOriginPrice() / 100))
                        .addOnClickListener(R.id.iv_add_cart);
                final TextView mTvSubTitle = helper.getView(R.id.tv_sub_title);
                if (!TextUtils.isEmpty(item.getItemTitle())) {
                    mTvSubTitle.setVisibility(View.VISIBLE);
                    mTvSubTitle.setText(item.getItemTitle());
                } else {
                    mTvSubTitle.setVisibility(View.GONE);
                }
                final PromotionActivityInfo promotionActivityInfo = item.getItemActivityBase();
                TextView tvNew = helper.getView(R.id.tv_new_exclusive_tag);
                if (promotionActivityInfo != null && !TextUtils.isEmpty(promotionActivityInfo.getNewUserWordTag())) {
                    tvNew.setText(promotionActivityInfo.getNewUserWordTag());
                    tvNew.setVisibility(View.VISIBLE);
                } else {
                    tvNew.setVisibility(View.GONE);
                }
                TextView tvLimit = helper.getView(R.id.tv_limit_purchase);
                if (!TextUtils.isEmpty(item.getLimitBuyTag())) {
                    tvLimit.setText(item.getLimitBuyTag());
                    tvLimit.setVisibility(View.VISIBLE);
                } else {
                    tvLimit.setVisibility(View.GONE);
                }
                TextView tvDelete = helper.getView(R.id.tv_delete);
                // Set on every bind, since recycled rows reuse the same TextView.
                tvDelete.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
                // For example origin 1500 over sale 1290 shows "¥15.00" struck through; otherwise
                // INVISIBLE hides it while keeping its space in the cell.
                if (item.getOriginPrice() > item.getSalePrice()) {
                    tvDelete.setVisibility(View.VISIBLE);
                } else {
                    tvDelete.setVisibility(View.INVISIBLE);
                }
                GlideUtils.loadMediumPic(mContext, item.getItemCover(), (ImageView) helper.getView(R.id.iv_icon));

                if (item.isWordTagFlag()) {
                    helper.getView(R.id.tv_activity_tag).setVisibility(View.VISIBLE);
                    helper.setText(R.id.tv_activity_tag, item.getWordTag());
                } else {
                    helper.getView(R.id.tv_activity_tag).setVisibility(View.GONE);
                }
                // Listeners are set again on each bind so they capture this row's item, not one
                // from an earlier bind of the recycled view.
                helper.getView(R.id.iv_add_cart).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the cover image, cart button, badge and root layout along with
                        // the item id to GlobalAPITools.cartAddGoods.
                        GlobalAPITools.cartAddGoods(item.getItemId(), mContext, (ImageView) helper.getView(R.id.iv_icon),
                                flGoShoppingCart, cartNum, rootView);
                    }
                });
                helper.getView(R.id.ll_goods_item).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Any exception while checking, building or starting the intent is
                            // caught and dropped.
                            if (AntiShake.getInstance().check(view.getId())) return;
                            Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                            intent.putExtra("isGroupDetail", false);
                            intent.putExtra("item_id", item.getItemId());
                            // activity_id is added only when the item has a promotion with a
                            // non-empty activity id.
                            if (promotionActivityInfo != null && !TextUtils.isEmpty(promotionActivityInfo.getActivityId())) {
                                intent.putExtra("activity_id", promotionActivityInfo.getActivityId());
                            }
                            intent.putExtra("pageSource", "floor");
                            mContext.startActivity(intent);
                        } catch (Exception e) {
                        }
                    }
                });
                // An item counts as in stock only when saleStock is above 0 and itemStatus is not
                // 2; for example stock 5 with status 2 still shows the sold-out overlay.
                if (item.getSaleStock() > 0 && item.getItemStatus() != 2) {
                    helper.getView(R.id.iv_no_cart).setVisibility(View.GONE);
                    helper.getView(R.id.fl_sold_out_tag).setVisibility(View.GONE);
                } else {
                    helper.getView(R.id.fl_sold_out_tag).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_no_cart).setVisibility(View.VISIBLE);
                }
            }
        };

        mListView.setAdapter(adapter);
        // Two columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(mContext, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mListView.setLayoutManager(manager);
        adapter.setNewData(resp);

    }

    @Override
    public void onSuccess(NomalGoodsResp resp) {
        // Falls back to a fixed title when no layoutName came with the intent.
        navView.setTitle(layoutName == null ? "示例商城" : layoutName);
        if (pageIndex == 1) {
            // removeAll with the list itself empties it, so page 1 replaces the grid instead of
            // appending to it.
            this.resp.removeAll(this.resp);
        }
        // empty page that is not the last one: fetch the next page right away
        if (resp.getPageInfo() != null && !resp.getPageInfo().getIsEnd() && (resp.getResult() == null || resp.getResult().size() == 0)) {
            // For example, if page 3 comes back empty with isEnd false, page 4 is requested and
            // the method returns without touching the grid; this repeats until a page has items or
            // is the last.
            presenter.layoutPage(layoutId, String.valueOf(++pageIndex));
            return;
        }
        if (resp.getPageInfo() != null && resp.getPageInfo().getIsEnd()) {
            // Stops further load-more; a missing pageInfo leaves load-more enabled.
            mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
        if (resp.getResult() != null) {
            this.resp.addAll(resp.getResult());
        }
        // Re-sends the same list so the adapter redraws with the appended items.
        adapter.setNewData(this.resp);

    }


    @Subscribe(tags = {@Tag("shopping_cart_count")})
    public void getShoppingCartCount(String cartCount) {

    }


    @Override
    protected void initData() {
    }


}
