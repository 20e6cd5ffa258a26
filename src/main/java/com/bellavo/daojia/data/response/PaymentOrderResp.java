/*
 * Models the reply to a payment-order request. It holds a success flag next to slots for an error
 * code and message, an error result with a verify count, and a result describing the order, its
 * price and wallet-specific pay data. Lombok @Data generates the accessors for each class.
 */
package com.bellavo.daojia.data.response;

import java.util.ArrayList;

import lombok.Data;

@Data
public class PaymentOrderResp {
    private Error error;
    private ErrorResult errorResult;
    private Result result;
    private Boolean success;

    @Data
    public class Error {
        private int code;
        private String message;
    }

    @Data
    public class Result {
        private String getDateMax;
        private Boolean hasPayPwd;
        private String orderId;
        private int payPrice;
        private int payType;
        private String storeName;
        private WxPayResp weChatPayInfo;
        private PaymentOrderResp.AliPayInfo aliPayInfo;
        private ArrayList<String> itemId;
        private String shopId;
        public boolean isOrderSplit;
    }

    @Data
    public class AliPayInfo {
        private String packages;
    }

    @Data
    public class ErrorResult {
        int verifyCount;

    }
}
