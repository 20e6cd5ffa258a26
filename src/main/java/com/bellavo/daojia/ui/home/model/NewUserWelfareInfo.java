/*
 * Serializable record of one welfare promotion, listed by NewUserWelfareResponse. All type and
 * user-type codes here are stored as strings except promotionExtraType, an int that reads 0 until
 * set. Every accessor stores or returns its value unchanged.
 */
package com.bellavo.daojia.ui.home.model;

import com.bellavo.daojia.data.response.PromotionActivityInfo;

import java.io.Serializable;

public class NewUserWelfareInfo implements Serializable {
    /**
     * promotionType and promotionUserType are Strings here, unlike the int fields of the same
     * names in NewUserExclusiveActivityPromotionInfo, so values copied between the two classes
     * must be converted.
     */
    private String promotionType;
    private String promotionId;
    private String promotionName;
    private String promotionFee;
    private String promotionDesc;
    private String promotionUserType;
    /**
     * Each entry can carry its own PromotionActivityInfo, separate from the one held at the
     * response level in NewUserWelfareResponse; neither is filled from the other.
     */
    private PromotionActivityInfo itemActivityBase;
    private int promotionExtraType;
    /**
     * promotionTargetId is free text with no check that it matches any other id field.
     */
    private String promotionTargetId;

    public String getPromotionType() {
        return promotionType;
    }

    public void setPromotionType(String promotionType) {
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

    public String getPromotionDesc() {
        return promotionDesc;
    }

    public void setPromotionDesc(String promotionDesc) {
        this.promotionDesc = promotionDesc;
    }

    public String getPromotionUserType() {
        return promotionUserType;
    }

    public void setPromotionUserType(String promotionUserType) {
        this.promotionUserType = promotionUserType;
    }

    public PromotionActivityInfo getItemActivityBase() {
        return itemActivityBase;
    }

    public void setItemActivityBase(PromotionActivityInfo itemActivityBase) {
        this.itemActivityBase = itemActivityBase;
    }

    public int getPromotionExtraType() {
        return promotionExtraType;
    }

    public void setPromotionExtraType(int promotionExtraType) {
        this.promotionExtraType = promotionExtraType;
    }

    public String getPromotionTargetId() {
        return promotionTargetId;
    }

    public void setPromotionTargetId(String promotionTargetId) {
        this.promotionTargetId = promotionTargetId;
    }
}
