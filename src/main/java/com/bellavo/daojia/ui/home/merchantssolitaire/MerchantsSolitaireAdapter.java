/*
 * Renders a single merchant solitaire card: an avatar carousel with the participant count, a
 * countdown to the activity end time, and a banner of up to five items. All of the data comes from
 * one MerchantsSolitaireBean given at construction. Each view holder adds one callback to the
 * shared mOnDestroyCallBack list, and that callback stops its countdown through realStop, because
 * plain stop() is ignored.
 */
package com.bellavo.daojia.ui.home.merchantssolitaire;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.youth.banner.Banner;
import com.bellavo.daojia.R;
import com.bellavo.daojia.ui.home.OnDestroyCallBack;
import com.bellavo.daojia.ui.home.RecyclerCountdownView;
import com.bellavo.daojia.ui.home.model.BugHintInfo;
import com.bellavo.daojia.ui.home.model.MerchantsSolitaireBean;
import com.bellavo.daojia.ui.home.model.SolitaireItem;
import com.bellavo.daojia.ui.home.model.SolitairePlayers;
import com.bellavo.daojia.ui.widget.IconCarousel;
import com.bellavo.daojia.utils.ScreenUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 商家接龙
 */
public class MerchantsSolitaireAdapter extends DelegateAdapter.Adapter<MerchantsSolitaireAdapter.ViewHolder> {

    private Context mContext;
    private MerchantsSolitaireBean mMerchantsSolitaireBean;
    /**
     * This list is shared with the caller, and binding appends one countdown-stopping callback to
     * it per holder.
     */
    private List<OnDestroyCallBack> mOnDestroyCallBack;


    public MerchantsSolitaireAdapter(Context mContext, MerchantsSolitaireBean merchantsSolitaireBean, List<OnDestroyCallBack> mOnDestroyCallBack) {
        this.mContext = mContext;
        this.mMerchantsSolitaireBean = merchantsSolitaireBean;
        this.mOnDestroyCallBack = mOnDestroyCallBack;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.home_merchants_solitaire, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        /*
         * 设置接龙用户头像轮播和人数
         * */
        SolitairePlayers players = mMerchantsSolitaireBean.getPlayers();
        // The carousel is shown only when players exist and have at least one head image, and
        // solitaireNum is set only in this branch.
        if (players != null && mMerchantsSolitaireBean.getPlayers().getHeadImages().size() > 0) {
            holder.solitaireIconCarousel.setVisibility(View.VISIBLE);
            List<BugHintInfo> pictures = new ArrayList<>();
            for (String headImage : mMerchantsSolitaireBean.getPlayers().getHeadImages()) {
                BugHintInfo bugHintInfo = new BugHintInfo();
                // Each avatar is wrapped in a BugHintInfo with an empty tip text, so only the
                // image URL carries data.
                bugHintInfo.setOrderRecordTips("");
                bugHintInfo.setUserImage(headImage);
                pictures.add(bugHintInfo);
            }
            holder.solitaireIconCarousel.setDataAndStartCarousel(pictures);
            holder.solitaireNum.setText("已有" + mMerchantsSolitaireBean.getPlayers().getQuantity() + "人接龙");
        } else {
            holder.solitaireIconCarousel.setVisibility(View.GONE);
        }

        /*
         * 以下是倒计时设置逻辑
         * */
        if (mMerchantsSolitaireBean.getActivityInfo() != null) {
            // Both times are turned into BigDecimal from their string form, and the difference is
            // taken as a long in the unit of currentTimeMillis. For example, endTime 1,000,060,000
            // with now at 1,000,000,000 gives diff 60,000, a one-minute countdown.
            BigDecimal a = new BigDecimal(mMerchantsSolitaireBean.getActivityInfo().getEndTime() + "");
            BigDecimal b = new BigDecimal(System.currentTimeMillis() + "");
            long diff = a.subtract(b).longValue();
            // An end time at or before now starts no countdown.
            if (diff > 0) {
                holder.solitaireCountdownView.start(diff);
            }
            //销毁时停止倒计时
            if (holder.destroyCallBack == null) {
                holder.destroyCallBack = new OnDestroyCallBack() {
                    @Override
                    public void onDestroy() {
                        // The callback captures the holder and stops its countdown with realStop,
                        // since stop() on RecyclerCountdownView does nothing.
                        if (holder.solitaireCountdownView != null) {
                            holder.solitaireCountdownView.realStop();
                        }
                    }
                };
                mOnDestroyCallBack.add(holder.destroyCallBack);
            }

           /*配置商品轮播
            * */
            if (mMerchantsSolitaireBean.getActivityInfo().getItems() != null && mMerchantsSolitaireBean.getActivityInfo().getItems().size() > 0) {
                holder.solitaireBanner.setVisibility(View.VISIBLE);
                /*
                 * 只显示5个商品，但这写死在前端
                 * */
                List<SolitaireItem> itemsData = new ArrayList<>();
                itemsData.clear();
                // The banner is capped at five items: a list of 8 yields entries 0 to 4, while a
                // list of 3 is copied whole.
                if (mMerchantsSolitaireBean.getActivityInfo().getItems().size() > 5) {
                    for (int i = 0; i < 5; i++) {
                        itemsData.add(mMerchantsSolitaireBean.getActivityInfo().getItems().get(i));
                    }
                } else {
                    itemsData.addAll(mMerchantsSolitaireBean.getActivityInfo().getItems());
                }
                // A new banner adapter is built on every bind, using the trimmed list.
                MerchantsSolitaireBannerAdapter merchantsSolitaireBannerAdapter = new MerchantsSolitaireBannerAdapter(mContext, itemsData);
                holder.solitaireBanner.setAdapter(merchantsSolitaireBannerAdapter);
            } else {
                holder.solitaireBanner.setVisibility(View.GONE);
            }

        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(1);
        // Padding of 10dp, converted to pixels, on the left, top and right, and none at the
        // bottom.
        gridLayoutHelper.setPadding(ScreenUtil.dip2Px(10), ScreenUtil.dip2Px(10), ScreenUtil.dip2Px(10), 0);
        gridLayoutHelper.setAutoExpand(false);
        return gridLayoutHelper;
    }


    @Override
    public int getItemCount() {
        // A single card, so the position is not used.
        return 1;
    }

    /**
     * The constructor looks the views up by id; destroyCallBack starts null and is set on the
     * first bind that has activity info.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        IconCarousel solitaireIconCarousel;
        TextView solitaireNum;
        RecyclerCountdownView solitaireCountdownView;
        Banner solitaireBanner;
        OnDestroyCallBack destroyCallBack;

        public ViewHolder(View itemView) {
            super(itemView);
            solitaireIconCarousel = (IconCarousel) itemView.findViewById(R.id.solitaireIconCarousel);
            solitaireCountdownView = (RecyclerCountdownView) itemView.findViewById(R.id.solitaireCountdownView);
            solitaireNum = (TextView) itemView.findViewById(R.id.solitaireNum);
            solitaireBanner = (Banner) itemView.findViewById(R.id.solitaireBanner);
        }
    }

}
