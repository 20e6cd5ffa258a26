/*
 * Describes one order in a list: shop, status, prices, images and line items, reusing
 * OrderGoodsDetailResp's nested types.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

@Data
public class OrderLi {
    private Boolean hpOrder;
    private String shopName;
    private String shopAddress;
    private String orderStatusDesc;
    private List<String> itemImgs;
    private Boolean canPickUp;
    private String orderId;
    private String orderStatus;
    private String payPrice;
    private OrderGoodsDetailResp.Group group;
    private String tradeType;
    /**
     * As a primitive, payAmount reads 0 when unset, while the String payPrice stays null.
     */
    private int payAmount;
    private String merchantName;
    private List<OrderGoodsDetailResp.GoodsItem> items;
    private String refundId;
    private boolean canComeAgainOrder;
    private String shipType;
    /**
     * Public, unlike the other fields, so it can be read directly as well as through its accessor.
     */
    public String orderTime;
}
