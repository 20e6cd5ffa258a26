/*
 * Result of binding a gift card: the recharged amount as an int, and whether a pay password is
 * set.
 */
package com.bellavo.daojia.data.response;

import lombok.Data;

@Data
public class bindGiftCardResp {

    private int rechargeAmount;
    private boolean hasPayPwd;

    public int getRechargeAmount() {
        return rechargeAmount;
    }

    public boolean isHasPayPwd() {
        return hasPayPwd;
    }
}
