/*
 * Shows one header image for a hot-sale section, placed below a 10dp top margin. Binding loads the
 * head's layout picture, with default_pic as the placeholder. Tapping the image sends the head's
 * contentId to the saveHits endpoint, but only when that id is non-null.
 */
package com.bellavo.daojia.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.Gw.GwApi;
import com.bellavo.daojia.data.response.HotSaleResp;
import com.bellavo.daojia.data.response.NoResp;
import com.bellavo.daojia.data.rxjava.RxHelper;
import com.bellavo.daojia.data.rxjava.RxSubscribe;
import com.bellavo.daojia.utils.CommonUtil;
import com.bellavo.daojia.utils.GlideUtils;

import java.util.HashMap;
import java.util.Map;

public class HotSaleHeaderAdapter extends DelegateAdapter.Adapter<BaseViewHolder> {
    private Context mContext;
    private HotSaleResp.Head mHeaderImage;

    public HotSaleHeaderAdapter(Context mContext, HotSaleResp.Head headerImage) {
        this.mContext = mContext;
        mHeaderImage = headerImage;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        SingleLayoutHelper linearLayoutHelper = new SingleLayoutHelper();
        // Only the top margin is set, converted from 10dp to pixels; the left, right and bottom
        // margins are 0.
        linearLayoutHelper.setMargin(0, CommonUtil.dip2px(10), 0, 0);
        return linearLayoutHelper;
    }

    @Override

    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new BaseViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_header_image, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // mHeaderImage is read here without a null check, so the adapter needs a non-null head at
        // construction.
        GlideUtils.load(mContext, mHeaderImage.getLayoutPic(), (ImageView) holder.getView(R.id.goods_header_image), R.mipmap.default_pic);
        holder.getView(R.id.goods_header_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When contentId is null no request is made, so a tap on that header sends
                // nothing.
                if (mHeaderImage.getContentId() != null) {
                    addAttentionNumber(mHeaderImage.getContentId());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // One item only, always reported with view type 10.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 10;
    }


    /**
     * Builds a one-entry map {contentId: id}, posts it via GwApi saveHits, applies handleResultGw2
     * and subscribes with an RxSubscribe built from the context and null.
     */
    private void addAttentionNumber(String id) {
        Map<String, String> param = new HashMap<>();
        param.put("contentId", id);
        GwApi.get().saveHits(param)
                .compose(RxHelper.handleResultGw2())
                .subscribe(new RxSubscribe<NoResp>(mContext, null) {
                    @Override
                    public void _onNext(NoResp noResp) {

                    }

                    @Override
                    public void _onError(String message) {

                    }
                });
    }


}
