/*
 * Binds product rows for the home shop list. Each row shows the name, subtitle, price, unit and
 * image. The add-to-cart icon is registered as a child click, so the adapter's child-click
 * listener receives it.
 */
package com.bellavo.daojia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.GoodsListResp;
import com.bellavo.daojia.utils.GlideUtils;

import java.util.List;

public class HomeShopAdapter extends BaseQuickAdapter<GoodsListResp.ItemList, BaseViewHolder> {
    private Context mContext;


    public HomeShopAdapter(Context context, int layoutResId, List<GoodsListResp.ItemList> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsListResp.ItemList item) {
        // A null title shows as an empty string. The price is held in cents and formatted with two
        // decimals, so 1234 shows as "¥ 12.34".
        helper.setText(R.id.tv_name, item.getItemName() + "")
                .setText(R.id.tv_sub_title, item.getTitle() != null ? item.getTitle() + "" : "")
                .setText(R.id.tv_price, "¥ " + String.format("%.2f", item.getPrice() / (double) 100) + "")
                .setText(R.id.tv_num, " /" + item.getSpecUnit())
                .addOnClickListener(R.id.iv_add_cart);
        GlideUtils.loadMediumPic(mContext, item.getImage(), (ImageView) helper.getView(R.id.iv_icon));
    }
}
