/*
 * Pairs the nearest shop with the target address and a service flag, with Lombok @Data generating
 * the accessors.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * 最近店铺信息
 */
@Data
public class NearestShopInfo {

    /**
     * Boxed, so an unset value is null rather than false.
     */
    private Boolean offerServiceFlag;

    /**
     * 最近的店铺
     */
    private CityNearByShopResp nearestShop;

    /**
     * 目标地址
     */
    private AddressComponent targetAddress;

    @Data
    public class AddressComponent {
        private String province;
        private String cityCode;
        private String cityName;
        private String district;
        private String detail;
    }

}
