package com.bellavo.daojia.ui.address.model;

import com.bellavo.daojia.data.response.CityNearByShopResp;
import com.bellavo.daojia.data.response.NearestShopInfo;
import com.bellavo.daojia.data.response.PageInfoBean;

import java.util.List;

import lombok.Data;

/**
 * Shops near (or found for) an address, with the resolved address and whether its city is open.
 */
@Data
public class NearbyAddressList {
    private NearestShopInfo.AddressComponent targetAddress;
    private boolean isOpenCity;
    private List<CityNearByShopResp> shopList;
    private PageInfoBean pageInfo;
}
