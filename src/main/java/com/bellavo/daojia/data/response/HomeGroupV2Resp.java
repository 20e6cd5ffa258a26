/*
 * Carries a list of GroupItem entries and a groupUserNum string, with Lombok @Data generating
 * accessors, equals, hashCode and toString for the outer and nested classes.
 */
package com.bellavo.daojia.data.response;

import java.util.List;

import lombok.Data;

/**
 * 首页：拼团V2响应类
 */

@Data
public class HomeGroupV2Resp {
    private List<GroupItem> groupItem;
    private String groupUserNum;

    /**
     * As a non-static inner class, each GroupItem holds a reference to an enclosing
     * HomeGroupV2Resp, so it can only be constructed through such an instance.
     */
    @Data
    public class GroupItem {
        private long currentTimestamp;
        private String groupActivityId;
        private long groupEndTime;
        private String groupItemId;
        private String groupItemImage;
        private String groupItemName;
        private int groupPlanSize;
        private int groupPrice;
        private int groupSaleCount;
        private int originPrice;
        private String specDesc;
        private String saleUnit;
        private String specUnitDesc;
        private String discountDesc;
        private List<String> userImage;
        private int itemStatus;
    }

}
