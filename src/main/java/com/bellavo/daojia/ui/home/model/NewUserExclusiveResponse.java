/*
 * Serializable container grouping an activity object, its share details, a list of promotions and
 * a list of products. Each is held as a reference that is set and returned unchanged. The lists
 * are stored and returned as given, so edits made through a getter's result change this object's
 * contents. A list that was never set reads as null rather than empty.
 */
package com.bellavo.daojia.ui.home.model;

import java.io.Serializable;
import java.util.List;

public class NewUserExclusiveResponse implements Serializable{

    private NewUserExclusiveActivityInfo activity;
    private NewUserExclusiveActivityShareInfo activityShare;
    private List<NewUserExclusiveActivityPromotionInfo> activityPromotion;
    private List<NewUserExclusiveProductInfo> itemList;


    public NewUserExclusiveActivityInfo getActivity() {
        return activity;
    }

    public void setActivity(NewUserExclusiveActivityInfo activity) {
        this.activity = activity;
    }

    public NewUserExclusiveActivityShareInfo getActivityShare() {
        return activityShare;
    }

    public void setActivityShare(NewUserExclusiveActivityShareInfo activityShare) {
        this.activityShare = activityShare;
    }

    public List<NewUserExclusiveActivityPromotionInfo> getActivityPromotion() {
        return activityPromotion;
    }

    public void setActivityPromotion(List<NewUserExclusiveActivityPromotionInfo> activityPromotion) {
        this.activityPromotion = activityPromotion;
    }

    public List<NewUserExclusiveProductInfo> getItemList() {
        return itemList;
    }

    public void setItemList(List<NewUserExclusiveProductInfo> itemList) {
        this.itemList = itemList;
    }
}
