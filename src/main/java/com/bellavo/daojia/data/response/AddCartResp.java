/*
 * Carries the result of adding to a cart or changing a quantity in it: the override flag, the item
 * quantity, the cart's total count and the cart id.
 */
package com.bellavo.daojia.data.response;

public class AddCartResp {

    /**
     * 添加返回、修改购物车数量返回的数据
     * 返回内是否覆盖，数量，购物车Id，所有的数量
     */
    private Boolean override;

    private int quantity;

    /**
     * The total count is a String while quantity is an int, so it must be parsed before any
     * arithmetic with quantity.
     */
    private String cartTotalCount;

    private String cartId;

    /**
     * Returns null if override was never set.
     */
    public Boolean getOverride() {
        return override;
    }

    public void setOverride(Boolean override) {
        this.override = override;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public String getCartTotalCount() {
        return cartTotalCount;
    }

    public void setCartTotalCount(String cartTotalCount) {
        this.cartTotalCount = cartTotalCount;
    }

    public String getCartId() {
        return cartId;
    }

    public void setCartId(String cartId) {
        this.cartId = cartId;
    }
}
