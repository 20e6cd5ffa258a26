package com.bellavo.daojia.ui.cart;

import java.io.Serializable;

import lombok.Data;

/**
 * One changed cart line inside ProductCartEventInfo: the product, its cart line id and the
 * count now in the cart. For a NORMAL change, count is the step (+1 or -1) and currentCount the
 * quantity the server returned.
 */
@Data
public class ProductCartChangedInfo implements Serializable {
    private String productId;
    private String cartId;
    private int count;
    private int currentCount;

    public ProductCartChangedInfo(String productId, String cartId, int currentCount) {
        this.productId = productId;
        this.cartId = cartId;
        this.currentCount = currentCount;
    }

    public ProductCartChangedInfo(String productId, String cartId, int count, int currentCount) {
        this(productId, cartId, currentCount);
        this.count = count;
    }
}
