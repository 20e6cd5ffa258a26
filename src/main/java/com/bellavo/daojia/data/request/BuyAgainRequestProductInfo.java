/*
 * Serializable holder for one line of a repeat purchase: a numeric shop id, a SKU id string and a
 * quantity, each read and written through plain getters and setters.
 */
package com.bellavo.daojia.data.request;

import java.io.Serializable;

public class BuyAgainRequestProductInfo implements Serializable {

    private int shopId;
    private String merchantItemSkuId;
    /**
     * Kept as a String, so no parsing or range check happens here; callers convert it themselves.
     */
    private String quantity;

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getMerchantItemSkuId() {
        return merchantItemSkuId;
    }

    public void setMerchantItemSkuId(String merchantItemSkuId) {
        this.merchantItemSkuId = merchantItemSkuId;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }
}
