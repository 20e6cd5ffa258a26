/*
 * Binds each cart item to a list row by filling the name, count and price text, showing one of two
 * selection icons and loading a thumbnail. It also registers clicks on the plus, decrease and both
 * selection icons so the owning screen's child-click listener can react.
 */
package com.bellavo.daojia.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.ShoppingCartListResp;
import com.bellavo.daojia.utils.GlideUtils;

import java.util.List;

public class ShoppingCartAdapter extends BaseQuickAdapter<ShoppingCartListResp.CartItem,BaseViewHolder>{
    /**
     * Kept only for the image loader call at the end of convert.
     */
    private Context mContext;
    public ShoppingCartAdapter(Context mContext, int layoutResId, List<ShoppingCartListResp.CartItem> data) {
        super(layoutResId, data);
        this.mContext = mContext;
    }
    /**
     * Runs for each bound row. A stored price of 1999 is divided by 100.0 and formatted to two
     * decimals, giving "19.99".
     */
    @Override
    protected void convert(BaseViewHolder helper, ShoppingCartListResp.CartItem item) {
        // price is stored in cents
        helper.setText(R.id.tv_name,item.getItemName())
            .setText(R.id.tv_shop_count,String.valueOf(item.getNum()))
            .setText(R.id.tv_price,String.format("%.2f", item.getPrice() / 100.0))
            .setGone(R.id.tv_preferential,false)
            .addOnClickListener(R.id.iv_plus).addOnClickListener(R.id.iv_choose).addOnClickListener(R.id.iv_choose_no)
            .addOnClickListener(R.id.iv_decrease);
        // The two icons always get opposite visibility flags, so exactly one shows. The branch
        // flips on whether isChoose is 0 or any other value.
        if(item.getIsChoose() == 0){
            helper.setGone(R.id.iv_choose_no,false);
            helper.setGone(R.id.iv_choose,true);
        }else{
            helper.setGone(R.id.iv_choose_no,true);
            helper.setGone(R.id.iv_choose,false);
        }
        GlideUtils.loadMediumPic(mContext,item.getThumbnail(),(ImageView) helper.getView(R.id.iv_shop_image));
    }
}
