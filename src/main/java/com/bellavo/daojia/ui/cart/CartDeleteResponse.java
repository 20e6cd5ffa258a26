/*
 * Server reply to a cart delete; CartHelper stores its total count text in app preferences.
 */
package com.bellavo.daojia.ui.cart;

import java.io.Serializable;

public class CartDeleteResponse implements Serializable {
    private String cartTotalCount;

    public String getCartTotalCount() {
        return cartTotalCount;
    }

    public void setCartTotalCount(String cartTotalCount) {
        this.cartTotalCount = cartTotalCount;
    }
}
