/*
 * Serializable shop search entry: address, integer distance, open flag, id, coordinates kept as
 * strings, name and delivery scope.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;

import lombok.Data;

@Data
public class SearchShopResp implements Serializable {

    /**
     * 地址
     */
    private String address;
    /**
     * 距离
     */
    private int distance;
    /**
     * 是否营业
     */
    private boolean flag;
    /**
     * id
     */
    private String id;
    /**
     * 纬度
     */
    private String latitude;
    /**
     * 经度
     */
    private String longitude;
    /**
     * 自提名
     */
    private String name;
    /**
     * 配送范围
     */
    private String merchantScope;

}
