/*
 * Renders home-page floors, each made of a header image and a horizontal strip of goods, inside a
 * vlayout delegate list built on BaseDelegateAdapter. For each bound position it takes the floor
 * at that index, builds a new BaseQuickAdapter for the floor's goods and attaches it to the nested
 * RecyclerView. It then wires the clicks: tapping a goods item opens its detail page, and the add
 * button adds the item to the cart. Tapping the header or the trailing more view opens the floor's
 * full goods list. Goods taps and additions to the cart are also reported as statistics events.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.base.BaseDelegateAdapter;
import com.bellavo.daojia.common.GlobalAPITools;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.response.HomeNewIndexLayoutResp;
import com.bellavo.daojia.data.response.PromotionActivityInfo;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.utils.GlideUtils;

import java.util.HashMap;
import java.util.List;

/**
 * desc   : new home
 */

public class HomeFloorLayoutAdapter extends BaseDelegateAdapter {
    /**
     * Floors in display order. The bound position indexes this list directly, so the list must
     * hold at least as many entries as the adapter shows.
     */
    private List<HomeNewIndexLayoutResp> homeNewIndexLayoutResps;
    //列表数量
    private int mCount = -1;
    //列表视图
    private int mLayoutId = -1;
    private int mViewTypeItem = -1;

    private Context mContext;
    private LayoutHelper mLayoutHelper;

    /**
     * Inner adapter of the most recently bound floor; each bind replaces it with a new one.
     */
    private BaseQuickAdapter<HomeNewIndexLayoutResp.LayoutItem, BaseViewHolder> mAdapter;

    public HomeFloorLayoutAdapter(Context context, LayoutHelper layoutHelper, int layoutId,
                                  int count, int viewTypeItem, List<HomeNewIndexLayoutResp> layoutItems) {
        super(context, layoutHelper, layoutId, count, viewTypeItem);
        this.mContext = context;
        this.mCount = count;
        this.mLayoutHelper = layoutHelper;
        this.mLayoutId = layoutId;
        this.mViewTypeItem = viewTypeItem;

        this.homeNewIndexLayoutResps = layoutItems;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // The base class bind runs first, and the floor-specific filling follows.
        super.onBindViewHolder(holder, position);
        // With no floor data, the holder is left as the base class bound it.
        if (homeNewIndexLayoutResps == null || homeNewIndexLayoutResps.size() == 0) return;
        final HomeNewIndexLayoutResp items = homeNewIndexLayoutResps.get(position);

        Glide.with(mContext).load(items.getLayout().getLayoutImage()).into((ImageView) holder.getView(R.id.floor_header_img));
        // A new horizontal layout manager is set on every bind, because the nested list may be
        // recycled from another floor.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        RecyclerView recyclerView = holder.getView(R.id.floor_list_view);
        recyclerView.setFocusable(false);
        recyclerView.setLayoutManager(layoutManager);
        mAdapter = new BaseQuickAdapter<HomeNewIndexLayoutResp.LayoutItem, BaseViewHolder>(R.layout.item_home_new_goods, items.getLayoutItem()) {
            @Override
            protected void convert(BaseViewHolder holder, final HomeNewIndexLayoutResp.LayoutItem item) {
                // The more view appears only on the last goods item, and only when the floor has
                // more than four items. With five items, the item at layout position 4 shows it;
                // with four items, none does.
                if (holder.getLayoutPosition() == items.getLayoutItem().size() - 1 && items.getLayoutItem().size() > 4) {
                    holder.getView(R.id.more_goods).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.more_goods).setVisibility(View.GONE);
                }

                String price, sku;
                // A reference price is split at its first slash into amount and unit, so
                // "12.50/kg" gives "12.50" and "/kg". Without a slash, indexOf returns -1 and
                // substring throws, as does a null string. The catch then falls back to the sale
                // price in hundredths with the sale unit, so 1250 and "box" give "12.50" and
                // "/box".
                if (item.isShowReferencePrice()) {
                    try {
                        price = item.getReferencePrice().substring(0, item.getReferencePrice().indexOf("/"));
                        sku = item.getReferencePrice().substring(item.getReferencePrice().indexOf("/"), item.getReferencePrice().length());

                    } catch (Exception e) {
                        price = String.format("%.2f", (double) item.getSalePrice() / 100);
                        sku = "/" + item.getSaleUnit();
                    }
                } else {
                    price = String.format("%.2f", (double) item.getSalePrice() / 100);
                    sku = "/" + item.getSaleUnit();
                }

                holder.getView(R.id.home_goods_item).setVisibility(View.VISIBLE);

                // Registering both child ids here is what lets the child click listener below
                // receive taps on the add button and the more view.
                holder
                        .setText(R.id.tv_goods_name, item.getSaleName())
                        .setText(R.id.tv_price, price)
                        .setText(R.id.tv_sku, sku)
                        .addOnClickListener(R.id.iv_add_goods)
                        .addOnClickListener(R.id.more_goods);

                // The struck-through original price is shown only when it is higher than the sale
                // price; equal prices hide it.
                if (item.getOriginPrice() > item.getSalePrice()) {
                    TextView oText = holder.getView(R.id.tv_price_delete);
                    oText.setVisibility(View.VISIBLE);
                    oText.setText("¥" + String.format("%.2f", (double) item.getOriginPrice() / 100));
                    oText.setPaintFlags(oText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    holder.getView(R.id.tv_price_delete).setVisibility(View.GONE);
                }

                GlideUtils.loadMediumPic(mContext, item.getItemCover(), (ImageView) holder.getView(R.id.iv_icon));

                if (item.isWordTagFlag()) {
                    holder.getView(R.id.tv_activity_tag).setVisibility(View.VISIBLE);

                    holder.setText(R.id.tv_activity_tag, item.getWordTag());
                } else {
                    holder.getView(R.id.tv_activity_tag).setVisibility(View.GONE);
                }

                // The item is marked sold out and the cart is blocked when stock is zero or less,
                // or when the item status equals 2.
                if (item.getSaleStock() <= 0 || item.getItemStatus() == 2) {
                    holder.getView(R.id.fl_sold_out_tag).setVisibility(View.VISIBLE);
                    holder.getView(R.id.tv_no_cart).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.tv_no_cart).setVisibility(View.GONE);
                    holder.getView(R.id.fl_sold_out_tag).setVisibility(View.GONE);
                }
            }
        };
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail URL always carries the item id, and adds the activity id only when
                // the item has a promotion with a non-empty id.
                String url = "yp://nativeGoodsPage?id=" + items.getLayoutItem().get(position).getItemId();

