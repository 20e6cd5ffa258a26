/*
 * Shows two promotion cards side by side in a two-column grid inside a vlayout delegate list.
 * Position 0 renders group-booking items from one response, and position 1 renders limited-time
 * bargain items with a countdown from another. The constructor receives both responses once, and
 * every bind reads them. Each bind first hides every optional view and removes the click listener,
 * then fills only what the matching response supplies, so a card with no data stays blank and does
 * nothing on tap. The bargain card's countdown view is kept so that stopCountdown can halt it from
 * outside.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.iwgang.countdownview.CountdownView;
import cn.iwgang.countdownview.DynamicConfig;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.constant.AppConstant;
import com.bellavo.daojia.data.response.BargainPriceResp;
import com.bellavo.daojia.data.response.HomeGroupV2Resp;
import com.bellavo.daojia.data.rxbus.RxBus;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.view.MyTextView;
import com.bellavo.daojia.utils.AppPrefs;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.ListUtil;
import com.bellavo.daojia.utils.ScreenUtil;

import java.util.Date;

public class HomeCardPromotionAdapter extends DelegateAdapter.Adapter<HomeCardPromotionAdapter.ViewHolder> {
    private final Context mContext;
    /**
     * Countdown view of the most recently bound bargain card. It is null until position 1 is bound
     * with data, and only stopCountdown reads it.
     */
    private RecyclerCountdownView mTvCountdown;
    private BargainPriceResp mBargainPriceResp;
    private HomeGroupV2Resp mHomeGroupV2Resp;
    /**
     * Chooses the grid background in onCreateLayoutHelper: transparent when true, a light fill
     * otherwise.
     */
    private final boolean mIsDarkModel;

    public HomeCardPromotionAdapter(Context context, BargainPriceResp bargainPriceActivityResp, HomeGroupV2Resp groupBookingResp, boolean isDarkModel) {
        this.mContext = context;
        this.mBargainPriceResp = bargainPriceActivityResp;
        this.mHomeGroupV2Resp = groupBookingResp;
        mIsDarkModel = isDarkModel;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Two columns put the two items from getItemCount on one row, with 10 dp of padding on
        // each side and no auto expansion.
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(2);
        gridLayoutHelper.setPadding(ScreenUtil.dip2Px(10), 0, ScreenUtil.dip2Px(10), 0);
        if (mIsDarkModel) {
            gridLayoutHelper.setBgColor(Color.TRANSPARENT);
        } else {
            gridLayoutHelper.setBgColor(Color.parseColor("#f8f8f8"));
        }
        gridLayoutHelper.setAutoExpand(false);

        return gridLayoutHelper;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_home_new_card, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Holders are recycled, so every view a process method may show is hidden first. Without
        // this, a holder reused from the other position would keep its icons, prices, discount
        // tags and countdown.
        holder.tvCountdown.setVisibility(View.GONE);
        holder.ivIconA.setVisibility(View.INVISIBLE);
        holder.ivIconB.setVisibility(View.INVISIBLE);
        holder.llPriceView1.setVisibility(View.INVISIBLE);
        holder.llPriceView2.setVisibility(View.INVISIBLE);

        holder.tvCardDiscount1.setVisibility(View.GONE);
        holder.tvCardDiscount2.setVisibility(View.GONE);

        // The listener is removed here and set again only when the card has data, so an empty card
        // does nothing on tap.
        holder.llCardHome.setOnClickListener(null);

        holder.ivTypeIcon.setImageDrawable(null);

        // Only positions 0 and 1 occur, because getItemCount returns 2. The background is set even
        // when the process method returns early.
        if (position == 0) {
            processGroupBooking(holder);
            holder.llCardHome.setBackgroundResource(R.drawable.bg_card_a);

        } else if (position == 1) {
            processBargainPrice(holder);
            holder.llCardHome.setBackgroundResource(R.drawable.bg_card_f);
        }
    }

    private void processGroupBooking(ViewHolder holder) {
        // Returns with the card still reset and without a listener when the response or its item
        // list is missing or empty.
        if (mHomeGroupV2Resp == null || ListUtil.isEmpty(mHomeGroupV2Resp.getGroupItem())) {
            return;
        }

        holder.ivTypeIcon.setImageResource(R.drawable.ic_thousands_group_booking);

        // At most two items are shown. The first fills the A slot, the second fills the B slot
        // only if it exists, and any further items are ignored.
        if (mHomeGroupV2Resp.getGroupItem() != null && mHomeGroupV2Resp.getGroupItem().size() > 0) {
            holder.ivIconA.setVisibility(View.VISIBLE);
            HomeGroupV2Resp.GroupItem itemA = mHomeGroupV2Resp.getGroupItem().get(0);
            GlideUtils.loadMediumPic(mContext, itemA.getGroupItemImage(), holder.ivIconA);

            if (!TextUtils.isEmpty(itemA.getDiscountDesc())) {
                holder.tvCardDiscount1.setText(itemA.getDiscountDesc());
                holder.tvCardDiscount1.setVisibility(View.VISIBLE);
            }

            // Prices arrive as integer hundredths; for example, 1990 divided by 100 and formatted
            // to two decimals gives 19.90.
            String costPrice = String.format("%.2f", (double) itemA.getGroupPrice() / 100);
            holder.llPriceView1.setVisibility(View.VISIBLE);
            holder.tvPrice1.setText(costPrice);
        }


        if (mHomeGroupV2Resp.getGroupItem() != null && mHomeGroupV2Resp.getGroupItem().size() > 1) {
            holder.ivIconB.setVisibility(View.VISIBLE);
            HomeGroupV2Resp.GroupItem itemB = mHomeGroupV2Resp.getGroupItem().get(1);
            GlideUtils.loadMediumPic(mContext, itemB.getGroupItemImage(), holder.ivIconB);

            if (!TextUtils.isEmpty(itemB.getDiscountDesc())) {
                holder.tvCardDiscount2.setText(itemB.getDiscountDesc());
                holder.tvCardDiscount2.setVisibility(View.VISIBLE);
            }

            String costPrice = String.format("%.2f", (double) itemB.getGroupPrice() / 100);
            holder.llPriceView2.setVisibility(View.VISIBLE);
            holder.tvPrice2.setText(costPrice);
        }

        holder.llCardHome.setOnClickListener(v -> {
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_home_group_click");

            // City code and shop id are read when the card is tapped, not when it is bound. A
            // change to these preferences after binding therefore reaches the opened page, and
            // empty strings are sent when they are unset.
            String mCityCode = AppPrefs.getInstance().getString("home_city_code", "");
            String mShopId = AppPrefs.getInstance().getString("home_shop_id", "");

            PageRouter.openH5Page(mContext, AppConstant.H5_HOST_MARKET + "/assemble.html?cityCode=" + mCityCode + "&shopId=" + mShopId);
        });
    }

    private void processBargainPrice(ViewHolder holder) {
        // Returns before the countdown is touched, so with no bargain items the countdown stays
        // hidden and mTvCountdown keeps its previous value.
        if (mBargainPriceResp == null || ListUtil.isEmpty(mBargainPriceResp.getBargainPriceItem())) {
            return;
        }

        holder.ivTypeIcon.setImageResource(R.drawable.ic_time_limit_seckill);

        holder.tvCountdown.setVisibility(View.VISIBLE);
        // Kept so that stopCountdown can reach this view later; binding again replaces it with the
        // newest holder's view.
        mTvCountdown = holder.tvCountdown;
        DynamicConfig.Builder dd = new DynamicConfig.Builder();


        // Days are folded into hours, so a remaining time of one day and two hours shows as 26
        // hours.
        dd.setConvertDaysToHours(true);

        holder.tvCountdown.dynamicShow(dd.build());
        holder.tvCountdown.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
            @Override
            public void onEnd(CountdownView cv) {
                // When the countdown reaches zero, an event is posted on the bus under the tag
                // limited_time_preferential for subscribers elsewhere.
                RxBus.get().post("limited_time_preferential", "1");
            }
        });

        // Time left before the activity starts, taken from the two server timestamps. Both are
        // parsed from strings, so a non-numeric value throws NumberFormatException. Example: start
        // 1,000,000 minus current 400,000 gives 600,000 ms.
        long timing = Long.valueOf(mBargainPriceResp.getBargainPriceActivity().getStartTimestamp()) - Long.valueOf(mBargainPriceResp.getBargainPriceActivity().getCurrentTimestamp());

        // A positive value means the activity has not started, so the countdown runs to the start.
        // Otherwise it runs to the end, measured against the device clock; for example, end
        // 900,000 minus device time 850,000 gives 50,000 ms.
        if (timing > 0) {
            holder.tvCountdown.start(timing);
        } else {
            long timingen = Long.valueOf(mBargainPriceResp.getBargainPriceActivity().getEndTimestamp()) - (new Date().getTime());
            holder.tvCountdown.start(timingen);
        }


        // The early return guarantees at least one item, so index 0 exists.
        BargainPriceResp.BargainPriceItem itemA = mBargainPriceResp.getBargainPriceItem().get(0);

        holder.ivIconA.setVisibility(View.VISIBLE);
        GlideUtils.loadMediumPic(mContext, itemA.getItemCover(), holder.ivIconA);

        if (!TextUtils.isEmpty(itemA.getDiscountDesc())) {
            holder.tvCardDiscount1.setText(itemA.getDiscountDesc());
            holder.tvCardDiscount1.setVisibility(View.VISIBLE);
        }

        holder.llPriceView1.setVisibility(View.VISIBLE);
        String costPrice = String.format("%.2f", (double) itemA.getSalePrice() / 100);
        holder.tvPrice1.setText(costPrice);

        // The B slot is filled only when a second item exists; otherwise it stays hidden from the
        // reset.
        if (mBargainPriceResp.getBargainPriceItem().size() > 1) {
            BargainPriceResp.BargainPriceItem itemB = mBargainPriceResp.getBargainPriceItem().get(1);
            holder.ivIconB.setVisibility(View.VISIBLE);
            GlideUtils.loadMediumPic(mContext, itemB.getItemCover(), holder.ivIconB);

            if (!TextUtils.isEmpty(itemB.getDiscountDesc())) {
                holder.tvCardDiscount2.setText(itemB.getDiscountDesc());
                holder.tvCardDiscount2.setVisibility(View.VISIBLE);
            }

            holder.llPriceView2.setVisibility(View.VISIBLE);
            String costPrice2 = String.format("%.2f", (double) itemB.getSalePrice() / 100);
            holder.tvPrice2.setText(costPrice2);
        }

        holder.llCardHome.setOnClickListener(v -> {

            StatisticalManager.onEvent(mContext, "more_day_part");
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_card_seckill_click");

            PageRouter.openH5Page(mContext, AppConstant.H5_PAGE_SQUARE + "/pages/flashSale/index");
        });
    }

    /**
     * Stops only the countdown of the last bound bargain card, and does nothing if no bargain card
     * has been bound.
     */
    public void stopCountdown() {
        if (mTvCountdown != null) {
            mTvCountdown.realStop();
        }
    }

    @Override
    public int getItemCount() {
        return 2;
    }


    @Override
    public int getItemViewType(int position) {
        // Every position returns the same view type, so both cards share one holder type and one
        // layout.
        return 8;
    }

    /**
     * Holder for the item_home_new_card layout. ButterKnife fills the annotated fields from the
     * item view in the constructor, and both process methods read them.
     */
    public static class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_type_icon)
        ImageView ivTypeIcon;
        @BindView(R.id.tv_countdown)
        RecyclerCountdownView tvCountdown;
        @BindView(R.id.iv_icon_a)
        ImageView ivIconA;
        @BindView(R.id.iv_icon_b)
        ImageView ivIconB;
        @BindView(R.id.tv_price1)
        MyTextView tvPrice1;
        @BindView(R.id.ll_price_view1)
        LinearLayout llPriceView1;
        @BindView(R.id.tv_price2)
        MyTextView tvPrice2;
        @BindView(R.id.ll_price_view2)
        LinearLayout llPriceView2;
        @BindView(R.id.ll_card_home)
        LinearLayout llCardHome;
        @BindView(R.id.tv_card_discount_1)
        TextView tvCardDiscount1;
        @BindView(R.id.tv_card_discount_2)
        TextView tvCardDiscount2;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
