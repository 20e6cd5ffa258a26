/*
 * Serializable wrapper for the list of NeighborBuyProductInfo goods in saleItems; the field is
 * public, so callers can read or replace it directly or through the accessors.
 */
package com.bellavo.daojia.ui.cart;

import com.bellavo.daojia.ui.home.model.NeighborBuyProductInfo;

import java.io.Serializable;
import java.util.List;

/**
 * 邦你购 获取邦你购商品
 */
public class NeighborBuyResponse implements Serializable {

    public List<NeighborBuyProductInfo> saleItems;

    public List<NeighborBuyProductInfo> getSaleItems() {
        return saleItems;
    }

    public void setSaleItems(List<NeighborBuyProductInfo> saleItems) {
        this.saleItems = saleItems;
    }
}
