/*
 * Serializable holder for the text and settings of one cart module, such as its description, popup
 * text, activity id and the quantity to add or remove automatically; it is a plain bean with
 * accessors and no logic.
 */
package com.bellavo.daojia.ui.cart;

import java.io.Serializable;

public class CartModuleDescInfo implements Serializable {
    private String moduleType;
    private String desc;
    // 弹窗文案
    private String buttonDesc;
    private String activityId;
    // 优加一口价活动是否必须部分未加购商品才能购买
    private int suitAllItem;
    // 福利专区-商品状态说明
    private String listDesc;
    // 福利专区-限购数量
    private String limitNumber;
    // 购物车活动需要自动加减购物车的数量
    private int num;

    public String getModuleType() {
        return moduleType;
    }

    public void setModuleType(String moduleType) {
        this.moduleType = moduleType;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    /**
     * Returned as the raw int; nothing here interprets the value, so callers decide what each
     * number means.
     */
    public int getSuitAllItem() {
        return suitAllItem;
    }

    public void setSuitAllItem(int suitAllItem) {
        this.suitAllItem = suitAllItem;
    }

    public String getListDesc() {
        return listDesc;
    }

    public void setListDesc(String listDesc) {
        this.listDesc = listDesc;
    }

    /**
     * Kept as a String, unlike num, so any arithmetic on the limit needs parsing by the caller.
     */
    public String getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(String limitNumber) {
        this.limitNumber = limitNumber;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
