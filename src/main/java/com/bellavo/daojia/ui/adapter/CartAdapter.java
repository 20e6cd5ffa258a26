/*
 * Binds each shopping-cart module as one row. The row holds an optional header and a nested list
 * of that module's goods. Ordinary modules show no header. Other modules show a label, a
 * description and, when a button text exists, a button. For full-reduction modules that button
 * opens the main screen or a promotion page. For each module, convert builds a fresh inner adapter
 * and forwards the inner list's child clicks to the listener passed in. Taps on an inner row open
 * the goods detail screen for that item.
 */
package com.bellavo.daojia.ui.adapter;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bellavo.daojia.R;
import com.bellavo.daojia.data.response.ShoppingCartListResp;
import com.bellavo.daojia.ui.activity.GoodsDetailsActivity;
import com.bellavo.daojia.ui.activity.MainActivity;
import com.bellavo.daojia.ui.enmu.CartGoodType;
import com.bellavo.daojia.ui.enmu.SuitAllItemType;
import com.bellavo.daojia.utils.H5PageUtils;
import com.bellavo.daojia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class CartAdapter extends BaseQuickAdapter<ShoppingCartListResp.CartModuleInfo, BaseViewHolder> {

    private CartOnItemChildClickListener onItemChildClickListener;

    public interface CartOnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position, ShoppingCartListResp.CartModuleInfo model, BaseViewHolder holder);
    }

    public CartAdapter(List<ShoppingCartListResp.CartModuleInfo> itemList, CartOnItemChildClickListener listener) {
        super(R.layout.item_cart_floor, itemList);
        this.onItemChildClickListener = listener;
    }

    @Override
    protected void convert(final BaseViewHolder helper, final ShoppingCartListResp.CartModuleInfo item) {

        RelativeLayout tips_rl = helper.getView(R.id.itemTitleLayout);
        TextView itemTitleLabel = helper.getView(R.id.itemTitleLabel);
        TextView itemTitleTxt = helper.getView(R.id.itemTitleTxt);
        TextView itemTitleInfo = helper.getView(R.id.itemTitleInfo);

        // The module type arrives as a string, so the enum's numeric type is turned into a string
        // before comparing. For example, a type of 1 is compared as "1".
        if (item.getModuleDesc().getModuleType().equals(CartGoodType.ORDINARY.getType() + "")) {
            tips_rl.setVisibility(View.GONE);
        } else {
            tips_rl.setVisibility(View.VISIBLE);
            itemTitleLabel.setText(CartGoodType.getName(item.getModuleDesc().getModuleType()));
            itemTitleTxt.setText(StringUtils.strEmptyFormat(item.getModuleDesc().getDesc()));
            // The button shows only when its text is non-empty, and only then does it get a click
            // handler.
            itemTitleInfo.setVisibility(!TextUtils.isEmpty(item.getModuleDesc().getButtonDesc()) ? View.VISIBLE : View.GONE);
            if (!TextUtils.isEmpty(item.getModuleDesc().getButtonDesc())) {
                itemTitleInfo.setText(item.getModuleDesc().getButtonDesc() + "");
                itemTitleInfo.setOnClickListener(view -> {
                    //去凑单
                    if (item.getModuleDesc().getModuleType().equals(CartGoodType.FULL_REDUCTION.getType() + "")) {
                        // Other module types get the button text but do nothing when tapped.
                        if (SuitAllItemType.ALL.getType() == item.getModuleDesc().getSuitAllItem()) {//全场满减
                            MainActivity.show(mContext, 0);
                        } else {
                            H5PageUtils.INSTANCE.fullReduction(mContext, item.getModuleDesc().getActivityId(), item.getModuleDesc().getSuitAllItem());
                        }
                    }
                });
            }
        }

        RecyclerView recyclerView = helper.getView(R.id.list_view);
        // Inner rows are built one to one and in order from item.getItem(), which lets position
        // index that list directly further down.
        List<ShoppingCartMultipleItem> shoppingCartMultipleItems = new ArrayList<>();
        for (int j = 0; j < item.getItem().size(); j++) {
            // Each goods row is created with the values 2 and null ahead of the cart item.
            ShoppingCartMultipleItem shoppingCartMultipleItem = new ShoppingCartMultipleItem(2, null, item.getItem().get(j));
            shoppingCartMultipleItems.add(shoppingCartMultipleItem);
        }

        // A new inner adapter and layout manager are made on every bind. Nested scrolling is
        // turned off so the outer list does the scrolling.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        ShoppingCartMultipleAdapter mAdapter = new ShoppingCartMultipleAdapter(mContext, shoppingCartMultipleItems);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);

        // The forwarded call adds the module and the outer holder, so the receiver knows which
        // module and which row the click came from.
        if (onItemChildClickListener != null) {
            mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    onItemChildClickListener.onItemChildClick(adapter, view, position, item, helper);
                }
            });
        }

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The inner position is valid in item.getItem() because the inner list mirrors it.
                ShoppingCartListResp.CartItem cartItem = item.getItem().get(position);
                Intent intent = new Intent(mContext, GoodsDetailsActivity.class);
                intent.putExtra("isGroupDetail", false);
                intent.putExtra("item_id", cartItem.getItemId());
                mContext.startActivity(intent);
            }
        });
    }

}
