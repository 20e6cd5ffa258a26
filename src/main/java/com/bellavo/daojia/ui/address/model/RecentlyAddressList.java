/*
 * Holds the list of nearby shop responses for a recently used address, with plain accessors and no
 * logic.
 */
package com.bellavo.daojia.ui.address.model;

import com.bellavo.daojia.data.response.CityNearByShopResp;

import java.util.List;

public class RecentlyAddressList {

    private List<CityNearByShopResp> shopList;

    public List<CityNearByShopResp> getShopList() {
        return shopList;
    }

    public void setShopList(List<CityNearByShopResp> shopList) {
        this.shopList = shopList;
    }

}
