/*
 * Binds group-buy goods into a fixed layout: name, group price, group size, a count of goods sold
 * so far that is hidden when it is zero, an image loaded with Glide, and the single-purchase
 * price.
 */
package com.bellavo.daojia.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.GroupGoodsResp;

import java.util.List;

public class SpellGroupAdapter extends BaseQuickAdapter<GroupGoodsResp, BaseViewHolder> {
    private Context mContext;

    public SpellGroupAdapter(Context context, int layoutResId, List<GroupGoodsResp> data) {
        super(layoutResId, data);
        this.mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GroupGoodsResp item) {
        helper.setText(R.id.tv_title, item.getGroupItemName() + "")
                .setText(R.id.tv_sub_title, "")
                .setText(R.id.tv_price, "" + String.format("%.2f", item.getGroupPrice() / 100.0))
                .setText(R.id.textView7, "" + item.getGroupPlanSize() + "人拼")
                .setText(R.id.textView10, "已拼" + item.getGroupSaleCount() + "件")
                .addOnClickListener(R.id.tv_go_group);
        // The test compares text, so only the exact string 0 hides the count; INVISIBLE keeps the
        // label's space in the row.
        if (item.getGroupSaleCount().equals("0")) {
            //不显示已拼0件
            helper.getView(R.id.textView10).setVisibility(View.INVISIBLE);
        } else {
            helper.getView(R.id.textView10).setVisibility(View.VISIBLE);
        }
        Glide.with(mContext).load(item.getGroupItemImage()).into((ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_price_single, "单独买 ¥" + String.format("%.2f", item.getOriginPrice() / 100.0));

    }

}
