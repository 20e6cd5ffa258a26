/*
 * Serializable wrapper that pairs a list of welfare promotions with one response-level
 * PromotionActivityInfo; both are references stored and returned unchanged.
 */
package com.bellavo.daojia.ui.home.model;

import com.bellavo.daojia.data.response.PromotionActivityInfo;

import java.io.Serializable;
import java.util.List;

public class NewUserWelfareResponse implements Serializable{

    /**
     * Null until set, and the getter hands back the stored list itself, not a copy.
     */
    private List<NewUserWelfareInfo> promotions;
    private PromotionActivityInfo itemActivityBase;

    public List<NewUserWelfareInfo> getPromotions() {
        return promotions;
    }

    public void setPromotions(List<NewUserWelfareInfo> promotions) {
        this.promotions = promotions;
    }

    public PromotionActivityInfo getItemActivityBase() {
        return itemActivityBase;
    }

    public void setItemActivityBase(PromotionActivityInfo itemActivityBase) {
        this.itemActivityBase = itemActivityBase;
    }
}
