/*
 * Wraps a list of neighbor-buy products together with the item type inherited from
 * HotSaleBaseInfo, which stays 11 unless a caller sets it.
 */
package com.bellavo.daojia.ui.home.model;

import java.util.List;

public class NeighborBuyListInfo extends HotSaleBaseInfo {
    private List<NeighborBuyProductInfo> neighborBuyList;

    public List<NeighborBuyProductInfo> getNeighborBuyList() {
        return neighborBuyList;
    }

    public void setNeighborBuyList(List<NeighborBuyProductInfo> neighborBuyList) {
        this.neighborBuyList = neighborBuyList;
    }
}
