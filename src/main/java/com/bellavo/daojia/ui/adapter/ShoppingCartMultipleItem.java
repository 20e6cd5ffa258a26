/*
 * Wraps one cart list row for the multi-type adapter: the type constant picks the layout, and only
 * the matching payload is read, promotionItem for Title rows and cartItem for Cart rows.
 */
package com.bellavo.daojia.ui.adapter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.bellavo.daojia.data.response.ShoppingCartListResp;

public class ShoppingCartMultipleItem implements MultiItemEntity {

    public static final int Title = 1;
    public static final int Cart = 2;
    public static final int NO = 3;

    private int itemType;
    public ShoppingCartListResp.PromotionItem promotionItem;
    public ShoppingCartListResp.CartItem cartItem;

    /**
     * Either payload may be left null when the type does not use it, since the adapter reads only
     * one of them per type.
     */
    public ShoppingCartMultipleItem(int itemType, ShoppingCartListResp.PromotionItem item, ShoppingCartListResp.CartItem cartItem) {
        this.itemType = itemType;
        this.promotionItem = item;
        this.cartItem = cartItem;
    }

    @Override
    public int getItemType() {
        return itemType;
    }


}
