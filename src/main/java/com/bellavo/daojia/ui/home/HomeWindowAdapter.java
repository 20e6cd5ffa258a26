/*
 * Shows one home-page row with two ad images side by side, built from the first two entries of a
 * content list. On bind, each entry's metaValue JSON is parsed into an AdContentModel and its
 * image is loaded. A click on an image opens that entry's jump target and logs a v2_showcase_click
 * event carrying the plate and the contentId. The right image is filled only when the list has at
 * least two entries.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.google.gson.Gson;
import com.bellavo.daojia.R;
import com.bellavo.daojia.analyse.AnalyseManager;
import com.bellavo.daojia.data.response.AdContentModel;
import com.bellavo.daojia.data.response.ContentResource;
import com.bellavo.daojia.router.PageRouter;
import com.bellavo.daojia.ui.view.RoundCornerLayout;
import com.bellavo.daojia.utils.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class HomeWindowAdapter extends DelegateAdapter.Adapter<HomeWindowAdapter.ViewHolder> {
    private final Context mContext;
    private final ContentResource.ContentList mData;

    public HomeWindowAdapter(Context mContext, ContentResource.ContentList mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rcl_right)
        RoundCornerLayout rclRight;
        @BindView(R.id.iv_img_left)
        ImageView ivImgLeft;
        @BindView(R.id.iv_img_right)
        ImageView ivImgRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // With null or empty content the method returns before any image load or click listener is
        // set.
        if (null == mData || null == mData.getContentList() || mData.getContentList().isEmpty()) {
            return;
        }
        // Entry 0 feeds the left image, and its contentId is read again inside the click listener
        // for the event.
        AdContentModel adContentModel = new Gson().fromJson(mData.getContentList().get(0).getMetaValue(), AdContentModel.class);
        GlideUtils.loadWithoutPlaceholder(mContext, adContentModel.getImage(), holder.ivImgLeft);
        holder.ivImgLeft.setOnClickListener(v -> {
            PageRouter.openPageByUrl(mContext, adContentModel.getJumpTypeValue());
            Map<String, String> param = new HashMap<>();
            // Plate "1" marks the left image and "2" the right one, and both share one event name,
            // so the plate tells them apart.
            param.put("plate", "1");
            param.put("contentId", mData.getContentList().get(0).getContentId() + "");
            AnalyseManager.INSTANCE.onEvent(mContext, "v2_showcase_click", param);
        });
        // With a single entry, this method gives the right image no image load and no click
        // listener.
        if (mData.getContentList().size() >= 2) {
            AdContentModel adContentModelRight = new Gson().fromJson(mData.getContentList().get(1).getMetaValue(), AdContentModel.class);
            GlideUtils.loadWithoutPlaceholder(mContext, adContentModelRight.getImage(), holder.ivImgRight);
            holder.ivImgRight.setOnClickListener(v -> {
                PageRouter.openPageByUrl(mContext, adContentModelRight.getJumpTypeValue());
                Map<String, String> param = new HashMap<>();
                param.put("plate", "2");
                param.put("contentId", mData.getContentList().get(1).getContentId() + "");
                AnalyseManager.INSTANCE.onEvent(mContext, "v2_showcase_click", param);
            });
        }
    }

    @Override
    public int getItemCount() {
        // There is always exactly one row, so the position argument is never used when binding.
        return 1;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A one-column grid gives the single row the full width.
        return new GridLayoutHelper(1);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_window_for_home, parent, false));
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same fixed view type.
        return 13;
    }

}
