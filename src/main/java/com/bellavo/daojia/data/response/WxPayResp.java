/*
 * Holds eight strings for a pay request: nonce, signature, prepay id, sign type, partner id,
 * timestamp, package value and order number. Getters are written out here, and @Data supplies the
 * setters.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class WxPayResp {

    private String nonceStr;
    private String paySign;
    private String prepayId;
    private String signType;
    private String partnerId;
    private String timeStamp;
    private String packages;
    private String orderNum;

    protected boolean canEqual(Object other) {
        return other instanceof WxPayResp;
    }


    public String getNonceStr() {
        return nonceStr;
    }

    public String getPaySign() {
        return paySign;
    }

    public String getPrepayId() {
        return prepayId;
    }

    public String getSignType() {
        return signType;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public String getTimeStamp() {
        return timeStamp;
    }

    public String getPackages() {
        return packages;
    }

    public String getOrderNum() {
        return orderNum;
    }
}
