/*
 * Result payload inside OrderCreateBasicResponse; ids and pay price are Strings.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

/**
 * Order created by store.order.createOrder.
 */
@Data
public class OrderCreateResponse {
    private String orderId;
    private String groupId;
    private String payPrice;
}
