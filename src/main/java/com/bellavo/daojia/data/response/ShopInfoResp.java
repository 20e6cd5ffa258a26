/*
 * Pickup point details as strings: name, phone number, address and status, with Lombok-generated
 * accessors.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class ShopInfoResp {

    /**
     * 自提点名称
     */
    private String shopName;
    /**
     * 手机号码
     */
    private String phone;
    /**
     * 地址
     */
    private String shopAddress;
    /**
     * 状态
     */
    private String status;
}
