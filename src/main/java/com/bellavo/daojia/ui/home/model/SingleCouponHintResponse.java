/*
 * Serializable holder of two int values, canReceiveNum and maxPromotionPrice, each 0 until set and
 * stored without range checks.
 */
package com.bellavo.daojia.ui.home.model;

import java.io.Serializable;

public class SingleCouponHintResponse implements Serializable{

    /**
     * Negative values are accepted as is, since the setters do not validate.
     */
    private int canReceiveNum;
    private int maxPromotionPrice;

    public int getCanReceiveNum() {
        return canReceiveNum;
    }

    public void setCanReceiveNum(int canReceiveNum) {
        this.canReceiveNum = canReceiveNum;
    }

    public int getMaxPromotionPrice() {
        return maxPromotionPrice;
    }

    public void setMaxPromotionPrice(int maxPromotionPrice) {
        this.maxPromotionPrice = maxPromotionPrice;
    }
}
