package com.bellavo.daojia.data.response;

import com.bellavo.daojia.data.Gw.GwBaseResp;

import lombok.Data;

/**
 * Envelope of store.order.createOrder: success flag, the created order, or the error.
 */
@Data
public class OrderCreateBasicResponse {
    private boolean success;
    private OrderCreateResponse result;
    private GwBaseResp.ErrorModel error;
}
