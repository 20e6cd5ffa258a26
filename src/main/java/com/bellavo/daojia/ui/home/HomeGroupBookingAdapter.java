/*
 * Supplies a single-row section of a vlayout home page that shows a horizontal list of goods from
 * the first banner card, an optional carousel of recent buy records and a more-goods link.
 * onCreateViewHolder builds the nested horizontal RecyclerView and its HomePairedAdapter once per
 * holder. onBindViewHolder fills that inner adapter and remembers it so changeCartNum can forward
 * cart updates. The more-goods text and the inner list's more callback both go to the same
 * navigation-and-analytics handler.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.data.response.HomeFloorResp;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.cart.ProductCartEventInfo;
import com.bellavo.daojia.ui.widget.IconCarousel;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.ScreenUtil;

import java.util.HashMap;
import java.util.List;

public class HomeGroupBookingAdapter extends DelegateAdapter.Adapter<HomeGroupBookingAdapter.ViewHolder> {

    private final Context mContext;
    private boolean mIsDarkModel;
    private List<HomeFloorResp.Banner> mCardList;
    /**
     * Inner adapter of the most recently bound holder; it stays null until the first bind.
     */
    private HomePairedAdapter mHomePairedAdapter;
    private HomeFloorResp mHomeFloorResp;
    /**
     * Handed unchanged to every inner HomePairedAdapter this class creates.
     */
    private final View mVCartLocation;

    public HomeGroupBookingAdapter(Context context, List<HomeFloorResp.Banner> cardList,
                                   HomeFloorResp homeFloorResp, boolean isDarkModel, View vCart) {
        mContext = context;
        mCardList = cardList;
        mIsDarkModel=isDarkModel;
        mHomeFloorResp=homeFloorResp;
        mVCartLocation=vCart;
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        mHomePairedAdapter = holder.pairedAdapter;
        // Only the first card is shown. A null or empty card list makes this call throw, so
        // callers must pass at least one banner.
        HomeFloorResp.Banner data = mCardList.get(0);
        // The carousel shows only when the floor response exists and has buy records. Otherwise it
        // is hidden explicitly, so a recycled holder does not keep showing old records.
        if (mHomeFloorResp!=null&&!ListUtil.isEmpty(mHomeFloorResp.getOrderBuyRecord())){
            holder.iconCarousel.setVisibility(View.VISIBLE);
            holder.iconCarousel.setDataAndStartCarousel(mHomeFloorResp.getOrderBuyRecord());
        }else {
            holder.iconCarousel.setVisibility(View.GONE);
        }
        holder.pairedAdapter.setNewDataAndRefresh(data.getItemList());
        // Both listeners are replaced on every bind, so each one captures the card from the latest
        // bind.
        holder.pairedAdapter.setmOnMoreListener(v->processMoreGoods(data));
        holder.addOnClickListener(R.id.more_goods);
        holder.moreGoods.setOnClickListener(v->processMoreGoods(data));
    }

    /**
     * Opens the card's page first, then records three analytics events: 'card', then 'card_click'
     * and 'v2_card_market_click', the last two carrying the content id. Any exception from the
     * analytics calls is swallowed, so it cannot undo or block the navigation that has already
     * started.
     */
    private void processMoreGoods(HomeFloorResp.Banner data) {
        PageRouter.jumpToActivity(mContext,data,"card");
        try {
            StatisticalManager.onEvent(mContext, "card");
            HashMap<String,String>map=new HashMap<>();
            map.put("contentId",data.getContentId());
            StatisticalManager.onEvent(mContext, "card_click",map);
            AnalyseManager.INSTANCE.onEvent(mContext,"v2_card_market_click",map);
        }catch (Exception e){

        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A one-column grid with 10dp padding on each side. The background is transparent in dark
        // mode and light grey otherwise.
        GridLayoutHelper helper = new GridLayoutHelper(1);
        helper.setPadding(ScreenUtil.dip2Px(10), 0, ScreenUtil.dip2Px(10), 0);
        if (mIsDarkModel){
            helper.setBgColor(Color.TRANSPARENT);
        }else {
            helper.setBgColor(Color.parseColor("#f8f8f8"));
        }
        helper.setAutoExpand(false);
        return helper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.module_paired, parent, false));
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.pairedListView.setLayoutManager(manager);
        viewHolder.pairedAdapter = new HomePairedAdapter(mContext, mVCartLocation);
        viewHolder.pairedListView.setAdapter(viewHolder.pairedAdapter);
        // With the item animator removed, refreshes of the inner list redraw without change
        // animations.
        viewHolder.pairedListView.setItemAnimator(null);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, so position is never used in binding.
        return 1;
    }


    @Override
    public int getItemViewType(int position) {
        return HomeItemType.GROUP_BOOKING;
    }


    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.more_goods)
        TextView moreGoods;
        @BindView(R.id.group_top)
        LinearLayout groupTop;
        @BindView(R.id.paired_list_view)
        RecyclerView pairedListView;
        @BindView(R.id.icon_carousel)
        IconCarousel iconCarousel ;

        /**
         * Set in onCreateViewHolder rather than bound by ButterKnife. It lives as long as the
         * holder.
         */
        HomePairedAdapter pairedAdapter;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Forwards a cart change to the inner list of the last bound holder. Before any bind, the
     * change is dropped.
     */
    public void changeCartNum(ProductCartEventInfo productCartEventInfo){
        if (null!=mHomePairedAdapter){
            mHomePairedAdapter.changeCartNum(productCartEventInfo);
        }
    }
}
