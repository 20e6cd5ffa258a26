package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * A shop (pick-up point) with its city and location; distance in metres.
 */
@Data
public class CityNearByShopResp {
    private String id;
    private String shopName;
    private String shopAddress;
    private String shopLat;
    private String shopLng;
    private String cityCode;
    private String cityName;
    private String realCode;
    private String merchantScope;
    private String status;
    private float distance;
    private String phone;
    private String unifiedServePhone;
    private String shopCover;
    private List<String> storageCapacityLabels;
    private long businessDepartmentId;
    private long operationGroupId;
    /**
     * UI marker set by the shop list, not sent by the server.
     */
    private int type;
}
