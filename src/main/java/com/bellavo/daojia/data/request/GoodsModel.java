/*
 * Describes an order to submit: trade type, ship type, activity id and the list of GoodsItem
 * lines, each set and read through plain accessors.
 */
package com.bellavo.daojia.data.request;

import java.util.List;

public class GoodsModel {
    /**
     * tradeType and shipType are ints, so they read as 0 until set.
     */
    private int tradeType;
    private List<GoodsItem> orderItems;
    private int shipType;
    private String activityId;

    public List<GoodsItem> getOrderItems() {
        return orderItems;
    }

    /**
     * Stores the caller's list reference as given; later changes to that list show through
     * getOrderItems().
     */
    public void setOrderItems(List<GoodsItem> orderItems) {
        this.orderItems = orderItems;
    }

    public int getTradeType() {
        return tradeType;
    }

    public void setTradeType(int tradeType) {
        this.tradeType = tradeType;
    }

    public int getShipType() {
        return shipType;
    }

    public void setShipType(int shipType) {
        this.shipType = shipType;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }
}
