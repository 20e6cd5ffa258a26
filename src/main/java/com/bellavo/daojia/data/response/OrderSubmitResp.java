package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * 订单提交返回的数据
 */
@Data
public class OrderSubmitResp {

    /**
     * 账单ID
     */
    private String orderId;

    /**
     * 拼团ID
     */
    private String groupId;

    /**
     * 自提商店名称
     */
    private String storeName;

    /**
     * 待支付金额
     */
    private String payPrice;

    /**
     * 最晚取货时间
     */
    private String getDateMax;

    /**
     * 支付方式
     */
    private String payType;
}