                PromotionActivityInfo base = items.getLayoutItem().get(position).getItemActivityBase();
                if (base != null && !TextUtils.isEmpty(base.getActivityId())) {
                    url = url + "&activityId=" + base.getActivityId();
                }
                PageRouter.openPageByUrl(mContext, url);

                HashMap<String, String> maps = new HashMap<>();
                maps.put("id", items.getLayoutItem().get(position).getItemId());
                StatisticalManager.onEvent(mContext, "floor_goods_click", maps);

            }
        });
        // Tapping the floor container opens the same full list as the more view, passing the
        // layout id and name.
        holder.getView(R.id.ll_home_layout_floor).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PageRouter.openPageByUrl(mContext, "yp://nativeNormalGoodsList?id=" + items.getLayout().getLayoutId() + "&title=" + items.getLayout().getLayoutName());
            }
        });
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The position comes from the inner adapter and indexes the same list that the
                // inner adapter shows.
                HomeNewIndexLayoutResp.LayoutItem item = items.getLayoutItem().get(position);
                switch (view.getId()) {
                    case R.id.iv_add_goods:
                        // Two statistics events are sent before the cart call. An exception at any
                        // step is caught and dropped, so the steps after it are skipped without
                        // notice.
                        try {
                            HashMap<String, String> maps = new HashMap<>();
                            maps.put("id", items.getLayoutItem().get(position).getItemId());
                            StatisticalManager.onEvent(mContext, "floor_add_to_cart", maps);

                            HashMap<String, Object> maps1 = new HashMap<>();
                            maps1.put("item_name", item.getSaleName());
                            maps1.put("item_id", item.getItemId());
                            maps1.put("sale_price", item.getSalePrice());
                            maps1.put("source_id", "floor");
                            StatisticalManager.onEvent(mContext, "add_to_cart", maps1);

                            GlobalAPITools.cartAddGoods(item.getItemId(), mContext);
                        } catch (Exception e) {
                        }
                        break;
                    case R.id.more_goods:
                        // Opens the same target as the floor container click.
                        PageRouter.openPageByUrl(mContext, "yp://nativeNormalGoodsList?id=" + items.getLayout().getLayoutId() + "&title=" + items.getLayout().getLayoutName());
                        break;
                    default:
                        break;
                }
            }
        });
    }
}
