/*
 * Serializable bean describing a promotion: its id, display tags, type and status codes, a
 * new-user flag, and start, end, current and pre-sale times. Every field has a plain getter and
 * setter with no validation, so values pass through exactly as set.
 */
package com.bellavo.daojia.data.response;

import java.io.Serializable;

public class PromotionActivityInfo implements Serializable {
    private String activityId;
    private String newUserWordTag;
    private String limitBuyTag;
    private int activityType;
    /**
     * The bean property is named newUserActivity, because the accessors drop the field's is
     * prefix; this matters to any name-based mapper.
     */
    private boolean isNewUserActivity;
    /**
     * All time values are kept as raw strings; nothing here parses or compares them, so callers
     * must interpret the format.
     */
    private String startTimestamp;
    private String endTimestamp;
    private String currentTimestamp;
    private int activityStatus;
    /**
     * Spelled with a capital S, unlike the other timestamps, so its accessors are
     * getPreSaleTimeStamp and setPreSaleTimeStamp.
     */
    private String preSaleTimeStamp;

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getNewUserWordTag() {
        return newUserWordTag;
    }

    public void setNewUserWordTag(String newUserWordTag) {
        this.newUserWordTag = newUserWordTag;
    }

    public String getLimitBuyTag() {
        return limitBuyTag;
    }

    public void setLimitBuyTag(String limitBuyTag) {
        this.limitBuyTag = limitBuyTag;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public boolean isNewUserActivity() {
        return isNewUserActivity;
    }

    /**
     * The parameter name differs from the field, so no this qualifier is needed.
     */
    public void setNewUserActivity(boolean newUserActivity) {
        isNewUserActivity = newUserActivity;
    }

    public String getStartTimestamp() {
        return startTimestamp;
    }

    public void setStartTimestamp(String startTimestamp) {
        this.startTimestamp = startTimestamp;
    }

    public String getEndTimestamp() {
        return endTimestamp;
    }

    public void setEndTimestamp(String endTimestamp) {
        this.endTimestamp = endTimestamp;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public int getActivityStatus() {
        return activityStatus;
    }

    public void setActivityStatus(int activityStatus) {
        this.activityStatus = activityStatus;
    }

    public String getPreSaleTimeStamp() {
        return preSaleTimeStamp;
    }

    public void setPreSaleTimeStamp(String preSaleTimeStamp) {
        this.preSaleTimeStamp = preSaleTimeStamp;
    }
}
