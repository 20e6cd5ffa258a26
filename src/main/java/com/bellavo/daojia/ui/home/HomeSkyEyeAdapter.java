/*
 * Shows one clickable banner image from a SkyEyeInfo as a one-item section of a vlayout
 * DelegateAdapter. The layout helper places that item in a single-column grid with 10dp side
 * padding. Binding loads the image without a placeholder, and a click logs two analytics events
 * and then opens the banner's link through PageRouter. The SkyEyeInfo is fixed at construction, so
 * showing different content needs a new adapter.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.common.StatisticalManager;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.home.model.SkyEyeInfo;
import com.bellavo.daojia.utils.GlideUtils;
import com.bellavo.daojia.utils.ScreenUtil;

import java.util.HashMap;

public class HomeSkyEyeAdapter extends DelegateAdapter.Adapter<HomeSkyEyeAdapter.ViewHolder> {

    private final Context mContext;
    private final SkyEyeInfo mSkyEyeInfo;

    public HomeSkyEyeAdapter(Context context, SkyEyeInfo skyEyeInfo) {
        mContext = context;
        mSkyEyeInfo = skyEyeInfo;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // One span per row, so the single item takes the full width inside the padding.
        GridLayoutHelper helper = new GridLayoutHelper(1);
        helper.setPadding(ScreenUtil.dip2Px(10.0F), 0, ScreenUtil.dip2Px(10.0F), 0);
        helper.setAutoExpand(false);
        return helper;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_sky_eye, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HomeSkyEyeAdapter.ViewHolder holder, int position) {
        String url = mSkyEyeInfo.getImage();
        // No placeholder is shown while the image loads.
        GlideUtils.loadWithoutPlaceholder(mContext, url, holder.ivSkyEye);
        holder.ivSkyEye.setOnClickListener((v) -> {
            // Both analytics events fire before navigation, and the second one carries the content
            // id as "contentId".
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_tianyan_click");
            HashMap classInfoMap = new HashMap<>();
            classInfoMap.put("contentId", mSkyEyeInfo.getResContentId());
            //天眼广告点击
            StatisticalManager.onEvent(mContext,
                    "tianyan_click", classInfoMap);

            // Link handling, including an empty or unknown URL, is left to PageRouter.
            PageRouter.openPageByUrl(mContext, mSkyEyeInfo.getLinkUrl());

        });
    }

    @Override
    public int getItemCount() {
        // The section always has exactly one row, whatever the info holds.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // The same view type is returned for the only row.
        return 6;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_sky_eye)
        ImageView ivSkyEye;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

}
