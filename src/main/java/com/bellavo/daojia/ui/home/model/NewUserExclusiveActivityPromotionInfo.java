/*
 * Serializable record describing one promotion of the exclusive activity, held in lists by
 * NewUserExclusiveResponse. Fields are set and read through matching accessors with no validation.
 * Unset numbers read as 0, the flag as false and strings as null.
 */
package com.bellavo.daojia.ui.home.model;

import java.io.Serializable;

public class NewUserExclusiveActivityPromotionInfo implements Serializable{
    
    /**
     * promotionType here is an int, whereas NewUserWelfareInfo stores its promotionType as a
     * String.
     */
    private int promotionType;
    private String promotionId;
    private String promotionName;
    /**
     * promotionFee is kept as text while promotionThresholdFee is an int, so comparing the two
     * needs a conversion first.
     */
    private String promotionFee;
    private int promotionThresholdFee;
    private boolean userGet;
    private int promotionUserType;

    public int getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(int promotionType) {
        this.promotionType = promotionType;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionFee() {
        return promotionFee;
    }

    public void setPromotionFee(String promotionFee) {
        this.promotionFee = promotionFee;
    }

    public int getPromotionThresholdFee() {
        return promotionThresholdFee;
    }

    public void setPromotionThresholdFee(int promotionThresholdFee) {
        this.promotionThresholdFee = promotionThresholdFee;
    }

    public boolean isUserGet() {
        return userGet;
    }

    public void setUserGet(boolean userGet) {
        this.userGet = userGet;
    }

    public int getPromotionUserType() {
        return promotionUserType;
    }

    public void setPromotionUserType(int promotionUserType) {
        this.promotionUserType = promotionUserType;
    }
}
