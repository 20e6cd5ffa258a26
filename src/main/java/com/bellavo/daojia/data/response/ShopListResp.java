package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * One page of nearby shops.
 */
@Data
public class ShopListResp {
    private List<CityNearByShopResp> result;
    private PageInfoBean pageInfo;
}
